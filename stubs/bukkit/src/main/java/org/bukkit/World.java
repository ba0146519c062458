// Stand-in for Bukkit's org.bukkit.World, not the real API: keeps its blocks and prints each change a person would see.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.EntityType;

public class World {
	private final Server server;
	private final Map<String, Block> blocks = new HashMap<String, Block>();

	public World(Server server) {
		this.server = server;
	}

	public Block getBlockAt(int x, int y, int z) {
		String key = x + "," + y + "," + z;
		Block block = blocks.get(key);
		if (block == null) {
			block = new Block(this, x, y, z);
			blocks.put(key, block);
		}
		return block;
	}

	public void playEffect(Location location, Effect effect, int data) {
		show("effect " + effect + " at " + location + " data " + data);
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		show("sound " + sound + " at " + location + " volume " + volume + " pitch " + pitch);
	}

	public void spawnEntity(Location location, EntityType type) {
		show("spawned " + type + " at " + location);
	}

	/** Prints one change of the world. */
	public void show(String change) {
		server.show("[world] " + change);
	}
}
