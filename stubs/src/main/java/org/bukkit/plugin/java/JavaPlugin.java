// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin {

	private Server server;
	private String name;
	private File config;
	private ConfigurationSection loaded;

	public void init(Server server, String name, File dataFolder) {
		this.server = server;
		this.name = name;
		this.config = new File(dataFolder, "config.yml");
	}

	public void onEnable() {}

	public void onDisable() {}

	public Server getServer() { return server; }

	public String getName() { return name; }

	public ConfigurationSection getConfig() {
		if (loaded != null) { return loaded; }
		// A missing or empty file gives an empty section with no jar defaults behind it, unlike
		// Bukkit.
		try (InputStream in = new FileInputStream(config)) { return loaded = new ConfigurationSection(new Yaml().load(in)); }
		catch (IOException e) { return loaded = new ConfigurationSection(null); }
	}

	// Copies the jar's config.yml into the data folder unless one is there.
	public void saveDefaultConfig() {
		config.getParentFile().mkdirs();
		try (InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml")) { if (!config.exists()) { Files.copy(in, config.toPath()); } }
		catch (IOException e) { throw new UncheckedIOException(e); }
	}

}
