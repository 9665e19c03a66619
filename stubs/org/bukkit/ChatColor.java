// Stand-in for Bukkit's ChatColor: the colour codes that start a message.
package org.bukkit;

public class ChatColor {
    public static final String GOLD = "§6", GRAY = "§7", GREEN = "§a", RED = "§c", YELLOW = "§e";
}
