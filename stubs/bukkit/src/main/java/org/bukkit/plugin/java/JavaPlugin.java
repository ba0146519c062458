// Stand-in for Bukkit's org.bukkit.plugin.java.JavaPlugin, not the real API: the base of a plug-in's main class.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {
	private Server server;
	private PluginDescriptionFile description;
	private File dataFolder;
	private URL defaults;
	private FileConfiguration config;
	private boolean enabled;

	/** Called by the plug-in manager once, right after it creates the plug-in. */
	public final void init(Server server, PluginDescriptionFile description, File dataFolder, URL defaults) {
		this.server = server;
		this.description = description;
		this.dataFolder = dataFolder;
		this.defaults = defaults;
	}

	public Server getServer() {
		return server;
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	/** config.yml of the data folder, with the jar's own config.yml as its defaults; loaded on first use. */
	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	public void reloadConfig() {
		try {
			config = FileConfiguration.load(new File(dataFolder, "config.yml"), defaults);
		} catch (IOException e) {
			Logger.getLogger("Minecraft").log(Level.SEVERE, "Could not load config.yml of " + description.getName(), e);
		}
	}

	public void saveConfig() {
		try {
			getConfig().save(new File(dataFolder, "config.yml"));
		} catch (IOException e) {
			Logger.getLogger("Minecraft").log(Level.SEVERE, "Could not save config.yml of " + description.getName(), e);
		}
	}

	/** Runs onEnable or onDisable when the state changes. */
	public void setEnabled(boolean value) {
		if (enabled != value) {
			enabled = value;
			if (value) {
				onEnable();
			} else {
				onDisable();
			}
		}
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}
}
