// Stand-in for Bukkit's org.bukkit.Effect, not the real API: the effects the plug-ins play.
package org.bukkit;

public enum Effect {
	SMOKE
}
