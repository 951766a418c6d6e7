// Stand-in for Bukkit's World; stone where no block is set.
package org.bukkit;

import java.util.*;
import org.bukkit.block.Block;

public class World {
	final Map<String, Material> blocks = new HashMap<>();

	public Block getBlockAt(int x, int y, int z) { return () -> blocks.getOrDefault(x + " " + y + " " + z, Material.STONE); }

	public void playEffect(Location location, Effect effect, int data) { System.out.println("effect " + effect + " at " + location); }
}
