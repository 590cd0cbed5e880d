/*
 * Drives the screens from the game list to a game's menu and on to its four pages, starting each
 * screen with a GAME_NUMBER extra. Screens.tapRow replays the start request the app made, as the
 * system would. The tests also check that every game has its own help text, and that the legs
 * chosen in Parameters are stored per game and reach the match that PlayActivity builds, read by
 * reflection.
 */
package fr.dalterio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.widget.Button;
import android.widget.ListView;

import fr.dalterio.model.Match;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

	@Test
	public void pickingAGameOpensItsMenu() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		ListView list = main.findViewById(R.id.mainlistview);
		// Row 2 is the third game, so the menu title expected below is "Double around the clock".
		// The loading dialog is taken as the latest dialog shown.
		GameActivity game = Screens.tapRow(main, list, 2, GameActivity.class);

		ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertEquals("Chargement en cours…", shadowOf(progress).getMessage().toString());
		assertEquals("Double around the clock", game.getTitle().toString());
		ListView menu = game.findViewById(R.id.gamelistview);
		String[] rows = { "Jouer", "Statistiques", "Aide", "Paramètres" };
		int[] images = { R.drawable.playimage, R.drawable.statsimage, R.drawable.helpimage, R.drawable.parameterimage };
		assertEquals(rows.length, menu.getCount());
		for (int i = 0; i < rows.length; i++) {
			assertEquals(rows[i], Screens.row(menu, i).get("titre"));
			// The image column holds the drawable id as a string, so the expected value is that id
			// passed through String.valueOf.
			assertEquals(String.valueOf(images[i]), Screens.row(menu, i).get("img"));
		}
	}

	@Test
	public void eachMenuRowOpensItsPageForTheSameGame() {
		// Game 4 gives every page title its "Finish - " prefix. The int 4 is boxed, so it matches
		// the Integer the extra returns.
		GameActivity game = Screens.start(GameActivity.class, 4);
		ListView menu = game.findViewById(R.id.gamelistview);
		Class<?>[] pages = { PlayActivity.class, StatsActivity.class, HelpActivity.class, ParametersActivity.class };
		String[] titles = { "Finish - Jouer", "Finish - Statistiques", "Finish - Aide", "Finish - Paramètres" };
		for (int i = 0; i < pages.length; i++) {
			Activity page = Screens.tapRow(game, menu, i, pages[i].asSubclass(Activity.class));
			assertEquals(4, page.getIntent().getExtras().getSerializable("GAME_NUMBER"));
			assertEquals(titles[i], page.getTitle().toString());
		}
	}

	@Test
	public void helpShowsTheRulesOfEachGame() {
		Set<String> helps = new HashSet<String>();
		for (int game = 1; game <= 5; game++) {
			helps.add(Screens.text(Screens.start(HelpActivity.class, game), R.id.help_view));
		}
		// The set keeps one entry per distinct text, so a size of 5 means no two games share their
		// help.
		assertEquals(5, helps.size());
		assertTrue(Screens.text(Screens.start(HelpActivity.class, 1), R.id.help_view).contains("501"));
	}

	@Test
	public void legsToPlayAreSavedPerGameAndPlayed() throws Exception {
		ParametersActivity parameters = Screens.start(ParametersActivity.class, 1);
		Button legs = parameters.findViewById(R.id.spinnerManches);
		assertEquals("1", legs.getText().toString());

		// The legs button opens a list of ten choices, "1" to "10", and item 2 is "3". A fresh
		// screen for game 1 must then show "3", while game 2 keeps its "1".
		legs.performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(10, dialog.getListView().getCount());
		assertEquals("10", dialog.getListView().getItemAtPosition(9).toString());
		shadowOf(dialog).clickOnItem(2);
		assertEquals("3", legs.getText().toString());

		assertEquals("3", Screens.text(Screens.start(ParametersActivity.class, 1), R.id.spinnerManches));
		assertEquals("1", Screens.text(Screens.start(ParametersActivity.class, 2), R.id.spinnerManches));

		PlayActivity play = Screens.start(PlayActivity.class, 1);
		// Reads the private match of the play screen, then its private nbManchesAJouer, to show
		// that the saved 3 reaches the match.
		assertEquals(3, field(field(play, PlayActivity.class, "match"), Match.class, "nbManchesAJouer"));
	}

	private static Object field(Object owner, Class<?> clazz, String name) throws Exception {
		// getDeclaredField does not search superclasses, so clazz must be the class that declares
		// the field.
		Field field = clazz.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}
}
