/*
 * Scores a darts game in which each player works through a fixed list of fifteen targets, one
 * visit of up to three darts per target. A visit scoring zero halves the running score, rounded
 * up. The number of recorded visits in lances is the shared state: it indexes OBJECTIFS to give
 * the current target, and it also decides when the game ends. For a computer player,
 * getComputerScore throws up to three simulated darts through simuleDarts, which picks each aim
 * from the target and the darts already thrown. It then scores the whole visit with comptePoints
 * under that target's rule. getTotalPoints replays the recorded visits with the same halving rule
 * that valideScore applies to pointsEnCours.
 */
package fr.dalterio.model;

import android.content.Context;
import android.os.Handler;

import fr.dalterio.common.Define;
import fr.dalterio.common.HashMapArrayList;
import fr.dalterio.exception.MatchException;
import fr.dalterio.model.Flechette.Secteur;

import java.util.ArrayList;
import java.util.List;

public class JoueurCapital extends Joueur {

	/**
	 * Order of play: the target for the next visit is OBJECTIFS[lances.size()], so reordering or
	 * resizing this array changes which rule applies to each recorded visit and when isTermine
	 * turns true.
	 */
	public static String[] OBJECTIFS = {"Capital", "20", "Suite", "19", "Side", "18", "57", "17", "Colors", "16", "Triple", "15", "Double", "14", "Bulleyes"};

	public JoueurCapital(boolean asComputer, String iNom, Handler iCommunication, Context iContext, boolean iModeTest) {
		super(asComputer, iNom, iCommunication, iContext, iModeTest);
	}

	@Override
	public boolean isTermine() {
		// True after exactly one recorded visit per target, i.e. after the fifteenth valideScore
		// call.
		return lances.size() == OBJECTIFS.length;
	}

	@Override
	public void valideScore(int iScore) throws MatchException {
		if (iScore == 0) {
			if (pointsEnCours > 1) {
				// Dividing by 2.0 keeps the fraction so ceil can round up; integer division would
				// turn 7 into 3.
				pointsEnCours = (int) Math.ceil(pointsEnCours / 2.0);
			}
		} else {
			pointsEnCours += iScore;
		}
		// The visit is recorded even when it scores zero, because the list size is what advances
		// to the next target; getTotalPoints relies on these stored scores to rebuild the same
		// total.
		lances.add(new Lance(iScore));
	}

	@Override
	public int getComputerScore(int iLevel) throws MatchException, InterruptedException {
		darts1 = new Flechette(context);
		darts2 = new Flechette(context);
		darts3 = new Flechette(context);
		String objectif = OBJECTIFS[lances.size()];

		List<Flechette> listeFlechettes = new ArrayList<Flechette>();
		listeFlechettes.add(darts1);
		listeFlechettes.add(darts2);
		listeFlechettes.add(darts3);

		// Each later dart is thrown only if the previous one returned something other than -1. A
		// stop leaves the remaining darts as fresh objects that still take part in the scoring
		// below. The progress messages go to the handler only outside test mode.
		if (simuleDarts(iLevel, darts1, objectif, listeFlechettes) != -1) {
			if (!modeTest) {
				communication.sendMessage(communication.obtainMessage(Define.WHAT_FIRE_COMPUTER_FIRST_DARTS_PLAYED));
			}
			if (simuleDarts(iLevel, darts2, objectif, listeFlechettes) != -1) {
				if (!modeTest) {
					communication.sendMessage(communication.obtainMessage(Define.WHAT_FIRE_COMPUTER_SECOND_DARTS_PLAYED));
				}
				if (simuleDarts(iLevel, darts3, objectif, listeFlechettes) != -1) {
					if (!modeTest) {
						communication.sendMessage(communication.obtainMessage(Define.WHAT_FIRE_COMPUTER_THIRD_DARTS_PLAYED));
					}
				}
			}
		}
		// The visit is scored by the target's rule over all three darts, whether or not every dart
		// was actually thrown; valideScore is not called here.
		return (comptePoints(objectif, darts1, darts2, darts3));
	}

	/**
	 * Returns -1 when no aim exists for the current situation, which tells getComputerScore to
	 * stop the visit; otherwise it returns whatever getValeurCode yields after the simulated hit
	 * is recorded into the dart.
	 */
	private int simuleDarts(int iLevel, Flechette darts, String objectif, List<Flechette> listeFlechettes) throws MatchException, InterruptedException {
		if (!modeTest) {
			// The pause only paces the on-screen play; test mode skips it so simulations run at
			// full speed.
			Thread.sleep(Define.TIME_TO_THROW_DARTS);
		}
		int retour = -1;
		// A null aim means the lookup tables have no entry for the earlier darts of this visit,
		// e.g. Suite after a first dart on 8.
		String sVise = getScoreAViser(objectif, listeFlechettes);
		if (sVise != null) {
			darts.setVise(sVise);
			String sReel = getScoreReel(iLevel, sVise);
			retour = getValeurCode(sReel, darts);
		}
		return retour;
	}

	/**
	 * Maps a target name to an aim code in the same format passed to setVise. Fixed targets always
	 * return the same code, while Suite, Side, 57 and Colors depend on the darts already thrown.
	 * An unknown name returns null.
	 */
	private String getScoreAViser(String objectif, List<Flechette> listeFlechettes) throws MatchException {
		String viser = null;
		// These three targets share one aim, so a change here affects all of them.
		if (objectif.equals("Capital") || objectif.equals("20") || objectif.equals("Triple")) {
			viser = "T20";
		} else if (objectif.equals("19")) {
			viser = "T19";
		} else if (objectif.equals("18")) {
			viser = "T18";
		} else if (objectif.equals("17")) {
			viser = "T17";
		} else if (objectif.equals("16")) {
			viser = "T16";
		} else if (objectif.equals("15")) {
			viser = "T15";
		} else if (objectif.equals("14")) {
			viser = "T14";
		} else if (objectif.equals("Double")) {
			viser = "D20";
		} else if (objectif.equals("Suite")) {
			viser = getScoreAViserForSuite(listeFlechettes);
		} else if (objectif.equals("Side")) {
			viser = getScoreAViserForSide(listeFlechettes);
		} else if (objectif.equals("57")) {
			viser = getScoreAViserFor57(listeFlechettes);
		} else if (objectif.equals("Colors")) {
			viser = getScoreAViserForColors(listeFlechettes);
		} else if (objectif.equals("Bulleyes")) {
			viser = "DB";
		}
		return viser;
	}

	/**
	 * The first dart aims T20. The second aims one sector lower for first hits on 20, or one
	 * higher for first hits on 1 and 5, and the third extends that run. Example: hits 20 then 19
	 * give T18, completing 20-19-18, which totalSuite accepts. A first hit on any other sector, or
	 * a second hit off the expected one, returns null and ends the visit.
	 */
	private String getScoreAViserForSuite(List<Flechette> listeFlechettes) throws MatchException {
		String viser = null;

		Flechette darts1 = listeFlechettes.get(0);
		if (darts1.isValide()) {
			Flechette darts2 = listeFlechettes.get(1);
			if (darts2.isValide()) {
				if (darts1.getPoints() == 20) {
					if (darts2.getPoints() == 19) {
						viser = "T18";
					}
				} else if (darts1.getPoints() == 1) {
					if (darts2.getPoints() == 2) {
						viser = "T3";
					}
				} else if (darts1.getPoints() == 5) {
					if (darts2.getPoints() == 6) {
						viser = "T7";
					}
				}
			} else {
				// Second dart of the visit, since darts2 has not been thrown yet.
				if (darts1.getPoints() == 20) {
					viser = "T19";
				} else if (darts1.getPoints() == 1) {
					viser = "T2";
				} else if (darts1.getPoints() == 5) {
					viser = "T6";
				}
			}
		} else {
			viser = "T20";
		}
		return viser;
	}

	/**
	 * Aims to complete one of the ordered triples that totalSide accepts. The first dart aims T19,
	 * and each later choice follows the sequence named in the inline comments. Example: 19 then 7
	 * leads to T16 for 19-7-16. Combinations outside these sequences return null.
	 */
	private String getScoreAViserForSide(List<Flechette> listeFlechettes) throws MatchException {
		String viser = null;

		Flechette darts1 = listeFlechettes.get(0);
		if (darts1.isValide()) {
			Flechette darts2 = listeFlechettes.get(1);
			if (darts2.isValide()) {
				if (darts1.getPoints() == 19) {
					if (darts2.getPoints() == 7) { // 19 7 16 (17)
						viser = "T16";
					} else if (darts2.getPoints() == 16) { // 19 16 7
						viser = "T7";
					}
				} else if (darts1.getPoints() == 7) {
					if (darts2.getPoints() == 19) { // 7 19 16
						viser = "T16";
					} else if (darts2.getPoints() == 3) { // 7 3 19
						viser = "T19";
					}
				} else if (darts1.getPoints() == 3) {
					if (darts2.getPoints() == 19) { // 3 19 17
						viser = "T17";
					} else if (darts2.getPoints() == 7) { // 3 7 19
						viser = "T19";
					}
				}
			} else {
				// Second dart: picks the next sector of a sequence that starts with the first hit.
				if (darts1.getPoints() == 19) { // 19 7 16 (17)
					viser = "T7";
				} else if (darts1.getPoints() == 7) { // 7 3 19
					viser = "T19";
				} else if (darts1.getPoints() == 3) { // 3 7 19
					viser = "T19";
				}
			}
		} else {
			viser = "T19";
		}
		return viser;
	}

	/**
	 * Tries to bring the running total of the visit to exactly 57, which total57 rewards. The
	 * choice depends on both the points and the sector of each earlier dart, as the inline
	 * notation records. Example: a single 7 then a triple 10 leaves 20, so the third dart aims
	 * S20. A first dart that is neither a single 19, 7 or 3 nor a triple 7 or 3 gives no aim.
	 */
	private String getScoreAViserFor57(List<Flechette> listeFlechettes) throws MatchException {
		String viser = null;

		Flechette darts1 = listeFlechettes.get(0);
		if (darts1.isValide()) {
			Flechette darts2 = listeFlechettes.get(1);
			if (darts2.isValide()) {
				if (darts1.getPoints() == 19 && darts1.getSecteur() == Secteur.SIMPLE) {
					if (darts2.getPoints() == 19 && darts2.getSecteur() == Secteur.SIMPLE) { // 19 19
						viser = "S19"; // 19 19 19
					} else if (darts2.getPoints() == 7 && darts2.getSecteur() == Secteur.DOUBLE) { // 19 7D
						viser = "D12"; // 19 7D 12D
					} else if (darts2.getPoints() == 0 && darts2.getSecteur() == Secteur.NONE) {
						viser = "D19"; // 19 19D
					} else if (darts2.getPoints() == 3 && darts2.getSecteur() == Secteur.DOUBLE) { // 19 3D
						viser = "D16"; // 19 3D 16D
					}
				} else if (darts1.getPoints() == 7 && darts1.getSecteur() == Secteur.SIMPLE) {
					if (darts2.getPoints() == 10 && darts2.getSecteur() == Secteur.TRIPLE) { // 7 10T
						viser = "S20"; // 7 20 10T
					} else if (darts2.getPoints() == 10 && darts2.getSecteur() == Secteur.SIMPLE) { // 7 10
						viser = "D20"; // 7 10 20D
					} else if (darts2.getPoints() == 15 && darts2.getSecteur() == Secteur.TRIPLE) { // 7 15T
						viser = "S5"; // 7 15T 5
					} else if (darts2.getPoints() == 6 && darts2.getSecteur() == Secteur.TRIPLE) { // 7 6T
						viser = "D16"; // 7 6T 16D
					}
				} else if (darts1.getPoints() == 3 && darts1.getSecteur() == Secteur.SIMPLE) {
					if (darts2.getPoints() == 18 && darts2.getSecteur() == Secteur.SIMPLE) { // 3 18
						viser = "D18"; // 3 18 18D
					} else if (darts2.getPoints() == 4 && darts2.getSecteur() == Secteur.SIMPLE) { // 3 4
						viser = "DB"; // 3 4 BB / 3 4 DB
					} else if (darts2.getPoints() == 4 && darts2.getSecteur() == Secteur.TRIPLE) { // 3 4T
						viser = "T14"; // 3 4T 14T
					} else if (darts2.getPoints() == 1 && darts2.getSecteur() == Secteur.TRIPLE) { // 3 1T
						viser = "T17"; // 3 1T 17T
					}
				} else if (darts1.getPoints() == 7 && darts1.getSecteur() == Secteur.TRIPLE) { // 7 T
					if (darts2.getPoints() == 18 && darts2.getSecteur() == Secteur.SIMPLE) { // 7 18
						viser = "S18"; // 7 18 18
					} else if (darts2.getPoints() == 4 && darts2.getSecteur() == Secteur.DOUBLE) { // 7 4D
						viser = "D14"; // 7 4D 14D
					} else if (darts2.getPoints() == 0 && darts2.getSecteur() == Secteur.NONE) {
						viser = "D18";
					} else if (darts2.getPoints() == 1 && darts2.getSecteur() == Secteur.DOUBLE) { // 7 1D
						viser = "D17"; // 7 1D 17D
					}
				} else if (darts1.getPoints() == 3 && darts1.getSecteur() == Secteur.TRIPLE) { // 3 T
					if (darts2.getPoints() == 16 && darts2.getSecteur() == Secteur.SIMPLE) { // 3 16
						viser = "D16"; // 3 16 16D
					} else if (darts2.getPoints() == 8 && darts2.getSecteur() == Secteur.SIMPLE) { // 3 8
						viser = "D20"; // 3 8 20D
					} else if (darts2.getPoints() == 8 && darts2.getSecteur() == Secteur.TRIPLE) { // 3 8T
						viser = "D12"; // 3 8T 12D
					} else if (darts2.getPoints() == 7 && darts2.getSecteur() == Secteur.TRIPLE) { // 3 7T
						viser = "T9"; // 3 7T 9T
					}
				}
			} else {
				// Second dart: aims at a segment that leaves a reachable third-dart finish, e.g. a
				// single 3 then a triple 18 leaves 0 to score with the third dart.
				if (darts1.getPoints() == 19 && darts1.getSecteur() == Secteur.SIMPLE) {
					viser = "D19";
				} else if (darts1.getPoints() == 7 && darts1.getSecteur() == Secteur.SIMPLE) {
					viser = "T10";
				} else if (darts1.getPoints() == 3 && darts1.getSecteur() == Secteur.SIMPLE) {
					viser = "T18";
				} else if (darts1.getPoints() == 7 && darts1.getSecteur() == Secteur.TRIPLE) {
					viser = "D18";
				} else if (darts1.getPoints() == 3 && darts1.getSecteur() == Secteur.TRIPLE) {
					viser = "T16";
				}
			}
		} else {
			// First dart of the visit aims at a triple 19, whose value alone is the 57 that
			// total57 checks first.
			viser = "T19";
		}
		return viser;
	}

	/**
	 * Chooses aims for the Colors target from the points and sector of the earlier darts, using
	 * the combinations listed in the inline comments. The first dart aims T20, and most second and
	 * third aims are T20, T19 or S20. Any combination not listed returns null and ends the visit.
	 */
	private String getScoreAViserForColors(List<Flechette> listeFlechettes) throws MatchException {
		String viser = null;

		Flechette darts1 = listeFlechettes.get(0);
		if (darts1.isValide()) {
			Flechette darts2 = listeFlechettes.get(1);
			if (darts2.isValide()) {
				if (darts1.getPoints() == 20 && darts1.getSecteur() == Secteur.TRIPLE) {
					if (darts2.getPoints() == 19 && darts2.getSecteur() == Secteur.TRIPLE) { // 20 T19T
						viser = "S20"; // 20 T19T S20
					} else if (darts2.getPoints() == 19 && darts2.getSecteur() == Secteur.SIMPLE) {
						viser = "T19";
					} else if (darts2.getPoints() == 7 && darts2.getSecteur() == Secteur.SIMPLE) {
						viser = "T19"; // 20 7 19 / 20 7 19T / 20 7 19D
					} else if (darts2.getPoints() == 3 && darts2.getSecteur() == Secteur.SIMPLE) {
						viser = "T19"; // 20 3 19 / 20 3 19T / 20 3 19D
					}
				} else if (darts1.getPoints() == 20 && darts1.getSecteur() == Secteur.SIMPLE) {
					if (darts2.getPoints() == 20 && darts2.getSecteur() == Secteur.TRIPLE) { // 20 20T
						viser = "T19"; // 20 20 T19
					} else if (darts2.getPoints() == 1 && darts2.getSecteur() == Secteur.SIMPLE) {
						viser = "T20"; // 20 1 20
					} else if (darts2.getPoints() == 1 && darts2.getSecteur() == Secteur.TRIPLE) {
						viser = "T20"; // 20 1 20
					} else if (darts2.getPoints() == 5 && darts2.getSecteur() == Secteur.TRIPLE) {
						viser = "T20"; // 20 5 20
					} else if (darts2.getPoints() == 5 && darts2.getSecteur() == Secteur.SIMPLE) {
						viser = "T20"; // 20 5 20
					}
				} else if (darts1.getPoints() == 1 && darts1.getSecteur() == Secteur.SIMPLE) {
					if (darts2.getPoints() == 20 && darts2.getSecteur() == Secteur.TRIPLE) { // 1 20T
						viser = "T19"; // 1 20T T19
					} else if (darts2.getPoints() == 20 && darts2.getSecteur() == Secteur.SIMPLE) { // 1 20
						viser = "T20"; // 1 20 20
					} else if (darts2.getPoints() == 1 && darts2.getSecteur() == Secteur.TRIPLE) {
						viser = "T20"; // 1 1 20
					} else if (darts2.getPoints() == 5 && darts2.getSecteur() == Secteur.TRIPLE) {
						viser = "T20"; // 1 5 20
					}
				} else if (darts1.getPoints() == 1 && darts1.getSecteur() == Secteur.TRIPLE) {
					if (darts2.getPoints() == 20 && darts2.getSecteur() == Secteur.TRIPLE) { // 1 20T
						viser = "S20"; // 1 20T S20
					} else if (darts2.getPoints() == 20 && darts2.getSecteur() == Secteur.SIMPLE) { // 1 20
						viser = "T20"; // 1 20 20
					} else if (darts2.getPoints() == 1 && darts2.getSecteur() == Secteur.SIMPLE) {
						viser = "T20"; // 1 1 20
					} else if (darts2.getPoints() == 5 && darts2.getSecteur() == Secteur.SIMPLE) {
						viser = "T20"; // 1 5 20
					}
				} else if (darts1.getPoints() == 5 && darts1.getSecteur() == Secteur.TRIPLE) {
					if (darts2.getPoints() == 20 && darts2.getSecteur() == Secteur.TRIPLE) { // 5 20T
						viser = "S20"; // 5 20T S20
					} else if (darts2.getPoints() == 20 && darts2.getSecteur() == Secteur.SIMPLE) { // 5 20
						viser = "T20"; // 5 20 20
					} else if (darts2.getPoints() == 1 && darts2.getSecteur() == Secteur.SIMPLE) {
						viser = "T20"; // 5 1 20
					} else if (darts2.getPoints() == 5 && darts2.getSecteur() == Secteur.SIMPLE) {
						viser = "T20"; // 5 5 20
					}
				} else if (darts1.getPoints() == 5 && darts1.getSecteur() == Secteur.SIMPLE) {
					if (darts2.getPoints() == 20 && darts2.getSecteur() == Secteur.TRIPLE) { // 5 20T
						viser = "T19"; // 5 20T T19
					} else if (darts2.getPoints() == 20 && darts2.getSecteur() == Secteur.SIMPLE) { // 5 20
						viser = "T20"; // 5 20 20
					} else if (darts2.getPoints() == 1 && darts2.getSecteur() == Secteur.TRIPLE) {
						viser = "T20"; // 5 1 20
					} else if (darts2.getPoints() == 5 && darts2.getSecteur() == Secteur.TRIPLE) {
						viser = "T20"; // 5 5 20
					}
				}
			} else {
				if (darts1.getPoints() == 20 && darts1.getSecteur() == Secteur.TRIPLE) {
					viser = "T20";
				} else if (darts1.getPoints() == 20 && darts1.getSecteur() == Secteur.SIMPLE) {
					viser = "T20"; // 20 1 20 / 20 5 20
				} else if (darts1.getPoints() == 1 && darts1.getSecteur() == Secteur.SIMPLE) {
					viser = "T20"; // 1 20 20 / 1 1 20 / 1 5 20
				} else if (darts1.getPoints() == 1 && darts1.getSecteur() == Secteur.TRIPLE) {
					viser = "T20"; // 1 1 20 / 1 5 20
				} else if (darts1.getPoints() == 5 && darts1.getSecteur() == Secteur.TRIPLE) {
					viser = "T20"; // 5 20 20 / 5 1 20 / 5 5 20
				} else if (darts1.getPoints() == 5 && darts1.getSecteur() == Secteur.SIMPLE) {
					viser = "T20"; // 5 1 20 / 5 5 20
				}
			}
		} else {
			viser = "T20";
		}
		return viser;
	}

	/**
	 * Dispatches on the exact target name. The strings must match OBJECTIFS and getScoreAViser,
	 * since an unmatched name silently scores 0.
	 */
	private int comptePoints(String objectif, Flechette darts1, Flechette darts2, Flechette darts3) throws MatchException {
		int totalPoints = 0;
		if (objectif.equals("Capital")) {
			totalPoints = totalPoints(darts1, darts2, darts3);
		} else if (objectif.equals("20")) {
			totalPoints = totalSecteur(20, darts1, darts2, darts3);
		} else if (objectif.equals("Suite")) {
			totalPoints = totalSuite(darts1, darts2, darts3);
		} else if (objectif.equals("19")) {
			totalPoints = totalSecteur(19, darts1, darts2, darts3);
		} else if (objectif.equals("Side")) {
			totalPoints = totalSide(darts1, darts2, darts3);
		} else if (objectif.equals("18")) {
			totalPoints = totalSecteur(18, darts1, darts2, darts3);
		} else if (objectif.equals("57")) {
			totalPoints = total57(darts1, darts2, darts3);
		} else if (objectif.equals("17")) {
			totalPoints = totalSecteur(17, darts1, darts2, darts3);
		} else if (objectif.equals("Colors")) {
			totalPoints = totalColors(darts1, darts2, darts3);
		} else if (objectif.equals("16")) {
			totalPoints = totalSecteur(16, darts1, darts2, darts3);
		} else if (objectif.equals("Triple")) {
			totalPoints = totalTriple(darts1, darts2, darts3);
		} else if (objectif.equals("15")) {
			totalPoints = totalSecteur(15, darts1, darts2, darts3);
		} else if (objectif.equals("Double")) {
			totalPoints = totalDouble(darts1, darts2, darts3);
		} else if (objectif.equals("14")) {
			totalPoints = totalSecteur(14, darts1, darts2, darts3);
		} else if (objectif.equals("Bulleyes")) {
			totalPoints = totalBulle(darts1, darts2, darts3);
		}
		return totalPoints;
	}

	/**
	 * Plain sum of the three darts, used as the payout whenever a shape-based target is satisfied.
	 */
	private int totalPoints(Flechette darts1, Flechette darts2, Flechette darts3) throws MatchException {
		return darts1.getTotalPoints() + darts2.getTotalPoints() + darts3.getTotalPoints();
	}

	/**
	 * Only darts whose base points equal the requested sector count, each with its full value from
	 * getTotalPoints. Other hits add nothing.
	 */
	private int totalSecteur(int secteur, Flechette darts1, Flechette darts2, Flechette darts3) throws MatchException {
		int totalPoints = 0;
		if (darts1.getPoints() == secteur) {
			totalPoints += darts1.getTotalPoints();
		}
		if (darts2.getPoints() == secteur) {
			totalPoints += darts2.getTotalPoints();
		}
		if (darts3.getPoints() == secteur) {
			totalPoints += darts3.getTotalPoints();
		}
		return totalPoints;
	}

	/**
	 * Requires the first two base values to differ by 1 and the third to differ by 1 from the
	 * second in either direction. So 20-19-18 and also 20-19-20 pay the full sum, while 20-18-19
	 * pays 0.
	 */
	private int totalSuite(Flechette darts1, Flechette darts2, Flechette darts3) throws MatchException {
		int totalPoints = 0;

		int points1 = darts1.getPoints();
		int points2 = darts2.getPoints();
		int points3 = darts3.getPoints();

		if (((Math.abs(points2 - points1) == 1)) && ((points3 - points2 == 1) || (points3 - points2 == -1))) {
			totalPoints = totalPoints(darts1, darts2, darts3);
		}

		return totalPoints;
	}

	/**
	 * Only these six ordered triples of base values pay. The same sectors thrown in another order,
	 * e.g. 16-7-19, score 0.
	 */
	private int totalSide(Flechette darts1, Flechette darts2, Flechette darts3) throws MatchException {
		int totalPoints = 0;

		int points1 = darts1.getPoints();
		int points2 = darts2.getPoints();
		int points3 = darts3.getPoints();

		if (points1 == 19 && points2 == 7 && points3 == 16) { // 19 7 16 (17)
			totalPoints = totalPoints(darts1, darts2, darts3);
		} else if (points1 == 19 && points2 == 16 && points3 == 7) { // 19 16 7
			totalPoints = totalPoints(darts1, darts2, darts3);
		} else if (points1 == 7 && points2 == 19 && points3 == 16) { // 7 19 16
			totalPoints = totalPoints(darts1, darts2, darts3);
		} else if (points1 == 7 && points2 == 3 && points3 == 19) { // 7 3 19
			totalPoints = totalPoints(darts1, darts2, darts3);
		} else if (points1 == 3 && points2 == 19 && points3 == 17) { // 3 19 17
			totalPoints = totalPoints(darts1, darts2, darts3);
		} else if (points1 == 3 && points2 == 7 && points3 == 19) { // 3 7 19
			totalPoints = totalPoints(darts1, darts2, darts3);
		}

		return totalPoints;
	}

	/**
	 * Pays exactly 57 when the running total reaches 57 after the first, second or third dart,
	 * checked in that order. Darts after the first hit of 57 are ignored, so 57 after two darts
	 * still pays 57 whatever the third adds. Overshooting without ever landing on 57 pays 0.
	 */
	private int total57(Flechette darts1, Flechette darts2, Flechette darts3) throws MatchException {
		int totalPoints = 0;
		int totalLance = darts1.getTotalPoints();
		if (totalLance == 57) {
			totalPoints = totalLance;
		} else {
			totalLance += darts2.getTotalPoints();
			if (totalLance == 57) {
				totalPoints = totalLance;
			} else {
				totalLance += darts3.getTotalPoints();
				if (totalLance == 57) {
					totalPoints = totalLance;
				}
			}
		}
		return totalPoints;
	}

	/**
	 * Pays the full sum only when all three darts report a non-null color and the three colors
	 * pass the pairwise != test. Any null color gives 0.
	 */
	public int totalColors(Flechette darts1, Flechette darts2, Flechette darts3) throws MatchException {
		int totalPoints = 0;

		Integer couleur1 = darts1.getColor();
		Integer couleur2 = darts2.getColor();
		Integer couleur3 = darts3.getColor();

		if ((couleur1 != null && couleur2 != null && couleur3 != null) && ((couleur1 != couleur2) && (couleur1 != couleur3) && (couleur2 != couleur3))) {
			totalPoints = totalPoints(darts1, darts2, darts3);
		}

		return totalPoints;
	}

	/**
	 * Only darts in the triple sector count, each with its full value; singles and doubles add
	 * nothing even on a high number.
	 */
	private int totalTriple(Flechette darts1, Flechette darts2, Flechette darts3) throws MatchException {
		int totalPoints = 0;
		if (darts1.getSecteur().equals(Secteur.TRIPLE)) {
			totalPoints += darts1.getTotalPoints();
		}
		if (darts2.getSecteur().equals(Secteur.TRIPLE)) {
			totalPoints += darts2.getTotalPoints();
		}
		if (darts3.getSecteur().equals(Secteur.TRIPLE)) {
			totalPoints += darts3.getTotalPoints();
		}
		return totalPoints;
	}

	/**
	 * Same pattern as totalTriple but for the double sector, so a visit with no double scores 0
	 * and halves the running score.
	 */
	private int totalDouble(Flechette darts1, Flechette darts2, Flechette darts3) throws MatchException {
		int totalPoints = 0;
		if (darts1.getSecteur().equals(Secteur.DOUBLE)) {
			totalPoints += darts1.getTotalPoints();
		}
		if (darts2.getSecteur().equals(Secteur.DOUBLE)) {
			totalPoints += darts2.getTotalPoints();
		}
		if (darts3.getSecteur().equals(Secteur.DOUBLE)) {
			totalPoints += darts3.getTotalPoints();
		}
		return totalPoints;
	}

	/**
	 * Both bull sectors count for every dart. Each dart is tested against both, but a dart can
	 * match at most one since getSecteur returns a single value.
	 */
	private int totalBulle(Flechette darts1, Flechette darts2, Flechette darts3) throws MatchException {
		int totalPoints = 0;
		if (darts1.getSecteur().equals(Secteur.DEMI_BULLE)) {
			totalPoints += darts1.getTotalPoints();
		}
		if (darts1.getSecteur().equals(Secteur.BULLE)) {
			totalPoints += darts1.getTotalPoints();
		}
		if (darts2.getSecteur().equals(Secteur.DEMI_BULLE)) {
			totalPoints += darts2.getTotalPoints();
		}
		if (darts2.getSecteur().equals(Secteur.BULLE)) {
			totalPoints += darts2.getTotalPoints();
		}
		if (darts3.getSecteur().equals(Secteur.DEMI_BULLE)) {
			totalPoints += darts3.getTotalPoints();
		}
		if (darts3.getSecteur().equals(Secteur.BULLE)) {
			totalPoints += darts3.getTotalPoints();
		}
		return totalPoints;
	}

	/**
	 * Unlike getComputerScore, this is safe to call after the last visit and then returns null.
	 */
	public String getObjectifEnCours() {
		return (lances.size() >= OBJECTIFS.length) ? null : OBJECTIFS[lances.size()];
	}

	@Override
	public int buildData(HashMapArrayList alist) {
		int position = 0;
		for (int i = 0; i < OBJECTIFS.length; i++) {
			if (lances.size() >= i + 1) {
				alist.addRow(new String[]{String.valueOf(OBJECTIFS[i]), String.valueOf(lances.get(i).getPoints())});
				position = i;
			} else {
				alist.addRow(new String[]{String.valueOf(OBJECTIFS[i]), ""});
			}
		}
		return position;
	}

	@Override
	public int getTotalPoints() {
		int totalPoints = 0;
		for (Lance lance : lances) {
			if (lance.getPoints() == 0) {
				if (totalPoints > 1) {
					totalPoints = (int) Math.ceil(totalPoints / 2.0);
				}
			} else {
				totalPoints += lance.getPoints();
			}
		}
		return totalPoints;
	}

	@Override
	public int calculePoints() {
		return getTotalPoints();
	}

}
