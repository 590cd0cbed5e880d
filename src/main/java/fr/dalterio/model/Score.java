/*
 * Holds one human-versus-computer tally; each inc method adds one point to a side, and toString
 * shows it as "human - computer", e.g. "2 - 1".
 */
package fr.dalterio.model;

public class Score {

	private long idScore;
	private int humanScore;
	private int computerScore;
	
	public Score() {}
	
	public Score(int humanScore, int computerScore) {
		// The two-value constructor sets idScore to -1, while the empty constructor leaves it at
		// 0.
		this.idScore = -1;
		this.humanScore = humanScore;
		this.computerScore = computerScore;
	}

	public long getIdScore() {
		return this.idScore;
	}

	public void setIdScore(long idScore) {
		this.idScore = idScore;
	}

	public int getHumanScore() {
		return humanScore;
	}

	public void setHumanScore(int humanScore) {
		this.humanScore = humanScore;
	}

	public int getComputerScore() {
		return computerScore;
	}

	public void setComputerScore(int computerScore) {
		this.computerScore = computerScore;
	}
	
	public void incHumanScore() {
		this.humanScore++;
	}

	public void incComputerScore() {
		this.computerScore++;
	}
	
	@Override
	public String toString() {
		return getHumanScore() + " - " + getComputerScore();
	}
	
}
