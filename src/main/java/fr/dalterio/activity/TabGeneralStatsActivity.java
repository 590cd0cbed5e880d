/*
 * Builds a four-column statistics table for one match type from a Statistiques object passed in
 * the launching intent's extras. onCreate reads that object first. createData then appends rows to
 * a HashMapArrayList keyed Col1 to Col4, and a SimpleAdapter maps those keys onto the four text
 * views of each list row. createData writes the match and manche counts and the won, drawn and
 * lost rows shared by every type, then insertGameStats adds one type-specific section chosen by
 * the match type id. Every row is an array of four strings, with empty strings filling unused
 * cells.
 */
package fr.dalterio.activity;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import fr.dalterio.common.Define;
import fr.dalterio.common.HashMapArrayList;
import fr.dalterio.model.BestScore;
import fr.dalterio.model.LevelComputer;
import fr.dalterio.model.Statistiques;
import fr.dalterio.model.TypeMatch;

import java.util.List;

public class TabGeneralStatsActivity extends Activity {

	private Statistiques statistiques;
	private ListView _listView;
	private SimpleAdapter sa;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tab_general_stats);
		// The extras must exist and hold a Statistiques under Define.STATISTIQUES; createData
		// reads this field, so this assignment has to come before it.
		statistiques = (Statistiques) getIntent().getExtras().getSerializable(Define.STATISTIQUES);
		_listView = (ListView)findViewById(R.id.listView);
		// These key names must match the from array given to the SimpleAdapter below, or the row
		// values are not bound to col1 to col4.
		HashMapArrayList alist = new HashMapArrayList(new String[]{"Col1", "Col2", "Col3", "Col4"});
        createData(alist);
        
        // Keys map by position to view ids, so Col1 goes to col1 and so on; all rows are already
        // in alist when the adapter is attached.
        sa = new SimpleAdapter(this, alist, R.layout.listview_4columns, new String[]{"Col1", "Col2", "Col3", "Col4"}, new int[]{R.id.col1, R.id.col2, R.id.col3, R.id.col4});
        _listView.setAdapter(sa);
		_listView.setDivider(new ColorDrawable(getResources().getColor(R.color.white)));
		_listView.setDividerHeight(1);		 
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Returning false keeps the options menu from being shown for this tab.
		return false;
	}
	
	private void createData(HashMapArrayList alist) {
		
		// All figures in the table come from the LevelComputer returned for 0. Each percentage
		// pairs a part with its total; for example, 4 matches won out of 10 passes 4 and 10 to
		// formatePercent.
		LevelComputer general = statistiques.getStatistiques(0);
		
		// The first row holds raw totals; the next three give won, drawn and lost as shares of
		// those same totals, matches in the left pair of cells and manches in the right pair.
		alist.addRow(new String[]{this.getString(R.string.intitule_nombre_de_matchs), String.valueOf(general.getNombreMatchs()), this.getString(R.string.intitule_nombre_de_manches),String.valueOf(general.getNombreManches())});
		alist.addRow(new String[]{this.getString(R.string.intitule_matchs_gagnes), Statistiques.formatePercent(general.getNombreMatchsGagnes(), general.getNombreMatchs()),
					this.getString(R.string.intitule_manches_gagnees),Statistiques.formatePercent(general.getNombreManchesGagnees(), general.getNombreManches())});
		alist.addRow(new String[]{this.getString(R.string.intitule_matchs_nuls), Statistiques.formatePercent(general.getNombreMatchsNuls(), general.getNombreMatchs()),
					this.getString(R.string.intitule_manches_nulles),Statistiques.formatePercent(general.getNombreManchesNulles(), general.getNombreManches())});
		alist.addRow(new String[]{this.getString(R.string.intitule_matchs_perdus), Statistiques.formatePercent(general.getNombreMatchsPerdus(), general.getNombreMatchs()),
					this.getString(R.string.intitule_manches_perdues),Statistiques.formatePercent(general.getNombreManchesPerdues(), general.getNombreManches())});
		// A blank row separates the common block from the type-specific one.
		alist.addEmptyRow();
		this.insertGameStats(alist);
	}
	
	/**
	 * Compares the id against each known TypeMatch in turn and runs the first branch that matches;
	 * an id matching none adds nothing, so the table ends after the blank row.
	 */
	private void insertGameStats(HashMapArrayList alist) {
		if (statistiques.getIdTypeMatch() == TypeMatch.TYPE_501.getIdTypeMatch())
			this.insert501Stats(alist);
		else if (statistiques.getIdTypeMatch() == TypeMatch.TYPE_COUNTUP.getIdTypeMatch())
			this.insertCountupStats(alist);
		else if (statistiques.getIdTypeMatch() == TypeMatch.TYPE_DOUBLEAROUND.getIdTypeMatch())
			this.insertDoublearoundStats(alist);
		else if (statistiques.getIdTypeMatch() == TypeMatch.TYPE_FINISH.getIdTypeMatch())
			this.insertFinishStats(alist);
		else if (statistiques.getIdTypeMatch() == TypeMatch.TYPE_CAPITAL.getIdTypeMatch())
			this.insertCapitalStats(alist);
	}
	
	private void insert501Stats(HashMapArrayList alist) {
		LevelComputer general = statistiques.getStatistiques(0);
		
		// The throw average receives total points times 3 and all darts played; for example, 600
		// points over 30 darts hands formateDouble 1800 and 30. The right cells give each
		// high-score count as a share of getNombreLances.
		alist.addRow(new String[]{this.getString(R.string.intitule_moyenne_lances), Statistiques.formateDouble(general.getTotalPoints()*3, general.getNombreFlechettesJoueesTotale()),
	    		this.getString(R.string.intitule_180), Statistiques.formatePercent(general.getNombre180(), general.getNombreLances())});
	    // Same times-3 scaling, but it uses only the three-dart totals and their dart count.
	    alist.addRow(new String[]{this.getString(R.string.intitule_moyenne_3_lances), Statistiques.formateDouble(general.getTotal3Lances()*3, general.getNombreFlechettes3Lances()),
	    		this.getString(R.string.intitule_170), Statistiques.formatePercent(general.getNombre170(), general.getNombreLances())});
	    // Rows with empty left cells let the right-hand list of score thresholds continue where
	    // the left column has nothing to pair with it.
	    alist.addRow(new String[]{"", "", this.getString(R.string.intitule_140), Statistiques.formatePercent(general.getNombre140(), general.getNombreLances())});
	    // Pairs the darts played in victories with the number of manches won.
	    alist.addRow(new String[]{this.getString(R.string.intitule_moyenne_descente), Statistiques.formateDouble(general.getNombreFlechettesJoueesVictoire(), general.getNombreManchesGagnees()),
	    		this.getString(R.string.intitule_100), Statistiques.formatePercent(general.getNombre100(), general.getNombreLances())});
	    alist.addRow(new String[]{"", "", this.getString(R.string.intitule_60), Statistiques.formatePercent(general.getNombre60(), general.getNombreLances())});
	    alist.addEmptyRow();
		// Header row for the two lists; in the loop below, the left pair of cells takes descents
		// and the right pair takes finishes.
		alist.addRow(new String[]{this.getString(R.string.meilleurs_descentes), "", this.getString(R.string.meilleurs_finishs), ""});
		alist.addEmptyRow();
		
		// Ajout des 10 meilleures descentes
		List<BestScore> meilleuresDescentes = statistiques.getMeilleuresDescentes();
		// Ajout des 10 meilleurs finishs
		List<BestScore> meilleuresFinishs = statistiques.getMeilleursFinishs();
		String col1, col2, col3, col4;
		// Always writes MAX_RECORD rows whatever the list lengths, so each list is cut at
		// MAX_RECORD and shorter lists leave blanks. With 3 descents and 5 finishes, rows 0 to 2
		// fill all four cells, rows 3 and 4 fill only the last two, and the remaining rows are
		// empty.
		for (int i = 0; i < Statistiques.MAX_RECORD; i++){
			// Reset on each pass so that a cell never repeats the previous row's value once its
			// list runs out.
			col1 = col2 = col3 = col4 = "";
			if (meilleuresDescentes.size() > i) {
				col1 = Statistiques.formateDate(meilleuresDescentes.get(i).getDate());
				col2 = String.valueOf(meilleuresDescentes.get(i).getPoints());
			}
			if (meilleuresFinishs.size() > i) {
				col3 = Statistiques.formateDate(meilleuresFinishs.get(i).getDate());
				col4 = String.valueOf(meilleuresFinishs.get(i).getPoints());
			}
			alist.addRow(new String[]{col1, col2, col3, col4});
		}
	}
	
	private void insertCountupStats(HashMapArrayList alist) {
		LevelComputer general = statistiques.getStatistiques(0);
		
		alist.addRow(new String[]{this.getString(R.string.intitule_moyenne_lances), Statistiques.formateDouble(general.getTotalPoints()*3, general.getNombreFlechettesJoueesTotale()),
	    		this.getString(R.string.intitule_180), Statistiques.formatePercent(general.getNombre180(), general.getNombreLances())});
	    alist.addRow(new String[]{"", "", this.getString(R.string.intitule_170), Statistiques.formatePercent(general.getNombre170(), general.getNombreLances())});
	    // The points average here is taken per manche; for example, 1500 points over 5 manches
	    // passes 1500 and 5.
	    alist.addRow(new String[]{this.getString(R.string.intitule_moyenne_points), Statistiques.formateDouble(general.getTotalPoints(), general.getNombreManches()),
	    		this.getString(R.string.intitule_140), Statistiques.formatePercent(general.getNombre140(), general.getNombreLances())});
	    alist.addRow(new String[]{"", "", this.getString(R.string.intitule_100), Statistiques.formatePercent(general.getNombre100(), general.getNombreLances())});
	    alist.addRow(new String[]{"", "", this.getString(R.string.intitule_60), Statistiques.formatePercent(general.getNombre60(), general.getNombreLances())});
	    
	    alist.addEmptyRow();
		this.insertBestPoints(alist);
	}	
	
	private void insertDoublearoundStats(HashMapArrayList alist) {
		LevelComputer general = statistiques.getStatistiques(0);
		
		// The three objective counters are shown as shares of getNombreLances: max is labelled
		// three darts, middle two darts and min one dart.
		alist.addRow(new String[]{this.getString(R.string.intitule_moyenne_points), Statistiques.formateDouble(general.getTotalPoints(), general.getNombreManches()),
	    		this.getString(R.string.intitule_percent_3_darts), Statistiques.formatePercent(general.getMaxObjectif(), general.getNombreLances())});
	    alist.addRow(new String[]{"", "", this.getString(R.string.intitule_percent_2_darts), Statistiques.formatePercent(general.getMiddleObjectif(), general.getNombreLances())});
	    alist.addRow(new String[]{"", "", this.getString(R.string.intitule_percent_1_darts), Statistiques.formatePercent(general.getMinObjectif(), general.getNombreLances())});
	    
	    alist.addEmptyRow();
		this.insertBestPoints(alist);
	}
	
	private void insertFinishStats(HashMapArrayList alist) {
		LevelComputer general = statistiques.getStatistiques(0);
		
		// Uses the same counters as double-around but with different labels: max as two darts,
		// middle as three darts and min as four to six darts.
		alist.addRow(new String[]{this.getString(R.string.intitule_moyenne_points), Statistiques.formateDouble(general.getTotalPoints(), general.getNombreManches()),
	    		this.getString(R.string.intitule_percent_2_darts), Statistiques.formatePercent(general.getMaxObjectif(), general.getNombreLances())});
	    alist.addRow(new String[]{"", "", this.getString(R.string.intitule_percent_3_darts), Statistiques.formatePercent(general.getMiddleObjectif(), general.getNombreLances())});
	    alist.addRow(new String[]{"", "", this.getString(R.string.intitule_percent_4_6_darts), Statistiques.formatePercent(general.getMinObjectif(), general.getNombreLances())});
	    
	    alist.addEmptyRow();
		this.insertBestPoints(alist);
	}
	
	private void insertCapitalStats(HashMapArrayList alist) {
		LevelComputer general = statistiques.getStatistiques(0);
		
		// Only one figure for this type; the right pair of cells stays empty.
		alist.addRow(new String[]{this.getString(R.string.intitule_moyenne_points), Statistiques.formateDouble(general.getTotalPoints(), general.getNombreManches()),"", ""});
	    alist.addEmptyRow();
		this.insertBestPoints(alist);
	}
	
	/**
	 * Writes a header and a blank row, then MAX_RECORD rows with date and points in the first two
	 * cells, leaving the last two cells empty in every row; with 4 scores, every row after the
	 * fourth is fully blank.
	 */
	private void insertBestPoints(HashMapArrayList alist) {
		alist.addRow(new String[]{this.getString(R.string.meilleurs_scores), "", "", ""});
		alist.addEmptyRow();
		
		// Ajout des 10 meilleurs scores
		List<BestScore> meilleursScores = statistiques.getMeilleursScores();
		String col1, col2, col3, col4;
		for (int i = 0; i < Statistiques.MAX_RECORD; i++){
			col1 = col2 = col3 = col4 = "";
			if (meilleursScores.size() > i) {
				col1 = Statistiques.formateDate(meilleursScores.get(i).getDate());
				col2 = String.valueOf(meilleursScores.get(i).getPoints());
			}
			alist.addRow(new String[]{col1, col2, col3, col4});
		}
	}
}
