// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import org.bukkit.Server;
import org.bukkit.command.*;
import org.bukkit.configuration.file.YamlConfiguration;

public class JavaPlugin {
	private Server server;
	private YamlConfiguration description, config;
	private File configFile;

	public record Description(String getVersion) {}

	public final void init(Server server, YamlConfiguration description) {
		this.server = server;
		this.description = description;
		configFile = new File("plugins/" + description.getString("name"), "config.yml");
	}

	public void onEnable() {}

	public void onDisable() {}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) { return false; }

	/**
	 * This only calls onEnable or onDisable, unlike Bukkit, which also tracks the enabled state
	 * and ignores a call that would not change it.
	 */
	public void setEnabled(boolean enabled) { if (enabled) onEnable(); else onDisable(); }

	public Server getServer() { return server; }

	public File getDataFolder() { return configFile.getParentFile(); }

	public File getFile() { return new File(getClass().getProtectionDomain().getCodeSource().getLocation().getPath()); }

	public Description getDescription() { return new Description(description.getString("version")); }

	public InputStream getResource(String name) { return getClass().getResourceAsStream("/" + name); }

	public YamlConfiguration getConfig() {
		if (config == null) reloadConfig();
		return config;
	}

	public void reloadConfig() {
		config = YamlConfiguration.loadConfiguration(configFile);
		config.setDefaults(YamlConfiguration.loadConfiguration(getResource("config.yml")));
	}

	public void saveConfig() { try { getConfig().save(configFile); } catch (IOException e) { e.printStackTrace(); } }

	public void saveDefaultConfig() { if (!configFile.exists()) try { Files.copy(getResource("config.yml"), configFile.toPath()); } catch (IOException e) { e.printStackTrace(); } }
}
