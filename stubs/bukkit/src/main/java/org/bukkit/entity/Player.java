// Stand-in for Bukkit's org.bukkit.entity.Player, not the real API: an online player standing at the spawn.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.potion.PotionEffect;
import org.bukkit.util.Vector;

public class Player implements CommandSender {
	private final Server server;
	private final String name;
	private final Set<String> permissions = new HashSet<String>();
	private boolean op;

	public Player(Server server, String name) {
		this.server = server;
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public String getDisplayName() {
		return name;
	}

	public void sendMessage(String message) {
		server.show("[" + name + "] " + message);
	}

	public boolean isOp() {
		return op;
	}

	public void setOp(boolean value) {
		op = value;
	}

	public boolean hasPermission(String node) {
		return permissions.contains(node);
	}

	/** Grants a permission node: the stand-in for a permissions plug-in. */
	public void grant(String node) {
		permissions.add(node);
	}

	public Server getServer() {
		return server;
	}

	public World getWorld() {
		return server.getWorld();
	}

	/** Every player stands at the one spawn, facing +z. */
	public Location getLocation() {
		return new Location(getWorld(), 0.5, 64, 0.5, 0, 0);
	}

	public void setVelocity(Vector velocity) {
		getWorld().show("velocity of " + name + ": " + velocity);
	}

	public boolean addPotionEffect(PotionEffect effect) {
		getWorld().show("potion " + effect + " on " + name);
		return true;
	}

	public void kickPlayer(String reason) {
		server.show("[" + name + " kicked] " + reason);
		server.quit(this);
	}

	/** A line starting with '/' runs as this player's command, any other is chat that all see. */
	public void chat(String message) {
		if (message.startsWith("/")) {
			server.dispatchCommand(this, message.substring(1));
		} else {
			server.broadcastMessage("<" + getDisplayName() + "> " + message);
		}
	}
}
