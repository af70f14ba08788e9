/*
 * Pays players for killing non-player mobs, with config entries chosen per entity type. Each death
 * is filtered by killer, victim and permission. The handler then reads the reward, message and
 * amount, may multiply the amount on a random luck roll, and fills placeholders. It ends by
 * running the reward as console commands and broadcasting the message.
 */
package cat.gay.spherret.plugins.sphmoneymobs;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;

public class Events implements Listener {

	private Start start;
	
	public Events(Start start) {
		this.start = start;
	}
	
	@EventHandler
	public void onEntityDeathEvent(EntityDeathEvent event) {

		Entity killer = event.getEntity().getKiller();
		LivingEntity entity = event.getEntity();
		EntityType killerType;
		
		// When there is no killer, getType throws and the death is ignored.
		try { killerType = killer.getType(); }
		catch(NullPointerException e) { return; }
		
		// Only players killing non-player entities are rewarded.
		if (!killerType.equals(EntityType.PLAYER)) { return; }
		if (entity.getType().equals(EntityType.PLAYER)) { return; }
		
		Player p = (Player) killer;
		
		if (!p.hasPermission("sphmoneymobs.getreward")) { return; }
		
		String reward;
		String message;
		Integer amount;
		
		try {
			
			// Keys use the entity type's enum name, e.g. a zombie reads Entities.ZOMBIE.reward and
			// Entities.ZOMBIE.amount.
			reward = start.getConfig().getString("Entities." + entity.getType() + ".reward");
			message = start.getConfig().getString("Message");
			// getInt yields 0 for a missing key, so an unlisted amount pays zero rather than
			// failing.
			amount = start.getConfig().getInt("Entities." + entity.getType() + ".amount");
			
			// A missing reward or message logs a config warning to the console and pays nothing.
			if (reward == null) { throw new NullPointerException("reward value is " + reward); }
			if (message == null) { throw new NullPointerException("message value is " + message); }
			if (amount == null) { throw new NullPointerException("amount value is " + amount.toString()); }
			
		} catch(NullPointerException e) {
			sendConsole(ChatColor.DARK_RED + "------");
			sendConsole(ChatColor.RED + "SphMobKillRewarder shows config incorrectly configured!");
			sendConsole(ChatColor.RED + "Please check the default configuration entry!");
			sendConsole(e.getMessage());
			sendConsole(ChatColor.DARK_RED + "------");
			return;
		}
		
		String luckNotice = "";
		boolean luck = false;
		// Kept so a failure in the luck block can restore the unmultiplied amount.
		Integer baseAmount = amount;
		
		// Any exception here, such as a missing Luck.message, resets amount to baseAmount. Because
		// luck is set only after the notice is built, no notice is sent either.
		try {
			
			if (start.getConfig().getBoolean("Luck.enabled")) {
				
				Integer chance = start.getConfig().getInt("Luck.chance");
				Integer multiplier =start.getConfig().getInt("Luck.multiplier");
				String luckMessage = start.getConfig().getString("Luck.message");
				
				// randNum is 0 to 99, so chance is a percentage: chance 25 succeeds on rolls 0 to
				// 24, and amount 10 with multiplier 3 then becomes 30.
				Integer randNum = new Random().nextInt(100);
				
				if (randNum < chance) {
					
					amount = amount * multiplier;
					
					// Same colour-code escape as the broadcast message below.
					if (luckMessage.contains("&")) {
						luckMessage = luckMessage.replaceAll("/&", "eand");
						luckMessage = luckMessage.replaceAll("&", "§");
						luckMessage = luckMessage.replaceAll("eand", "&");
					}
					
					if (luckMessage.contains("<!multiplier>")) { luckMessage = luckMessage.replaceAll("<!multiplier>", multiplier.toString()); }
					// <!amount> here is the already multiplied amount.
					if (luckMessage.contains("<!amount>")) { luckMessage = luckMessage.replaceAll("<!amount>", amount.toString()); }
					
					luckNotice = luckMessage;
					luck = true;
				}
			}
			
		} catch(Exception e) { amount = baseAmount; System.out.println(e); sendConsole("Luck feature not configured correctly, defaulting without."); }
		
		// Placeholders are filled with the killer's name, the final amount, world, block position
		// and victim type.
		if (reward.contains("<!player>")) { reward = reward.replaceAll("<!player>", p.getName()); }
		if (reward.contains("<!amount>")) { reward = reward.replaceAll("<!amount>", amount.toString()); }
		if (reward.contains("<!world>")) { reward = reward.replaceAll("<!world>", p.getWorld().getName()); }
		if (reward.contains("<!location>")) {
			// Block coordinates joined by spaces, e.g. "12 64 -30".
			reward = reward.replaceAll("<!location>", p.getLocation().getBlockX() + space() + p.getLocation().getBlockY() + space() + p.getLocation().getBlockZ());
		}
		if (reward.contains("<!entity>")) { reward = reward.replaceAll("<!entity>", entity.getType().toString()); }
		
		if (message.contains("<!entity>")) { message = message.replaceAll("<!entity>", entity.getType().toString()); }
		if (message.contains("<!item>")) {
			// If reading the held item throws, the placeholder falls back to AIR.
			try { message = message.replaceAll("<!item>", p.getItemInHand().getType().toString()); }
			catch(Exception e) { message = message.replaceAll("<!item>", "AIR"); }
		}
		if (message.contains("<!player>")) { message = message.replaceAll("<!player>", p.getName()); }
		if (message.contains("<!amount>")) { message = message.replaceAll("<!amount>", amount.toString()); }
		if (message.contains("<!world>")) { message = message.replaceAll("<!world>", p.getWorld().getName()); }
		if (message.contains("<!location>")) {
			message = message.replaceAll("<!location>", p.getLocation().getBlockX() + space() + p.getLocation().getBlockY() + space() + p.getLocation().getBlockZ());
		}
		if (message.contains("<!entity>")) { message = message.replaceAll("<!entity>", entity.getType().toString()); }
		if (message.contains("<!time>")) {
			// Server clock time at the moment of the kill, e.g. 14:05:09.
			message = message.replaceAll("<!time>", new SimpleDateFormat("HH:mm:ss").format(new Date()));
		}
		
		// "/&" keeps a literal ampersand; every other "&" becomes a color code prefix
		if (message.contains("&")) {
			message = message.replaceAll("/&", "eand");
			message = message.replaceAll("&", "§");
			message = message.replaceAll("eand", "&");
		}
		
		try {
			
			// The pipe is escaped because split takes a regex, so "say a|say b" runs two commands
			// as the console.
			for (String oneReward : reward.split("\\|")) {
				Bukkit.dispatchCommand(Bukkit.getConsoleSender(), oneReward);
			}
		} catch(Exception e) { Bukkit.dispatchCommand(Bukkit.getConsoleSender(), reward); }
		
		// The luck notice goes only to the killer, while the message goes to every online player.
		if (luck) {
			p.sendMessage(luckNotice);
		}
		
		Bukkit.broadcastMessage(message);
		
	}
	
	public String space() {
		return " ";
	}
	
	public void sendConsole(String string) {
		Bukkit.getConsoleSender().sendMessage(string);
	}
	
}
