// Stand-in for Bukkit's org.bukkit.command.Command, not the real API: a command that a plug-in's plugin.yml declares.
package org.bukkit.command;

import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class Command {
	private final String name;
	private final List<String> aliases;
	private final String usage;
	private final JavaPlugin plugin;

	public Command(String name, List<String> aliases, String usage, JavaPlugin plugin) {
		this.name = name;
		this.aliases = aliases;
		this.usage = usage;
		this.plugin = plugin;
	}

	public String getName() {
		return name;
	}

	public List<String> getAliases() {
		return aliases;
	}

	/** Hands the command to its plug-in; when that returns false the sender gets the usage, with the label as typed. */
	public boolean execute(CommandSender sender, String label, String[] args) {
		if (plugin.onCommand(sender, this, label, args)) {
			return true;
		}
		if (usage != null && usage.length() > 0) {
			for (String line : usage.replace("<command>", label).split("\n")) {
				sender.sendMessage(line);
			}
		}
		return false;
	}
}
