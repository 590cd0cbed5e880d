package fr.dalterio.activity;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import fr.dalterio.common.Define;
import fr.dalterio.common.HashMapArrayList;
import fr.dalterio.model.LevelComputer;
import fr.dalterio.model.Statistiques;

/**
 * TabGeneralComputerStatsActivity est la classe qui s'occupe de mettre en forme les
 * données de l'onglet "Stats General avec l'ordinateur" de la TabActivity de
 * l'activité StatsActivity
 */
public class TabGeneralComputerStatsActivity extends Activity {

	private SimpleAdapter sa;
	private ListView _listView;

	private Statistiques statistiques;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.activity_tab_general_computer_stats);

		// recevoir l'objet Statistiques
		Bundle b = getIntent().getExtras();
		// The key must match the one StatsActivity uses. If the activity starts without that
		// extra, statistiques stays null and createData throws.
		statistiques = (Statistiques) b.getSerializable(Define.STATISTIQUES);

		_listView = (ListView) this.findViewById(R.id.listView);

		// initialise la liste
		HashMapArrayList alist = new HashMapArrayList(new String[] { StatsActivity.KEY_COL1, StatsActivity.KEY_COL2, StatsActivity.KEY_COL3,
				StatsActivity.KEY_COL4 });

		// complete les données pour chaque colonne
		createData(alist);

		// The "from" keys and the "to" ids pair by position, so Col1 fills col1 and Col4 fills
		// col4. Every row from insertLevel supplies its four strings in that order.
		sa = new SimpleAdapter(this, alist, R.layout.listview_4columns, new String[] { StatsActivity.KEY_COL1, StatsActivity.KEY_COL2, StatsActivity.KEY_COL3,
				StatsActivity.KEY_COL4 }, new int[] { R.id.col1, R.id.col2, R.id.col3, R.id.col4 });

		// affiche la liste
		_listView.setAdapter(sa);
		// Draws a white divider 1 pixel high between rows.
		_listView.setDivider(new ColorDrawable(getResources().getColor(R.color.white)));
		_listView.setDividerHeight(1);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returning false keeps the options menu from being shown.
		return false;
	}

	// remplissage de la liste par les données
	private void createData(HashMapArrayList alist) {

		// messages pour le niveau 1
		insertLevel(statistiques.getStatistiques(1), R.string.intitule_niveau_1, alist);

		// messages pour le niveau 2
		insertLevel(statistiques.getStatistiques(2), R.string.intitule_niveau_2, alist);

		// messages pour le niveau 3
		insertLevel(statistiques.getStatistiques(3), R.string.intitule_niveau_3, alist);

		// messages pour le niveau 4
		insertLevel(statistiques.getStatistiques(4), R.string.intitule_niveau_4, alist);

		// messages pour le niveau 5
		insertLevel(statistiques.getStatistiques(5), R.string.intitule_niveau_5, alist);

		// messages pour le niveau 6
		insertLevel(statistiques.getStatistiques(6), R.string.intitule_niveau_6, alist);

		// messages pour le niveau 7
		insertLevel(statistiques.getStatistiques(7), R.string.intitule_niveau_7, alist);

		// messages pour le niveau 8
		insertLevel(statistiques.getStatistiques(8), R.string.intitule_niveau_8, alist);

		// messages pour le niveau 9
		insertLevel(statistiques.getStatistiques(9), R.string.intitule_niveau_9, alist);

		// messages pour le niveau 10
		insertLevel(statistiques.getStatistiques(10), R.string.intitule_niveau_10, alist);

	}

	/**
	 * Adds seven rows for one computer level: a heading, a blank row, the counts, the won, drawn
	 * and lost rows, then another blank row. It is called for levels 1 to 10, so the list always
	 * holds 70 rows. Each row is label, value, label, value, with matches on the left and sets on
	 * the right.
	 */
	private void insertLevel(LevelComputer level, int intituleNiveau, HashMapArrayList alist) {
		// insertion du niveau
		alist.addRow(new String[] { getString(intituleNiveau), "", "", "" });

		// ligne vide
		alist.addEmptyRow();

		alist.addRow(new String[] { getString(R.string.intitule_nombre_de_matchs), String.valueOf(level.getNombreMatchs()),
				getString(R.string.intitule_nombre_de_manches), String.valueOf(level.getNombreManches()) });

		// Match percentages are taken over the match count and set percentages over the set count.
		// For example, 3 matches won out of 4 passes 3 and 4, whatever the set totals are.
		alist.addRow(new String[] {
				getString(R.string.intitule_matchs_gagnes),
				Statistiques.formatePercent(level.getNombreMatchsGagnes(), level.getNombreMatchs()),
				getString(R.string.intitule_manches_gagnees),
				Statistiques.formatePercent(level.getNombreManchesGagnees(), level.getNombreManches()) });

		alist.addRow(new String[] {
				getString(R.string.intitule_matchs_nuls),
				Statistiques.formatePercent(level.getNombreMatchsNuls(), level.getNombreMatchs()),
				getString(R.string.intitule_manches_nulles),
				Statistiques.formatePercent(level.getNombreManchesNulles(), level.getNombreManches()) });

		alist.addRow(new String[] {
				getString(R.string.intitule_matchs_perdus),
				Statistiques.formatePercent(level.getNombreMatchsPerdus(), level.getNombreMatchs()),
				getString(R.string.intitule_manches_perdues),
				Statistiques.formatePercent(level.getNombreManchesPerdues(), level.getNombreManches()) });

		// ligne vide
		alist.addEmptyRow();
	}

}
