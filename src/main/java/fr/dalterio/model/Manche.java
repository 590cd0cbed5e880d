/*
 * Models one round between the human and the computer, with both players created as the same
 * Joueur subclass for the match type. Match calls it to record each side's score or throw, to ask
 * whether the round is over, to add the result to a Score, and to get the computer's turn score.
 * Ending and winning follow two rules. In 501 the round ends when either player is done, and the
 * winner is the one at zero points. In every other type both players must be done, and the higher
 * points win.
 */
package fr.dalterio.model;

import android.content.Context;
import android.os.Handler;

import fr.dalterio.activity.R;
import fr.dalterio.exception.MatchException;

import java.util.List;

public class Manche {

	private TypeMatch typeMatch;

	private long idManche;

	private Joueur humain;

	private Joueur ordinateur;

	/**
	 * Match flips this for each new round, so the opening side alternates.
	 */
	private boolean humanStarter;

	/**
	 * Handler passed to both players; it is null when the round is built through the two-argument
	 * constructor.
	 */
	private Handler communication;

	private Context context;

	public Manche(Handler communication, TypeMatch typeMatch,
			Context context, boolean humanStarter) {
		super();
		this.context = context;

		this.humanStarter = humanStarter;
		// Stays -1 until setIdManche is called; the other constructor leaves it at 0.
		this.idManche = -1;
		this.typeMatch = typeMatch;
		this.communication = communication;

		createPlayers();
	}

	/**
	 * Builds a round with no Handler. Unlike the other constructor, humanStarter stays false and
	 * idManche stays 0.
	 */
	public Manche(TypeMatch typeMatch, Context context) {
		super();

		this.typeMatch = typeMatch;

		this.context = context;
		this.communication = null;

		createPlayers();
	}

	/**
	 * Both players get the same subclass, and the first argument is true only for the computer. A
	 * typeMatch outside these five leaves humain and ordinateur null.
	 */
	private void createPlayers() {
		if (typeMatch.equals(TypeMatch.TYPE_501)) {
			humain = new Joueur501(false, context.getString(R.string.humanName),
					communication, context, false);
			ordinateur = new Joueur501(true,
					context.getString(R.string.computerName), communication,
					context, false);
		} else if (typeMatch.equals(TypeMatch.TYPE_CAPITAL)) {
			humain = new JoueurCapital(false,
					context.getString(R.string.humanName), communication,
					context, false);
			ordinateur = new JoueurCapital(true,
					context.getString(R.string.computerName), communication,
					context, false);
		} else if (typeMatch.equals(TypeMatch.TYPE_COUNTUP)) {
			humain = new JoueurCountup(false,
					context.getString(R.string.humanName), communication,
					context, false);
			ordinateur = new JoueurCountup(true,
					context.getString(R.string.computerName), communication,
					context, false);
		} else if (typeMatch.equals(TypeMatch.TYPE_DOUBLEAROUND)) {
			humain = new JoueurDoublearound(false,
					context.getString(R.string.humanName), communication,
					context, false);
			ordinateur = new JoueurDoublearound(true,
					context.getString(R.string.computerName), communication,
					context, false);
		} else if (typeMatch.equals(TypeMatch.TYPE_FINISH)) {
			humain = new JoueurFinish(false,
					context.getString(R.string.humanName), communication,
					context, false);
			ordinateur = new JoueurFinish(true,
					context.getString(R.string.computerName), communication,
					context, false);
		}
	}

	/**
	 * @return the idManche
	 */
	public long getIdManche() {
		return idManche;
	}

	/**
	 * @param idManche
	 *            the idManche to set
	 */
	public void setIdManche(long idManche) {
		this.idManche = idManche;
	}

	/**
	 * @return the humain
	 */
	public Joueur getHumain() {
		return humain;
	}

	/**
	 * @return the ordinateur
	 */
	public Joueur getOrdinateur() {
		return ordinateur;
	}

	/**
	 * valideScore may throw MatchException, which Match catches and sends to its Handler as an
	 * error message.
	 */
	public void addHumanLance(int iScore) throws MatchException {
		humain.valideScore(iScore);
	}

	public void addHumanLance(Lance lance) {
		humain.addLance(lance);
	}

	public void addComputerLance(int iScore) throws MatchException {
		ordinateur.valideScore(iScore);
	}

	public void addComputerLance(Lance lance) {
		ordinateur.addLance(lance);
	}

	/**
	 * @return the humanStarter
	 */
	public boolean isHumanStarter() {
		return humanStarter;
	}

	/**
	 * @return the terminee
	 */
	public boolean isTerminee() {
		// In 501 one player finishing ends the round; in the other types both must finish.
		if (typeMatch.equals(TypeMatch.TYPE_501)) {
			return humain.isTermine() || ordinateur.isTermine();
		} else {
			return humain.isTermine() && ordinateur.isTermine();
		}
	}

	/**
	 * Mise à jour du score total du match
	 * 
	 * @param score
	 * @throws MatchException
	 */
	public void updateScore(Score score) throws MatchException {
		// Call only once isTerminee is true. For 501 an unfinished round throws, and if both
		// players are done the human is checked first and gets the point.
		if (typeMatch.equals(TypeMatch.TYPE_501)) {
			if (humain.isTermine()) {
				score.incHumanScore();
			} else if (ordinateur.isTermine()) {
				score.incComputerScore();
			} else {
				throw new MatchException(
						context.getString(
								R.string.errorMiseAJourDuScoreMancheNonTerminee));
			}
		} else {
			// Non-501 types compare current points. A draw credits both sides, which raises the
			// summed score that Match.isTermine checks by 2.
			if (humain.getPointsEnCours() > ordinateur.getPointsEnCours()) {
				score.incHumanScore();
			} else if (humain.getPointsEnCours() < ordinateur
					.getPointsEnCours()) {
				score.incComputerScore();
			} else {
				score.incHumanScore();
				score.incComputerScore();
			}
		}
	}

	/**
	 * Returns the computer's turn score for the given level; Match passes it straight back through
	 * addComputerLance.
	 */
	public int computeComputerScore(int computerLevel) throws MatchException,
			InterruptedException {
		return ordinateur.getComputerScore(computerLevel);
	}

	/**
	 * @return the scoresComputer
	 */
	public List<Lance> getComputerLances() {
		return ordinateur.getLances();
	}

	/**
	 * @return the scoresHuman
	 */
	public List<Lance> getHumanLances() {
		return humain.getLances();
	}

	public int getHumanDartsPlayed() {
		return humain.getDartsPlayed();
	}

	public int getComputerDartsPlayed() {
		return ordinateur.getDartsPlayed();
	}

	/**
	 * Uses calculePoints rather than getPointsEnCours. Returns null when neither 501 player is at
	 * 0, or when non-501 points are equal.
	 */
	public Joueur getVainqueur() {
		int pointsHumain = humain.calculePoints();
		int pointsOrdinateur = ordinateur.calculePoints();

		if (typeMatch.equals(TypeMatch.TYPE_501)) {
			if (pointsHumain == 0) {
				return humain;
			} else if (pointsOrdinateur == 0) {
				return ordinateur;
			} else {
				return null;
			}
		} else {
			if (pointsHumain > pointsOrdinateur) {
				return humain;
			} else if (pointsHumain < pointsOrdinateur) {
				return ordinateur;
			} else {
				return null;
			}
		}
	}

	public void setHumanNombreFlechettesJouees(int nombreFlechettesJouees) {
		humain.setNombreFlechettesJouees(nombreFlechettesJouees);
	}

	public void setComputerNombreFlechettesJouees(int nombreFlechettesJouees) {
		ordinateur.setNombreFlechettesJouees(nombreFlechettesJouees);
	}

	public int getHumanNombreFlechettesJouees() {
		return humain.getNombreFlechettesJouees();
	}
}
