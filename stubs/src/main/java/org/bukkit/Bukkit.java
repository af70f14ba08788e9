// Stand-in for Bukkit's facade to the running stand-in server.
package org.bukkit;

import java.util.Collection;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Bukkit {

	static Server server;

	public static CommandSender getConsoleSender() { return new CommandSender(); }

	/**
	 * Prints instead of running the command, unlike Bukkit.
	 */
	public static void dispatchCommand(CommandSender sender, String line) { System.out.println("> " + line); }

	public static void broadcastMessage(String message) { getConsoleSender().sendMessage(message); }

	public static Collection<Player> getOnlinePlayers() { return server.players; }

}
