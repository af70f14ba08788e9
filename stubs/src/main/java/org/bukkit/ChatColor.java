// Stand-in for Bukkit's ChatColor.
package org.bukkit;

public enum ChatColor {

	/**
	 * Bukkit has many more.
	 */
	DARK_RED('4'), RED('c'), WHITE('f'), DARK_GRAY('8'), RESET('r');

	private final char code;

	ChatColor(char code) { this.code = code; }

	public String toString() { return "§" + code; }

}
