/*
 * Checks BDD's parameter keys and the computer level it derives from the last saved match of a
 * game. The database is opened before each test and closed after it.
 */
package fr.dalterio.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import fr.dalterio.exception.MatchException;
import fr.dalterio.model.Match;
import fr.dalterio.model.TypeMatch;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BDDTest {

	private final Context context = RuntimeEnvironment.getApplication();
	private BDD bdd;

	@Before
	public void open() {
		bdd = new BDD(context);
		bdd.open();
	}

	@After
	public void close() {
		bdd.close();
	}

	@Test
	public void anUnknownParameterKeyIsRefused() {
		// 7 is not a known parameter key, so both the write and the read throw MatchException.
		assertThrows(MatchException.class, () -> bdd.setParameter(1, 7, 3));
		assertThrows(MatchException.class, () -> bdd.getParameter(1, 7));
	}

	@Test
	public void theComputerLevelFollowsTheLastMatchOfTheGame() {
		assertEquals(1, bdd.getLevelComputer(TypeMatch.TYPE_CAPITAL));
		// level, human legs, computer legs, next level
		int[][] cases = { { 5, 1, 0, 6 }, { 5, 0, 1, 4 }, { 5, 1, 1, 5 }, { 10, 2, 0, 10 }, { 1, 0, 2, 1 } };
		for (int[] c : cases) {
			Match match = new Match(context, new Handler(Looper.getMainLooper()), TypeMatch.TYPE_CAPITAL, 1, c[0]);
			match.getScoreMatch().setHumanScore(c[1]);
			match.getScoreMatch().setComputerScore(c[2]);
			bdd.insertMatch(match);
			assertEquals(c[3], bdd.getLevelComputer(TypeMatch.TYPE_CAPITAL));
		}
		assertEquals(1, bdd.getLevelComputer(TypeMatch.TYPE_501));
	}
}
