// Stand-in for Bukkit's org.bukkit.Sound, not the real API: the sounds the plug-ins play.
package org.bukkit;

public enum Sound {
	FALL_SMALL
}
