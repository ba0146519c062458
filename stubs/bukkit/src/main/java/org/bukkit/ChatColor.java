// Stand-in for Bukkit's org.bukkit.ChatColor, not the real API: the colours and formats the plug-ins name.
package org.bukkit;

public enum ChatColor {
	DARK_GREEN('2'), DARK_RED('4'), GOLD('6'), GRAY('7'), GREEN('a'), RED('c'), YELLOW('e'), WHITE('f'), BOLD('l'), ITALIC('o');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	/** The chat format code: the section sign followed by the colour's code. */
	@Override
	public String toString() {
		return "\u00a7" + code;
	}
}
