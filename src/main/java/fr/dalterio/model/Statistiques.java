/*
 * Turns a list of matches into per-computer-level counters, best-score lists and chart series for
 * one match type, always from the human player's side. calculeStatistiques stores the list, resets
 * the two per-manche x counters, passes each match to calculStatistiques and plots its computer
 * level, then sorts the three best-score lists. calculStatistiques adds every figure twice: once
 * to the LevelComputer at key 0, which gathers all levels, and once to the one for the match's
 * level. The series come from the caller and, like the best-score lists, are only appended to
 * here.
 */
package fr.dalterio.model;

import android.annotation.SuppressLint;

import java.io.Serializable;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.achartengine.model.XYSeries;

public class Statistiques implements Serializable {

	private static final long serialVersionUID = -6511033463015169723L;

	public static final int MIN_OBJECTIF = 1;
	public static final int MIDDLE_OBJECTIF = 2;
	public static final int MAX_OBJECTIF = 3;
	public static final int MAX_RECORD = 10;
	
	private int idTypeMatch;

	private List<BestScore> meilleuresDescentes = new ArrayList<BestScore>();
	private List<BestScore> meilleursFinishs = new ArrayList<BestScore>();
	private List<BestScore> meilleursScores = new ArrayList<BestScore>();
	private List<Match> listeMatchs;
	
	@SuppressLint("UseSparseArrays")
	HashMap<Integer, LevelComputer> map = new HashMap<Integer, LevelComputer>();
	
	private XYSeries levelComputerSeries;
	private XYSeries dartsPlayedSeries;
	private XYSeries pointsSeries;

	private int xDartsPlayedSeries;
	private int xPointsSeries;

	public Statistiques(int idTypeMatch, XYSeries levelComputerSeries, XYSeries dartsPlayedSeries, XYSeries pointsSeries)
	{
		this.idTypeMatch = idTypeMatch;
		// Keys 0 to 10 are created up front; a match whose level is outside 0–10 gets null from
		// map.get and fails at its first increment.
		for (int level = 0; level <= 10; level++) {
			map.put(level, new LevelComputer());
		}
		this.levelComputerSeries = levelComputerSeries;
		this.dartsPlayedSeries = dartsPlayedSeries;
		this.pointsSeries = pointsSeries;
	}

	public int getIdTypeMatch() {
		return idTypeMatch;
	}

	/**
	 * Returns null for any level not in 0–10.
	 */
	public LevelComputer getStatistiques(int level) {
		return map.get(level);
	}

	public XYSeries getLevelComputerSeries() {
		return levelComputerSeries;
	}

	public XYSeries getDartsPlayedSeries() {
		return dartsPlayedSeries;
	}

	public XYSeries getPointsSeries() {
		return pointsSeries;
	}

	
	public void calculeStatistiques(List<Match> liste)
	{
		listeMatchs = liste;
		xDartsPlayedSeries = 0;
		xPointsSeries = 0;

		// x advances once per match, while the darts series advances once per human-won manche and
		// the points series once per manche, so the three series can differ in length.
		int x = 0;
		for (Match match : liste) {
			calculStatistiques(match, match.getComputerLevel());
			levelComputerSeries.add(x++, match.getComputerLevel());
		}
		
		// Sorting runs once, after all matches; descents hold dart counts while finishes and
		// scores hold points, hence the different comparator mode.
		Collections.sort(getMeilleuresDescentes(), new BestScoreComparator(true));
		Collections.sort(getMeilleursFinishs(), new BestScoreComparator(false));
		Collections.sort(getMeilleursScores(), new BestScoreComparator(false));
	}
	
	/**
	 * Precondition: computerLevel is a map key. With level 0, lvlGeneral and lvlComputer are the
	 * same object, so every counter for that match is increased twice.
	 */
	public void calculStatistiques(Match match, int computerLevel) {

		LevelComputer lvlGeneral = map.get(0);
		LevelComputer lvlComputer = map.get(computerLevel);

		lvlGeneral.incNombreMatchs();
		lvlComputer.incNombreMatchs();
		lvlGeneral.incNombreManches(match.getManches().size());
		lvlComputer.incNombreManches(match.getManches().size());
		
		Score score = match.getScoreMatch();
		
		// The human side scoring more is a won match, fewer is a lost one, and equal is a draw.
		if (score.getHumanScore() > score.getComputerScore()) {
			lvlGeneral.incNombreMatchsGagnes();
			lvlComputer.incNombreMatchsGagnes();
		} else if (score.getHumanScore() < score.getComputerScore()) {
			lvlGeneral.incNombreMatchsPerdus();
			lvlComputer.incNombreMatchsPerdus();
		} else {
			lvlGeneral.incNombreMatchsNuls();
			lvlComputer.incNombreMatchsNuls();
		}
		
		for (Manche manche : match.getManches()) {

			Joueur vainqueur = manche.getVainqueur();
			// A manche with no winner counts as drawn and adds nothing to victory darts or to the
			// descent and finish lists.
			if (vainqueur == null) {
				lvlGeneral.incNombreManchesNulles();
				lvlComputer.incNombreManchesNulles();
			} else {
				if (!vainqueur.isComputer()) {
					lvlGeneral.incNombreManchesGagnees();
					lvlComputer.incNombreManchesGagnees();
					
					lvlGeneral.incNombreFlechettesJoueesVictoire(manche.getHumanNombreFlechettesJouees());
					lvlComputer.incNombreFlechettesJoueesVictoire(manche.getHumanNombreFlechettesJouees());					
					dartsPlayedSeries.add(xDartsPlayedSeries++, manche.getHumanNombreFlechettesJouees());

					// On calcule la valeur de la descente de la manche
					getMeilleuresDescentes().add(new BestScore(match.getDateMatch(), manche.getHumanNombreFlechettesJouees()));
					// On calcule le finich de la manche
					getMeilleursFinishs().add(new BestScore(match.getDateMatch(), manche.getHumain().getLastPoints()));
				} else {
					lvlGeneral.incNombreManchesPerdues();
					lvlComputer.incNombreManchesPerdues();
				}
			}

			// Unlike victory darts, total darts include every manche, whatever its outcome.
			lvlGeneral.incNombreFlechettesJoueesTotale(manche.getHumanNombreFlechettesJouees());
			lvlComputer.incNombreFlechettesJoueesTotale(manche.getHumanNombreFlechettesJouees());

			// The bands 180–181, 170–180, 140–170, 100–140 and 60–100 share their bounds end to
			// end, covering 60 up to 181.
			lvlGeneral.incNombre180(manche.getHumain().getPointsPlayed(180, 181));
			lvlComputer.incNombre180(manche.getHumain().getPointsPlayed(180, 181));
			lvlGeneral.incNombre170(manche.getHumain().getPointsPlayed(170, 180));
			lvlComputer.incNombre170(manche.getHumain().getPointsPlayed(170, 180));
			lvlGeneral.incNombre140(manche.getHumain().getPointsPlayed(140, 170));
			lvlComputer.incNombre140(manche.getHumain().getPointsPlayed(140, 170));
			lvlGeneral.incNombre100(manche.getHumain().getPointsPlayed(100, 140));
			lvlComputer.incNombre100(manche.getHumain().getPointsPlayed(100, 140));
			lvlGeneral.incNombre60(manche.getHumain().getPointsPlayed(60, 100));
			lvlComputer.incNombre60(manche.getHumain().getPointsPlayed(60, 100));

			lvlGeneral.incMaxObjectif(manche.getHumain().getObjectifDarts(MAX_OBJECTIF));
			lvlComputer.incMaxObjectif(manche.getHumain().getObjectifDarts(MAX_OBJECTIF));
			lvlGeneral.incMiddleObjectif(manche.getHumain().getObjectifDarts(MIDDLE_OBJECTIF));
			lvlComputer.incMiddleObjectif(manche.getHumain().getObjectifDarts(MIDDLE_OBJECTIF));
			lvlGeneral.incMinObjectif(manche.getHumain().getObjectifDarts(MIN_OBJECTIF));
			lvlComputer.incMinObjectif(manche.getHumain().getObjectifDarts(MIN_OBJECTIF));
			
			lvlGeneral.incTotalPoints(manche.getHumain().getTotalPoints());
			lvlComputer.incTotalPoints(manche.getHumain().getTotalPoints());
			
			// Every manche, whether won, lost or drawn, adds a best-score entry and a
			// points-series point.
			getMeilleursScores().add(new BestScore(match.getDateMatch(), manche.getHumain().getTotalPoints()));
			pointsSeries.add(xPointsSeries++, manche.getHumain().getTotalPoints()); 
			
			lvlGeneral.incTotal3Lances(manche.getHumain().getTotal3Lances());
			lvlComputer.incTotal3Lances(manche.getHumain().getTotal3Lances());

			lvlGeneral.incNombreLances(manche.getHumain().getLances().size());
			lvlComputer.incNombreLances(manche.getHumain().getLances().size());
		}
	}

	@SuppressWarnings("unused")
	private void print_lances_manche(Manche manche)
	{
		System.out.println("===================================");
		for (Lance lance : manche.getHumain().getLances()) {
			System.out.print(lance.getPoints() + " ");
		}
		System.out.println();
	}
	
	@SuppressLint("DefaultLocale")
	public static String formatePercent(int nombre, int total) {

		double valeur = 0.;
		String s;

		if (total > 0) {
			// nombre * 100 is an int product taken before the cast; e.g. 3 of 8 gives 300 / 8 =
			// 37.5, formatted "37.50 %" with the default locale's decimal separator. A zero or
			// negative total gives "-".
			valeur = (double) (nombre * 100) / total;
			s = String.format("%.2f %%", valeur);
		} else {
			s = "-";
		}
		return s;
	}

	@SuppressLint("DefaultLocale")
	public static String formateDouble(int nombre, int total) {

		double valeur = 0.;
		String s;

		if (total > 0) {
			// E.g. 7 over 2 gives 3.5, shown as "3.50"; a zero or negative total gives "-".
			valeur = (double) nombre / total;
			s = String.format("%.2f", valeur);
		} else {
			s = "-";
		}
		return s;
	}

	public static String formateDate(Date date) {

		// Uses the short date style of the device's default locale.
		DateFormat df = DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault());
		return df.format(date);
	}
	
	public List<BestScore> getMeilleuresDescentes() {
		return meilleuresDescentes;
	}

	public List<BestScore> getMeilleursFinishs() {
		return meilleursFinishs;
	}

	public List<BestScore> getMeilleursScores() {
		return meilleursScores;
	}

	public static void getMoyenneSeries(XYSeries entree, XYSeries sortie)
	{
		int i;
		double dTotal = 0;
		
		for (i=0; i<entree.getItemCount(); i++) {
			dTotal += entree.getY(i);
		}
		// E.g. Y values 2, 4, 9 give 5, written as (0,5), (1,5), (2,5); x comes from the index,
		// not from entree. An empty input divides 0 by 0 but writes nothing.
		double dMoyenne = dTotal / entree.getItemCount();
		
		for (i=0; i<entree.getItemCount(); i++) { 
			sortie.add(i, dMoyenne);
		}
	}
	
	public static void getMoyenneGlissanteSeries(XYSeries entree, int nbPoints, XYSeries sortie)
	{
		// With no more points than the window size, the output stays empty.
		if (entree.getItemCount() <= nbPoints) {
			return;
		}
		
		// Les premiers points : moyenne de tous les points disponibles jusque-là
		for (int i=0; i<nbPoints; i++) {
			double d_total = 0.;
			for (int j=0; j<=i; j++) {
				d_total += entree.getY(j);
			}
			double d_moyenne = d_total / (i+1);
			sortie.add(i, d_moyenne);
		}
		
		// Full windows: e.g. nbPoints 3 over Y 3, 6, 9, 12 gives 3, 4.5 and 6 from the warm-up
		// loop, then (6+9+12)/3 = 9 at x=3.
		for (int i=nbPoints; i<entree.getItemCount(); i++) {
			double d_total = 0.;
			for (int j=i-nbPoints+1; j<=i; j++) {
				d_total += entree.getY(j);
			}
			double d_moyenne = d_total / nbPoints;
			sortie.add(i, d_moyenne);
		}
	}
	
	public List<Match> getListeMatchs() {
		return listeMatchs;
	}
	
	/**
	 * Searches every manche of every match in order; calculeStatistiques must have run first,
	 * since listeMatchs is null until then, and null is returned when no id matches.
	 */
	public Manche getManche(long idManche) {
		
		for (Match match : getListeMatchs()) {
			for (Manche manche : match.getManches()) {
				if (manche.getIdManche() == idManche) {
					return manche;
				}
			}
		}
		return null;
	}

	/**
	 * Same precondition as getManche; returns the first match with that id, or null.
	 */
	public Match getMatch(long idMatch) {
		
		for (Match match : getListeMatchs()) {
			if (match.getIdMatch() == idMatch) {
				return match;
			}
		}
		return null;
	}
}
