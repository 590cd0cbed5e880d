/*
 * Tests Statistiques on matches built in memory, with Robolectric supplying the application
 * Context that each Manche needs. The statistiques helper feeds a match list to
 * calculeStatistiques, and countup builds count-up matches leg by leg. The tests check per-level
 * win, draw and loss counts, 501 score bands and best lists, text formatting, and the average and
 * moving-average series helpers.
 */
package fr.dalterio.model;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import fr.dalterio.exception.MatchException;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.achartengine.model.XYSeries;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StatistiquesTest {

	private final Context context = RuntimeEnvironment.getApplication();

	private Statistiques statistiques(TypeMatch type, List<Match> matchs) {
		Statistiques statistiques = new Statistiques(type.getIdTypeMatch(), new XYSeries("l"), new XYSeries("d"), new XYSeries("p"));
		// Every getter read in the tests depends on this call having run first.
		statistiques.calculeStatistiques(matchs);
		return statistiques;
	}

	/** A Count-up match whose legs score human[i] against computer[i] in one round each. */
	private Match countup(int level, int[] human, int[] computer) throws MatchException {
		Match match = new Match();
		match.setComputerLevel(level);
		match.setScoreMatch(new Score(0, 0));
		for (int i = 0; i < human.length; i++) {
			Manche leg = match.addManche(new Manche(TypeMatch.TYPE_COUNTUP, context));
			leg.addHumanLance(human[i]);
			leg.addComputerLance(computer[i]);
			// The match's Score is passed in only after both lances are recorded, so each leg's
			// result is added to the running match score.
			leg.updateScore(match.getScoreMatch());
		}
		return match;
	}

	@Test
	public void matchesAndLegsAreCountedWonDrawnOrLost() throws Exception {
		// Legs are 60-40 won, 50-50 drawn, 10-20 lost and 30-30 drawn. That gives 4 legs (1 won, 2
		// drawn, 1 lost) and 3 matches (one each won, lost and drawn).
		Statistiques statistiques = statistiques(TypeMatch.TYPE_COUNTUP, Arrays.asList(
				countup(2, new int[] { 60, 50 }, new int[] { 40, 50 }),
				countup(2, new int[] { 10 }, new int[] { 20 }),
				countup(7, new int[] { 30 }, new int[] { 30 })));
		// Level 0 covers all levels: its 3 matches are the 2 at level 2 plus the 1 at level 7, and
		// level 5 has none.
		LevelComputer all = statistiques.getStatistiques(0);
		assertEquals(3, all.getNombreMatchs());
		assertEquals(1, all.getNombreMatchsGagnes());
		assertEquals(1, all.getNombreMatchsPerdus());
		assertEquals(1, all.getNombreMatchsNuls());
		assertEquals(4, all.getNombreManches());
		assertEquals(1, all.getNombreManchesGagnees());
		assertEquals(2, all.getNombreManchesNulles());
		assertEquals(1, all.getNombreManchesPerdues());
		assertEquals(2, statistiques.getStatistiques(2).getNombreMatchs());
		assertEquals(1, statistiques.getStatistiques(7).getNombreMatchsNuls());
		assertEquals(0, statistiques.getStatistiques(5).getNombreMatchs());
	}

	@Test
	public void the501BandsAndBestListsAreOrdered() throws Exception {
		Match match = new Match();
		match.setDateMatch(new Date());
		match.setComputerLevel(1);
		match.setScoreMatch(new Score(2, 0));
		// The second leg is not finished, so it has no winner.
		int[][] legs = { { 180, 179, 140, 2 }, { 100, 99, 60, 59, 3 }, { 180, 170, 139, 12 } };
		// Only the first and third legs are finished, so the victory dart total expected below is
		// 11 + 10 = 21.
		int[] darts = { 11, 15, 10 };
		for (int i = 0; i < legs.length; i++) {
			Manche leg = match.addManche(new Manche(TypeMatch.TYPE_501, context));
			for (int points : legs[i]) {
				leg.addHumanLance(new Lance(points));
			}
			leg.setHumanNombreFlechettesJouees(darts[i]);
		}
		Statistiques statistiques = statistiques(TypeMatch.TYPE_501, Arrays.asList(match));
		LevelComputer all = statistiques.getStatistiques(0);
		// The counts fit bands taken by floor. 180 appears twice, 170 covers 179 and 170, 140
		// covers only 140, 100 covers 100 and 139, and 60 covers 99 and 60.
		assertEquals(2, all.getNombre180());
		assertEquals(2, all.getNombre170());
		assertEquals(1, all.getNombre140());
		assertEquals(2, all.getNombre100());
		assertEquals(2, all.getNombre60());
		assertEquals(2, all.getNombreManchesGagnees());
		assertEquals(21, all.getNombreFlechettesJoueesVictoire());
		// Best descents list the dart counts of the won legs in ascending order. Best finishes are
		// the last throws of those legs in descending order.
		assertEquals(Arrays.asList(10, 11), points(statistiques.getMeilleuresDescentes()));
		assertEquals(Arrays.asList(12, 2), points(statistiques.getMeilleursFinishs()));
	}

	private static List<Integer> points(List<BestScore> scores) {
		Integer[] points = new Integer[scores.size()];
		for (int i = 0; i < points.length; i++) {
			points[i] = scores.get(i).getPoints();
		}
		return Arrays.asList(points);
	}

	@Test
	public void percentagesAndAveragesShowADashForNoTotal() {
		// 3 / 8 = 0.375 gives "37.50 %". A zero total gives "-" instead of a division.
		assertEquals("37.50 %", Statistiques.formatePercent(3, 8));
		assertEquals("-", Statistiques.formatePercent(0, 0));
		assertEquals("3.50", Statistiques.formateDouble(7, 2));
		assertEquals("-", Statistiques.formateDouble(5, 0));
	}

	@Test
	public void averageAndMovingAverageSeries() {
		XYSeries points = new XYSeries("p");
		for (int y : new int[] { 2, 4, 6, 8 }) {
			points.add(points.getItemCount(), y);
		}
		XYSeries average = new XYSeries("a");
		// The fourth average point is 5, the mean of 2, 4, 6 and 8.
		Statistiques.getMoyenneSeries(points, average);
		XYSeries moving = new XYSeries("m");
		// A window of 3 gives 2, 3, 4 and 6. The early points average what exists so far, (2+4)/2
		// and (2+4+6)/3, and the last is (4+6+8)/3. A window of 4 over four points yields no
		// points.
		Statistiques.getMoyenneGlissanteSeries(points, 3, moving);
		XYSeries tooShort = new XYSeries("s");
		Statistiques.getMoyenneGlissanteSeries(points, 4, tooShort);

		assertEquals(4, average.getItemCount());
		assertEquals(5, average.getY(3), 0);
		double[] expected = { 2, 3, 4, 6 };
		for (int i = 0; i < expected.length; i++) {
			assertEquals(expected[i], moving.getY(i), 1e-9);
		}
		assertEquals(0, tooShort.getItemCount());
	}
}
