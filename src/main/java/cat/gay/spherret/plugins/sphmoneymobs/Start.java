/*
 * Plugin entry point. On enable it writes the bundled default config if none exists, registers the
 * death listener, announces itself on the console and starts PluginMetrics. An IOException from
 * metrics is ignored, so enabling still completes.
 */
package cat.gay.spherret.plugins.sphmoneymobs;

import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.plugin.java.JavaPlugin;

public class Start extends JavaPlugin {

	/**
	 * Created with the plugin, and it reads config only when a death event fires.
	 */
	private Events events = new Events(this);

	public void onEnable() {
		
		saveDefaultConfig();
		
		getServer().getPluginManager().registerEvents(events, this);
		
		sendConsole(spherretLogo() + " " + ChatColor.DARK_RED + "SphMobKillRewarder enabled.");
		
		try {
			
			new PluginMetrics(this).start();
			
		} catch (IOException exception) {}
		
	}
	
	public void onDisable() {
		
		Bukkit.getConsoleSender().sendMessage(spherretLogo() + " " + ChatColor.DARK_RED + "SphMobKillRewarder disabled.");
		
	}
	
	public String spherretLogo() {
		return ChatColor.WHITE + "[" + ChatColor.DARK_GRAY + "SpherretPlugins" + ChatColor.WHITE + "]" + ChatColor.RESET;
	}
	
	public void sendConsole(String string) {
		Bukkit.getConsoleSender().sendMessage(string);
	}
	
}
