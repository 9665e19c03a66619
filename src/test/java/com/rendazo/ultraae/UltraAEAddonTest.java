/*
 * Drives the addon end to end through the stub server: each test may write an AdvancedEnchantments
 * config into a temporary plugins folder, types console lines and compares what is printed. Each
 * console call runs one whole server session. Calls within one test therefore share the folder and
 * its files, but each starts with a fresh player and item. A serverArgs value set before a call
 * leaves the named stub plug-in out of that session.
 */
package com.rendazo.ultraae;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class UltraAEAddonTest {
    /**
     * Printed in turn by the first two refused commands of a session: first for lacking op, then
     * for holding air.
     */
    private static final String REFUSED = "§cYou don't have permission to do this.\n§cYou must be holding an item.\n";

    @TempDir
    Path plugins;
    private String[] serverArgs = {};
    private String printed;

    /** What the console prints for the typed lines, less the INFO log. */
    private String console(String... lines) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        System.setOut(new PrintStream(bytes, true, "UTF-8"));
        try {
            Server.run(plugins.toFile(), new StringReader(String.join("\n", lines)), serverArgs);
        } finally {
            // System.out is restored in finally so that a failing run cannot leave later tests
            // writing into this buffer.
            System.setOut(out);
        }
        // The printed field keeps the INFO lines for the test that checks the enable and disable
        // log.
        printed = bytes.toString("UTF-8");
        return printed.replaceAll("\\[INFO].*\n", "");
    }

    private void aeConfig(String yaml) throws Exception {
        Files.writeString(Files.createDirectories(plugins.resolve("AdvancedEnchantments")).resolve("config.yml"), yaml);
    }

    @Test
    void enableWritesInfoOnceAndDisableIsLogged() throws Exception {
        console();
        assertEquals("[INFO] UltraAEPlaceholders registered successfully!\n[INFO] UltraAEAddon enabled successfully!\n"
                + "[INFO] UltraAEAddon disabled.\n", printed);
        Path info = plugins.resolve("UltraAEAddon/info.txt");
        assertEquals("UltraAEAddon - Information", Files.readAllLines(info).get(0));
        Files.writeString(info, "edited");
        // A second session must leave the edited info.txt as it is.
        console();
        assertEquals("edited", Files.readString(info));
    }

    @Test
    void addslotHasNoLimitAndSlotPlaceholdersClampFreeAtZero() throws Exception {
        aeConfig("slots: {max-increase-of-slots: 1}");
        String add = "/ultraae addslot";
        String slots = "papi %ultraae_slots_used% %ultraae_slots_max% %ultraae_slots_free%";
        // Before any slot is added, one enchantment on an item with 0 slots gives free 0 rather
        // than -1. Two addslot calls then go past the config limit of 1, giving 1 2 1.
        assertEquals(REFUSED + "1 0 0\n" + "§aSuccessfully added 1 slot to your item!\n".repeat(2) + "1 2 1\n",
                console(add, "op", add, "give DIAMOND_SWORD", "enchant a 1", slots, add, add, slots));
    }

    @Test
    void addslotincreaserStopsAtTheLimitAndNeedsAdvancedEnchantments() throws Exception {
        String add = "/ultraae addslotincreaser";
        String[] lines = {add, "op", add, "give DIAMOND_SWORD", add, add};
        String added = "§aSuccessfully added 1 slot! (New total: ";
        // With no AdvancedEnchantments config the limit defaults to 100. The count starts again at
        // 1 in each session, because each run gives a new item.
        assertEquals(REFUSED + added + "1/100)\n" + added + "2/100)\n", console(lines));
        aeConfig("slots: {max-increase-of-slots: 1}");
        assertEquals(REFUSED + added + "1/1)\n§cThis item has already reached the maximum slot limit (1).\n",
                console(lines));
        serverArgs = new String[] {"--without-AdvancedEnchantments"};
        // The held-item check runs before the AdvancedEnchantments check. The second line reports
        // no held item, and only the last two report the missing plug-in.
        assertEquals(REFUSED + "§cAdvancedEnchantments not found!\n".repeat(2), console(lines));
    }

    @Test
    void withoutPlaceholderApiTheHelpShowsAndConsoleIsRefused() throws Exception {
        serverArgs = new String[] {"--without-PlaceholderAPI"};
        String help = "§6UltraAEAddon Commands:\n§e/ultraae addslot §7- Force add a slot (bypass limits).\n"
                + "§e/ultraae addslotincreaser §7- Add a slot respecting AE limits.\n";
        // A line without a slash comes from the console sender. With no expansion registered, the
        // placeholder is printed unchanged.
        assertEquals("[WARNING] PlaceholderAPI not found! Some features might not work.\n" + help + help
                + "This command can only be used by players.\n%ultraae_slots_max%\n",
                console("/ultraae", "/ultraae other", "ultraae addslot", "papi %ultraae_slots_max%"));
    }

    @Test
    void enchantmentPlaceholdersLowerCaseTheNameAndEdges() throws Exception {
        aeConfig("enchantments: {lifesteal: {group: LEGENDARY}}");
        String keys = "papi %ultraae_level_LifeSteal% %ultraae_has_LIFESTEAL% %ultraae_group_lifesteal% "
                + "%ultraae_has_x% %ultraae_x%";
        // Air gives N/A for each key. After quit, the offline player gets an empty string for all
        // five keys, the unknown one included, hence four spaces.
        assertEquals("N/A N/A N/A N/A N/A\n3 Yes LEGENDARY No %ultraae_x%\n    \n",
                console(keys, "give DIAMOND_SWORD", "enchant lifesteal 3", keys, "quit", keys));
    }
}
