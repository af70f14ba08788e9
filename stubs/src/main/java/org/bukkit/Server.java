// Stand-in for the Bukkit server.
package org.bukkit;

import java.io.File;
import java.lang.reflect.Method;
import java.net.*;
import java.util.*;

import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

	final List<Player> players = new ArrayList<Player>();
	private final List<Listener> listeners = new ArrayList<Listener>();

	public Server() { Bukkit.server = this; }

	// It is its own plug-in manager.
	public Server getPluginManager() { return this; }

	public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.add(listener); }

	// Loads a plug-in jar or classes folder, its data folder in the plugins folder.
	public JavaPlugin load(File plugins, File jar) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() }, getClass().getClassLoader());
		Map<String, String> yml = new Yaml().load(loader.findResource("plugin.yml").openStream());
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(yml.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, yml.get("name"), new File(plugins, yml.get("name")));
		return plugin;
	}

	public void callEvent(Object event) throws Exception {
		for (Listener listener : listeners) {
			for (Method method : listener.getClass().getMethods()) {
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) { method.invoke(listener, event); }
			}
		}
	}

	// main <plugins/jar> <player> <ENTITY_TYPE>...: the player kills each type; a line or end of input disables.
	public static void main(String[] args) throws Exception {
		Server server = new Server();
		File jar = new File(args[0]);
		JavaPlugin plugin = server.load(jar.getParentFile(), jar);
		plugin.onEnable();
		Player player = new Player(args[1], "sphmoneymobs.getreward");
		server.players.add(player);
		for (int i = 2; i < args.length; i++) { server.callEvent(new EntityDeathEvent(new LivingEntity(EntityType.valueOf(args[i]), player))); }
		new Scanner(System.in).hasNextLine();
		plugin.onDisable();
	}

}
