/*
 * Stand-in for the Minecraft 1.5.1 server (CraftBukkit) and its org.bukkit.Server, not the real server: it loads
 * the plug-ins in plugins/ under the working folder, reads console lines and prints one line for each thing a
 * person would see. Console lines: "join NAME", "op NAME", "perm NAME NODE", "NAME: text" (the player types a
 * line), "stop", and any other line runs as a command of the console.
 */
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
	private final File pluginsFolder;
	private final PluginManager pluginManager = new PluginManager(this);
	private final World world = new World(this);
	private final ConsoleCommandSender console = new ConsoleCommandSender(this);
	private final Map<String, Player> online = new LinkedHashMap<String, Player>();
	private final Map<String, Command> commands = new HashMap<String, Command>();
	private final Logger logger = Logger.getLogger("Minecraft");

	public Server(File folder) {
		pluginsFolder = new File(folder, "plugins");
		for (Handler handler : logger.getHandlers()) {
			logger.removeHandler(handler);
		}
		logger.setUseParentHandlers(false);
		logger.addHandler(new Handler() {
			@Override
			public void publish(LogRecord record) {
				show("[" + record.getLevel() + "] " + record.getMessage() + (record.getThrown() == null ? "" : ": " + record.getThrown()));
			}

			@Override
			public void flush() {
			}

			@Override
			public void close() {
			}
		});
		Bukkit.setServer(this);
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."));
		server.start();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		String line;
		while ((line = in.readLine()) != null && server.console(line)) {
		}
		server.stop();
	}

	/** Loads every jar in plugins/ and enables each plug-in. */
	public void start() {
		File[] jars = pluginsFolder.listFiles();
		if (jars != null) {
			Arrays.sort(jars);
			for (File jar : jars) {
				if (jar.getName().endsWith(".jar")) {
					try {
						pluginManager.loadPlugin(jar);
					} catch (Exception e) {
						logger.log(Level.SEVERE, "Could not load " + jar, e);
					}
				}
			}
		}
		for (JavaPlugin plugin : pluginManager.getPlugins()) {
			pluginManager.enablePlugin(plugin);
		}
	}

	public void stop() {
		for (JavaPlugin plugin : pluginManager.getPlugins()) {
			pluginManager.disablePlugin(plugin);
		}
	}

	/** Handles one console line; false on "stop". */
	public boolean console(String line) {
		String[] words = line.trim().split(" ");
		if (words[0].equals("stop")) {
			return false;
		} else if (words[0].equals("join") && words.length == 2) {
			online.put(words[1].toLowerCase(), new Player(this, words[1]));
			show(words[1] + " logged in");
		} else if ((words[0].equals("op") && words.length == 2 || words[0].equals("perm") && words.length == 3) && getPlayer(words[1]) == null) {
			show(words[1] + " is not online");
		} else if (words[0].equals("op") && words.length == 2) {
			getPlayer(words[1]).setOp(true);
			show("Opped " + words[1]);
		} else if (words[0].equals("perm") && words.length == 3) {
			getPlayer(words[1]).grant(words[2]);
			show("Granted " + words[2] + " to " + words[1]);
		} else if (words[0].endsWith(":") && words.length > 1) {
			Player player = getPlayer(words[0].substring(0, words[0].length() - 1));
			if (player == null) {
				show(words[0].substring(0, words[0].length() - 1) + " is not online");
			} else {
				player.chat(line.trim().substring(words[0].length() + 1));
			}
		} else if (line.trim().length() > 0) {
			dispatchCommand(console, line.trim().startsWith("/") ? line.trim().substring(1) : line.trim());
		}
		return true;
	}

	/** Runs a command line (without its '/') as the sender: its first word names the command or an alias. */
	public boolean dispatchCommand(CommandSender sender, String line) {
		String[] words = line.split(" ");
		Command command = commands.get(words[0].toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command. Type \"help\" for help.");
			return false;
		}
		try {
			return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		} catch (RuntimeException e) {
			logger.log(Level.SEVERE, "Unhandled exception executing command '" + line + "'", e);
			sender.sendMessage("An internal error occurred while attempting to perform this command");
			return false;
		}
	}

	/** Adds a plug-in's command under its name and each alias. */
	public void register(Command command) {
		commands.put(command.getName().toLowerCase(), command);
		for (String alias : command.getAliases()) {
			commands.put(alias.toLowerCase(), command);
		}
	}

	/** The online player of that name, case ignored, else null. */
	public Player getPlayer(String name) {
		return online.get(name.toLowerCase());
	}

	/** Every online player sees the message. */
	public int broadcastMessage(String message) {
		show("[all] " + message);
		return online.size();
	}

	public void quit(Player player) {
		online.remove(player.getName().toLowerCase());
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public World getWorld() {
		return world;
	}

	public File getPluginsFolder() {
		return pluginsFolder;
	}

	/** Prints one line that a person sees. */
	public void show(String line) {
		System.out.println(line);
	}
}
