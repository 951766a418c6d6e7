// Stand-in for Bukkit's Material.
package org.bukkit;

public enum Material { GOLD_PLATE, REDSTONE_BLOCK, IRON_BLOCK, STONE }
