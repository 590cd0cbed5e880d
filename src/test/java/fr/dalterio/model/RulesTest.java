/*
 * Feeds turns through valideScore to the five player types and reads points, throws and objectives
 * back, with players built in test mode. It then checks when a Match ends and how a Manche scores
 * a tie. Private methods are reached by reflection, and the computer's turns come from
 * getComputerScore at level 10.
 */
package fr.dalterio.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import fr.dalterio.exception.MatchException;
import fr.dalterio.model.Flechette.Secteur;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules of the five games, played through the model classes in test mode (no pause, no messages). */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

	private final Context context = RuntimeEnvironment.getApplication();

	private Flechette dart(Secteur secteur, int points) throws MatchException {
		// set may throw MatchException, which callers pass on.
		Flechette dart = new Flechette(context);
		dart.set(secteur, points);
		return dart;
	}

	@Test
	public void game501BustsAndEndsOnADouble() throws Exception {
		Joueur501 human = new Joueur501(false, "h", null, context, true);
		human.valideScore(180);
		human.valideScore(180);
		human.valideScore(101);
		// On 40, both 39 and 41 are refused by an exception and leave the points and throws
		// unchanged. 40 then ends the leg.
		assertThrows(MatchException.class, () -> human.valideScore(39));
		assertThrows(MatchException.class, () -> human.valideScore(41));
		assertEquals(40, human.getPointsEnCours());
		assertEquals(3, human.getLances().size());
		human.valideScore(40);
		assertTrue(human.isTermine());

		Joueur501 busted = new Joueur501(true, "c", null, context, true);
		// pointsEnCours is set directly to 40. The computer's 39 would leave 1 and its 60 would go
		// below 0, so both are busts that keep 40 and a total of 0, with no exception.
		busted.pointsEnCours = 40;
		busted.valideScore(39);
		busted.valideScore(60);
		assertEquals(40, busted.getPointsEnCours());
		assertEquals(0, busted.getTotalPoints());

		// The computer plays whole legs at its best level: it never stops on 1 or below 0, and the
		// leg ends on the double of its last dart.
		for (int leg = 0; leg < 20; leg++) {
			Joueur501 computer = new Joueur501(true, "c", null, context, true);
			while (!computer.isTermine()) {
				computer.valideScore(computer.getComputerScore(10));
				assertTrue(computer.getPointsEnCours() >= 0 && computer.getPointsEnCours() != 1);
				// Bounds the loop: a leg needing 100 entries fails instead of running on.
				assertTrue(computer.getLances().size() < 100);
			}
			// dartsPlayed counts the darts of the last turn, so dartsPlayed - 1 picks the dart
			// that finished the leg.
			Flechette last = new Flechette[] { computer.getDarts1(), computer.getDarts2(), computer.getDarts3() }[computer.dartsPlayed - 1];
			assertTrue(last.isDouble());
			assertEquals(501, computer.getTotalPoints());
		}
	}

	@Test
	public void countupAndDoubleAroundScoring() throws Exception {
		JoueurCountup countup = new JoueurCountup(false, "h", null, context, true);
		for (int round = 1; round <= 10; round++) {
			assertFalse(countup.isTermine());
			countup.valideScore(round * 10);
		}
		assertTrue(countup.isTermine());
		// Ten rounds of 10, 20, up to 100 add to 550, and the leg ends after the tenth.
		assertEquals(550, countup.getPointsEnCours());

		JoueurDoublearound human = new JoueurDoublearound(false, "h", null, context, true);
		int[] hits = { 0, 1, 2, 3 };
		for (int hit : hits) {
			human.valideScore(hit);
		}
		// Zero to three hits score 0, 1, 3 and 5, so after four rounds the objective is D5. Four
		// hits are refused, since a round has three darts.
		assertEquals(0 + 1 + 3 + 5, human.getPointsEnCours());
		assertEquals("D5", human.getObjectifEnCours());
		assertThrows(MatchException.class, () -> human.valideScore(4));
		// Twenty rounds cover the doubles 1 to 20 and lead to the bull "DB". After it the leg is
		// over and there is no objective.
		while (human.getLances().size() < 20) {
			human.valideScore(0);
		}
		assertEquals("DB", human.getObjectifEnCours());
		human.valideScore(3);
		assertTrue(human.isTermine());
		assertNull(human.getObjectifEnCours());

		// The computer's hits are its darts in the double of the round.
		JoueurDoublearound computer = new JoueurDoublearound(true, "c", null, context, true);
		for (int round = 1; round <= 20; round++) {
			int score = computer.getComputerScore(10);
			int hitsOnTarget = 0;
			for (Flechette dart : new Flechette[] { computer.getDarts1(), computer.getDarts2(), computer.getDarts3() }) {
				hitsOnTarget += dart.getSecteur() == Secteur.DOUBLE && dart.getPoints() == round ? 1 : 0;
			}
			// Round n aims at double n, and the computer's score must equal its darts that landed
			// there.
			assertEquals(hitsOnTarget, score);
			computer.valideScore(score);
		}
	}

	@Test
	public void finishGradesTheDartsUsed() throws Exception {
		JoueurFinish human = new JoueurFinish(false, "h", null, context, true);
		// Each pair is the darts entered and the grade for target 61: 2 darts give 5, 3 give 3, 4
		// and 6 give 1, and 0 gives 0. 7 is refused.
		int[][] gradesFrom61 = { { 2, 5 }, { 3, 3 }, { 4, 1 }, { 6, 1 }, { 0, 0 } };
		for (int[] grade : gradesFrom61) {
			human.valideScore(grade[0]);
			assertEquals(grade[1], human.getLances().get(human.getLances().size() - 1).getPoints());
		}
		assertThrows(MatchException.class, () -> human.valideScore(7));
		// Each entry moves the target up by one from 61. Entries 39 and 40 are the targets 99 and
		// 100, where three darts grade 5 and 3, and the 40th ends the game.
		while (!"99".equals(human.getObjectifEnCours())) {
			human.valideScore(0);
		}
		human.valideScore(3);
		assertEquals(5, human.getLances().get(38).getPoints());
		human.valideScore(3);
		assertEquals(3, human.getLances().get(39).getPoints());
		assertTrue(human.isTermine());
		assertEquals(2, human.getObjectifDarts(3));
		// getObjectifDarts(n) counts targets graded n: grade 3 came on the second and fortieth
		// entries, and grade 1 on the 4- and 6-dart entries.
		assertEquals(2, human.getObjectifDarts(1));
	}

	@Test
	public void capitalHalvesOnZeroAndCountsItsObjectives() throws Exception {
		JoueurCapital human = new JoueurCapital(false, "h", null, context, true);
		human.valideScore(0);
		human.valideScore(45);
		human.valideScore(0);
		human.valideScore(14);
		// 0 halves 0 and 45 adds 45. The next 0 halves that to 23, and 14 brings it to 37; after
		// four rounds the objective is "Side".
		assertEquals(37, human.getPointsEnCours());
		assertEquals(37, human.getTotalPoints());
		assertEquals("Side", human.getObjectifEnCours());

		// comptePoints is private, so it is called by reflection with the objective and three
		// darts. The last value of each row is the points expected.
		Method comptePoints = JoueurCapital.class.getDeclaredMethod("comptePoints", String.class, Flechette.class, Flechette.class, Flechette.class);
		comptePoints.setAccessible(true);
		Object[][] rounds = {
				{ "Suite", dart(Secteur.SIMPLE, 5), dart(Secteur.SIMPLE, 6), dart(Secteur.TRIPLE, 7), 32 },
				{ "Suite", dart(Secteur.SIMPLE, 20), dart(Secteur.SIMPLE, 19), dart(Secteur.SIMPLE, 20), 59 },
				{ "Suite", dart(Secteur.SIMPLE, 5), dart(Secteur.SIMPLE, 6), dart(Secteur.SIMPLE, 8), 0 },
				{ "Side", dart(Secteur.SIMPLE, 19), dart(Secteur.DOUBLE, 7), dart(Secteur.SIMPLE, 16), 49 },
				{ "Side", dart(Secteur.SIMPLE, 19), dart(Secteur.SIMPLE, 7), dart(Secteur.SIMPLE, 17), 0 },
				{ "57", dart(Secteur.TRIPLE, 19), dart(Secteur.SIMPLE, 20), dart(Secteur.SIMPLE, 1), 57 },
				{ "57", dart(Secteur.SIMPLE, 20), dart(Secteur.SIMPLE, 20), dart(Secteur.SIMPLE, 17), 57 },
				{ "57", dart(Secteur.SIMPLE, 20), dart(Secteur.SIMPLE, 20), dart(Secteur.SIMPLE, 20), 0 },
				{ "Colors", dart(Secteur.SIMPLE, 20), dart(Secteur.SIMPLE, 1), dart(Secteur.BULLE, 0), 71 },
				{ "Colors", dart(Secteur.SIMPLE, 14), dart(Secteur.SIMPLE, 9), dart(Secteur.DOUBLE, 9), 41 },
				{ "Colors", dart(Secteur.SIMPLE, 20), dart(Secteur.SIMPLE, 18), dart(Secteur.TRIPLE, 1), 0 },
				{ "Colors", dart(Secteur.SIMPLE, 20), dart(Secteur.SIMPLE, 1), dart(Secteur.NONE, 0), 0 } };
		// A met objective mostly scores the sum of its darts, such as 5 + 6 + 21 = 32, and a
		// missed one 0. The "57" rows score 57 even when, as with 57 + 20 + 1, the darts add to
		// more.
		for (Object[] round : rounds) {
			// The message names the objective and the expected value, so a failure points to its
			// row.
			assertEquals(round[0] + " " + round[4], round[4], comptePoints.invoke(human, round[0], round[1], round[2], round[3]));
		}
	}

	@Test
	public void aMatchEndsWhenTheLegsArePlayedOrTheTrailerCannotCatchUp() throws Exception {
		Method isTermine = Match.class.getDeclaredMethod("isTermine");
		isTermine.setAccessible(true);
		// legs to play, human legs, computer legs, over
		int[][] cases = { { 3, 1, 0, 0 }, { 3, 2, 0, 1 }, { 3, 1, 1, 0 }, { 3, 2, 1, 1 }, { 5, 0, 3, 1 }, { 5, 2, 1, 0 }, { 2, 1, 1, 1 } };
		for (int[] c : cases) {
			Match match = new Match(context, new Handler(Looper.getMainLooper()), TypeMatch.TYPE_COUNTUP, c[0], 1);
			match.getScoreMatch().setHumanScore(c[1]);
			match.getScoreMatch().setComputerScore(c[2]);
			assertEquals(c[3] == 1, isTermine.invoke(match));
		}
	}

	@Test
	public void aLegGoesToTheHigherTotalAndATieCountsForBoth() throws Exception {
		Score score = new Score(0, 0);
		Manche leg = new Manche(new Handler(Looper.getMainLooper()), TypeMatch.TYPE_COUNTUP, context, true);
		for (int round = 0; round < 10; round++) {
			leg.addHumanLance(60);
			leg.addComputerLance(60);
		}
		assertTrue(leg.isTerminee());
		// Both sides reach 600, so updateScore gives each a leg, 1 - 1, and the leg has no winner.
		leg.updateScore(score);
		assertEquals("1 - 1", score.toString());
		assertNull(leg.getVainqueur());

		Manche unfinished = new Manche(new Handler(Looper.getMainLooper()), TypeMatch.TYPE_501, context, true);
		unfinished.addHumanLance(100);
		// A 501 leg with one human throw is not over, so updateScore throws.
		assertThrows(MatchException.class, () -> unfinished.updateScore(score));
	}
}
