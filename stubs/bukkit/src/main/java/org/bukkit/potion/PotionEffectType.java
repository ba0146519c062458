// Stand-in for Bukkit's org.bukkit.potion.PotionEffectType, not the real API: the effects the plug-ins give.
package org.bukkit.potion;

public enum PotionEffectType {
	CONFUSION
}
