/*
 * Suggests completions for the blacklist command: the first argument from add, list and remove,
 * and the second from loaded worlds not yet blacklisted for add or from the current blacklist for
 * remove. Each list is filtered by the typed prefix, ignoring case. Other cases return null, which
 * leaves completion to Bukkit's default.
 */
package be.meltanor.GetMobSpawner;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

public class TabBlacklist implements TabCompleter {
    GetMobSpawner plugin;
    public TabBlacklist(GetMobSpawner plugin) {
        this.plugin = plugin;
    }

    @Override
    public List<String> onTabComplete(CommandSender s, Command cmd, String label, String[] args) {

        if (args.length == 1) {
            List<String> list = new ArrayList<>();
            list.add("add");
            list.add("list");
            list.add("remove");
            // Keeps only the subcommands starting with what has been typed, so "re" leaves just
            // "remove".
            if (args[0] != null)
                list = listLetterTab(list, args[0]);
            return list;
        }
        else if (args.length == 2) {
            // Read fresh on each call, so changes made by CmdBlacklist show up in suggestions at
            // once.
            List<String> blacklistedWorlds = plugin.getConfig().getStringList("blacklistedWorlds");
            if (args[0].equalsIgnoreCase("add")) {
                List<String> list = new ArrayList<>();
                for (World world : Bukkit.getWorlds()) {
                    if (!blacklistedWorlds.contains(world.getName()))
                        list.add(world.getName());
                }
                if (args[1] != null)
                    list = listLetterTab(list, args[1]);
                return list;
            }
            if (args[0].equalsIgnoreCase("remove")) {
                List<String> list = new ArrayList<>();
                list.addAll(blacklistedWorlds);
                if (args[1] != null)
                    list = listLetterTab(list, args[1]);
                return list;
            }
        }
        return null;
    }

    /**
     * Filters the given list in place and returns it; non-matching entries are gathered first and
     * removed afterwards, so removal never shifts indexes during the loop, and an empty prefix
     * keeps every entry.
     */
    private List<String> listLetterTab(List<String> list, String string) {
        List<String> toRemove = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (!list.get(i).toLowerCase().startsWith(string.toLowerCase())) {
                toRemove.add(list.get(i));
            }
        }
        list.removeAll(toRemove);
        return list;
    }
}
