/*
 * Shared chat formatting prefixes for gold, yellow and bold, kept as strings.
 */
package me.lanrozo.littletroller;

import org.bukkit.ChatColor;

public class Variables {
    /**
     * Appending "" converts the ChatColor constant into its formatting-code string.
     */
    public static String themedark = ChatColor.GOLD + "";
    public static String themelight = ChatColor.YELLOW + "";
    public static String bold = ChatColor.BOLD + "";
}
