// Stand-in for Bukkit's ChatColor.
package org.bukkit;

public enum ChatColor {
	RED('c'), GOLD('6'), GREEN('a');

	private final char code;

	ChatColor(char code) { this.code = code; }

	/**
	 * This replaces every alternate character, unlike Bukkit, which replaces one only when a color
	 * code character follows.
	 */
	public static String translateAlternateColorCodes(char alternate, String text) { return text.replace(alternate, '\u00a7'); }

	public String toString() { return "\u00a7" + code; }
}
