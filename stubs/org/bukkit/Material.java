// Stand-in for Bukkit's Material: a few item types.
package org.bukkit;

public enum Material {
    AIR, DIAMOND_SWORD, DIAMOND_PICKAXE;

    public boolean isAir() {
        return this == AIR;
    }
}
