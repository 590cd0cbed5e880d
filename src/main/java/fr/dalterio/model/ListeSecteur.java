/*
 * Picks a random sector code for a throw aimed at sVise, weighted by skill level. anyItem uses the
 * letter of sVise (S, D, T, or the SB and DB bull codes) to choose one of five weight tables, then
 * takes the row for the level. createListe expands that row against the codes given to the
 * constructor into a pool in which each code appears as many times as its weight. One uniform draw
 * from the pool is the result, and since every row sums to 100, each weight is a chance in
 * percent. The order of the constructor's codes must therefore match the column order of the table
 * used.
 */
package fr.dalterio.model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class ListeSecteur {
	/**
	 * Candidate codes in constructor order. Position k is paired with column k of whichever weight
	 * row is used, so the list must hold no more entries than that row: 3 for the bull tables, 5
	 * for singles and doubles, 6 for trebles.
	 */
	List<String> liste = new ArrayList<String>();
	
	/**
	 * One generator per instance, used both for the pool draw and for resolving SX.
	 */
	private Random randomGenerator = new Random();

	/**
	 * Copies the varargs into liste in order. With no codes the pool is empty, and anyItem's
	 * nextInt(0) then throws IllegalArgumentException.
	 */
	public ListeSecteur(String... values) {
		for (int i = 0; i < values.length; i++) {
			liste.add(values[i]);
		}
	}

	/**
	 * sVise must be one of S1 to S20, D1 to D20, T1 to T20, SB or DB, and level must be 1 to 10.
	 * The number after S, D or T does not change the weights; only the letter selects the table.
	 */
	public String anyItem(String sVise, int level) {
		String code = null;
		int valeur;
		List<String> listePossible = null;

		if (sVise.equals("S1") || sVise.equals("S2") || sVise.equals("S3")
				|| sVise.equals("S4") || sVise.equals("S5") || sVise.equals("S6")
				|| sVise.equals("S7") || sVise.equals("S8") || sVise.equals("S9")
				|| sVise.equals("S10") || sVise.equals("S11") || sVise.equals("S12")
				|| sVise.equals("S13") || sVise.equals("S14") || sVise.equals("S15")
				|| sVise.equals("S16") || sVise.equals("S17") || sVise.equals("S18")
				|| sVise.equals("S19") || sVise.equals("S20")) {
			// Si on veut "Singles"
			listePossible = createListeSimple(level);
		} else if (sVise.equals("D1") || sVise.equals("D2") || sVise.equals("D3")
				|| sVise.equals("D4") || sVise.equals("D5") || sVise.equals("D6")
				|| sVise.equals("D7") || sVise.equals("D8") || sVise.equals("D9")
				|| sVise.equals("D10") || sVise.equals("D11") || sVise.equals("D12")
				|| sVise.equals("D13") || sVise.equals("D14") || sVise.equals("D15")
				|| sVise.equals("D16") || sVise.equals("D17") || sVise.equals("D18")
				|| sVise.equals("D19") || sVise.equals("D20")) {
			// Si on veut "Doubles"
			listePossible = createListeDouble(level);
		} else if (sVise.equals("T1") || sVise.equals("T2") || sVise.equals("T3")
				|| sVise.equals("T4") || sVise.equals("T5") || sVise.equals("T6")
				|| sVise.equals("T7") || sVise.equals("T8") || sVise.equals("T9")
				|| sVise.equals("T10") || sVise.equals("T11") || sVise.equals("T12")
				|| sVise.equals("T13") || sVise.equals("T14") || sVise.equals("T15")
				|| sVise.equals("T16") || sVise.equals("T17") || sVise.equals("T18")
				|| sVise.equals("T19") || sVise.equals("T20")) {
			// Si on veut "Triples"
			listePossible = createListeTriple(level);
		} else if (sVise.equals("SB")) {
			// Si on veut "Single bulls"
			listePossible = createListeDemiBulle(level);
		} else if (sVise.equals("DB")) {
			// Si on veut "Bulls"
			listePossible = createListeBulle(level);
		}

		// With a full liste the pool holds 100 entries. Example: the level 1 single row {28, 10,
		// 26, 10, 26} gives 28 copies of the first code and then 10, 26, 10 and 26 of the others,
		// so the first code comes back 28% of the time.
		int index = randomGenerator.nextInt(listePossible.size());

		code = listePossible.get(index);

		// A drawn "SX" is turned into a random single. nextInt(20) + 1 gives 1 to 20, so this path
		// yields S1 to S20.
		if (code.equals("SX")) {
			valeur = randomGenerator.nextInt(20) + 1;
			code = "S" + valeur;
		}

		return code;
	}

	/**
	 * Single-target weights. The first column rises from 28 at level 1 to 98 at level 10 while the
	 * others shrink, keeping each row at 100. In every row, columns two and four are equal, and so
	 * are columns three and five.
	 */
	private List<String> createListeSimple(int level) {
		int percentLevel1[] = { 28, 10, 26, 10, 26 };
		int percentLevel2[] = { 36, 9, 23, 9, 23 };
		int percentLevel3[] = { 44, 8, 20, 8, 20 };
		int percentLevel4[] = { 50, 7, 18, 7, 18 };
		int percentLevel5[] = { 58, 6, 15, 6, 15 };
		int percentLevel6[] = { 68, 4, 12, 4, 12 };
		int percentLevel7[] = { 76, 3, 9, 3, 9 };
		int percentLevel8[] = { 82, 2, 7, 2, 7 };
		int percentLevel9[] = { 90, 1, 4, 1, 4 };
		int percentLevel10[] = { 98, 0, 1, 0, 1 };
		int percentLevel[] = null;

		if (level == 1) {
			percentLevel = percentLevel1.clone();
		} else if (level == 2) {
			percentLevel = percentLevel2.clone();
		} else if (level == 3) {
			percentLevel = percentLevel3.clone();
		} else if (level == 4) {
			percentLevel = percentLevel4.clone();
		} else if (level == 5) {
			percentLevel = percentLevel5.clone();
		} else if (level == 6) {
			percentLevel = percentLevel6.clone();
		} else if (level == 7) {
			percentLevel = percentLevel7.clone();
		} else if (level == 8) {
			percentLevel = percentLevel8.clone();
		} else if (level == 9) {
			percentLevel = percentLevel9.clone();
		} else if (level == 10) {
			percentLevel = percentLevel10.clone();
		}

		return createListe(percentLevel);
	}

	/**
	 * Double-target weights. The first column climbs from 4 to 70 with level, columns two and four
	 * fall from 38 to 14, and columns three and five fall from 10 to 1.
	 */
	private List<String> createListeDouble(int level) {
		int percentLevel1[] = { 4, 38, 10, 38, 10 };
		int percentLevel2[] = { 12, 35, 9, 35, 9 };
		int percentLevel3[] = { 18, 33, 8, 33, 8 };
		int percentLevel4[] = { 26, 30, 7, 30, 7 };
		int percentLevel5[] = { 34, 27, 6, 27, 6 };
		int percentLevel6[] = { 40, 25, 5, 25, 5 };
		int percentLevel7[] = { 48, 22, 4, 22, 4 };
		int percentLevel8[] = { 56, 19, 3, 19, 3 };
		int percentLevel9[] = { 62, 17, 2, 17, 2 };
		int percentLevel10[] = { 70, 14, 1, 14, 1 };
		int percentLevel[] = null;

		if (level == 1) {
			percentLevel = percentLevel1.clone();
		} else if (level == 2) {
			percentLevel = percentLevel2.clone();
		} else if (level == 3) {
			percentLevel = percentLevel3.clone();
		} else if (level == 4) {
			percentLevel = percentLevel4.clone();
		} else if (level == 5) {
			percentLevel = percentLevel5.clone();
		} else if (level == 6) {
			percentLevel = percentLevel6.clone();
		} else if (level == 7) {
			percentLevel = percentLevel7.clone();
		} else if (level == 8) {
			percentLevel = percentLevel8.clone();
		} else if (level == 9) {
			percentLevel = percentLevel9.clone();
		} else if (level == 10) {
			percentLevel = percentLevel10.clone();
		}

		return createListe(percentLevel);
	}

	/**
	 * Treble-target weights over six columns. The first goes from 4 to 60 and the second from 36
	 * to 20, while the last four share the rest equally: 15 each at level 1 and 5 each at level
	 * 10.
	 */
	private List<String> createListeTriple(int level) {
		int percentLevel1[] = { 4, 36, 15, 15, 15, 15 };
		int percentLevel2[] = { 10, 34, 14, 14, 14, 14 };
		int percentLevel3[] = { 16, 32, 13, 13, 13, 13 };
		int percentLevel4[] = { 22, 30, 12, 12, 12, 12 };
		int percentLevel5[] = { 28, 28, 11, 11, 11, 11 };
		int percentLevel6[] = { 36, 28, 9, 9, 9, 9 };
		int percentLevel7[] = { 42, 26, 8, 8, 8, 8 };
		int percentLevel8[] = { 48, 24, 7, 7, 7, 7 };
		int percentLevel9[] = { 54, 22, 6, 6, 6, 6 };
		int percentLevel10[] = { 60, 20, 5, 5, 5, 5 };
		int percentLevel[] = null;

		if (level == 1) {
			percentLevel = percentLevel1.clone();
		} else if (level == 2) {
			percentLevel = percentLevel2.clone();
		} else if (level == 3) {
			percentLevel = percentLevel3.clone();
		} else if (level == 4) {
			percentLevel = percentLevel4.clone();
		} else if (level == 5) {
			percentLevel = percentLevel5.clone();
		} else if (level == 6) {
			percentLevel = percentLevel6.clone();
		} else if (level == 7) {
			percentLevel = percentLevel7.clone();
		} else if (level == 8) {
			percentLevel = percentLevel8.clone();
		} else if (level == 9) {
			percentLevel = percentLevel9.clone();
		} else if (level == 10) {
			percentLevel = percentLevel10.clone();
		}

		return createListe(percentLevel);
	}

	/**
	 * Bull weights over three columns. The first climbs from 1 to 30 and the third from 10 to 50,
	 * while the middle drops from 89 to 20.
	 */
	private List<String> createListeBulle(int level) {
		int percentLevel1[] = { 1, 89, 10 };
		int percentLevel2[] = { 4, 82, 14 };
		int percentLevel3[] = { 7, 74, 19 };
		int percentLevel4[] = { 11, 66, 23 };
		int percentLevel5[] = { 14, 58, 28 };
		int percentLevel6[] = { 17, 51, 32 };
		int percentLevel7[] = { 20, 43, 37 };
		int percentLevel8[] = { 24, 35, 41 };
		int percentLevel9[] = { 27, 27, 46 };
		int percentLevel10[] = { 30, 20, 50 };
		int percentLevel[] = null;

		if (level == 1) {
			percentLevel = percentLevel1.clone();
		} else if (level == 2) {
			percentLevel = percentLevel2.clone();
		} else if (level == 3) {
			percentLevel = percentLevel3.clone();
		} else if (level == 4) {
			percentLevel = percentLevel4.clone();
		} else if (level == 5) {
			percentLevel = percentLevel5.clone();
		} else if (level == 6) {
			percentLevel = percentLevel6.clone();
		} else if (level == 7) {
			percentLevel = percentLevel7.clone();
		} else if (level == 8) {
			percentLevel = percentLevel8.clone();
		} else if (level == 9) {
			percentLevel = percentLevel9.clone();
		} else if (level == 10) {
			percentLevel = percentLevel10.clone();
		}

		return createListe(percentLevel);
	}

	/**
	 * Single-bull weights over three columns. The first rises from 10 to 60 and the third from 5
	 * to 20, while the middle falls from 85 to 20.
	 */
	private List<String> createListeDemiBulle(int level) {
		int percentLevel1[] = { 10, 85, 5 };
		int percentLevel2[] = { 16, 77, 7 };
		int percentLevel3[] = { 21, 71, 8 };
		int percentLevel4[] = { 27, 63, 10 };
		int percentLevel5[] = { 32, 56, 12 };
		int percentLevel6[] = { 38, 49, 13 };
		int percentLevel7[] = { 43, 42, 15 };
		int percentLevel8[] = { 49, 34, 17 };
		int percentLevel9[] = { 54, 28, 18 };
		int percentLevel10[] = { 60, 20, 20 };
		int percentLevel[] = null;

		if (level == 1) {
			percentLevel = percentLevel1.clone();
		} else if (level == 2) {
			percentLevel = percentLevel2.clone();
		} else if (level == 3) {
			percentLevel = percentLevel3.clone();
		} else if (level == 4) {
			percentLevel = percentLevel4.clone();
		} else if (level == 5) {
			percentLevel = percentLevel5.clone();
		} else if (level == 6) {
			percentLevel = percentLevel6.clone();
		} else if (level == 7) {
			percentLevel = percentLevel7.clone();
		} else if (level == 8) {
			percentLevel = percentLevel8.clone();
		} else if (level == 9) {
			percentLevel = percentLevel9.clone();
		} else if (level == 10) {
			percentLevel = percentLevel10.clone();
		}

		return createListe(percentLevel);
	}

	/**
	 * Walks liste and percentLevel in step, appending each code percent times. A weight of 0, as
	 * in level 10 singles, leaves that code out of the pool. A level outside 1 to 10 leaves the
	 * row null, which fails at the first code.
	 */
	private List<String> createListe(int percentLevel[]) {
		List<String> listePossible = new ArrayList<String>();
		int i = 0;
		Iterator<String> iterator = liste.iterator();
		while (iterator.hasNext()) {
			String code = iterator.next();

			int percent = percentLevel[i];
			for (int j = 0; j < percent; j++) {
				listePossible.add(code);
			}

			i++;
		}

		return listePossible;
	}

}
