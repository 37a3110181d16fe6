// Stand-in for the Bukkit API.
package org.bukkit;

import org.bukkit.inventory.ItemStack;

public class World {
    private final String name;

    public World(String name) { this.name = name; }

    public String getName() { return name; }

    /**
     * Prints; Bukkit spawns, returning an Item.
     */
    public void dropItem(Location location, ItemStack item) {
        System.out.println("dropped " + item.getType() + " " + item.getItemMeta().getLore() + " at " + location);
    }
}
