/*
 * Exercises the LittleTroller plug-in through a Server whose printed lines record each chat
 * message, broadcast and world change. Each test starts from a new temporary folder with the
 * plug-in enabled from target/classes, Steve and Alex online, and only Steve opped; Alex gains
 * rights only through "perm" lines. expect feeds console lines, then drains and resets the shared
 * output buffer, so assertions see only the lines one call produced. written reads back the
 * config.yml the plug-in saved under that folder.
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

import org.bukkit.Server;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Part 002 in the stand-in server, loaded from this module's classes, plugin.yml and config.yml. */
class MainTest {
	/**
	 * A fresh folder per test keeps config changes, such as those in configChangesAreSavedAtOnce,
	 * from leaking into other tests.
	 */
	@TempDir
	File folder;
	private final PrintStream console = System.out;
	private final ByteArrayOutputStream seen = new ByteArrayOutputStream();
	private Server server;
	private String started;

	@BeforeEach
	void start() throws Exception {
		// Redirected before the server exists so the enable log and every later line go into seen
		// rather than the terminal.
		System.setOut(new PrintStream(seen, true, "UTF-8"));
		server = new Server(folder);
		server.getPluginManager().enablePlugin(server.getPluginManager().loadPlugin(new File("target/classes")));
		// The startup output, beginning with the enable message, is kept for the first test to
		// inspect.
		started = expect("join Steve\njoin Alex\nop Steve");
	}

	@AfterEach
	void restore() {
		// Gives the runner its stream back after each test.
		System.setOut(console);
	}

	/** Types the console lines and checks that each expected line was seen whole; gives all that was seen. */
	private String expect(String lines, String... expected) throws Exception {
		// Each line is one console input: "NAME: text" lines are typed by that player, while
		// others such as join, op or perm act on the server.
		for (String line : lines.split("\n")) {
			server.console(line);
		}
		String out = seen.toString("UTF-8");
		seen.reset();
		// Splitting on any line break lets expected lines be compared whole, without their
		// separators.
		List<String> outLines = Arrays.asList(out.split("\\R"));
		for (String line : expected) {
			assertTrue(outLines.contains(line), out + "lacks: " + line);
		}
		return out;
	}

	/**
	 * Reads the saved config as UTF-8 so any section signs in it compare correctly.
	 */
	private String written() throws Exception {
		return new String(Files.readAllBytes(new File(folder, "plugins/LittleTroller/config.yml").toPath()), StandardCharsets.UTF_8);
	}

	@Test
	void startWritesDefaultsAndAnswersBareCommandThenStops() throws Exception {
		assertTrue(started.startsWith("[INFO] LittleTroller v1.0 Has Been Enabled"));
		// Exact match: the defaults are written as exactly these three keys in this order, each on
		// its own line with nothing quoted.
		assertEquals("noperms: You do not have permission to use this command!\nslapsize: 5\nthrustsize: 3\n", written());
		String out = expect("Steve: /lt\nAlex: /lt", "[Steve] §6LittleTroller Version: §a1.0§6 for CB.1.5.1",
				"[Alex] §cYou do not have permission to use this command!");
		// No usage text reached a player, so the bare command returned true to Command.execute.
		assertFalse(out.contains("] /lt help"), out);
		server.stop();
		expect("", "[INFO] LittleTroller v1.0 Has Been Disabled");
	}

	@Test
	void helpListsCommandsAndPermissions() throws Exception {
		expect("Steve: /lt help", "[Steve] §2§l================LittleTroller=================",
				"[Steve] §a/lt givear <playername> - Broadcast that you give a rats a**", "[Steve] §6§lPermissions:", "[Steve] §alittletroller.givear");
	}

	@Test
	void opAndDeopTellTargetAndAll() throws Exception {
		expect("Steve: /lt op Alex", "[Alex] §eYou are now op!", "[all] §7§o[Steve§7: Opped Alex§7§o]");
		// The name is typed in lower case; Server.getPlayer ignores case, so Alex is still found
		// and named as he joined.
		expect("Steve: /lt deop alex", "[Alex] §eYou are no longer op!", "[all] §7§o[Steve: De-opped Alex§7§o]");
	}

	@Test
	void chatBroadcastsColouredWords() throws Exception {
		expect("Steve: /lt chat &aServer &lrestarts", "[all] §aServer §lrestarts ");
	}

	@Test
	void joinAndLeaveNameSenderOrTypedName() throws Exception {
		expect("Steve: /lt join\nSteve: /lt join Herobrine", "[all] §eSteve§e joined the game", "[all] §eHerobrine§e joined the game");
		expect("Steve: /lt leave\nSteve: /lt leave Herobrine", "[all] §eSteve§e left the game", "[all] §eHerobrine§e left the game");
	}

	@Test
	void kickBanAndUnbanBroadcast() throws Exception {
		// kick needs no online target: Nobody never joined, yet the broadcast names him.
		expect("Steve: /lt kick Nobody", "[all] §6Player §cSteve§6 kicked Nobody");
		expect("Steve: /lt ban Alex griefing &cspawn", "[all] §6Player §cSteve§6 banned Alex for griefing §cspawn ",
				"[Alex kicked] §4Banned: §fgriefing §cspawn ");
		// The ban kicked Alex, which removed him from the online players.
		assertNull(server.getPlayer("Alex"));
		expect("Steve: /lt unban Alex", "[all] §6Player §cSteve§6 unbanned Alex");
	}

	@Test
	void slapPushesWithinSlapsizeRanges() throws Exception {
		String out = expect("perm Alex littletroller.slap\nAlex: /lt slap Steve", "[Steve] §2Alex§a slapped you with a power of 5",
				"[world] sound FALL_SMALL at 0.5,64.0,0.5 volume 1.0 pitch 0.0");
		// The push line is cut after "velocity of Steve: " at the line break and split at commas
		// into x, y and z.
		String[] push = out.split("velocity of Steve: ")[1].split("\\R")[0].split(",");
		for (int i = 0; i < 3; i++) {
			double low = i == 1 ? -0.5 : -1;
			double value = Double.parseDouble(push[i]);
			// x and z must fall in [-1, 1) and y in [-0.5, 0.5); for y that is -0.5 up to -0.5 + 1
			// = 0.5.
			assertTrue(value >= low && value < low + (i == 1 ? 1 : 2), out);
		}
	}

	@Test
	void marryAndDivorceTellSenderAllAndTarget() throws Exception {
		expect("Steve: /lt marry Alex", "[Steve] §aYou married §2Alex", "[all] §2Steve§a got married to §2Alex", "[Alex] §2Steve§a married you");
		expect("Steve: /lt divorce Alex", "[Steve] §aYou divorced §2Alex", "[all] §2Steve§a divorced §2Alex", "[Alex] §2Steve§a divorced you");
	}

	@Test
	void stealTellsBoth() throws Exception {
		expect("Steve: /lt steal Alex 50", "[Steve] §aYou stole $50 from §2Alex", "[Alex] §2Steve§a stole $50 from you");
	}

	@Test
	void configChangesAreSavedAtOnce() throws Exception {
		// With slapsize 0 the push lands exactly on the low end of each range, -1.0, -0.5 and
		// -1.0, and the message reports power 0.
		expect("Steve: /lt config slapsize 0\nSteve: /lt slap Alex", "[Alex] §2Steve§a slapped you with a power of 0",
				"[world] velocity of Alex: -1.0,-0.5,-1.0");
		// The new text has its "&4" turned into §4, gains the trailing space from the rejoined
		// words, and is still sent after the §c that starts the refusal.
		expect("Steve: /lt config noperms &4Nope, not you\nAlex: /lt", "[Alex] §c§4Nope, not you ");
		// A rejected value gets the number message naming the word that failed.
		expect("Steve: /lt config slapsize big", "[Steve] §2big§a is not a valid number!");
		// Both edits are already on disk without a reload: slapsize is stored as the quoted string
		// '0', and noperms is stored with its section sign and trailing space.
		assertTrue(written().contains("slapsize: '0'") && written().contains("noperms: '§4Nope, not you '"), written());
	}

	@Test
	void muteWithAndWithoutTime() throws Exception {
		expect("Steve: /lt mute Alex 5", "[Steve] §aYou muted §2Alex§a for 5 minutes", "[Alex] §2Steve§a muted you for 5 minutes");
		expect("Steve: /lt mute Alex", "[Steve] §aYou muted §2Alex", "[Alex] §2Steve§a muted you");
	}

	@Test
	void fartSmokesPushesAndNauseates() throws Exception {
		String out = expect("Steve: /lt fart Alex", "[world] effect SMOKE at 0.5,64.0,0.5 data 0", "[world] effect SMOKE at 0.5,64.0,0.5 data 9",
				"[world] velocity of Alex: 0.0,0.4,1.0", "[all] §2Alex§a farted", "[world] potion CONFUSION for 200 ticks, amplifier 4 on Alex");
		// Eleven pieces from the split mean ten SMOKE effects.
		assertEquals(11, out.split("effect SMOKE").length);
	}

	@Test
	void reloadDisablesAndEnables() throws Exception {
		String out = expect("Steve: /lt reload", "[INFO] LittleTroller v1.0 Has Been Enabled",
				"[Steve] §6LittleTroller Version: §a1.0§6 Has Been Reloaded");
		// The output starts with the disable message, so reload disables the plug-in before
		// enabling it again.
		assertTrue(out.startsWith("[INFO] LittleTroller v1.0 Has Been Disabled"), out);
	}

	@Test
	void thrustLaunchesAlongLookDirection() throws Exception {
		// With yaw 0 and pitch 0, Location.getDirection gives (0, 0, 1); the expected push is
		// three times that vector, and the default config sets thrustsize to 3.
		expect("Steve: /lt thrust Alex", "[world] velocity of Alex: 0.0,0.0,3.0", "[Steve] §aYou successfully thrusted §2Alex§a foward");
	}

	@Test
	void talkMakesTargetChatButNoCommand() throws Exception {
		expect("Steve: /lt talk Alex hello &athere", "[all] <Alex> hello §athere ");
		String out = expect("Steve: /lt talk Alex /lt op Alex", "[Steve] §2Invalid Usage",
				"[Steve] §a/lt talk <playername> <message> - Messages cannot start with '/'");
		// A refused message beginning with '/' must not have been run, so Alex was not opped.
		assertTrue(!out.contains("now op"), out);
	}

	@Test
	void killGiveafAndGivearBroadcast() throws Exception {
		expect("Steve: /lt kill Alex Zombie", "[all] §fAlex was killed by Zombie");
		expect("Steve: /lt giveaf Alex", "[all] §2Steve§a gave a fuck to §2Alex");
		expect("Steve: /lt givear Alex", "[all] §2Steve§a gave a rats ass to §2Alex");
	}

	@Test
	void unknownSubcommandAndConsoleAreRefused() throws Exception {
		expect("Steve: /lt dance", "[Steve] §2Invalid Usage", "[Steve] §a/lt <command>");
		expect("lt op Alex", "Only players are allowed to use this command!", "[console] /lt help");
	}

	@Test
	void eachSubcommandNeedsOpOrItsNode() throws Exception {
		for (String job : "help op deop chat join leave kick ban unban slap marry divorce steal config mute fart reload thrust talk kill giveaf givear".split(" ")) {
			// Alex is neither op nor granted a node, so every subcommand must refuse him, even
			// with extra words.
			expect("Alex: /lt " + job + " Steve 1", "[Alex] §cYou do not have permission to use this command!");
		}
		// Granting only littletroller.marry is enough for that one subcommand.
		expect("perm Alex littletroller.marry\nAlex: /lt marry Steve", "[Alex] §aYou married §2Steve");
	}

	@Test
	void targetsMustBeOnline() throws Exception {
		// These take only a name; the second loop adds a word so the word count passes and the
		// online check is reached, and mute is in both loops because its time is optional.
		for (String job : "op deop slap marry divorce mute fart thrust giveaf givear".split(" ")) {
			expect("Steve: /lt " + job + " Nobody", "[Steve] §2Nobody§a is not online!");
		}
		for (String job : "ban talk steal mute kill".split(" ")) {
			expect("Steve: /lt " + job + " Nobody 7", "[Steve] §2Nobody§a is not online!");
		}
	}

	@Test
	void amountsMustBeNumbers() throws Exception {
		for (String job : "steal mute".split(" ")) {
			// "lots" fails the number check and is echoed back in the message.
			expect("Steve: /lt " + job + " Alex lots", "[Steve] §2lots§a is not a valid number!");
		}
	}

	@Test
	void wrongWordCountsGetUsage() throws Exception {
		// Each pair holds the words after /lt and the usage expected after "/lt "; "help me" shows
		// that help takes no extra word, and mute is tried with none and with three.
		String[][] cases = { { "help me", "help" }, { "op", "op <playername>" }, { "deop Alex x", "deop <playername>" }, { "chat", "chat <message>" },
				{ "join a b", "join or /lt join <playername>" }, { "leave a b", "leave or /lt leave <playername>" }, { "kick", "kick <playername>" },
				{ "ban Alex", "ban <playername> <message>" }, { "unban", "unban <playername>" }, { "slap", "slap <playername>" },
				{ "marry", "marry <playername>" }, { "divorce", "divorce <playername>" }, { "steal Alex", "steal <playername> <amount>" },
				{ "config slapsize", "config <config> <args>" }, { "mute", "mute <playername> <timeinminutes>" },
				{ "mute a b c d", "mute <playername> <timeinminutes>" }, { "fart", "fart <playername>" }, { "reload now", "reload" },
				{ "thrust", "thrust <playername>" }, { "talk Alex", "talk <playername> <message>" }, { "kill Alex", "kill <playername> <killedby>" },
				{ "giveaf", "giveaf <playername>" }, { "givear", "givear <playername>" } };
		for (String[] usage : cases) {
			expect("Steve: /lt " + usage[0], "[Steve] §2Invalid Usage", "[Steve] §a/lt " + usage[1]);
		}
	}
}
