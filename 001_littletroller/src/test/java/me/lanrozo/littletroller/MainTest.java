/*
 * Drives the LittleTroller plug-in end to end through a Server that prints each visible effect,
 * and checks the printed lines instead of calling plug-in code directly. Before each test the
 * plug-in is loaded from target/classes into a new temporary folder, Steve and Alex join, and
 * Steve is opped. Steve therefore passes every permission check, while Alex holds only the nodes a
 * test grants with "perm". All output goes through System.out into one buffer that expect drains
 * after feeding console lines, so each call judges only the output of its own lines.
 */
package me.lanrozo.littletroller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.Server;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Part 001 in the stand-in server, loaded from this module's classes, plugin.yml and config.yml. */
class MainTest {
	/**
	 * JUnit gives each test a new empty folder, so config.yml is written from the defaults every
	 * time and no test sees another test's edits.
	 */
	@TempDir
	File folder;
	/**
	 * Captured when the instance is built, before start replaces System.out, so restore can put
	 * the real stream back.
	 */
	private final PrintStream console = System.out;
	private final ByteArrayOutputStream seen = new ByteArrayOutputStream();
	private Server server;
	private String started;

	@BeforeEach
	void start() throws Exception {
		// Must come before the server is created and the plug-in enabled, because Server.show
		// prints to whatever System.out is at call time; autoflush makes each println reach the
		// buffer at once.
		System.setOut(new PrintStream(seen, true, "UTF-8"));
		server = new Server(folder);
		server.getPluginManager().enablePlugin(server.getPluginManager().loadPlugin(new File("target/classes")));
		// The enable log line is printed before these three lines run, which is why started begins
		// with it.
		started = expect("join Steve\njoin Alex\nop Steve");
	}

	@AfterEach
	void restore() {
		// Without this, later tests or the runner would keep printing into a buffer nobody reads.
		System.setOut(console);
	}

	/** Types the console lines and checks that each expected line was seen whole; gives all that was seen. */
	private String expect(String lines, String... expected) throws Exception {
		// An empty lines argument still yields one empty line, which Server.console ignores, so
		// expect("", ...) only collects output already printed, as after server.stop().
		for (String line : lines.split("\n")) {
			server.console(line);
		}
		String out = seen.toString("UTF-8");
		// Resetting means the next call starts from nothing; the returned string is the only
		// record of this call's output.
		seen.reset();
		List<String> outLines = Arrays.asList(out.split("\\R"));
		for (String line : expected) {
			// Lines are matched whole, so an expected line does not match a longer line that
			// merely starts with it.
			assertTrue(outLines.contains(line), out + "lacks: " + line);
		}
		return out;
	}

	@Test
	void startWritesDefaultsAndAnswersBareCommandThenStops() throws Exception {
		assertTrue(started.startsWith("[INFO] LittleTroller v1.0 Has Been Enabled"));
		String written = new String(Files.readAllBytes(new File(folder, "plugins/LittleTroller/config.yml").toPath()), StandardCharsets.UTF_8);
		// Checks that the default config was copied to plugins/LittleTroller under the temp
		// folder, including a nested key whose value is written single-quoted.
		assertTrue(written.contains("slapsize: 5") && written.contains("  withouttime:\n    tosender: '%lYou muted %d%t'"), written);
		String out = expect("Steve: /lt\nAlex: /lt", "[Steve] §6LittleTroller Version: §e1.0§6 for CB.1.5.1",
				"[Alex] §cYou do not have permission to use this command!");
		// Command.execute sends usage lines only when the plug-in returns false; the absence of
		// any "] /lt help" line shows both bare commands were answered by the plug-in itself.
		assertFalse(out.contains("] /lt help"), out);
		server.stop();
		expect("", "[INFO] LittleTroller v1.0 Has Been Disabled");
	}

	@Test
	void helpShowsOverviewAndPages() throws Exception {
		expect("Steve: /lt help", "[Steve] §6§lLittleTroller Help:", "[Steve] §e/lt help commands <page> - Show Commands Help");
		expect("Steve: /lt help commands 1\nSteve: /lt help commands 2\nSteve: /lt help commands 3", "[Steve] §6§lCommands Page 1/3:",
				"[Steve] §6§lCommands Page 2/3:", "[Steve] §6§lCommands Page 3/3:", "[Steve] §e/lt lay <playername> - Make a player lay a chicken");
		expect("Steve: /lt help permissions 1\nSteve: /lt help permissions 2\nSteve: /lt help permissions 3",
				"[Steve] §6§lPermissions Page 1/3:", "[Steve] §6§lPermissions Page 2/3:", "[Steve] §elittletroller.trap - /lt trap");
		expect("Steve: /lt help commands 4", "[Steve] §6Invalid Usage", "[Steve] §e/lt help [] [page]");
		// Each of these three lines is invalid: page 0, an unknown topic and an extra word.
		String out = expect("Steve: /lt help permissions 0\nSteve: /lt help rules 1\nSteve: /lt help commands 1 2");
		// Three occurrences of the two-line message split the output into four pieces, because the
		// line break after the last usage line leaves a non-empty tail.
		assertEquals(4, out.split("§6Invalid Usage\\R\\[Steve\\] §e/lt help <commands\\|permissions> <page>").length, out);
	}

	@Test
	void opAndDeopTellTargetAndAll() throws Exception {
		expect("Steve: /lt op Alex", "[Alex] §eYou are now op!", "[all] §7§o[Steve§7: Opped Alex§7§o]");
		// The lower-case "alex" still finds the player because Server.getPlayer ignores case, and
		// the messages use the name he joined with.
		expect("Steve: /lt deop alex", "[Alex] §eYou are no longer op!", "[all] §7§o[Steve: De-opped Alex§7§o]");
	}

	@Test
	void chatBroadcastsColouredWords() throws Exception {
		// Words are rejoined each followed by a space, hence the trailing space, and "&" codes
		// become section-sign codes.
		expect("Steve: /lt chat &aServer &lrestarts", "[all] §aServer §lrestarts ");
	}

	@Test
	void joinAndLeaveNameSenderOrTypedName() throws Exception {
		// A typed name containing '$' must appear literally in the broadcast.
		expect("Steve: /lt join\nSteve: /lt join $money", "[all] §eSteve§e joined the game", "[all] §e$money§e joined the game");
		expect("Steve: /lt leave\nSteve: /lt leave Herobrine", "[all] §eSteve§e left the game", "[all] §eHerobrine§e left the game");
	}

	@Test
	void kickBanAndUnbanBroadcast() throws Exception {
		expect("Steve: /lt kick Alex", "[all] §6Player §cSteve§6 kicked Alex");
		expect("Steve: /lt ban Alex costs $5 &cspawn", "[all] §6Player §cSteve§6 banned Alex for costs $5 §cspawn ",
				"[Alex kicked] §4Banned: §fcosts $5 §cspawn ");
		// The ban kicked Alex, which took him off the online list.
		assertNull(server.getPlayer("Alex"));
		expect("Steve: /lt unban Alex", "[all] §6Player §cSteve§6 unbanned Alex");
	}

	@Test
	void slapPushesWithinSlapsizeRanges() throws Exception {
		String out = expect("perm Alex littletroller.slap\nAlex: /lt slap Steve", "[Steve] §6Alex§e slapped you with a power of 5",
				"[world] sound FALL_SMALL at 0.5,64.0,0.5 volume 1.0 pitch 0.0");
		// Takes the text after "velocity of Steve: " up to the end of that line and splits it into
		// x, y and z.
		String[] push = out.split("velocity of Steve: ")[1].split("\\R")[0].split(",");
		for (int i = 0; i < 3; i++) {
			// x and z must lie in [-1, 1) and y in [-0.5, 0.5); for i = 1 the bounds are -0.5 and
			// -0.5 + 1 = 0.5.
			double low = i == 1 ? -0.5 : -1;
			double value = Double.parseDouble(push[i]);
			assertTrue(value >= low && value < low + (i == 1 ? 1 : 2), out);
		}
	}

	@Test
	void marryAndDivorceTellSenderAllAndTarget() throws Exception {
		expect("Steve: /lt marry Alex", "[Steve] §eYou married §6Alex", "[all] §6Steve§e got married to §6Alex", "[Alex] §6Steve§e married you");
		expect("Steve: /lt divorce Alex", "[Steve] §eYou divorced §6Alex", "[all] §6Steve§e divorced §6Alex", "[Alex] §6Steve§e divorced you");
	}

	@Test
	void stealTellsBoth() throws Exception {
		expect("Steve: /lt steal Alex 50", "[Steve] §eYou stole $50 from §6Alex", "[Alex] §6Steve§e stole $50 from you");
	}

	@Test
	void muteWithAndWithoutTime() throws Exception {
		expect("Steve: /lt mute Alex 5", "[Steve] §eYou muted §6Alex§e for 5 minutes", "[Alex] §6Steve§e muted you for 5 minutes");
		expect("Steve: /lt mute Alex", "[Steve] §eYou muted §6Alex", "[Alex] §6Steve§e muted you");
	}

	@Test
	void fartSmokesPushesAndNauseates() throws Exception {
		String out = expect("Steve: /lt fart Alex", "[world] effect SMOKE at 0.5,64.0,0.5 data 0", "[world] effect SMOKE at 0.5,64.0,0.5 data 9",
				"[world] velocity of Alex: 0.0,0.4,1.0", "[all] §6Alex§e farted", "[world] potion CONFUSION for 200 ticks, amplifier 4 on Alex");
		// Eleven pieces mean ten SMOKE effects, the data 0 and data 9 lines among them.
		assertEquals(11, out.split("effect SMOKE").length);
	}

	@Test
	void reloadRereadsConfigFromDisk() throws Exception {
		// Replaces the whole file with a single key, so the refusal below can only show the new
		// text if reload reread the disk.
		Files.write(new File(folder, "plugins/LittleTroller/config.yml").toPath(), "noperms: '&4Go away'\n".getBytes(StandardCharsets.UTF_8));
		expect("Steve: /lt reload\nAlex: /lt", "[Steve] §6LittleTroller Version: §e1.0§6 Has Been Reloaded", "[Alex] §4Go away");
	}

	@Test
	void thrustLaunchesAlongLookDirection() throws Exception {
		// With yaw 0 and pitch 0, Location.getDirection gives the vector (0, 0, 1); the expected
		// push is three times that vector.
		expect("Steve: /lt thrust Alex", "[world] velocity of Alex: 0.0,0.0,3.0", "[Steve] §eYou successfully thrusted §6Alex§e foward");
	}

	@Test
	void talkMakesTargetChatButNoCommand() throws Exception {
		expect("Steve: /lt talk Alex hello &athere", "[all] <Alex> hello §athere ");
		String out = expect("perm Alex littletroller.talk\nAlex: /lt talk Steve /lt fart Alex", "[Alex] §6Invalid Usage",
				"[Alex] §e/lt talk <playername> <message> - Messages cannot start with '/'");
		// The refused message must not have been run as a command, so Alex never farted.
		assertFalse(out.contains("farted"), out);
	}

	@Test
	void killLayAndNocheatplusBroadcast() throws Exception {
		expect("Steve: /lt kill Alex $1", "[all] §fAlex was killed by $1");
		expect("Steve: /lt lay Alex", "[all] §6Alex§e laid a chicken", "[world] spawned CHICKEN at 0.5,64.0,0.5");
		expect("Steve: /lt nocheatplus Alex 12", "[all] §c[NoCheatPlus] §fAlex§c failed a check, violation level 12");
	}

	@Test
	void trapBuildsFourLayersOfObsidianRing() throws Exception {
		expect("Steve: /lt trap Alex", "[Alex] §eYou are trapped in obsidian!");
		int walls = 0;
		for (int y = 63; y <= 68; y++) {
			for (int x = -4; x <= 4; x++) {
				for (int z = -4; z <= 4; z++) {
					// A wall block sits at Chebyshev distance 3 from the column x = 0, z = 0 on
					// layers y = 64 to 67; every other checked block, including y = 63 and y = 68,
					// must stay unset and so report null.
					boolean wall = y >= 64 && y < 68 && Math.max(Math.abs(x), Math.abs(z)) == 3;
					assertEquals(wall ? Material.OBSIDIAN : null, server.getWorld().getBlockAt(x, y, z).getType());
					walls += wall ? 1 : 0;
				}
			}
		}
		// Each layer's ring holds 7 × 7 − 5 × 5 = 24 blocks, and four layers give 96.
		assertEquals(96, walls);
	}

	@Test
	void unknownSubcommandAndConsoleAreRefused() throws Exception {
		expect("Steve: /lt dance", "[Steve] §6Invalid Usage", "[Steve] §e/lt <command>");
		// A console line with no "NAME:" prefix runs as the console's own command, which the
		// plug-in refuses.
		expect("lt op Alex", "Only players are allowed to use this command!", "[console] /lt help");
	}

	@Test
	void eachSubcommandNeedsOpOrItsNode() throws Exception {
		for (String job : "help op deop chat join leave kick ban unban slap marry divorce steal mute fart reload thrust talk kill lay trap nocheatplus".split(" ")) {
			// Alex is not op and has no node, so each subcommand must refuse him before looking at
			// its arguments.
			expect("Alex: /lt " + job + " Steve 1", "[Alex] §cYou do not have permission to use this command!");
		}
		expect("perm Alex littletroller.marry\nAlex: /lt marry Steve", "[Alex] §eYou married §6Steve");
	}

	@Test
	void targetsMustBeOnline() throws Exception {
		// "$x" is never online; the second loop adds a word so the word count passes and the
		// online check is reached, and mute appears in both loops because it takes one or two
		// words.
		for (String job : "op deop kick slap marry divorce mute fart thrust lay trap".split(" ")) {
			expect("Steve: /lt " + job + " $x", "[Steve] §6$x§e is not online!");
		}
		for (String job : "ban talk steal mute kill nocheatplus".split(" ")) {
			expect("Steve: /lt " + job + " $x 7", "[Steve] §6$x§e is not online!");
		}
	}

	@Test
	void amountsMustBeNumbers() throws Exception {
		for (String job : "steal mute nocheatplus".split(" ")) {
			// "$50" is not a number, and the message names the rejected word.
			expect("Steve: /lt " + job + " Alex $50", "[Steve] §6$50§e is not a valid number!");
		}
	}

	@Test
	void wrongWordCountsGetUsage() throws Exception {
		// Each pair holds the words typed after /lt and the usage line expected after "/lt "; mute
		// is tried with zero and with three extra words.
		String[][] cases = { { "op", "op <playername>" }, { "deop Alex x", "deop <playername>" }, { "chat", "chat <message>" },
				{ "join a b", "join or /lt join <playername>" }, { "leave a b", "leave or /lt leave <playername>" }, { "kick", "kick <playername>" },
				{ "ban Alex", "ban <playername> <message>" }, { "unban", "unban <playername>" }, { "slap", "slap <playername>" },
				{ "marry", "marry <playername>" }, { "divorce", "divorce <playername>" }, { "steal Alex", "steal <playername> <amount>" },
				{ "mute", "mute <playername> <timeinminutes>" }, { "mute a b c d", "mute <playername> <timeinminutes>" },
				{ "fart", "fart <playername>" }, { "reload now", "reload" }, { "thrust", "thrust <playername>" },
				{ "talk Alex", "talk <playername> <message>" }, { "kill Alex", "kill <playername> <killedby>" }, { "lay", "lay <playername>" },
				{ "trap", "trap <playername>" }, { "nocheatplus Alex", "nocheatplus <playername> <violationlevel>" } };
		for (String[] usage : cases) {
			expect("Steve: /lt " + usage[0], "[Steve] §6Invalid Usage", "[Steve] §e/lt " + usage[1]);
		}
	}
}
