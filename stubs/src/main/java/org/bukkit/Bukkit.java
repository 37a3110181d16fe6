// Stand-in for the Bukkit API.
package org.bukkit;

import java.util.List;

import org.bukkit.plugin.PluginManager;

public final class Bukkit {
    public static List<World> worlds;
    public static PluginManager pluginManager;

    public static PluginManager getPluginManager() { return pluginManager; }
    public static List<World> getWorlds() { return worlds; }

    /**
     * Matches case exactly; Bukkit ignores case.
     */
    public static World getWorld(String name) {
        return worlds.stream().filter(world -> world.getName().equals(name)).findFirst().orElse(null);
    }
}
