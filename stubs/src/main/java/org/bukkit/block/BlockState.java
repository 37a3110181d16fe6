// Stand-in for the Bukkit API.
package org.bukkit.block;

public class BlockState {
    final Block block;

    BlockState(Block block) { this.block = block; }

    public void update() {}
}
