// Stand-in for the Minecraft server: loads plugin.yml's plug-in and runs the lines typed at its console.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.clip.placeholderapi.PlaceholderAPI;
import net.advancedplugins.ae.api.AEAPI;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private static Server current;
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, Command> commands = new HashMap<>();

    public static Server current() {
        return current;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public Command getPluginCommand(String name) {
        return commands.get(name);
    }

    public static void main(String[] args) throws Exception {
        run(new File("plugins"), new InputStreamReader(System.in), args);
    }

    public static void run(File plugins, Reader typed, String... args) throws Exception {
        Server server = current = new Server();
        PlaceholderAPI.unregisterAll();
        for (String name : List.of("PlaceholderAPI", "AdvancedEnchantments")) {
            if (!List.of(args).contains("--without-" + name)) {
                server.enable(new JavaPlugin(), name, plugins);
            }
        }
        Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        for (Object name : ((Map<?, ?>) description.get("commands")).keySet()) {
            server.commands.put((String) name, new Command());
        }
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
        server.enable(plugin, (String) description.get("name"), plugins);

        Player player = new Player();
        BufferedReader input = new BufferedReader(typed);
        for (String line; (line = input.readLine()) != null; ) {
            String[] words = line.split(" ");
            switch (words[0]) {
                case "op" -> player.setOp(true);
                case "give" -> player.getInventory().setItemInMainHand(new ItemStack(Material.valueOf(words[1])));
                case "enchant" -> AEAPI.applyEnchant(words[1], Integer.parseInt(words[2]),
                        player.getInventory().getItemInMainHand());
                case "papi" -> System.out.println(PlaceholderAPI.setPlaceholders(player, line.substring(5)));
                case "quit" -> player.kickPlayer();
                default -> {
                    CommandSender sender = line.startsWith("/") ? player : new CommandSender();
                    String label = words[0].replaceFirst("^/", "");
                    Command command = server.commands.get(label);
                    if (command == null) {
                        sender.sendMessage("Unknown command.");
                    } else {
                        // The command runs without the permission and usage checks that Bukkit's
                        // PluginCommand applies from plugin.yml.
                        command.execute(sender, label, Arrays.copyOfRange(words, 1, words.length));
                    }
                }
            }
        }
        // Only the addon receives onDisable here, whereas a Bukkit server disables every enabled
        // plug-in when it stops.
        plugin.onDisable();
    }

    private void enable(JavaPlugin plugin, String name, File plugins) {
        plugin.init(new File(plugins, name));
        pluginManager.put(name, plugin);
        plugin.onEnable();
    }
}
