// Stand-in for the Bukkit API.
package org.bukkit.inventory;

public class PlayerInventory {
    /**
     * Null until set; Bukkit gives air.
     */
    private ItemStack itemInMainHand;

    public ItemStack getItemInMainHand() { return itemInMainHand; }
    public void setItemInMainHand(ItemStack item) { itemInMainHand = item; }
}
