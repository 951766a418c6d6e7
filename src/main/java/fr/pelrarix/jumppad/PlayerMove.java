/*
 * When the player's block and the two beneath match the configured materials, this launches them
 * and plays the configured effect, sound and potion effect. Each value is read from the plugin's
 * config on every move.
 */
package fr.pelrarix.jumppad;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class PlayerMove implements Listener {

	private Main plugin;

	public PlayerMove(Main plugin) {
		this.plugin = plugin;
	}

	@EventHandler
	public void onPlayerMove(PlayerMoveEvent event) {
		Player p = event.getPlayer();
		Location location = p.getLocation();
		var config = plugin.getConfig();
		String[] blocks = {"First", "Second", "Third"};
		for (int i = 0; i < blocks.length; i++) {
			// i counts down from the feet. For example, at y=0 the check needs First at 0, Second
			// at -1 and Third at -2. Any mismatch, or a missing key (getString gives null), ends
			// the handler.
			if (!p.getWorld().getBlockAt(location.getBlockX(), location.getBlockY() - i, location.getBlockZ()).getType().name().equals(config.getString("Structure." + blocks[i] + ".Material"))) {
				return;
			}
		}
		// Only x and z follow the look direction times Power.Multiply. Y is replaced by
		// Power.LocY, so looking at yaw 0 with pitch 0 and a multiplier of 2 gives (-0.0, LocY,
		// 2.0).
		p.setVelocity(location.getDirection().multiply(config.getDouble("Power.Multiply")).setY(config.getDouble("Power.LocY")));
		p.getWorld().playEffect(location, Effect.valueOf(config.getString("Effect")), 0);
		p.playSound(location, Sound.valueOf(config.getString("Sound.Sound")), (float) config.getDouble("Sound.Volume"), (float) config.getDouble("Sound.Pitch"));
		p.addPotionEffect(new PotionEffect(PotionEffectType.getByName(config.getString("Potion.Effect")), config.getInt("Potion.Time"), config.getInt("Potion.Power")));
	}
}
