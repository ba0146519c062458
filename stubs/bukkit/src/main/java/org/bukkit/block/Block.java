// Stand-in for Bukkit's org.bukkit.block.Block, not the real API: one block of the stand-in world.
package org.bukkit.block;

import org.bukkit.Material;
import org.bukkit.World;

public class Block {
	private final World world;
	private final int x;
	private final int y;
	private final int z;
	private Material type;

	public Block(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	/** The block's material, or null where nothing was placed. */
	public Material getType() {
		return type;
	}

	public void setType(Material type) {
		this.type = type;
		world.show("block " + x + "," + y + "," + z + " set to " + type);
	}
}
