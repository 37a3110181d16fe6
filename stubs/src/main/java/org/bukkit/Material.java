// Stand-in for the Bukkit API.
package org.bukkit;

/**
 * Holds four of Bukkit's many materials.
 */
public enum Material {
    AIR(0), DIAMOND_PICKAXE(1561), IRON_PICKAXE(250), MOB_SPAWNER(0);

    private final short maxDurability;

    Material(int maxDurability) { this.maxDurability = (short) maxDurability; }

    public short getMaxDurability() { return maxDurability; }
}
