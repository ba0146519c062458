// Stand-in for Bukkit's org.bukkit.Bukkit, not the real API: holds the running stand-in server.
package org.bukkit;

public final class Bukkit {
	private static Server server;

	private Bukkit() {
	}

	public static Server getServer() {
		return server;
	}

	public static void setServer(Server running) {
		server = running;
	}
}
