// Stand-in for the Bukkit API.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.EntityType;

public class Block {
    private final Location location;
    private Material type;
    EntityType spawnedType = EntityType.PIG;

    public Block(Location location, Material type) {
        this.location = location;
        this.type = type;
    }

    public Material getType() { return type; }
    public void setType(Material type) { this.type = type; }
    /**
     * Returns this Location itself; Bukkit makes a new one.
     */
    public Location getLocation() { return location; }

    public BlockState getState() { return type == Material.MOB_SPAWNER ? new CreatureSpawner(this) : new BlockState(this); }
}
