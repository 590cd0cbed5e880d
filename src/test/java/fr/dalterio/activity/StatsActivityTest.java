/*
 * Saves matches built through the model straight into BDD, opens StatsActivity for a game, and
 * reads each of its five tabs: two stats tables, the match list with its long-press throw details,
 * and two charts. The shadows named in @Config are empty, so the tab host can start its child
 * activities. tab switches the current tab and idles the main looper before taking the child
 * activity.
 */
package fr.dalterio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import fr.dalterio.dao.BDD;
import fr.dalterio.exception.MatchException;
import fr.dalterio.model.Manche;
import fr.dalterio.model.Match;
import fr.dalterio.model.TypeMatch;

import org.achartengine.GraphicalView;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = { Screens.RealActivityGroupShadow.class, Screens.RealTabActivityShadow.class, Screens.RealTabHostShadow.class,
		Screens.RealTabSpecShadow.class, Screens.SandboxFlagsShadow.class })
public class StatsActivityTest {

	private final Context context = RuntimeEnvironment.getApplication();
	// Posts to the main looper, which these tests drive by idling it. The handler is passed to the
	// model constructors.
	private final Handler handler = new Handler(Looper.getMainLooper());

	private void save(Match match) {
		BDD bdd = new BDD(context);
		bdd.open();
		bdd.insertMatch(match);
		bdd.close();
	}

	/** A one-leg 501 match, won by the human in 9 darts (180, 180, 141) or lost (100, 60). */
	private Match match501(int level, boolean humanWins) throws MatchException {
		// In each round the human throws before the computer. In a win the human ends on 141 with
		// three darts, nine in all, while the computer scores 60 and 45; in a loss the two lines
		// are swapped to 100 and 60 against 180, 180, 141.
		Match match = new Match(context, handler, TypeMatch.TYPE_501, 1, level);
		Manche leg = match.getManches().get(0);
		int[] human = humanWins ? new int[] { 180, 180, 141 } : new int[] { 100, 60 };
		int[] computer = humanWins ? new int[] { 60, 45 } : new int[] { 180, 180, 141 };
		for (int i = 0; i < 3; i++) {
			if (i < human.length) {
				leg.addHumanLance(human[i]);
			}
			if (i < computer.length) {
				leg.addComputerLance(computer[i]);
			}
		}
		if (humanWins) {
			match.setHumanDartsPlayedToFinish(3);
		}
		// updateScore adds the finished leg to the match score, and throws for a leg that is not
		// over.
		leg.updateScore(match.getScoreMatch());
		return match;
	}

	private Activity tab(StatsActivity stats, int index) {
		stats.getTabHost().setCurrentTab(index);
		shadowOf(Looper.getMainLooper()).idle();
		return stats.getCurrentActivity();
	}

	private static String cell(Activity tab, int row, String column) {
		return Screens.row((ListView) tab.findViewById(R.id.listView), row).get(column);
	}

	private static XYMultipleSeriesDataset chart(Activity tab, int id) {
		return ((GraphicalView) ((LinearLayout) tab.findViewById(id)).getChildAt(0)).getDataset();
	}

	private static ListView longPress(Activity tab, int row) {
		ListView list = tab.findViewById(R.id.listView);
		AdapterView.OnItemLongClickListener listener = list.getOnItemLongClickListener();
		// Calls the long-click listener directly, with a null view and row as both position and
		// id. It then returns the list that the dialog it opened shows.
		assertTrue(listener.onItemLongClick(list, null, row, row));
		return (ListView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
	}

	@Test
	public void the501TabsShowTheSavedMatches() throws Exception {
		// A win at level 3 and a loss at level 4 make two matches, one of them won, hence 50 %.
		save(match501(3, true));
		save(match501(4, false));
		StatsActivity stats = Screens.start(StatsActivity.class, 1);
		assertEquals(5, stats.getTabWidget().getTabCount());
		TextView title = stats.getTabWidget().getChildTabViewAt(0).findViewById(android.R.id.title);
		assertEquals(Color.WHITE, title.getCurrentTextColor());

		Activity general = tab(stats, 0);
		assertEquals("2", cell(general, 0, "Col2"));
		assertEquals("50.00 %", cell(general, 1, "Col2"));
		assertEquals("50.00 %", cell(general, 3, "Col4"));
		// 132.20 is the mean of the human's five turns across both matches: (180 + 180 + 141 + 100
		// + 60) / 5 = 661 / 5.
		assertEquals("132.20", cell(general, 5, "Col2"));
		assertEquals("40.00 %", cell(general, 5, "Col4"));
		assertEquals("20.00 %", cell(general, 7, "Col4"));
		// 9.00 and 9 match the nine darts of the one leg the human won.
		assertEquals("9.00", cell(general, 8, "Col2"));
		assertEquals("9", cell(general, 13, "Col2"));
		assertEquals("141", cell(general, 13, "Col4"));

		Activity byLevel = tab(stats, 1);
		assertEquals("Niveau 3", cell(byLevel, 14, "Col1"));
		assertEquals("100.00 %", cell(byLevel, 17, "Col2"));
		assertEquals("100.00 %", cell(byLevel, 26, "Col2"));
		// "-" marks a stat with no data behind it.
		assertEquals("-", cell(byLevel, 3, "Col2"));

		Activity matchs = tab(stats, 2);
		// The second match saved, the level 4 loss at 0 - 1, is listed first with its leg won by
		// the computer below it. The level 3 match and its leg won by the human follow.
		assertEquals("Niveau 4", cell(matchs, 0, "Col2"));
		assertEquals("Score 0 - 1", cell(matchs, 0, "Col3"));
		assertEquals("Ordinateur", cell(matchs, 1, "Col3"));
		assertEquals("Niveau 3", cell(matchs, 2, "Col2"));
		assertEquals("Joueur", cell(matchs, 3, "Col3"));
		ListView matchThrows = longPress(matchs, 0);
		assertEquals(6, matchThrows.getCount());
		// Row 1 pairs the human's first 100 with the computer's first 180.
		assertEquals("100", Screens.row(matchThrows, 1).get("Col2"));
		assertEquals("180", Screens.row(matchThrows, 1).get("Col4"));
		ListView legThrows = longPress(matchs, 3);
		assertEquals(5, legThrows.getCount());
		assertEquals("141", Screens.row(legThrows, 3).get("Col2"));

		XYMultipleSeriesDataset levels = chart(tab(stats, 3), R.id.chartLevelComputer);
		// One series holds a point per match, with levels 3 and 4 in save order.
		assertEquals(1, levels.getSeriesCount());
		assertEquals(3, levels.getSeriesAt(0).getY(0), 0);
		assertEquals(4, levels.getSeriesAt(0).getY(1), 0);

		XYMultipleSeriesDataset evolution = chart(tab(stats, 4), R.id.chartEvolution);
		// Both evolution series hold a single point, 9, because the only won leg took nine darts.
		assertEquals(2, evolution.getSeriesCount());
		assertEquals(1, evolution.getSeriesAt(0).getItemCount());
		assertEquals(9, evolution.getSeriesAt(0).getY(0), 0);
		assertEquals(9, evolution.getSeriesAt(1).getY(0), 0);
	}

	@Test
	public void otherGamesShowPointsTotalsAndTheMovingAverage() throws Exception {
		// Twenty-one legs of Count-up at level 2. In leg n the human scores n ten times, 10n in
		// all, and the computer scores 100.
		Match match = new Match(context, handler, TypeMatch.TYPE_COUNTUP, 21, 2);
		for (int legNumber = 1; legNumber <= 21; legNumber++) {
			// Leg 1 already exists with the match, and each later leg is added in test mode.
			Manche leg = legNumber == 1 ? match.getManches().get(0) : match.addManche(new Manche(handler, TypeMatch.TYPE_COUNTUP, context, true));
			for (int round = 0; round < 10; round++) {
				leg.addHumanLance(legNumber);
				leg.addComputerLance(10);
			}
			leg.updateScore(match.getScoreMatch());
		}
		save(match);
		// Saving a 501 match as well shows that the Count-up stats count Count-up matches only,
		// hence the 1 below.
		save(match501(5, true));
		StatsActivity stats = Screens.start(StatsActivity.class, 2);

		Activity general = tab(stats, 0);
		assertEquals("1", cell(general, 0, "Col2"));
		assertEquals("21", cell(general, 0, "Col4"));
		// 110.00 is the mean of the 21 human leg totals 10 to 210, whose highest is 210.
		assertEquals("110.00", cell(general, 7, "Col2"));
		assertEquals("210", cell(general, 13, "Col2"));
		assertEquals("200", cell(general, 14, "Col2"));

		ListView legThrows = longPress(tab(stats, 2), 1);
		// The leg row opened is leg 1, whose last row ends on 10 for the human (ten throws of 1)
		// and 100 for the computer.
		assertEquals(12, legThrows.getCount());
		assertEquals("10", Screens.row(legThrows, 11).get("Col2"));
		assertEquals("100", Screens.row(legThrows, 11).get("Col4"));

		XYMultipleSeriesDataset evolution = chart(tab(stats, 4), R.id.chartEvolution);
		assertEquals(3, evolution.getSeriesCount());
		assertEquals(21, evolution.getSeriesAt(0).getItemCount());
		assertEquals(110, evolution.getSeriesAt(1).getY(0), 0);
		// Series 0 has a point per leg and series 1 starts at the 110 average. The last point of
		// series 2 averages legs 2 to 21, 20 to 210, giving 115.
		assertEquals(10 * (2 + 21) / 2.0, evolution.getSeriesAt(2).getY(20), 1e-9);
	}

	@Test
	public void withNoMatchTheTabsAreEmpty() {
		// Game 5 has no saved match: the tables show "-", the list is empty, and each chart keeps
		// one series with no points.
		StatsActivity stats = Screens.start(StatsActivity.class, 5);
		assertEquals("-", cell(tab(stats, 0), 1, "Col2"));
		assertEquals(0, ((ListView) tab(stats, 2).findViewById(R.id.listView)).getCount());
		assertEquals(0, chart(tab(stats, 3), R.id.chartLevelComputer).getSeriesAt(0).getItemCount());
		assertEquals(0, chart(tab(stats, 4), R.id.chartEvolution).getSeriesAt(0).getItemCount());
	}
}
