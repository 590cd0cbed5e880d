/*
 * Maps a computer level from 1 to 10 to a percentage that rises from 2 to 65. get returns null for
 * any other level.
 */
package fr.dalterio.model;

import java.util.HashMap;
import java.util.Map;

public class LevelPercent
{
	Map<Integer, Integer> monHashtable = new HashMap<Integer, Integer>();

	public LevelPercent() 
	{
		monHashtable.put(10, 65);
		monHashtable.put(9, 54);
		monHashtable.put(8, 44);
		monHashtable.put(7, 35);
		monHashtable.put(6, 27);
		monHashtable.put(5, 20);
		monHashtable.put(4, 14);
		monHashtable.put(3, 9);
		monHashtable.put(2, 5);
		monHashtable.put(1, 2);
	}

	//Renvoie le pourcentage associé au niveau
	public Integer get(Integer level)
	{
		return monHashtable.get(level);
	}
}
