/*
 * Each test drives the plugin through Server: run resets worlds, commands and listeners, enables
 * the plugin from target/classes with the temporary folder as plugins directory, feeds console
 * lines and returns all printed text. Runs in one test share only
 * plugins/GetMobSpawner/config.yml, so a later run acts as a restart and edit changes settings
 * between runs.
 */
package be.meltanor.GetMobSpawner;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Server;

// Runs the plugin in the stand-in server, loaded as it loads the jar.
class GetMobSpawnerTest {
    /**
     * Tag on plugin replies; usage and list lines carry none.
     */
    static final String PREFIX = "§8[§6GetMobSpawner§8] ";

    /**
     * JUnit makes a new empty folder per test method, so each test starts without config.yml.
     */
    @TempDir
    File plugins;

    String run(String... lines) throws Exception {
        Server.start();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream console = System.out;
        // The output is encoded and later decoded as UTF-8, so the two-byte § codes survive.
        System.setOut(new PrintStream(out, true, "UTF-8"));
        try {
            Server.load(new File("target/classes"), plugins);
            Server.console(new BufferedReader(new StringReader(String.join("\n", lines))));
        } finally {
            // Restoring in finally means a throwing load cannot leave System.out captured.
            System.setOut(console);
        }
        return out.toString("UTF-8");
    }

    /**
     * The folder name is the name key of plugin.yml, as Server.load uses it.
     */
    Path config() { return plugins.toPath().resolve("GetMobSpawner/config.yml"); }

    String saved() throws Exception { return new String(Files.readAllBytes(config()), UTF_8); }

    /**
     * Needs an earlier run to have written the file; a from that does not occur leaves it
     * unchanged.
     */
    void edit(String from, String to) throws Exception { Files.write(config(), saved().replace(from, to).getBytes(UTF_8)); }

    static String lines(String... lines) { return String.join("\n", lines) + "\n"; }

    @Test
    void enableWritesTheDefaultConfig() throws Exception {
        run();
        assertEquals(new String(Files.readAllBytes(Paths.get("target/classes/config.yml")), UTF_8), saved());
    }

    @Test
    void listShowsTheEmptyMessageOrTheWorldsSortedForDisplayOnly() throws Exception {
        String footer = "§e--------------------------------";
        assertEquals(lines("§e------ Blacklist §e----------", "§eNo world.", footer), run("blacklist list"));
        // Listed alphabetically, yet saved in insertion order.
        assertTrue(run("blacklist add world_the_end", "blacklist add world", "blacklist list").endsWith(lines("§eworld", "§eworld_the_end", footer)));
        assertTrue(saved().contains("[world_the_end, world]"));
    }

    @Test
    void addStoresALoadedWorldOnceAndKeepsItAcrossARestart() throws Exception {
        // nowhere is not among the three default worlds.
        assertEquals(lines(PREFIX + "§aworld_nether added.", PREFIX + "§cAlready blacklisted.",
                PREFIX + "§cNo such world.", "§c/blacklist add <world>"),
                run("blacklist add world_nether", "blacklist add world_nether", "blacklist add nowhere", "blacklist add"));
        // A fresh run must reload world_nether from config.yml.
        assertTrue(run("blacklist list").contains("§eworld_nether\n"));
    }

    @Test
    void removeDeletesAStoredNameEvenOfAWorldNotLoaded() throws Exception {
        run();
        edit("blacklistedWorlds: []", "blacklistedWorlds: [gone]");
        assertEquals(lines(PREFIX + "§agone removed.", PREFIX + "§cNot blacklisted.", "§c/blacklist remove <world>"),
                run("blacklist remove gone", "blacklist remove gone", "blacklist remove"));
        assertTrue(saved().contains("blacklistedWorlds: []"));
    }

    @Test
    void otherFormsShowTheRedUsage() throws Exception {
        String usage = "§c/blacklist <add|list|remove> [world]";
        // Server strips the slash, so clear arrives as an unknown subcommand.
        assertEquals(lines(usage, usage, usage), run("blacklist", "/blacklist clear", "blacklist add world extra"));
    }

    @Test
    void tabCompletesSubcommandsAndWorlds() throws Exception {
        // Tab lines split with limit -1, so a trailing space gives an empty last argument; [] also
        // prints for a null result.
        assertTrue(run("blacklist add world", "tab blacklist ", "tab blacklist LI", "tab blacklist add ", "tab blacklist remove w", "tab blacklist list x")
                .endsWith(lines("[add, list, remove]", "[list]", "[world_nether, world_the_end]", "[world]", "[]")));
    }

    @Test
    void breakDropsTheSpawnerWithItsMobAndWearsTheToolUpToItsLimit() throws Exception {
        // The block is at 10 64 -3, so the drop lands at each coordinate plus 0.5; wear is the
        // configured 100.
        assertEquals(lines("dropped MOB_SPAWNER [ZOMBIE] at world 10.5 64.5 -2.5", "sound ENTITY_ITEM_BREAK", "tool durability 100"),
                run("break world ZOMBIE DIAMOND_PICKAXE silk"));
        // Asking 1561 leaves 1560, one below the diamond pickaxe's maximum.
        edit("durabilityConsumed: 100", "durabilityConsumed: 1561");
        assertTrue(run("break world PIG DIAMOND_PICKAXE silk").endsWith("tool durability 1560\n"));
        edit("onlyDiamondPickaxe: true", "onlyDiamondPickaxe: false");
        assertTrue(run("break world PIG AIR silk").endsWith("tool durability 0\n"));
    }

    @Test
    void damageWarnsAndNothingDropsWhenARuleIsNotMet() throws Exception {
        String error = "to player: " + PREFIX + "§cYou can't get this spawner.", none = "tool durability 0";
        // Iron with silk and diamond without it warn; creative prints nothing but the unchanged
        // durability 0.
        assertEquals(lines(error, none, error, none, none, PREFIX + "§aworld added.", "to player: " + PREFIX + "§cSpawners can't be mined here.", none),
                run("break world ZOMBIE IRON_PICKAXE silk", "break world ZOMBIE DIAMOND_PICKAXE", "break world ZOMBIE IRON_PICKAXE creative",
                        "blacklist add world", "break world ZOMBIE DIAMOND_PICKAXE silk"));
        edit("permissionRequired: false", "permissionRequired: true");
        // The second break, whose perm grants getmobspawner.mine, drops.
        assertTrue(run("break world_nether PIG DIAMOND_PICKAXE silk", "break world_nether PIG DIAMOND_PICKAXE silk perm").startsWith(lines(error, none) + "dropped"));
    }

    @Test
    void placeRestoresTheMobNamedInTheLore() throws Exception {
        // No lore, or Zombie not matching ZOMBIE exactly, leaves the default PIG; with off the
        // hand holds AIR but the event's item keeps the lore.
        assertEquals(lines("spawner spawns ZOMBIE", "spawner spawns PIG", "spawner spawns PIG", "spawner spawns ZOMBIE"),
                run("place world ZOMBIE", "place world", "place world Zombie", "place world ZOMBIE off"));
    }
}
