// Stand-in for Bukkit's JavaPlugin: a plug-in's data folder, config and console log.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

public class JavaPlugin implements Plugin {
    private File dataFolder;
    private final Logger logger = new Logger(null, null) {
        @Override
        public void log(LogRecord record) {
            System.out.println("[" + record.getLevel() + "] " + record.getMessage());
        }
    };

    public void init(File dataFolder) {
        this.dataFolder = dataFolder;
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public Server getServer() {
        return Server.current();
    }

    public File getDataFolder() {
        return dataFolder;
    }

    public Logger getLogger() {
        return logger;
    }

    /**
     * This stub reads config.yml afresh on each call, whereas Bukkit's JavaPlugin loads it once
     * and caches it until reloadConfig.
     */
    @Override
    public FileConfiguration getConfig() {
        return new FileConfiguration(new File(dataFolder, "config.yml"));
    }

    public Command getCommand(String name) {
        return getServer().getPluginCommand(name);
    }
}
