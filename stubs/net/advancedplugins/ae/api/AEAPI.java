// Stand-in for AdvancedEnchantments' API: each item's slots and enchantments, and the groups in its config.
package net.advancedplugins.ae.api;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import org.bukkit.Server;
import org.bukkit.inventory.ItemStack;

public class AEAPI {
    /**
     * Slots and enchantments are kept in these maps keyed by the stack, rather than in the item's
     * own data as AdvancedEnchantments keeps them.
     */
    private static final Map<ItemStack, Integer> SLOTS = new WeakHashMap<>();
    private static final Map<ItemStack, Map<String, Integer>> ENCHANTMENTS = new WeakHashMap<>();

    public static int getTotalSlots(ItemStack item) {
        return SLOTS.getOrDefault(item, 0);
    }

    public static void setTotalSlots(ItemStack item, int slots) {
        SLOTS.put(item, slots);
    }

    public static Map<String, Integer> getEnchantmentsOnItem(ItemStack item) {
        return ENCHANTMENTS.getOrDefault(item, Map.of());
    }

    public static void applyEnchant(String name, int level, ItemStack item) {
        ENCHANTMENTS.computeIfAbsent(item, key -> new HashMap<>()).put(name, level);
    }

    public static int getEnchantLevel(String name, ItemStack item) {
        return getEnchantmentsOnItem(item).getOrDefault(name, 0);
    }

    public static boolean hasCustomEnchant(String name, ItemStack item) {
        return getEnchantmentsOnItem(item).containsKey(name);
    }

    public static String getGroup(String name) {
        return Server.current().getPluginManager().getPlugin("AdvancedEnchantments").getConfig()
                .getString("enchantments." + name + ".group");
    }
}
