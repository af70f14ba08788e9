/*
 * Copies a string set into a new list in the set's iteration order.
 */
package cat.gay.spherret.plugins.sphmoneymobs;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class Methods {

	public List<String> setToList(Set<String> set) {
		return new ArrayList<String>(set);
	}
	
}
