/*
 * Runnable holding one human score; run passes it to Match.setHumanScore.
 */
package fr.dalterio.model;

public class MatchThread implements Runnable  {

	private Match match;
	private int score;
	
	public MatchThread(Match match, int score) {
		this.match = match;
		this.score = score;
	}

	public void run() {
		match.setHumanScore(score);
	}

}
