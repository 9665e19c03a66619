// Stand-in for Bukkit's Material.
package org.bukkit;

public enum Material {
    AIR, DIAMOND_SWORD, DIAMOND_PICKAXE;

    public boolean isAir() {
        return this == AIR;
    }
}
