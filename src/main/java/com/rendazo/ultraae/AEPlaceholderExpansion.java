/*
 * Answers PlaceholderAPI requests under the "ultraae" prefix by reading the enchantments and slot
 * counts of the item in an online player's main hand through the AdvancedEnchantments API. Each
 * request is matched in order: the exact slot keywords first, then the level_, has_ and group_
 * prefixes, whose remainder is lowercased and passed on as the enchantment name.
 */
package com.rendazo.ultraae;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;

import net.advancedplugins.ae.api.AEAPI;

import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.jetbrains.annotations.NotNull;

public class AEPlaceholderExpansion extends PlaceholderExpansion {

    @NotNull
    @Override
    public String getIdentifier() {
        return "ultraae";
    }

    @NotNull
    @Override
    public String getAuthor() {
        return "Oakmere";
    }

    @NotNull
    @Override
    public String getVersion() {
        return "1.0.0";
    }

    @Override
    public boolean persist() {
        // Returning true keeps this expansion registered when PlaceholderAPI reloads its
        // expansions.
        return true;
    }

    @Override
    public String onRequest(OfflinePlayer offlinePlayer, @NotNull String params) {
        if (offlinePlayer == null || !offlinePlayer.isOnline()) {
            return "";
        }

        Player player = offlinePlayer.getPlayer();
        if (player == null) return "";

        ItemStack item = player.getInventory().getItemInMainHand();
        // An empty hand yields "N/A" before any parameter is checked, so even an unrecognised
        // parameter gets "N/A" in that case.
        if (item == null || item.getType().isAir()) {
            return "N/A";
        }

        if (params.equalsIgnoreCase("slots_used")) {
            return String.valueOf(AEAPI.getEnchantmentsOnItem(item).size());
        }

        if (params.equalsIgnoreCase("slots_max")) {
            return String.valueOf(AEAPI.getTotalSlots(item));
        }

        if (params.equalsIgnoreCase("slots_free")) {
            int totalSlots = AEAPI.getTotalSlots(item);
            int usedSlots = AEAPI.getEnchantmentsOnItem(item).size();
            // Clamped at zero: with 3 total slots and 5 enchantments the result is 0, not -2.
            return String.valueOf(Math.max(0, totalSlots - usedSlots));
        }

        // Prefix checks are case-sensitive, unlike the slot keywords; "level_Haste" drops its
        // six-character prefix and looks up "haste".
        if (params.startsWith("level_")) {
            String enchantName = params.substring(6).toLowerCase();
            return String.valueOf(AEAPI.getEnchantLevel(enchantName, item));
        }

        if (params.startsWith("has_")) {
            String enchantName = params.substring(4).toLowerCase();
            return AEAPI.hasCustomEnchant(enchantName, item) ? "Yes" : "No";
        }

        if (params.startsWith("group_")) {
            String enchantName = params.substring(6).toLowerCase();
            return AEAPI.getGroup(enchantName);
        }

        // Null signals to PlaceholderAPI that this expansion does not handle the parameter.
        return null;
    }
}
