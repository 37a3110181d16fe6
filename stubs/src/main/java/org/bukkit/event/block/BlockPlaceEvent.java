// Stand-in for the Bukkit API.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class BlockPlaceEvent extends BlockEvent {
    private final ItemStack itemInHand;

    /**
     * Lacks Bukkit's replaced-state, canBuild and hand arguments.
     */
    public BlockPlaceEvent(Block block, Player player, ItemStack itemInHand) {
        super(block, player);
        this.itemInHand = itemInHand;
    }

    public ItemStack getItemInHand() { return itemInHand; }
}
