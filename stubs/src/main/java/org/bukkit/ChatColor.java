// Stand-in for the Bukkit API.
package org.bukkit;

public enum ChatColor {
    GREEN('a'), RED('c'), YELLOW('e');

    private final char code;

    ChatColor(char code) { this.code = code; }

    @Override
    public String toString() { return "\u00a7" + code; }

    /**
     * Unlike Bukkit, ignores uppercase codes.
     */
    public static String translateAlternateColorCodes(char altChar, String text) {
        return text.replaceAll(altChar + "([0-9a-fk-or])", "\u00a7$1");
    }
}
