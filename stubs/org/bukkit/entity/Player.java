// Stand-in for Bukkit's Player: the one player.
package org.bukkit.entity;

import org.bukkit.*;
import org.bukkit.command.CommandSender;
import org.bukkit.potion.PotionEffect;
import org.bukkit.util.Vector;

public class Player extends CommandSender {
	public boolean op;
	public Location location;
	private final World world = new World();

	public Location getLocation() { return location; }

	public World getWorld() { return world; }

	/**
	 * Every permission follows op here, unlike Bukkit, which checks each permission's own
	 * settings.
	 */
	public boolean hasPermission(String permission) { return op; }

	public void setVelocity(Vector velocity) { System.out.println("velocity " + velocity); }

	public void playSound(Location location, Sound sound, float volume, float pitch) { System.out.println("sound " + sound + " " + volume + " " + pitch); }

	public void addPotionEffect(PotionEffect effect) { System.out.println("potion " + effect); }
}
