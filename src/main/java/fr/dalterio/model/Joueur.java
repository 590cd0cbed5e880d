/*
 * Keeps a darts player's state: name, computer flag, current points and the ordered list of Lance
 * turns from which every total, count and getLastPoints is computed. Scores enter through
 * valideScore or addLance, while darts1 to darts6 hold the darts of the current turn and are
 * filled by subclasses. getFlechette turns a text code such as "T20" into a Flechette, and
 * getValeurCode copies that result into a caller's dart and returns its points. Subclasses supply
 * the starting points, the end test, computer play and list rows.
 */
package fr.dalterio.model;

import android.content.Context;
import android.os.Handler;

import fr.dalterio.common.HashMapArrayList;
import fr.dalterio.exception.MatchException;
import fr.dalterio.model.Flechette.Secteur;

import java.util.ArrayList;
import java.util.List;

public abstract class Joueur {

	/**
	 * Null until a subclass fills them; formateDartsInfo reads only the first three.
	 */
	protected Flechette darts1, darts2, darts3, darts4, darts5, darts6;
	protected boolean isComputer;
	protected String name;
	protected Context context;
	protected Handler communication;
	protected boolean modeTest; 
	private int pointsDebutManche;
	/**
	 * dartsPlayed is written by setDartsPlayed and by subclasses, but the base getDartsPlayed does
	 * not read it.
	 */
	protected int pointsEnCours, dartsPlayed, nombreFlechettesJouees;
	protected Cible cible;

	/**
	 * One Lance per turn, in the order the turns were recorded.
	 */
	List<Lance> lances = new ArrayList<Lance>();

	public Joueur(final boolean pbComputer, final String psName, Handler communication, Context context, boolean mode) {
		this.name = psName;
		this.isComputer = pbComputer;
		this.communication = communication;
		this.context = context;
		this.modeTest = mode;
		// getPointsDebutManche is called here, during construction, so a subclass override runs
		// before that subclass's own fields are set and must not depend on them; Joueur501's
		// constant 501 does not.
		this.pointsDebutManche = getPointsDebutManche();
		this.pointsEnCours = pointsDebutManche;

		cible = new Cible();
	}

	public String getName() {
		return name;
	}

	public int getPointsDebutManche() {
		return 0;
	}

	public int getPointsEnCours() {
		return pointsEnCours;
	}
	
	public int getDartsPlayed() {
		// Counts three darts for every recorded turn.
		return lances.size() * 3;
	}
	
	public void setDartsPlayed(final int pnValue) {
		this.dartsPlayed = pnValue;
	}

	public void valideScore(int iScore) throws MatchException {
		// The base version counts upward from the start value of 0; Joueur501 overrides this to
		// subtract instead.
		pointsEnCours = pointsEnCours + iScore;

		lances.add(new Lance(iScore));
	}

	public boolean isComputer() {
		return isComputer;
	}

	public abstract int getComputerScore(final int pnNiveauJoueur) throws MatchException, InterruptedException;
	
	public String getScoreReel(final int pnNiveauJoueur, final String sVise) throws MatchException {
		return cible.get(sVise,pnNiveauJoueur);
	}

	public int getValeurCode(final String psCode, Flechette fleche) throws MatchException {
		int retour;
		
		// "000" clears the dart to NONE with 0 points without a lookup; any other code must be one
		// getFlechette knows, because its result is used without a null check.
		if (psCode.equals("000")) {
			fleche.set(Secteur.NONE, 0);

			retour = 0;
		}
		else {
			Flechette darts = getFlechette(psCode);

			fleche.set(darts.getSecteur(), darts.getPoints());

			// Returns the dart's own total after the copy, not the raw number from the code.
			retour = fleche.getTotalPoints();
		}
		
		return retour;
	}
	
	public Flechette getFlechette(final String sCode) throws MatchException {
		// "0" and "000" give a NONE dart with 0, DB and SB give BULLE and DEMI_BULLE with number
		// 0, and S, D or T followed by 1 to 20 give SIMPLE, DOUBLE or TRIPLE with that number; any
		// other string, including lowercase codes, gives null, and a null sCode throws at the
		// first equals.
		return sCode.equals("0")   ? new Flechette(context, Secteur.NONE, 0) 
				: sCode.equals("000") ? new Flechette(context, Secteur.NONE, 0) 
				: sCode.equals("DB") ? new Flechette(context, Secteur.BULLE, 0) 
				: sCode.equals("SB") ? new Flechette(context, Secteur.DEMI_BULLE, 0)  
				: sCode.equals("S1") ? new Flechette(context, Secteur.SIMPLE, 1) 
				: sCode.equals("S2") ? new Flechette(context, Secteur.SIMPLE, 2) 
				: sCode.equals("S3") ? new Flechette(context, Secteur.SIMPLE, 3) 
				: sCode.equals("S4") ? new Flechette(context, Secteur.SIMPLE, 4) 
				: sCode.equals("S5") ? new Flechette(context, Secteur.SIMPLE, 5) 
				: sCode.equals("S6") ? new Flechette(context, Secteur.SIMPLE, 6) 
				: sCode.equals("S7") ? new Flechette(context, Secteur.SIMPLE, 7) 
				: sCode.equals("S8") ? new Flechette(context, Secteur.SIMPLE, 8) 
				: sCode.equals("S9") ? new Flechette(context, Secteur.SIMPLE, 9) 
				: sCode.equals("S10") ? new Flechette(context, Secteur.SIMPLE, 10) 
				: sCode.equals("S11") ? new Flechette(context, Secteur.SIMPLE, 11) 
				: sCode.equals("S12") ? new Flechette(context, Secteur.SIMPLE, 12) 
				: sCode.equals("S13") ? new Flechette(context, Secteur.SIMPLE, 13) 
				: sCode.equals("S14") ? new Flechette(context, Secteur.SIMPLE, 14) 
				: sCode.equals("S15") ? new Flechette(context, Secteur.SIMPLE, 15) 
				: sCode.equals("S16") ? new Flechette(context, Secteur.SIMPLE, 16) 
				: sCode.equals("S17") ? new Flechette(context, Secteur.SIMPLE, 17) 
				: sCode.equals("S18") ? new Flechette(context, Secteur.SIMPLE, 18) 
				: sCode.equals("S19") ? new Flechette(context, Secteur.SIMPLE, 19) 
				: sCode.equals("S20") ? new Flechette(context, Secteur.SIMPLE, 20)
				: sCode.equals("D1") ? new Flechette(context, Secteur.DOUBLE, 1) 
				: sCode.equals("D2") ? new Flechette(context, Secteur.DOUBLE, 2) 
				: sCode.equals("D3") ? new Flechette(context, Secteur.DOUBLE, 3) 
				: sCode.equals("D4") ? new Flechette(context, Secteur.DOUBLE, 4) 
				: sCode.equals("D5") ? new Flechette(context, Secteur.DOUBLE, 5) 
				: sCode.equals("D6") ? new Flechette(context, Secteur.DOUBLE, 6) 
				: sCode.equals("D7") ? new Flechette(context, Secteur.DOUBLE, 7) 
				: sCode.equals("D8") ? new Flechette(context, Secteur.DOUBLE, 8) 
				: sCode.equals("D9") ? new Flechette(context, Secteur.DOUBLE, 9) 
				: sCode.equals("D10") ? new Flechette(context, Secteur.DOUBLE, 10) 
				: sCode.equals("D11") ? new Flechette(context, Secteur.DOUBLE, 11) 
				: sCode.equals("D12") ? new Flechette(context, Secteur.DOUBLE, 12) 
				: sCode.equals("D13") ? new Flechette(context, Secteur.DOUBLE, 13) 
				: sCode.equals("D14") ? new Flechette(context, Secteur.DOUBLE, 14) 
				: sCode.equals("D15") ? new Flechette(context, Secteur.DOUBLE, 15) 
				: sCode.equals("D16") ? new Flechette(context, Secteur.DOUBLE, 16) 
				: sCode.equals("D17") ? new Flechette(context, Secteur.DOUBLE, 17) 
				: sCode.equals("D18") ? new Flechette(context, Secteur.DOUBLE, 18) 
				: sCode.equals("D19") ? new Flechette(context, Secteur.DOUBLE, 19) 
				: sCode.equals("D20") ? new Flechette(context, Secteur.DOUBLE, 20) 
				: sCode.equals("T1") ? new Flechette(context, Secteur.TRIPLE, 1) 
				: sCode.equals("T2") ? new Flechette(context, Secteur.TRIPLE, 2) 
				: sCode.equals("T3") ? new Flechette(context, Secteur.TRIPLE, 3) 
				: sCode.equals("T4") ? new Flechette(context, Secteur.TRIPLE, 4) 
				: sCode.equals("T5") ? new Flechette(context, Secteur.TRIPLE, 5) 
				: sCode.equals("T6") ? new Flechette(context, Secteur.TRIPLE, 6) 
				: sCode.equals("T7") ? new Flechette(context, Secteur.TRIPLE, 7) 
				: sCode.equals("T8") ? new Flechette(context, Secteur.TRIPLE, 8) 
				: sCode.equals("T9") ? new Flechette(context, Secteur.TRIPLE, 9) 
				: sCode.equals("T10") ? new Flechette(context, Secteur.TRIPLE, 10) 
				: sCode.equals("T11") ? new Flechette(context, Secteur.TRIPLE, 11) 
				: sCode.equals("T12") ? new Flechette(context, Secteur.TRIPLE, 12) 
				: sCode.equals("T13") ? new Flechette(context, Secteur.TRIPLE, 13) 
				: sCode.equals("T14") ? new Flechette(context, Secteur.TRIPLE, 14) 
				: sCode.equals("T15") ? new Flechette(context, Secteur.TRIPLE, 15) 
				: sCode.equals("T16") ? new Flechette(context, Secteur.TRIPLE, 16) 
				: sCode.equals("T17") ? new Flechette(context, Secteur.TRIPLE, 17) 
				: sCode.equals("T18") ? new Flechette(context, Secteur.TRIPLE, 18) 
				: sCode.equals("T19") ? new Flechette(context, Secteur.TRIPLE, 19) 
				: sCode.equals("T20") ? new Flechette(context, Secteur.TRIPLE, 20) 
				: null;
	}

	/*****************************************************************************/
	/** GLOBALE																 */
	/*****************************************************************************/
	public abstract boolean isTermine();

	public int getLastPoints() {
		// Throws IndexOutOfBoundsException when no turn has been recorded yet.
		return lances.get(lances.size() - 1).getPoints();
	}

	public Flechette getDarts1() {
		return darts1;
	}

	public Flechette getDarts2() {
		return darts2;
	}

	public Flechette getDarts3() {
		return darts3;
	}

	public Flechette getDarts4() {
		return darts4;
	}

	public Flechette getDarts5() {
		return darts5;
	}

	public Flechette getDarts6() {
		return darts6;
	}

	public List<Lance> getLances() {
		// Returns the live list, so a caller that changes it also changes every total computed
		// from it.
		return lances;
	}

	public int getTotalPoints() {
		// Sums every turn; in the base class this equals calculePoints because the start value is
		// 0.
		int totalPoints = 0;

		for (Lance lance : lances) {
			totalPoints += lance.getPoints();
		}

		return totalPoints;
	}

	public int getTotal3Lances() {
		int totalPoints = 0;
		int i = 1;

		// Sums only the earliest three turns in list order, or fewer if fewer exist; for example
		// 60, 45, 100 and 26 give 205.
		for (Lance lance : lances) {
			if (i>3)
				break;

			totalPoints += lance.getPoints();
			i++;
		}

		return totalPoints;
	}

	public int getPointsPlayed(int psBegin, int psEnd) {
		int fois = 0;

		for (Lance lance : lances) {
			// Counts turns with points in the half-open range from psBegin to psEnd; for example
			// 100 and 140 count scores 100 through 139 but not 140.
			if (lance.getPoints() >= psBegin && lance.getPoints() < psEnd)
				fois++;
		}

		return fois;
	}


	public String formateDartsInfo(boolean grande)
	{
		// Joins darts1 to darts3 as "a-b-c"; all three must be non-null, as they are after a
		// computer turn in Joueur501.
		return new StringBuilder().append(darts1.toString(grande)).append("-").append(darts2.toString(grande)).append("-").append(darts3.toString(grande)).toString();
	}

	public abstract int buildData(HashMapArrayList data);  

	public void addLance(final Lance plance) {
		// Appends the turn without touching pointsEnCours, unlike valideScore.
		this.lances.add(plance);
	}

	public int calculePoints() {
		// Rebuilds the score from the start value and the turn list instead of reading
		// pointsEnCours.
		int points = pointsDebutManche;

		for (Lance lance : lances) {
			points = points + lance.getPoints();
		}

		return points;
	}

	public void setNombreFlechettesJouees(int value) {
		this.nombreFlechettesJouees = value;

	}
	
	public int getNombreFlechettesJouees() {
		return this.nombreFlechettesJouees;
	}

	public int getObjectifDarts(int pnLance) {
		// The base class sets no target and returns 0 for any turn.
		return 0;
	}

}
