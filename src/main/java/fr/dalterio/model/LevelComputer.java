/*
 * Gathers statistics for the computer player: matches and legs with wins, draws and losses, darts
 * thrown, throws, high-score brackets, points, and three targets. Every counter starts at zero and
 * has no setter. Counters change only through the inc methods, which add 1 or add their argument.
 * Nothing here ties the win, draw and loss counters to the matching totals, so callers must keep
 * them consistent.
 */
package fr.dalterio.model;

public class LevelComputer {

	private int nombreMatchs = 0;
	private int nombreMatchsGagnes = 0;
	private int nombreMatchsNuls = 0;
	private int nombreMatchsPerdus = 0;
	private int nombreManches = 0;
	private int nombreManchesGagnees = 0;
	private int nombreManchesNulles = 0;
	private int nombreManchesPerdues = 0;
	/**
	 * Darts thrown in won legs, counted apart from all darts thrown.
	 */
	private int nombreFlechettesJoueesVictoire = 0;
	private int nombreFlechettesJoueesTotale = 0;
	private int nombreLances = 0;
	private int nombre180 = 0;
	private int nombre170 = 0;
	private int nombre140 = 0;
	private int nombre100 = 0;
	private int nombre60 = 0;
	/**
	 * Running sum of the points passed in, kept apart from the three-turn total.
	 */
	private int totalPoints = 0;
	/**
	 * These two counters are fed only together, by incTotal3Lances, to give an average per dart.
	 */
	private int total3Lances = 0;
	private int nombreFlechettes3Lances = 0;
	/**
	 * Darts counts summed for three targets, each fed separately by the caller.
	 */
	private int maxObjectif = 0;
	private int middleObjectif = 0;
	private int minObjectif = 0;
	
	
	public int getNombreMatchs() {
		return nombreMatchs;
	}
	public void incNombreMatchs() {
		nombreMatchs ++;
	}
	public int getNombreMatchsGagnes() {
		return nombreMatchsGagnes;
	}
	public void incNombreMatchsGagnes() {
		nombreMatchsGagnes ++;
	}
	public int getNombreMatchsNuls() {
		return nombreMatchsNuls;
	}
	public void incNombreMatchsNuls() {
		nombreMatchsNuls ++;
	}
	public int getNombreMatchsPerdus() {
		return nombreMatchsPerdus;
	}
	public void incNombreMatchsPerdus() {
		nombreMatchsPerdus ++;
	}
	public int getNombreManches() {
		return nombreManches;
	}
	/**
	 * Unlike the match counters, which add one, this adds the value it is given.
	 */
	public void incNombreManches(int valeur) {
		nombreManches += valeur;
	}
	public int getNombreManchesGagnees() {
		return nombreManchesGagnees;
	}
	public void incNombreManchesGagnees() {
		nombreManchesGagnees ++ ;
	}
	public int getNombreManchesNulles() {
		return nombreManchesNulles;
	}
	public void incNombreManchesNulles() {
		nombreManchesNulles ++;
	}
	public int getNombreManchesPerdues() {
		return nombreManchesPerdues;
	}
	public void incNombreManchesPerdues() {
		nombreManchesPerdues ++;
	}
	public int getNombreFlechettesJoueesVictoire() {
		return nombreFlechettesJoueesVictoire;
	}
	public void incNombreFlechettesJoueesVictoire(
			int nombreFlechettesJoueesVictoire) {
		// Adds the given number of darts rather than one.
		this.nombreFlechettesJoueesVictoire += nombreFlechettesJoueesVictoire;
	}
	public int getNombreFlechettesJoueesTotale() {
		return nombreFlechettesJoueesTotale;
	}
	public void incNombreFlechettesJoueesTotale(
			int nombreFlechettesJoueesTotale) {
		this.nombreFlechettesJoueesTotale += nombreFlechettesJoueesTotale;
	}
	public int getNombreLances() {
		return nombreLances;
	}
	public void incNombreLances(int nombreLances) {
		this.nombreLances += nombreLances;
	}
	public int getNombre180() {
		return nombre180;
	}
	public void incNombre180(int nombre180) {
		this.nombre180 += nombre180;
	}
	public int getNombre170() {
		return nombre170;
	}
	public void incNombre170(int nombre170) {
		this.nombre170 += nombre170;
	}
	public int getNombre140() {
		return nombre140;
	}
	public void incNombre140(int nombre140) {
		this.nombre140 += nombre140;
	}
	public int getNombre100() {
		return nombre100;
	}
	public void incNombre100(int nombre100) {
		this.nombre100 += nombre100;
	}
	public int getNombre60() {
		return nombre60;
	}
	public void incNombre60(int nombre60) {
		this.nombre60 += nombre60;
	}
	public int getTotalPoints() {
		return totalPoints;
	}
	public void incTotalPoints(int totalPoints) {
		this.totalPoints += totalPoints;
	}
	public int getTotal3Lances() {
		return total3Lances;
	}
	/**
	 * Each call adds the total and 9 darts, so total3Lances divided by nombreFlechettes3Lances is
	 * the average per dart. For example, calls with 150 and 120 give 270 over 18 darts, which is
	 * 15.
	 */
	public void incTotal3Lances(int total) {
		this.total3Lances += total;
		this.nombreFlechettes3Lances += 9;
	}
	public int getNombreFlechettes3Lances() {
		return nombreFlechettes3Lances;
	}
	public int getMaxObjectif() {
		return maxObjectif;
	}
	public void incMaxObjectif(int darts) {
		maxObjectif += darts;
	}
	public int getMiddleObjectif() {
		return middleObjectif;
	}
	public void incMiddleObjectif(int darts) {
		middleObjectif += darts;
	}
	public int getMinObjectif() {
		return minObjectif;
	}
	public void incMinObjectif(int darts) {
		minObjectif += darts;
	}
	
}
