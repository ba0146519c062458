// Stand-in for Bukkit's org.bukkit.Material, not the real API: the block types the plug-ins place.
package org.bukkit;

public enum Material {
	OBSIDIAN
}
