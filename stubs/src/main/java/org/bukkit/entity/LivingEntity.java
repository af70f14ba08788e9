// Stand-in for Bukkit's LivingEntity.
package org.bukkit.entity;

/**
 * Bukkit's is an interface.
 */
public class LivingEntity extends Entity {

	private final Player killer;

	public LivingEntity(EntityType type, Player killer) {
		super(type);
		this.killer = killer;
	}

	public Player getKiller() { return killer; }

}
