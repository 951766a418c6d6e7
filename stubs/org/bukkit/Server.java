// Stand-in for a Bukkit server, and the start. Console lines: op, setblock X Y Z MATERIAL, tp X Y Z YAW PITCH,
// /jumppad ARGS (the player), jumppad ARGS (the console), stop.
package org.bukkit;

import java.util.*;
import org.bukkit.command.*;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Unlike Bukkit's Server interface, this class runs the test: it enables the plugin named in
 * plugin.yml, then handles console lines until stop or the end of input, and disables the plugin.
 */
public class Server {
	private final PluginManager pluginManager = new PluginManager();

	public PluginManager getPluginManager() { return pluginManager; }

	public static void main(String[] args) throws Exception {
		YamlConfiguration description = YamlConfiguration.loadConfiguration(Server.class.getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName(description.getString("main")).getConstructor().newInstance();
		Server server = new Server();
		plugin.init(server, description);
		plugin.setEnabled(true);
		Player player = new Player();
		Scanner console = new Scanner(System.in);
		for (String line; console.hasNextLine() && !(line = console.nextLine()).equals("stop");) {
			String[] word = line.split(" ");
			switch (word[0]) {
				case "op" -> player.op = true;
				case "setblock" -> player.getWorld().blocks.put(word[1] + " " + word[2] + " " + word[3], Material.valueOf(word[4]));
				case "tp" -> {
					player.location = new Location(Integer.parseInt(word[1]), Integer.parseInt(word[2]), Integer.parseInt(word[3]), Float.parseFloat(word[4]), Float.parseFloat(word[5]));
					server.pluginManager.callEvent(new PlayerMoveEvent(player));
				}
				default -> {
					CommandSender sender = line.startsWith("/") ? player : new CommandSender();
					String name = word[0].replace("/", "");
					if (!plugin.onCommand(sender, new Command(name), name, Arrays.copyOfRange(word, 1, word.length))) sender.sendMessage(description.getString("commands." + name + ".usage"));
				}
			}
		}
		plugin.setEnabled(false);
	}
}
