/*
 * Runs a Bukkit plugin that loads its config and a language file on enable, registers a movement
 * listener, and answers the /jumppad command with help, config info or a config reload. The
 * language file is loaded once by loadLang into static fields that the Lang enum reads each time a
 * message is shown. onEnable must run loadLang before any Lang message is built, since Lang reads
 * its static config directly.
 */
package fr.pelrarix.jumppad;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.gravitydevelopment.updater.Updater;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {

	/**
	 * Message keys; each constant pairs a lang.yml path with a fallback text written with '&'
	 * color codes.
	 */
	public static enum Lang {

		TITLE("prefix", "&4--- [&bJumpPad&4] ---"), 
		NO_PERMS("no-permissions", "&cYou don't have permission for that!"),
		Should_be_player("should_be_player", "&cYou should be a player!");
		private String path;
		private String def;
		private static YamlConfiguration LANG;

		private Lang(String path, String def) {

			this.path = path;
			this.def = def;
		}

		/**
		 * Must be called before any toString, because toString reads LANG with no null check.
		 */
		public static void setFile(YamlConfiguration config) {
			LANG = config;
		}

		/**
		 * Each branch looks up the constant's path in LANG, falls back to the built-in default
		 * when the key is absent, and turns '&' codes into chat colors; e.g. a missing "prefix"
		 * key yields the red and aqua "--- [JumpPad] ---" title.
		 */
		public String toString() {
			if (this == TITLE) {
				return ChatColor.translateAlternateColorCodes('&',  LANG.getString(this.path, def));
			} else if (this == Should_be_player){
				return ChatColor.translateAlternateColorCodes('&',  LANG.getString(this.path, def));
			}
			else if (this == NO_PERMS){
				return ChatColor.translateAlternateColorCodes('&',  LANG.getString(this.path, def));
			} else {
				return ChatColor.translateAlternateColorCodes('&', LANG.getString(this.path, def));
			}
		}

		public String getDefault() {
			return this.def;
		}

		public String getPath() {
			return this.path;
		}
	}

	/**
	 * Logs through the logger named "Minecraft" rather than the plugin's own logger.
	 */
	private Logger log = Logger.getLogger("Minecraft");

	/**
	 * Static so the file read by loadLang stays reachable through getLang and the static getters.
	 */
	public static YamlConfiguration LANG;

	public static File LANG_FILE;

	/**
	 * Ensures lang.yml exists, adds any missing keys with their defaults, publishes it to Lang and
	 * the static fields, then writes it back to disk.
	 */
	public void loadLang() {
		File lang = new File(getDataFolder(), "lang.yml");
		// On first run, the new file is filled from the lang.yml bundled in the jar, if the jar
		// has one; otherwise it stays empty and the loop below fills it.
		if (!lang.exists()) {
			try {
				getDataFolder().mkdir();
				lang.createNewFile();
				InputStream defConfigStream = getResource("lang.yml");
				if (defConfigStream != null) {
					YamlConfiguration defConfig = YamlConfiguration.loadConfiguration(defConfigStream);
					defConfig.save(lang);
					Lang.setFile(defConfig);
				}
			} catch(IOException e) {
				e.printStackTrace();
				log.log(Level.INFO, "[JumpPad] EN:");
				log.severe("[JumpPad] Couldn't create language file.");
				log.severe("[JumpPad] This is a fatal error. Now disabling");
				log.log(Level.INFO, "[JumpPad] FR:");
				log.severe("[JumpPad] Erreur a la creation du fichier de langue.");
				log.severe("[JumpPad] Erreur fatal. Desactivation");
				// The method does not return here, so the steps below still run after the plugin
				// is disabled.
				setEnabled(false);
			}
		}
		YamlConfiguration conf = YamlConfiguration.loadConfiguration(lang);

		// Only keys that are absent get a default, so translations already in the file are kept;
		// e.g. a file with only "prefix" gains "no-permissions" and "should_be_player".
		for(Lang item:Lang.values()) {
			if (conf.getString(item.getPath()) == null) {
				conf.set(item.getPath(), item.getDefault());
			}
		}

		Lang.setFile(conf);
		LANG = conf;
		// Must be set before the save below, which gets its target through getLangFile.
		LANG_FILE = lang;
		try {
			conf.save(getLangFile());
		} catch(IOException e){
			log.log(Level.INFO, "[JumpPad] EN:");
			log.log(Level.WARNING, "[JumpPad] Failed to save lang.yml.");
			log.log(Level.WARNING, "[JumpPad] Report this stack trace to PadMaker.");
			log.log(Level.INFO, "[JumpPad] FR:");
			log.log(Level.WARNING, "[JumpPad] Impossible de sauvegarder lang.yml.");
			log.log(Level.WARNING, "[JumpPad] Merci de report ce bug a PadMaker.");
			e.printStackTrace();
		}
	}

	public YamlConfiguration getLang() {
		return LANG;
	}
	public File getLangFile() {
		return LANG_FILE;
	}

	@Override
	public void onEnable(){

		System.out.println("[JumpPad] Plugin load");
		System.out.println("[JumpPad] By PadMaker");
		
		PluginManager pm = getServer().getPluginManager();
		// The listener receives this plugin instance.
		pm.registerEvents(new PlayerMove(this), this);
		new Updater(this, 93625, this.getFile(), Updater.UpdateType.DEFAULT, false);

		// Merges the defaults bundled in the jar into the loaded config, and saveConfig writes the
		// merged result to config.yml.
		getConfig().options().copyDefaults(true); 
		saveConfig();
		loadLang();

		// Regenerate the config when its version doesn't match the expected one
		File configFile = new File(getDataFolder(), "config.yml");
		// A missing key reads as 0.0, so a config with no version is also replaced.
		if (getConfig().getDouble("version_config")!=0.1){

			configFile.delete();

			saveDefaultConfig();
			reloadConfig();
		}
	}
	@Override
	public void onDisable() {
		System.out.println("[JumpPad] Plugin unload");

		// Writes the in-memory config, including changes made while running, back to config.yml.
		saveConfig();
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] arg){

		// Console and other non-player senders get the title and error written to the server log
		// at SEVERE level.
		if(sender instanceof Player){

			Player p = (Player) sender;

			if (cmd.getName().equalsIgnoreCase("jumppad")){

				// With no arguments the help text is shown and false is returned, so Bukkit also
				// sends the usage line from the plugin's command entry.
				if (arg.length<1){
					p.sendMessage(Lang.TITLE.toString());
					p.sendMessage(ChatColor.RED + "Plugin by PadMaker");
					p.sendMessage(ChatColor.GOLD + "Commands:");
					p.sendMessage(ChatColor.RED + "/jumppad reload");
					p.sendMessage(ChatColor.RED + "/jumppad info");
					p.sendMessage(ChatColor.GOLD + "Version " + this.getDescription().getVersion());
					
					return false;
				} else if(arg[0].equalsIgnoreCase("info")) {
					if(p.hasPermission("jumppad.info")) {
						
						p.sendMessage(Lang.TITLE.toString());
						// Keys that are missing from the config print as "null", because getString
						// returns null and string concatenation turns it into that text.
						p.sendMessage(ChatColor.GREEN + "First block: " + this.getConfig().getString("Structure.First.Material"));
						p.sendMessage(ChatColor.GOLD + "Second block: " + this.getConfig().getString("Structure.Second.Material"));
						p.sendMessage(ChatColor.GREEN + "Third block: " + this.getConfig().getString("Structure.Third.Material"));
						p.sendMessage("");
						p.sendMessage(ChatColor.GOLD + "Effect: " + this.getConfig().getString("Effect"));
						p.sendMessage("");
						p.sendMessage(ChatColor.GREEN + "Power Multiply: " + this.getConfig().getString("Power.Multiply"));
						p.sendMessage(ChatColor.GOLD + "Power LocY: " + this.getConfig().getString("Power.LocY"));
						p.sendMessage("");
						p.sendMessage(ChatColor.GREEN + "Sound: " + this.getConfig().getString("Sound.Sound"));
						p.sendMessage(ChatColor.GOLD + "Volume: " + this.getConfig().getString("Sound.Volume"));
						p.sendMessage(ChatColor.GREEN + "Pitch: " + this.getConfig().getString("Sound.Pitch"));
						p.sendMessage("");
						p.sendMessage(ChatColor.GOLD + "Potion Effect: " + this.getConfig().getString("Potion.Effect"));
						p.sendMessage(ChatColor.GREEN + "Time of Potion: " + this.getConfig().getString("Potion.Time"));
						p.sendMessage(ChatColor.GOLD + "Power of Potion: " + this.getConfig().getString("Potion.Power"));
						
						return true;
					} else {
						p.sendMessage(Lang.TITLE.toString());
						p.sendMessage(Lang.NO_PERMS.toString());
						return false;
					}
				} else if(arg[0].equalsIgnoreCase("reload")){
					if(p.hasPermission("jumppad.reload")) {
						// Rereads only config.yml; lang.yml is read only by loadLang during
						// onEnable.
						reloadConfig();
						p.sendMessage(Lang.TITLE.toString());
						p.sendMessage(ChatColor.GREEN + "Config reloaded !");
						
						return true;
					} else {
						p.sendMessage(Lang.TITLE.toString());
						p.sendMessage(Lang.NO_PERMS.toString());
						return false;
					}
				} else {	
					// An unknown subcommand sends no message of its own; returning false lets
					// Bukkit show the usage line.
					return false;
				}
			} else {
				return false;
			}
		} else {
			log.log(Level.SEVERE, Lang.TITLE.toString());
			log.log(Level.SEVERE, Lang.Should_be_player.toString());
			
			return false;
		}
	}
}
