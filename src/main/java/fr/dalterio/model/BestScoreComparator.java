/*
 * Orders BestScore objects by their points: lowest first when built with true, highest first when
 * built with false.
 */
package fr.dalterio.model;

import java.util.Comparator;

public class BestScoreComparator implements Comparator<BestScore>{
	
	private boolean triAscendant = true;

	public BestScoreComparator(boolean triAscendant){
		this.triAscendant = triAscendant;
	}

	public int compare(BestScore o1, BestScore o2) {
		int retour;
		if(triAscendant){
			retour = o1.getPoints()-o2.getPoints();
		}else{
			retour = o2.getPoints()-o1.getPoints();
		}
		return retour;
	}

}
