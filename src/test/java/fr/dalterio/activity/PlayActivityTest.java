/*
 * Plays matches on the PlayActivity keypad: digits are entered key by key, OK plays the turn, and
 * the helpers idle the main looper until the computer's reply lands in its list. Turn counts and
 * totals come from the "Col2" column of the two information lists, and saved matches are read back
 * through BDD. The tests cover the entry field, a full three-leg 501 match up to its save and the
 * next level, Count-up totals, the keypad lock between legs, and the keys each other game allows.
 */
package fr.dalterio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.Button;
import android.widget.ListView;

import fr.dalterio.dao.BDD;
import fr.dalterio.model.Manche;
import fr.dalterio.model.Match;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PlayActivityTest {

	/**
	 * Index n holds the id of the key for digit n, so type can find a key with digit - '0'. Only
	 * digit characters are expected.
	 */
	private static final int[] KEYS = { R.id._0Button, R.id._1Button, R.id._2Button, R.id._3Button, R.id._4Button,
			R.id._5Button, R.id._6Button, R.id._7Button, R.id._8Button, R.id._9Button };

	private PlayActivity play;

	@Before
	public void sounds() {
		// Gives every data source a 1000 ms duration with no preparation delay, so the app's
		// sounds can be loaded under the shadow media player.
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
	}

	private void type(String digits) {
		for (char digit : digits.toCharArray()) {
			play.findViewById(KEYS[digit - '0']).performClick();
		}
	}

	/**
	 * Plays a human turn and waits for the computer's reply, which shows its darts as they land. OK
	 * locks at once, so a second tap cannot play the score again.
	 */
	private void turn(String digits) {
		int played = turns(R.id.listViewInformationsComputer);
		type(digits);
		play.findViewById(R.id.okButton).performClick();
		assertFalse(play.findViewById(R.id.okButton).isEnabled());
		// Waits until the computer's list gains a filled row. The pattern then requires one to six
		// space-separated darts in its entry, each a sector letter with a number, SB, DB or X.
		Screens.idleUntil(() -> turns(R.id.listViewInformationsComputer) > played);
		assertTrue(Screens.text(play, R.id.editScoreSaisieComputer).matches("([SDT]\\d+|SB|DB|X)( ([SDT]\\d+|SB|DB|X)){0,5}"));
		assertTrue(play.findViewById(R.id.okButton).isEnabled());
	}

	private int turns(int listId) {
		ListView list = play.findViewById(listId);
		int n = 0;
		// With no adapter yet the list counts zero turns. Rows whose Col2 is empty are not
		// counted.
		for (int i = 0; list.getAdapter() != null && i < list.getCount(); i++) {
			n += Screens.row(list, i).get("Col2").isEmpty() ? 0 : 1;
		}
		return n;
	}

	private String cell(int listId, int row) {
		return Screens.row((ListView) play.findViewById(listId), row).get("Col2");
	}

	private List<Match> saved(int game) {
		BDD bdd = new BDD(RuntimeEnvironment.getApplication());
		bdd.open();
		List<Match> matchs = bdd.loadAllMatchs(game, RuntimeEnvironment.getApplication());
		bdd.close();
		return matchs;
	}

	@Test
	public void theKeypadBuildsTheEntry() {
		play = Screens.start(PlayActivity.class, 1);
		// The third 1 is refused because 181 would pass 180, while a following 0 is accepted.
		type("181");
		assertEquals("18", Screens.text(play, R.id.editScoreSaisie));
		type("0");
		assertEquals("180", Screens.text(play, R.id.editScoreSaisie));
		// Four cancels clear a three-digit entry, so the extra cancel on an empty field must do no
		// harm. OK on the empty field then shows the "Saisie obligatoire" toast.
		for (int i = 0; i < 4; i++) {
			play.findViewById(R.id.cancelButton).performClick();
		}
		assertEquals("", Screens.text(play, R.id.editScoreSaisie));
		play.findViewById(R.id.okButton).performClick();
		assertEquals("Saisie obligatoire", ShadowToast.getTextOfLatestToast());
	}

	/** Sets the game's number of legs in Parameters, then opens a match of it. */
	private PlayActivity startWithLegs(int game, int legs) throws Exception {
		// Writes the legs parameter into the database before the screen opens, since PlayActivity
		// reads it when it builds its match.
		BDD bdd = new BDD(RuntimeEnvironment.getApplication());
		bdd.open();
		bdd.setParameter(game, BDD.KEY_PARAMETER_MANCHES_A_JOUER, legs);
		bdd.close();
		return Screens.start(PlayActivity.class, game);
	}

	@Test
	public void a501MatchIsWonSavedAndRaisesTheLevel() throws Exception {
		// With three legs to play, two human legs end the match at 2 - 0, so the third leg is
		// never played.
		play = startWithLegs(1, 3);
		assertEquals("Ordinateur (1)", Screens.text(play, R.id.editComputerName));
		assertEquals("501", Screens.text(play, R.id.editPointsComputer));
		win501Leg();

		// The computer starts the second leg and throws at once; leading 2-0 of 3 ends the match.
		Screens.idleUntil(() -> turns(R.id.listViewInformationsComputer) == 1 && play.findViewById(R.id.okButton).isEnabled());
		assertEquals("1", Screens.text(play, R.id.editScore));
		assertEquals("501", Screens.text(play, R.id.editPoints));
		assertEquals(0, turns(R.id.listViewInformations));
		win501Leg();
		// The test polls the database until the match appears, rather than reading it right after
		// the tap.
		Screens.idleUntil(() -> saved(1).size() == 1);

		assertEquals("2", Screens.text(play, R.id.editScore));
		assertEquals("Quitter", ((Button) play.findViewById(R.id.okButton)).getText().toString());
		assertFalse(play.findViewById(R.id._1Button).isEnabled());
		Match match = saved(1).get(0);
		assertEquals("2 - 0", match.getScoreMatch().toString());
		assertEquals(2, match.getManches().size());
		Manche leg = match.getManches().get(0);
		// 180, 180 and 101 take nine darts, and the final 40 takes two more, picked in the darts
		// dialog, for 11 in all. The human made four entries and the computer replied three times.
		assertEquals(11, leg.getHumanNombreFlechettesJouees());
		assertEquals(4, leg.getHumanLances().size());
		assertEquals(3, leg.getComputerLances().size());
		// In the second leg the computer threw first, so it has four entries instead of three.
		assertEquals(4, match.getManches().get(1).getComputerLances().size());
		play.findViewById(R.id.okButton).performClick();
		assertTrue(play.isFinishing());

		// A new screen for the same game shows level 2, one above the level 1 of the won match.
		play = Screens.start(PlayActivity.class, 1);
		assertEquals("Ordinateur (2)", Screens.text(play, R.id.editComputerName));
	}

	/** The human's 180, 180, 101, then 40 in two darts, the computer replying between. */
	private void win501Leg() {
		turn("180");
		assertEquals("321", Screens.text(play, R.id.editPoints));
		// The computer's remaining points are 501 less the sum of its turns, added up by total.
		assertEquals(String.valueOf(501 - total(R.id.listViewInformationsComputer)), Screens.text(play, R.id.editPointsComputer));
		turn("180");
		turn("101");
		assertEquals("40", Screens.text(play, R.id.editPoints));
		// Keeps the dialog shown before the last entry so the wait can spot the new one, which
		// asks how many darts finished the leg. Its three items stand for one to three darts, and
		// item 1 picks two.
		AlertDialog previous = ShadowAlertDialog.getLatestAlertDialog();
		type("40");
		play.findViewById(R.id.okButton).performClick();
		Screens.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != previous);
		AlertDialog howManyDarts = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(3, howManyDarts.getListView().getCount());
		shadowOf(howManyDarts).clickOnItem(1);
	}

	private int total(int listId) {
		int total = 0;
		// turns counts the filled rows, so summing rows from the top relies on the filled rows
		// coming first.
		for (int row = 0; row < turns(listId); row++) {
			total += Integer.parseInt(cell(listId, row));
		}
		return total;
	}

	@Test
	public void countupAddsEachRound() {
		play = Screens.start(PlayActivity.class, 2);
		turn("60");
		turn("45");
		assertEquals("105", Screens.text(play, R.id.editPoints));
		assertEquals("45", cell(R.id.listViewInformations, 1));
		// The computer's total is rebuilt from its first two rows, as the sum it has scored after
		// two rounds.
		int computer = Integer.parseInt(cell(R.id.listViewInformationsComputer, 0)) + Integer.parseInt(cell(R.id.listViewInformationsComputer, 1));
		assertEquals(String.valueOf(computer), Screens.text(play, R.id.editPointsComputer));
	}

	@Test
	public void theKeypadStaysLockedFromTheComputersLegEndToItsFirstTurnOfTheNext() throws Exception {
		// Two legs of Count-up. Ten rounds of 60 end the human's leg, and the tenth is played
		// without turn so that no wait for a computer reply follows.
		play = startWithLegs(2, 2);
		for (int round = 0; round < 9; round++) {
			turn("60");
		}
		type("60");
		play.findViewById(R.id.okButton).performClick();
		// Waits until a leg has been scored, so the two scores are no longer "0" and "0", with OK
		// locked. The next wait checks on every pass that OK stays locked until the computer's
		// first turn of the new leg, and that OK is enabled once that turn is there.
		Screens.idleUntil(() -> !"00".equals(Screens.text(play, R.id.editScore) + Screens.text(play, R.id.editScoreComputer))
				&& !play.findViewById(R.id.okButton).isEnabled());
		Screens.idleUntil(() -> {
			boolean opened = turns(R.id.listViewInformationsComputer) == 1;
			assertEquals(opened, play.findViewById(R.id.okButton).isEnabled());
			return opened;
		});
		assertTrue(play.findViewById(R.id._9Button).isEnabled());
	}

	@Test
	public void doubleAroundTheClockCountsHits() {
		play = Screens.start(PlayActivity.class, 3);
		// Only keys 0 to 3 are live here, and two hits on double 1 score 3. The computer's score
		// must be one of the totals 0 to 3 hits can give.
		for (int key = 0; key <= 9; key++) {
			assertEquals(key <= 3, play.findViewById(KEYS[key]).isEnabled());
		}
		turn("2");
		assertEquals("3", Screens.text(play, R.id.editPoints));
		assertEquals("Double 1", Screens.row((ListView) play.findViewById(R.id.listViewInformations), 0).get("Col1"));
		assertTrue(List.of("0", "1", "3", "5").contains(Screens.text(play, R.id.editPointsComputer)));
	}

	@Test
	public void finishGradesTheDartsUsedAndRefusesTooMany() {
		play = Screens.start(PlayActivity.class, 4);
		// Only keys 0 and 2 to 6 are live. The refused "20" leaves the points at 0 and shows the
		// "Saisie impossible" toast, and OK unlocks again; two cancels then clear the entry.
		for (int key = 0; key <= 9; key++) {
			assertEquals(key == 0 || (key >= 2 && key <= 6), play.findViewById(KEYS[key]).isEnabled());
		}
		type("20");
		play.findViewById(R.id.okButton).performClick();
		Screens.idleUntil(() -> "Saisie impossible".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("0", Screens.text(play, R.id.editPoints));
		assertTrue(play.findViewById(R.id.okButton).isEnabled());
		play.findViewById(R.id.cancelButton).performClick();
		play.findViewById(R.id.cancelButton).performClick();

		turn("2");
		// Finishing the first target, 61, in two darts scores 5.
		assertEquals("5", Screens.text(play, R.id.editPoints));
		assertEquals("61", Screens.row((ListView) play.findViewById(R.id.listViewInformations), 0).get("Col1"));
	}

	@Test
	public void capitalHalvesOnAZeroRound() {
		play = Screens.start(PlayActivity.class, 5);
		// Capital halves on a zero round: 45 becomes 23, rounded up. The third row names the next
		// objective, "Suite".
		turn("45");
		turn("0");
		assertEquals("23", Screens.text(play, R.id.editPoints));
		assertEquals("Suite", Screens.row((ListView) play.findViewById(R.id.listViewInformations), 2).get("Col1"));
	}
}
