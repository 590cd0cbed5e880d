/*
 * A list of string maps used as SimpleAdapter data, where the keys given once to the constructor
 * name the columns and each row is filled by position.
 */
package fr.dalterio.common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HashMapArrayList extends ArrayList<HashMap<String, String>> {
	private static final long serialVersionUID = -4027825309411046904L;
	private List<String> listeKeys;
	
	public HashMapArrayList(String[] keys) {
		listeKeys = new ArrayList<String>();
		for (int i=0; i<keys.length; i++) {
			listeKeys.add(keys[i]);
		}
	}

	public void addRow(String[] values) {
		HashMap<String, String> map = new HashMap<String, String>();
		// Values match keys by index. Fewer values than keys leave the last keys absent, and more
		// values than keys throw from listeKeys.get.
		for (int i = 0; i < values.length; i++) {
			map.put(listeKeys.get(i), values[i]);
		}
		add(map);
	}
	
	public void addEmptyRow() {
		HashMap<String, String> map = new HashMap<String, String>();
		for (String key: listeKeys) {
			map.put(key, "");
		}
		add(map);
	}

}
