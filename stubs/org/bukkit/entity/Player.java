// Stand-in for Bukkit's Player: a command sender with an inventory, online until kicked.
package org.bukkit.entity;

import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player extends CommandSender implements OfflinePlayer {
    private final PlayerInventory inventory = new PlayerInventory();
    private boolean online = true;

    public PlayerInventory getInventory() {
        return inventory;
    }

    @Override
    public boolean isOnline() {
        return online;
    }

    @Override
    public Player getPlayer() {
        return this;
    }

    public void kickPlayer() {
        online = false;
    }
}
