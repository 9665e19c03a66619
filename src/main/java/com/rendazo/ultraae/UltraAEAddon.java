/*
 * Hooks the placeholder expansion into PlaceholderAPI when that plugin is present, binds itself as
 * executor of the ultraae command, and writes a reference info.txt into its data folder on
 * startup. The command lets holders of ultraae.admin raise the slot total of the item in their
 * main hand by one. It does this either unconditionally or only while the total is below the
 * max-increase-of-slots value read from the AdvancedEnchantments configuration. Each slot change
 * reads the current total through AEAPI and writes back that total plus one.
 */
package com.rendazo.ultraae;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import net.advancedplugins.ae.api.AEAPI;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class UltraAEAddon extends JavaPlugin implements CommandExecutor {

    @Override
    public void onEnable() {
        // The expansion is only registered when PlaceholderAPI is loaded; without it the plugin
        // still enables and the command still works.
        if (getServer().getPluginManager().getPlugin("PlaceholderAPI") != null) {
            new AEPlaceholderExpansion().register();
            getLogger().info("UltraAEPlaceholders registered successfully!");
        } else {
            getLogger().warning("PlaceholderAPI not found! Some features might not work.");
        }

        // Register command
        getCommand("ultraae").setExecutor(this);

        // Create info.txt if it doesn't exist
        createInfoFile();

        getLogger().info("UltraAEAddon enabled successfully!");
    }

    /**
     * Writes info.txt only when it is absent, so a copy edited on disk is never overwritten; a
     * write failure is logged and enabling continues.
     */
    private void createInfoFile() {
        if (!getDataFolder().exists()) {
            getDataFolder().mkdirs();
        }

        File infoFile = new File(getDataFolder(), "info.txt");
        if (!infoFile.exists()) {
            try (FileWriter writer = new FileWriter(infoFile)) {
                writer.write("UltraAEAddon - Information\n");
                writer.write("==========================\n\n");
                writer.write("Placeholders:\n");
                writer.write("- %ultraae_slots_used%: Current used slots on item\n");
                writer.write("- %ultraae_slots_max%: Total slots available on item\n");
                writer.write("- %ultraae_slots_free%: Remaining free slots on item\n");
                writer.write("- %ultraae_level_<enchant>%: Level of a specific enchantment\n");
                writer.write("- %ultraae_has_<enchant>%: Check if item has an enchantment (Yes/No)\n");
                writer.write("- %ultraae_group_<enchant>%: Get the group name of an enchantment\n\n");
                writer.write("Commands:\n");
                writer.write("- /ultraae addslot: Adds 1 slot increaser directly to the item in hand (no limits).\n");
                writer.write("- /ultraae addslotincreaser: Adds 1 slot respecting AE's max-increase-of-slots limit.\n");
                writer.flush();
            } catch (IOException e) {
                getLogger().severe("Could not create info.txt: " + e.getMessage());
            }
        }
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // The pattern match binds player in the same check; console and other non-player senders
        // are refused because both subcommands act on a held item.
        if (!(sender instanceof Player player)) {
            sender.sendMessage("This command can only be used by players.");
            return true;
        }

        // Handle "addslot" subcommand - Bypasses all limits
        if (args.length > 0 && args[0].equalsIgnoreCase("addslot")) {
            // Both subcommands require ultraae.admin, and the permission is checked before the
            // held item is examined.
            if (!player.hasPermission("ultraae.admin")) {
                player.sendMessage(ChatColor.RED + "You don't have permission to do this.");
                return true;
            }

            ItemStack item = player.getInventory().getItemInMainHand();
            if (item == null || item.getType().isAir()) {
                player.sendMessage(ChatColor.RED + "You must be holding an item.");
                return true;
            }

            // No upper bound is applied on this path: an item at 100 slots goes to 101 whatever
            // limit is configured.
            int currentSlots = AEAPI.getTotalSlots(item);
            // Directly set slots, bypassing any limits
            AEAPI.setTotalSlots(item, currentSlots + 1);
            player.sendMessage(ChatColor.GREEN + "Successfully added 1 slot to your item!");
            
            return true;
        }

        // Handle "addslotincreaser" subcommand - Respects AE limits
        if (args.length > 0 && args[0].equalsIgnoreCase("addslotincreaser")) {
            if (!player.hasPermission("ultraae.admin")) {
                player.sendMessage(ChatColor.RED + "You don't have permission to do this.");
                return true;
            }

            ItemStack item = player.getInventory().getItemInMainHand();
            if (item == null || item.getType().isAir()) {
                player.sendMessage(ChatColor.RED + "You must be holding an item.");
                return true;
            }

            // Get max-increase-of-slots from the AdvancedEnchantments config
            // We access it via the AdvancedEnchantments plugin instance
            Plugin ae = getServer().getPluginManager().getPlugin("AdvancedEnchantments");
            // The limit lives in the AdvancedEnchantments plugin's own config, so that plugin must
            // be loaded to look it up.
            if (ae == null) {
                player.sendMessage(ChatColor.RED + "AdvancedEnchantments not found!");
                return true;
            }
            
            // Falls back to 100 when the key is missing from that config.
            int maxLimit = ae.getConfig().getInt("slots.max-increase-of-slots", 100);
            // With a limit of 100, an item at 99 slots becomes 100, while one already at 100 or
            // above is refused and left unchanged.
            int currentSlots = AEAPI.getTotalSlots(item);
            
            // Check if adding a slot would exceed the limit
            if (currentSlots >= maxLimit) {
                player.sendMessage(ChatColor.RED + "This item has already reached the maximum slot limit (" + maxLimit + ").");
                return true;
            }

            AEAPI.setTotalSlots(item, currentSlots + 1);
            player.sendMessage(ChatColor.GREEN + "Successfully added 1 slot! (New total: " + (currentSlots + 1) + "/" + maxLimit + ")");
            
            return true;
        }

        // Reached with no arguments or with any unrecognised first argument, and shows the list of
        // subcommands.
        player.sendMessage(ChatColor.GOLD + "UltraAEAddon Commands:");
        player.sendMessage(ChatColor.YELLOW + "/ultraae addslot " + ChatColor.GRAY + "- Force add a slot (bypass limits).");
        player.sendMessage(ChatColor.YELLOW + "/ultraae addslotincreaser " + ChatColor.GRAY + "- Add a slot respecting AE limits.");
        // Every path returns true, so Bukkit never shows the command's usage message.
        return true;
    }

    @Override
    public void onDisable() {
        getLogger().info("UltraAEAddon disabled.");
    }
}
