/*
 * Runs a match of several rounds between the human and the computer, reporting each change to a
 * Handler as a message. setHumanScore, called from MatchThread.run, records the human's score and
 * then either plays the computer's reply through setComputerScore or, if the round is over,
 * updates scoreMatch. In that case it waits for setHumanDartsPlayedToFinish from another thread
 * and opens the next round with the other side starting. Getters read the current round,
 * mancheEnCours. isTermine ends the match once all rounds are played or one side can no longer be
 * caught.
 */
package fr.dalterio.model;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import fr.dalterio.common.Define;
import fr.dalterio.common.HashMapArrayList;
import fr.dalterio.exception.MatchException;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Match {

	private TypeMatch typeMatch;

	private long idMatch;

	private int nbManchesAJouer;

	private Date dateMatch;

	/**
	 * All rounds played, in order; with the full constructor, mancheEnCours is always the last
	 * element.
	 */
	private List<Manche> manches = new ArrayList<Manche>();

	/**
	 * Rounds won by each side; a drawn round credits both.
	 */
	private Score scoreMatch;

	private Manche mancheEnCours;

	private Context context;

	/**
	 * Set by setHumanDartsPlayedToFinish on another thread and polled by setHumanScore; volatile
	 * makes that write visible to the polling loop.
	 */
	private volatile boolean dartsPlayedToFinish;

	private int computerLevel;

	private Handler communication;

	/**
	 * Leaves every field unset; methods that use mancheEnCours or communication need the other
	 * constructor.
	 */
	public Match() {
		super();
	}

	public Match(Context context, Handler communication, TypeMatch typeMatch,
			int nbManchesAJouer, int computerLevel) {
		super();

		this.context = context;
		this.idMatch = -1;
		this.typeMatch = typeMatch;
		dateMatch = new Date();
		this.nbManchesAJouer = nbManchesAJouer;
		this.computerLevel = computerLevel;
		scoreMatch = new Score(0, 0);
		this.dartsPlayedToFinish = false;

		this.communication = communication;

		// The first round is always opened by the human.
		mancheEnCours = addManche(new Manche(communication, typeMatch,
				context, true));
	}

	/**
	 * @return the idMatch
	 */
	public long getIdMatch() {
		return idMatch;
	}

	/**
	 * @param idMatch
	 *            the idMatch to set
	 */
	public void setIdMatch(long idMatch) {
		this.idMatch = idMatch;
	}

	/**
	 * @return the typeMatch
	 */
	public TypeMatch getTypeMatch() {
		return typeMatch;
	}

	/**
	 * @param typeMatch
	 *            the typeMatch to set
	 */
	public void setTypeMatch(TypeMatch typeMatch) {
		this.typeMatch = typeMatch;
	}

	/**
	 * @return the computerLevel
	 */
	public int getComputerLevel() {
		return computerLevel;
	}

	/**
	 * @param computerLevel
	 *            the computerLevel to set
	 */
	public void setComputerLevel(int computerLevel) {
		this.computerLevel = computerLevel;
	}

	/**
	 * @return the scoreMatch
	 */
	public Score getScoreMatch() {
		return scoreMatch;
	}

	/**
	 * @param scoreMatch
	 *            the scoreMatch to set
	 */
	public void setScoreMatch(Score scoreMatch) {
		this.scoreMatch = scoreMatch;
	}

	/**
	 * @return the manches
	 */
	public List<Manche> getManches() {
		return manches;
	}

	/**
	 * @return the dateMatch
	 */
	public Date getDateMatch() {
		return dateMatch;
	}

	/**
	 * @param dateMatch
	 *            the dateMatch to set
	 */
	public void setDateMatch(Date dateMatch) {
		this.dateMatch = dateMatch;
	}

	// ********************************************************************************************
	// Fonctions d'interaction avec intermédiaire
	// ********************************************************************************************

	/**
	 * 
	 * @param manche
	 * @return the manche added
	 */
	public Manche addManche(Manche manche) {
		this.manches.add(manche);
		return manche;
	}

	/**
	 * When a round ends, this method loops until setHumanDartsPlayedToFinish is called. It must
	 * not run on the thread that makes that call, or the loop never ends.
	 */
	public void setHumanScore(int iScore) {
		try {
			mancheEnCours.addHumanLance(iScore);
			communication.sendMessage(communication.obtainMessage(Define.WHAT_FIRE_HUMAN_POINTS_CHANGED));

			if (mancheEnCours.isTerminee()) {
				// La manche est terminée, le calcul d'un score total du match
				// est
				// nécessaire

				mancheEnCours.updateScore(scoreMatch);
				communication.sendMessage(communication.obtainMessage(Define.WHAT_FIRE_SCORE_CHANGED));

				communication.sendMessage(communication.obtainMessage(Define.WHAT_FIRE_MANCHE_TERMINATED));

				// Attente du nombre de fléchettes jouées pour finir
				while (!dartsPlayedToFinish) {
					Thread.sleep(100);
				}

				// Reset so that the next finished round waits for a fresh darts count.
				dartsPlayedToFinish = false;
				if (isTermine()) {
					communication.sendMessage(communication.obtainMessage(Define.WHAT_FIRE_MATCH_TERMINATED));
				} else {
					// The new round flips the starter. If the computer opens it, the computer's
					// turn is played immediately.
					mancheEnCours = addManche(new Manche(communication,
							typeMatch, context,
							!mancheEnCours.isHumanStarter()));
					// Nouvelle manche
					communication
							.sendMessage(communication.obtainMessage(Define.WHAT_FIRE_MANCHE_BEGIN));

					if (!mancheEnCours.isHumanStarter()) {
						setComputerScore();
					}

				}

			} else {
				// The round is still open, so the computer answers the human's turn on this same
				// thread.
				setComputerScore();
			}

		} catch (MatchException e) {
			// MatchException or an interruption ends this turn, and the error text goes to the
			// Handler in the message bundle under Define.ERROR.
			communication.sendMessage(createMessage(e));

		} catch (InterruptedException e) {
			communication.sendMessage(createMessage(e));

		}
	}

	/**
	 * Builds a message whose what stays 0 and whose only data is the exception's message under
	 * Define.ERROR.
	 */
	private Message createMessage(Exception exc) {
		Message msg = new Message();
		Bundle b = new Bundle();
		b.putString(Define.ERROR, exc.getMessage());
		msg.setData(b);
		return msg;
	}

	/**
	 * Follows the same end-of-round path as setHumanScore but does not wait for a darts count.
	 * Instead it pauses 1000 ms before opening the next round, and it recurses when the computer
	 * opens that round.
	 */
	private void setComputerScore() throws MatchException,
			InterruptedException {
		int iScore;

		iScore = mancheEnCours.computeComputerScore(computerLevel);
		mancheEnCours.addComputerLance(iScore);
		communication
				.sendMessage(communication.obtainMessage(Define.WHAT_FIRE_COMPUTER_POINTS_CHANGED));

		if (mancheEnCours.isTerminee()) {
			// La manche est terminée, le calcul d'un score total du match est
			// nécessaire

			mancheEnCours.updateScore(scoreMatch);
			communication.sendMessage(communication.obtainMessage(Define.WHAT_FIRE_SCORE_CHANGED));

			communication.sendMessage(communication.obtainMessage(Define.WHAT_FIRE_MANCHE_TERMINATED));

			if (isTermine()) {
				communication.sendMessage(communication.obtainMessage(Define.WHAT_FIRE_MATCH_TERMINATED));
			} else {					
				Thread.sleep(1000);
				mancheEnCours = addManche(new Manche(communication, typeMatch,
						context, !mancheEnCours.isHumanStarter()));
				// Nouvelle manche
				communication
						.sendMessage(communication.obtainMessage(Define.WHAT_FIRE_MANCHE_BEGIN));

				if (!mancheEnCours.isHumanStarter()) {
					setComputerScore();
				}
			}
		}
	}

	private boolean isTermine() {
		boolean bTermine = false;
		// Example with nbManchesAJouer 5. At 3-0, resteManches is 2 and 0+2<3, so the match ends.
		// At 2-0 it is 3 and 0+3<2 is false, so play continues. Equal scores never end the match
		// early.
		int resteManches = nbManchesAJouer - (scoreMatch.getComputerScore()
				+ scoreMatch.getHumanScore());

		if (scoreMatch.getComputerScore() + scoreMatch.getHumanScore() == nbManchesAJouer) {
			bTermine = true;
		} else {
			// Si un des 2 joueurs ne pourra plus rattraper l'autre
			if (scoreMatch.getHumanScore() > scoreMatch.getComputerScore()) {
				if (scoreMatch.getComputerScore() + resteManches < scoreMatch
						.getHumanScore()) {
					bTermine = true;
				}
			} else if (scoreMatch.getHumanScore() < scoreMatch
					.getComputerScore()) {
				if (scoreMatch.getHumanScore() + resteManches < scoreMatch
						.getComputerScore()) {
					bTermine = true;
				}
			}
		}

		return bTermine;
	}

	public int getHumanPoints() {
		return mancheEnCours.getHumain().getPointsEnCours();
	}

	public int getComputerPoints() {
		return mancheEnCours.getOrdinateur().getPointsEnCours();
	}

	/**
	 * For non-501 types a tie returns false here, even though updateScore credits both sides.
	 */
	public boolean isHumanVainqueurManche() {

		if (typeMatch.equals(TypeMatch.TYPE_501)) {
			return mancheEnCours.getHumain().getPointsEnCours() == 0;
		} else {
			return mancheEnCours.getHumain()
					.getPointsEnCours() > mancheEnCours.getOrdinateur()
							.getPointsEnCours();

		}

	}

	public int getHumanLastPoints() {
		return mancheEnCours.getHumain().getLastPoints();
	}

	/**
	 * The count is stored on the human player before the volatile flag is raised, so the waiting
	 * loop sees it once it resumes.
	 */
	public void setHumanDartsPlayedToFinish(int nbDarts) {
		mancheEnCours.getHumain().setDartsPlayed(nbDarts);
		dartsPlayedToFinish = true;
	}

	/**
	 * These getters read from the computer player of the current round, so once a new round begins
	 * they describe that round's darts.
	 */
	public Flechette getComputerFirstDartsPlayed() {
		return mancheEnCours.getOrdinateur().getDarts1();
	}

	public Flechette getComputerSecondDartsPlayed() {
		return mancheEnCours.getOrdinateur().getDarts2();
	}

	public Flechette getComputerThirdDartsPlayed() {
		return mancheEnCours.getOrdinateur().getDarts3();
	}

	public Flechette getComputerFourthDartsPlayed() {
		return mancheEnCours.getOrdinateur().getDarts4();
	}

	public Flechette getComputerFifthDartsPlayed() {
		return mancheEnCours.getOrdinateur().getDarts5();
	}
	
	public Flechette getComputerSixthDartsPlayed() {
		return mancheEnCours.getOrdinateur().getDarts6();
	}
	
	public boolean isHumanStarter() {
		return mancheEnCours.isHumanStarter();
	}

	/**
	 * Fills alist from the current round's human player and returns that player's result.
	 */
	public int buildData(HashMapArrayList alist) {
		return mancheEnCours.getHumain().buildData(alist);
	}

	public int buildDataComputer(HashMapArrayList alist) {
		return mancheEnCours.getOrdinateur().buildData(alist);
	}

}
