// Stand-in for Bukkit's org.bukkit.command.CommandSender, not the real API: whoever runs a command.
package org.bukkit.command;

public interface CommandSender {
	void sendMessage(String message);

	boolean isOp();

	boolean hasPermission(String node);

	String getName();
}
