// Stand-in for Bukkit's configuration, read by dotted paths.
package org.bukkit.configuration;

import java.util.*;

@SuppressWarnings("unchecked")
public class ConfigurationSection {

	private final Map<String, Object> map;

	public ConfigurationSection(Map<String, Object> map) { this.map = map; }

	private Object get(String path) {
		Object value = map;
		for (String key : path.split("\\.")) { value = value instanceof Map ? ((Map<String, Object>) value).get(key) : null; }
		return value;
	}

	public ConfigurationSection getConfigurationSection(String path) {
		return get(path) instanceof Map ? new ConfigurationSection((Map<String, Object>) get(path)) : null;
	}

	/**
	 * Ignores deep, so nested paths are never listed, unlike Bukkit's getKeys(true).
	 */
	public Set<String> getKeys(boolean deep) { return map.keySet(); }

	public String getString(String path) { return Objects.toString(get(path), null); }

	public int getInt(String path) { return get(path) instanceof Number ? ((Number) get(path)).intValue() : 0; }

	public boolean getBoolean(String path) { return Boolean.TRUE.equals(get(path)); }

}
