/*
 * Checks that the launch screen lists the five games in order. Each row's map keeps the title
 * under "titre" and the description under "description", and both are read through Screens.row.
 */
package fr.dalterio.activity;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void startsOnTheFiveGames() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		ListView list = main.findViewById(R.id.mainlistview);
		String[][] games = {
				{ "501", "De 501 à 0, en finissant par un double" },
				{ "Count-up", "10 volées, le plus de points possible" },
				{ "Double around the clock", "Les doubles de 1 à 20, puis la bulle" },
				{ "Finish", "Finir de 61 à 100 en six fléchettes au plus" },
				{ "Capital", "15 objectifs, une volée nulle divise le capital par deux" } };
		// Checking the count first makes a missing or extra row fail before any row index is read
		// in the loop.
		assertEquals(games.length, list.getCount());
		for (int i = 0; i < games.length; i++) {
			assertEquals(games[i][0], Screens.row(list, i).get("titre"));
			assertEquals(games[i][1], Screens.row(list, i).get("description"));
		}
	}
}
