// Stand-in for a Bukkit server: makes the worlds, loads each plugin jar in ./plugins, then runs console lines.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.CreatureSpawner;
import org.bukkit.command.Command;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockDamageEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private static final Map<String, Command> commands = new HashMap<>();

    public static void main(String[] args) throws Exception {
        start(args);
        File plugins = new File("plugins");
        for (File jar : plugins.listFiles((dir, name) -> name.endsWith(".jar")))
            load(jar, plugins);
        console(new BufferedReader(new InputStreamReader(System.in)));
    }

    public static void start(String... worlds) {
        Bukkit.worlds = new ArrayList<>();
        for (String name : worlds.length > 0 ? worlds : new String[] {"world", "world_nether", "world_the_end"})
            Bukkit.worlds.add(new World(name));
        Bukkit.pluginManager = new PluginManager();
        commands.clear();
    }

    /** Loads and enables a plugin jar or classes folder. */
    @SuppressWarnings("unchecked")
    public static void load(File source, File plugins) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] {source.toURI().toURL()}, Server.class.getClassLoader());
        Map<String, Object> yml;
        try (InputStream in = loader.findResource("plugin.yml").openStream()) {
            yml = new Yaml().load(in);
        }
        ((Map<String, Map<String, String>>) yml.get("commands")).forEach((name, properties) -> commands.put(name, new Command(properties.get("usage"))));
        // Commands registered above keep a null usage when plugin.yml gives none; Bukkit defaults
        // it to a slash and the name.
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) yml.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(new File(plugins, (String) yml.get("name")), commands);
        // Calls only onEnable; Bukkit calls onLoad on every plugin before enabling any.
        plugin.onEnable();
    }

    public static void console(BufferedReader in) throws IOException {
        // Ends input only; Bukkit's stop also disables every plugin and saves worlds.
        for (String line; (line = in.readLine()) != null && !line.equals("stop"); ) {
            try {
                run(line);
            } catch (Exception e) {
                System.out.println(e);
            }
        }
    }

    private static void run(String line) throws Exception {
        String[] words = line.split(" ");
        // break and place here mimic a player mining or placing a spawner rather than running a
        // command.
        if (words[0].equals("break") || words[0].equals("place")) {
            spawner(words);
            return;
        }
        boolean tab = words[0].equals("tab");
        String[] parts = (tab ? line.substring(4) : line).replaceFirst("^/", "").split(" ", tab ? -1 : 0);
        Command command = commands.get(parts[0]);
        String[] args = Arrays.copyOfRange(parts, 1, parts.length);
        if (command == null)
            System.out.println("Unknown command: " + parts[0]);
        else if (tab) // null asks for the online players' names, and the console has none
            System.out.println(Objects.toString(command.tabComplete(System.out::println, parts[0], args), "[]"));
        else
            command.execute(System.out::println, parts[0], args);
    }

    /** break <world> <mob> <tool> [silk] [perm] [creative], or place <world> [lore] [off]. */
    private static void spawner(String[] words) throws Exception {
        List<String> options = Arrays.asList(words);
        World world = Bukkit.getWorld(words[1]);
        Player player = new Player(new Location(world, 10, 65, -1), options.contains("creative") ? GameMode.CREATIVE : GameMode.SURVIVAL,
                options.contains("perm") ? Arrays.asList("getmobspawner.mine") : Arrays.asList());
        Block block = new Block(new Location(world, 10, 64, -3), Material.MOB_SPAWNER);
        boolean place = words[0].equals("place");
        ItemStack item = new ItemStack(place ? Material.MOB_SPAWNER : Material.valueOf(words[3]));
        ItemMeta meta = item.getItemMeta();
        if (options.contains("silk"))
            meta.addEnchant(Enchantment.SILK_TOUCH);
        if (place && words.length > 2)
            meta.setLore(Arrays.asList(words[2]));
        item.setItemMeta(meta);
        player.getInventory().setItemInMainHand(options.contains("off") ? new ItemStack(Material.AIR) : item);
        PluginManager events = Bukkit.getPluginManager();
        if (place) {
            events.callEvent(new BlockPlaceEvent(block, player, item));
            System.out.println("spawner spawns " + ((CreatureSpawner) block.getState()).getSpawnedType());
            return;
        }
        CreatureSpawner spawner = (CreatureSpawner) block.getState();
        spawner.setSpawnedType(EntityType.valueOf(words[2]));
        spawner.update();
        events.callEvent(new BlockDamageEvent(block, player));
        events.callEvent(new BlockBreakEvent(block, player));
        // Always clears the block; Bukkit leaves it in place when a listener cancels the break.
        block.setType(Material.AIR);
        System.out.println("tool durability " + player.getInventory().getItemInMainHand().getDurability());
    }
}
