// Stand-in for Bukkit's org.bukkit.entity.EntityType, not the real API: the entities the plug-ins spawn.
package org.bukkit.entity;

public enum EntityType {
	CHICKEN
}
