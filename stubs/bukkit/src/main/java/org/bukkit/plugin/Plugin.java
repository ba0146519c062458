// Stand-in for Bukkit's org.bukkit.plugin.Plugin, not the real API.
package org.bukkit.plugin;

public interface Plugin {
	PluginDescriptionFile getDescription();
}
