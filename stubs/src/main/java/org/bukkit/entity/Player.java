// Stand-in for Bukkit's Player.
package org.bukkit.entity;

import java.util.Arrays;

import org.bukkit.Material;

public class Player extends LivingEntity {

	private final String name;
	private final String[] permissions;

	public Player(String name, String... permissions) {
		super(EntityType.PLAYER, null);
		this.name = name;
		this.permissions = permissions;
	}

	public String getName() { return name; }

	/**
	 * Only listed names count, unlike Bukkit's permission defaults.
	 */
	public boolean hasPermission(String permission) { return Arrays.asList(permissions).contains(permission); }

	public World getWorld() { return new World(); }

	public Location getLocation() { return new Location(); }

	public ItemStack getItemInHand() { return new ItemStack(); }

	public void sendMessage(String message) { System.out.println("[to " + name + "] " + message); }

	public static class World { public String getName() { return "world"; } }

	public static class ItemStack { public Material getType() { return Material.DIAMOND_SWORD; } }

	public static class Location {
		/**
		 * Fixed spot, unlike Bukkit: blocks 12, 64, -8.
		 */
		final double x = 12.5, y = 64.2, z = -7.8;
		public int getBlockX() { return (int) Math.floor(x); }
		public int getBlockY() { return (int) Math.floor(y); }
		public int getBlockZ() { return (int) Math.floor(z); }
	}

}
