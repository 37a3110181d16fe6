// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.configuration.file.YamlConfiguration;

public abstract class JavaPlugin {
    private File configFile;
    private Map<String, Command> commands;
    private YamlConfiguration config;

    public void init(File dataFolder, Map<String, Command> commands) {
        configFile = new File(dataFolder, "config.yml");
        this.commands = commands;
    }

    public void onEnable() {}

    public Command getCommand(String name) { return commands.get(name); }

    public YamlConfiguration getConfig() {
        // No jar config.yml defaults; Bukkit adds them, so absent keys fall back.
        if (config == null)
            config = YamlConfiguration.loadConfiguration(configFile);
        return config;
    }

    /**
     * Bukkit logs save failures; this throws.
     */
    public void saveConfig() { getConfig().save(configFile); }

    public void saveDefaultConfig() {
        if (configFile.exists())
            return;
        configFile.getParentFile().mkdirs();
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml")) {
            Files.copy(in, configFile.toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
