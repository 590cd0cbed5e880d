/*
 * Plays a 501 game: the player starts at 501 and each turn's score is subtracted. A turn that
 * would leave less than zero or exactly 1 is rejected with an exception for a human and recorded
 * as 0 for the computer. getComputerScore throws up to three simulated darts, each aimed from the
 * finish table or at T20, then turned into an actual code by the target according to level, and
 * reports each throw to the Handler unless in test mode. Its returned total is 0 when zero is
 * reached without a double, and getDartsPlayed uses the dart count it stores for the finishing
 * turn.
 */
package fr.dalterio.model;

import android.content.Context;
import android.os.Handler;

import fr.dalterio.activity.R;
import fr.dalterio.common.Define;
import fr.dalterio.common.HashMapArrayList;
import fr.dalterio.exception.MatchException;

public class Joueur501 extends Joueur {

	private FinishTable finishTable;
	
	public Joueur501(final boolean pbComputer, final String psName, Handler communication, Context context, boolean modeTest) {
		super(pbComputer, psName, communication, context, modeTest);

		this.finishTable = new FinishTable();
	}

	@Override
	public int getPointsDebutManche() {
		return 501;
	}

	public void valideScore(int iScore) throws MatchException {
		// For example, 40 left and a score of 39 leaves 1, which counts as a bust.
		int restant = pointsEnCours - iScore;

		if (isComputer) {
			if (restant >= 0 && restant != 1) {
				lances.add(new Lance(iScore));
			}
			// blanchissage
			else {
				// A computer bust keeps the old points but still records a 0 turn, so the turn
				// count and dart count stay right.
				restant = pointsEnCours;
				lances.add(new Lance(0));
			}
		}
		else {
			if (restant < 0 || restant == 1) {
				// A human bust records nothing and leaves the points unchanged.
				throw new MatchException(context.getString(R.string.errorSaisieimpossible));
			}
			else {
				lances.add(new Lance(iScore));
			}
		}

		pointsEnCours = restant;
	}

	/*****************************************************************************/
	/** GLOBALE																 */
	/*****************************************************************************/
	public boolean isTermine() {
		return (pointsEnCours == 0);
	}

	/*****************************************************************************/
	/** COMPUTER																 */
	/*****************************************************************************/
	public int getComputerScore(final int pnNiveauJoueur) throws MatchException, InterruptedException {

		int restant = getPointsEnCours();

		// New darts every turn so that nothing from the previous turn carries over.
		darts1 = new Flechette(context);
		darts2 = new Flechette(context);
		darts3 = new Flechette(context);

		boolean finish = false;

		int resultat;

		dartsPlayed = 0;		

		// DARTS1 
		resultat = simuleDarts(pnNiveauJoueur, darts1, restant);
		if (!modeTest)
			communication.sendMessage(communication.obtainMessage(Define.WHAT_FIRE_COMPUTER_FIRST_DARTS_PLAYED));

		restant = restant - resultat;

		// A further dart is thrown only while more than 1 point remains, so reaching 0, 1 or below
		// ends the turn early.
		if (restant > 1) {
			// DARTS2 
			resultat = simuleDarts(pnNiveauJoueur, darts2, restant);
			if (!modeTest)
				communication.sendMessage(communication.obtainMessage(Define.WHAT_FIRE_COMPUTER_SECOND_DARTS_PLAYED));

			restant = restant - resultat;
			if (restant > 1)
			{
				// DARTS3 
				resultat = simuleDarts(pnNiveauJoueur, darts3, restant);
				if (!modeTest)
					communication.sendMessage(communication.obtainMessage(Define.WHAT_FIRE_COMPUTER_THIRD_DARTS_PLAYED));

				restant = restant - resultat;
				// A finish needs exactly 0 left with the last dart on a double.
				finish = restant == 0 && darts3.isDouble();
				if(finish)
				{
					dartsPlayed = 3;
				}
			}
			else if(restant == 0 && darts2.isDouble())
			{
				dartsPlayed = 2;
				finish = true;
			}
		}
		else if(restant == 0 && darts1.isDouble())
		{
			dartsPlayed = 1;
			finish = true;
		}

		int total = darts1.getTotalPoints() + darts2.getTotalPoints() + darts3.getTotalPoints();

		// reaching zero without finishing on a double scores nothing
		if (total == getPointsEnCours())
		{
			// For example, 40 left, then S20 and S20 reach 0 off a single, so the total of 40
			// equals the points left and 0 is returned; totals that overshoot or leave 1 come back
			// unchanged and valideScore records them as a bust.
			if (!finish)
				total = 0;
		}

		return total;
	}

	private int simuleDarts(final int pnNiveauJoueur, Flechette darts, int restant) throws MatchException, InterruptedException {

		// Waits TIME_TO_THROW_DARTS before each dart except in test mode, so tests run without
		// delay.
		if (!modeTest)
			Thread.sleep(Define.TIME_TO_THROW_DARTS);

		//	Calcul du prochain tir
		String sVise = getScoreAViser(restant);
		// Stores the aimed code before getValeurCode overwrites the dart's sector and points with
		// the actual hit.
		darts.setVise(sVise);

		// compute score according to level
		String sReel = getScoreReel(pnNiveauJoueur,sVise);

		int retour = getValeurCode(sReel, darts);

		return retour;
	}


	private String getScoreAViser(Integer reste) throws MatchException {
		String score;

		// Above 170 the table is not consulted and the dart aims at T20.
		if (reste > 170)
			score = "T20";
		else {
			score = finishTable.get(reste);

			// dans tous les cas, si score n'est pas trouve, on lance T20
			if (score == null ) {
				score = "T20";
			}
		}

		return score;
	}

	/*****************************************************************************/
	/** RESULTAT 																 */
	/*****************************************************************************/
	public int getDartsPlayed() {
		int resultat;

		if (isTermine()) {
			// For example, finishing on the sixth turn with dartsPlayed 2 gives 5 * 3 + 2 = 17,
			// while an unfinished game counts 3 darts per turn.
			resultat = (lances.size()-1)*3+dartsPlayed;
		}
		else {
			resultat = lances.size()*3;			
		}

		return resultat;
	}


	/*****************************************************************************/
	/** LISTVIEW 																 */
	/*****************************************************************************/
	public int buildData(HashMapArrayList data) {
		int restant = getPointsDebutManche();

		for (Lance lance : lances) {

			// Each row holds the points left before the turn and that turn's score; for example,
			// turns of 60 and 100 give 501/60, 441/100 and then a final 341 row with no score.
			data.addRow(new String[] {String.valueOf(restant), String.valueOf(lance.getPoints()) } );

			// compute points
			restant = restant - lance.getPoints();
		}


		data.addRow(new String[] {String.valueOf(restant), "" } );

		// Index of the last turn, or -1 when no turn has been recorded.
		return lances.size()-1;
	}

	/*****************************************************************************/
	/** GLOBALE																 */
	/*****************************************************************************/
	public int calculePoints() {
		// Busts are stored as 0, so the result matches pointsEnCours.
		int points = getPointsDebutManche();

		for (Lance lance : lances) {
			points = points - lance.getPoints();
		}

		return points;
	}
}
