// Stand-in for the Bukkit API.
package org.bukkit.entity;

import java.util.List;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player implements CommandSender {
    private final Location location;
    private final GameMode gameMode;
    private final List<String> permissions;
    private final PlayerInventory inventory = new PlayerInventory();

    public Player(Location location, GameMode gameMode, List<String> permissions) {
        this.location = location;
        this.gameMode = gameMode;
        this.permissions = permissions;
    }

    public PlayerInventory getInventory() { return inventory; }
    public GameMode getGameMode() { return gameMode; }
    /**
     * Only listed permissions count; Bukkit also grants plugin.yml defaults and operators.
     */
    public boolean hasPermission(String permission) { return permissions.contains(permission); }
    public World getWorld() { return location.getWorld(); }
    public Location getLocation() { return location; }

    @Override
    public void sendMessage(String message) { System.out.println("to player: " + message); }

    /**
     * Only prints the sound; Bukkit plays it.
     */
    public void playSound(Location location, Sound sound, float volume, float pitch) { System.out.println("sound " + sound); }
}
