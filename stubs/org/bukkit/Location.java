// Stand-in for Bukkit's Location.
package org.bukkit;

import org.bukkit.util.Vector;

/**
 * Only whole block coordinates are kept and there is no world, unlike Bukkit's Location, which
 * holds exact doubles.
 */
public record Location(int getBlockX, int getBlockY, int getBlockZ, float yaw, float pitch) {
	public Vector getDirection() {
		double y = Math.toRadians(yaw), p = Math.toRadians(pitch);
		return new Vector(-Math.cos(p) * Math.sin(y), -Math.sin(p), Math.cos(p) * Math.cos(y));
	}
}
