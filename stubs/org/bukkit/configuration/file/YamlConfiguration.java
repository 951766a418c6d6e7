// Stand-in for Bukkit's YamlConfiguration, on Commons Configuration.
package org.bukkit.configuration.file;

import java.io.*;
import org.apache.commons.configuration2.YAMLConfiguration;
import org.apache.commons.configuration2.ex.ConfigurationException;

public class YamlConfiguration extends YAMLConfiguration {
	private YamlConfiguration defaults;

	public static YamlConfiguration loadConfiguration(File file) {
		try (InputStream stream = new FileInputStream(file)) {
			return loadConfiguration(stream);
		} catch (IOException e) {
			return new YamlConfiguration();
		}
	}

	public static YamlConfiguration loadConfiguration(InputStream stream) {
		YamlConfiguration config = new YamlConfiguration();
		try {
			config.read(stream);
		} catch (ConfigurationException e) {
			throw new IllegalArgumentException(e);
		}
		return config;
	}

	public void set(String path, Object value) { setProperty(path, value); }

	/**
	 * Getters never fall back to these defaults, unlike Bukkit, where missing keys read from them;
	 * here only copyDefaults(true) brings them in.
	 */
	public void setDefaults(YamlConfiguration defaults) { this.defaults = defaults; }

	public YamlConfiguration options() { return this; }

	public void copyDefaults(boolean copy) { if (copy) defaults.getKeys().forEachRemaining(key -> { if (!containsKey(key)) set(key, defaults.getProperty(key)); }); }

	public void save(File file) throws IOException {
		file.getParentFile().mkdirs();
		try (Writer writer = new FileWriter(file)) {
			write(writer);
		} catch (ConfigurationException e) {
			throw new IOException(e);
		}
	}
}
