/*
 * Builds a list of the top-level keys under the config's Entities section when constructed, using
 * the inherited setToList.
 */
package cat.gay.spherret.plugins.sphmoneymobs;

import java.util.List;

public class Data extends Methods {

	private Start start;
	@SuppressWarnings("unused")
	private Events events;
	
	public List<String> rewardEntities;
	
	public Data(Start start, Events events) {
		this.start = start;
		this.events = events;
		this.rewardEntities = setToList(this.start.getConfig().getConfigurationSection("Entities").getKeys(false));
	}
	
}
