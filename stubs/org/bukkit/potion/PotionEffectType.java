// Stand-in for Bukkit's PotionEffectType.
package org.bukkit.potion;

public enum PotionEffectType {
	SPEED;

	public static PotionEffectType getByName(String name) { return valueOf(name); }
}
