/*
 * Handles the blacklist command, which shows, adds or removes world names in the
 * "blacklistedWorlds" string list of the plugin config. Each change reads the list, edits it,
 * stores it back with set and writes it out with saveConfig, so the event handlers in
 * GetMobSpawner see the new list on their next getConfig read. A lone add or remove prints its
 * usage line, a lone list prints the sorted names, and any other argument shape returns false.
 */
package be.meltanor.GetMobSpawner;

import java.util.Collections;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class CmdBlacklist implements CommandExecutor {
    /**
     * Owning plugin, used for config access and for message formatting through msg.
     */
    GetMobSpawner plugin;
    public CmdBlacklist(GetMobSpawner plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender s, Command cmd, String label, String[] args) {

        // With only a subcommand, add and remove cannot act because they need a world name, so
        // they just print their usage.
        if (args.length == 1) {
            if (args[0].equalsIgnoreCase("add")) {
                s.sendMessage(ChatColor.RED + "/blacklist add <world>");
                return true;
            }
            if (args[0].equalsIgnoreCase("list")) {
                List<String> blacklistedWorlds = plugin.getConfig().getStringList("blacklistedWorlds");
                // The sorted order is only used for display here; nothing is set back into the
                // config.
                Collections.sort(blacklistedWorlds);
                // Passing false skips the configured prefix so the header line starts with the
                // dashes.
                s.sendMessage(plugin.msg(ChatColor.YELLOW + "------" + plugin.getConfig().getString("messages.blacklist") + ChatColor.YELLOW + "----------", false));
                if (!blacklistedWorlds.isEmpty()) {
                    for (String name : blacklistedWorlds) {
                        s.sendMessage(ChatColor.YELLOW + name);
                    }
                }
                else
                    s.sendMessage(plugin.msg(ChatColor.YELLOW + plugin.getConfig().getString("messages.blacklistEmpty"), false));
                s.sendMessage(ChatColor.YELLOW + "--------------------------------");
                return true;
            }
            if (args[0].equalsIgnoreCase("remove")) {
                s.sendMessage(ChatColor.RED + "/blacklist remove <world>");
                return true;
            }
        }
        else if (args.length == 2) {
            if (args[0].equalsIgnoreCase("add")) {
                List<String> blacklistedWorlds = plugin.getConfig().getStringList("blacklistedWorlds");
                // Only worlds the server currently knows can be added, since Bukkit.getWorld gives
                // null for an unknown name.
                if (Bukkit.getWorld(args[1]) != null) {
                    if (!blacklistedWorlds.contains(args[1])) {
                        blacklistedWorlds.add(args[1]);
                        // set changes the in-memory config that the event handlers read, and
                        // saveConfig writes it to disk.
                        plugin.getConfig().set("blacklistedWorlds", blacklistedWorlds);
                        plugin.saveConfig();
                        // The {world} placeholder becomes the typed name, so a template "Added
                        // {world}" with argument nether gives "Added nether".
                        s.sendMessage(plugin.msg(ChatColor.GREEN + plugin.getConfig().getString("messages.successfulAdd").replace("{world}", args[1])));
                        return true;
                    }
                    else {
                        s.sendMessage(plugin.msg(ChatColor.RED + plugin.getConfig().getString("messages.worldAlreadyBlacklisted")));
                        return true;
                    }
                }
                else {
                    s.sendMessage(plugin.msg(ChatColor.RED + plugin.getConfig().getString("messages.worldDoNotExist")));
                    return true;
                }
            }
            if (args[0].equalsIgnoreCase("remove")) {
                List<String> blacklistedWorlds = plugin.getConfig().getStringList("blacklistedWorlds");
                // Removal does not check that the world exists, so names of worlds no longer
                // loaded can still be taken off; matching uses String equality, so case must match
                // exactly.
                if (blacklistedWorlds.contains(args[1])) {
                    blacklistedWorlds.remove(args[1]);
                    plugin.getConfig().set("blacklistedWorlds", blacklistedWorlds);
                    plugin.saveConfig();
                    s.sendMessage(plugin.msg(ChatColor.GREEN + plugin.getConfig().getString("messages.successfulRemove").replace("{world}", args[1])));
                    return true;
                }
                else {
                    s.sendMessage(plugin.msg(ChatColor.RED + plugin.getConfig().getString("messages.worldNotBlacklisted")));
                    return true;
                }
            }
        }
        // Any other argument count or unknown subcommand returns false, which makes Bukkit show
        // the command usage that onEnable colours red.
        return false;
    }
}
