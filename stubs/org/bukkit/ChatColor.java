// Bukkit stand-in.
package org.bukkit;

public class ChatColor
{
    /**
     * A plain string, unlike Bukkit's enum constant.
     */
    public static final String RED = "\u00A7c";
}
