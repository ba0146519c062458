// Stand-in for Bukkit's org.bukkit.plugin.PluginManager, not the real API: loads, finds, enables and disables plug-ins.
package org.bukkit.plugin;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	private final Server server;
	private final List<JavaPlugin> plugins = new ArrayList<JavaPlugin>();

	public PluginManager(Server server) {
		this.server = server;
	}

	/**
	 * Loads a plug-in from a jar or a classes folder: reads its plugin.yml, creates its main class, hands it its
	 * description, the server and its data folder plugins/NAME/, and registers its commands.
	 */
	@SuppressWarnings("unchecked")
	public JavaPlugin loadPlugin(File file) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { file.toURI().toURL() }, getClass().getClassLoader());
		URL descriptionUrl = loader.findResource("plugin.yml");
		if (descriptionUrl == null) {
			throw new IllegalArgumentException(file + " has no plugin.yml");
		}
		PluginDescriptionFile description;
		InputStream stream = descriptionUrl.openStream();
		try {
			description = new PluginDescriptionFile(stream);
		} finally {
			stream.close();
		}
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).newInstance();
		plugin.init(server, description, new File(server.getPluginsFolder(), description.getName()), loader.findResource("config.yml"));
		plugins.add(plugin);
		for (Map.Entry<String, Map<String, Object>> entry : description.getCommands().entrySet()) {
			Map<String, Object> settings = entry.getValue() == null ? Collections.<String, Object>emptyMap() : entry.getValue();
			List<String> aliases = settings.get("aliases") == null ? Collections.<String>emptyList() : (List<String>) settings.get("aliases");
			Object usage = settings.get("usage");
			server.register(new Command(entry.getKey(), aliases, usage == null ? null : usage.toString(), plugin));
		}
		return plugin;
	}

	public Plugin getPlugin(String name) {
		for (JavaPlugin plugin : plugins) {
			if (plugin.getDescription().getName().equals(name)) {
				return plugin;
			}
		}
		return null;
	}

	/**
	 * This returns the manager's own live list, so callers can change it, where Bukkit's
	 * getPlugins returns an array of the plug-ins.
	 */
	public List<JavaPlugin> getPlugins() {
		return plugins;
	}

	public void enablePlugin(Plugin plugin) {
		((JavaPlugin) plugin).setEnabled(true);
	}

	/**
	 * This stub only switches the enabled flag and runs onDisable, while Bukkit's disablePlugin
	 * also cancels the plug-in's scheduled tasks and unregisters its event listeners.
	 */
	public void disablePlugin(Plugin plugin) {
		((JavaPlugin) plugin).setEnabled(false);
	}
}
