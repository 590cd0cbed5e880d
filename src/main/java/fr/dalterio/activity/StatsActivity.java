/*
 * Builds a statistics screen for one game type. It reads the game number from the launching
 * intent, loads that type's matches from the database, and computes a Statistiques object from
 * them once. It then hosts five tabs, each its own activity, and gives every tab the same bundle
 * holding that object, so no tab needs to query the database itself. Tabs appear in the order they
 * are added, and their titles are recolored once all five exist.
 */
package fr.dalterio.activity;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TabHost;
import android.widget.TextView;

import fr.dalterio.common.Define;
import fr.dalterio.dao.BDD;
import fr.dalterio.model.Match;
import fr.dalterio.model.Statistiques;

import java.util.List;

import org.achartengine.model.XYSeries;

/**
 * StatsActivity est une classe utilisant une TabActivity<br/>
 * Chaque onglet est géré par une activité qui lui est propre
 */
public class StatsActivity extends TabActivity {

	/**
	 * Each tag identifies one tab inside the TabHost, so the five values must stay distinct.
	 */
	private static final String TAG_LISTE_MATCHS = "LISTE_MATCHS";
	private static final String TAG_GRAPH_EVOLUTION = "GRAPH_EVOLUTION";
	private static final String TAG_GRAPH_LEVEL_COMPUTER = "GRAPH_LEVEL_COMPUTER";
	private static final String TAG_GENERAL_COMPUTER = "GENERAL_COMPUTER";
	private static final String TAG_GENERAL = "GENERAL";

	private TabHost tabHost;

	private TabHost.TabSpec tabSpecGeneral;
	private TabHost.TabSpec tabSpecGeneralComputer;
	private TabHost.TabSpec tabSpecListeMatchs;
	private TabHost.TabSpec tabSpecGraphLevelComputer;
	private TabHost.TabSpec tabSpecGraphEvolution;

	/**
	 * Public column keys shared with the tab activities. TabGeneralComputerStatsActivity uses them
	 * both as the map keys of its four-column rows and as the adapter's from-keys, so both sides
	 * must use the same constants.
	 */
	public static final String KEY_COL1 = "Col1";
	public static final String KEY_COL2 = "Col2";
	public static final String KEY_COL3 = "Col3";
	public static final String KEY_COL4 = "Col4";

	// Called when the activity is first created.
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, otherwise Android throws at
		// runtime.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.setContentView(R.layout.activity_stats);

		// récupère le gameNumber passé en paramètre
		Bundle extras = getIntent().getExtras();
		// The launching intent must carry GAME_NUMBER as an Integer; if it is missing, unboxing
		// the null value throws a NullPointerException.
		int idTypeMatch = (Integer) extras.getSerializable(Define.GAME_NUMBER);
		setTitle(Define.getTitle(this, idTypeMatch, Define.MENU_STATISTIQUES));

		// charge la liste des matchs depuis la base de données
		BDD bdd = new BDD(this);
		// The whole match list is loaded between open and close, so nothing touches the database
		// after this point.
		bdd.open();
		List<Match> liste = bdd.loadAllMatchs(idTypeMatch, this);
		bdd.close();

		// crée un objet Statistiques de toutes pièces
		XYSeries seriesLevelComputer = new XYSeries(getString(R.string.level_computer));
		XYSeries seriesDartsPlayed = new XYSeries(getString(R.string.darts_played));
		XYSeries seriesPoints = new XYSeries(getString(R.string.doing_points));
		Statistiques statistiques = new Statistiques(idTypeMatch, seriesLevelComputer, seriesDartsPlayed, seriesPoints);
		// Statistics are computed once here from the loaded list; the tabs only display this
		// result.
		statistiques.calculeStatistiques(liste);

		// mise en place du bundle
		// ajout de l'objet Statistiques
		Bundle b = new Bundle();
		// Stored under Define.STATISTIQUES, the key each tab reads back with getSerializable and
		// casts to Statistiques.
		b.putSerializable(Define.STATISTIQUES, statistiques);

		// ---------------------------------
		// ---------------------------------
		// mise en place de la tabHost
		// ---------------------------------
		// ---------------------------------

		tabHost = this.getTabHost();

		// ---------------------------------
		// mise en place de l'onglet stats general
		// ---------------------------------

		Intent intentGeneral = new Intent(this, TabGeneralStatsActivity.class);
		intentGeneral.putExtras(b);
		// The general tab is added first, so it sits at index 0 and is the tab shown when the
		// screen opens.
		tabSpecGeneral = tabHost.newTabSpec(TAG_GENERAL).setIndicator(getString(R.string.tag_general), getResources().getDrawable(R.drawable.ic_launcher))
				.setContent(intentGeneral);

		tabHost.addTab(tabSpecGeneral);

		// ---------------------------------
		// mise en place de l'onglet stats matchs_general_computer
		// ---------------------------------

		Intent intentGeneralComputer = new Intent(this, TabGeneralComputerStatsActivity.class);
		intentGeneralComputer.putExtras(b);
		tabSpecGeneralComputer = tabHost.newTabSpec(TAG_GENERAL_COMPUTER)
				.setIndicator(getString(R.string.tag_general_computer), getResources().getDrawable(R.drawable.ic_launcher)).setContent(intentGeneralComputer);

		tabHost.addTab(tabSpecGeneralComputer);

		// ---------------------------------
		// mise en place de l'onglet stats matchs_liste_matchs
		// ---------------------------------

		Intent intentListeMatchs = new Intent(this, TabListeMatchsStatsActivity.class);
		intentListeMatchs.putExtras(b);
		tabSpecListeMatchs = tabHost.newTabSpec(TAG_LISTE_MATCHS)
				.setIndicator(getString(R.string.tag_liste_matchs), getResources().getDrawable(R.drawable.ic_launcher)).setContent(intentListeMatchs);

		tabHost.addTab(tabSpecListeMatchs);

		// ---------------------------------
		// mise en place de l'onglet stats matchs_graph_level_computer
		// ---------------------------------

		Intent intentGraphLevelComputer = new Intent(this, TabGraphLevelComputerStatsActivity.class);
		intentGraphLevelComputer.putExtras(b);
		tabSpecGraphLevelComputer = tabHost.newTabSpec(TAG_GRAPH_LEVEL_COMPUTER)
				.setIndicator(getString(R.string.tag_level_computer), getResources().getDrawable(R.drawable.ic_launcher)).setContent(intentGraphLevelComputer);

		tabHost.addTab(tabSpecGraphLevelComputer);

		// ---------------------------------
		// mise en place de l'onglet stats matchs_graph_evolution
		// ---------------------------------

		Intent intentGraphEvolution = new Intent(this, TabGraphEvolutionStatsActivity.class);
		intentGraphEvolution.putExtras(b);
		tabSpecGraphEvolution = tabHost.newTabSpec(TAG_GRAPH_EVOLUTION)
				.setIndicator(getString(R.string.tag_evolution), getResources().getDrawable(R.drawable.ic_launcher)).setContent(intentGraphEvolution);

		tabHost.addTab(tabSpecGraphEvolution);

		// titres des onglets en blanc
		for (int i = 0; i < tabHost.getTabWidget().getTabCount(); i++) {
			// Runs after all five addTab calls, so getTabCount is 5 and every indicator gets
			// recolored.
			View tab = tabHost.getTabWidget().getChildTabViewAt(i);
			// Relies on the label-and-icon indicator containing a TextView with id
			// android.R.id.title.
			TextView t = (TextView) tab.findViewById(android.R.id.title);
			t.setTextColor(getResources().getColor(R.color.white));
		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returning false means no options menu is displayed for this screen.
		return false;
	}

}
