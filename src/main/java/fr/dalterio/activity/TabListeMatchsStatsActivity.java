/*
 * Shows the matches stored in a Statistiques object, passed in the launching intent, as a
 * four-column list with one row per match followed by one row per set. The rows are built as
 * HashMapArrayList rows and bound by a SimpleAdapter. The fourth column holds a key, "M" plus the
 * match id or "m" plus the set id. The long-click handler reads that key back to fetch the match
 * or set from the same Statistiques and shows its throws in a dialog, human on the left and
 * computer on the right.
 */
package fr.dalterio.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import fr.dalterio.common.Define;
import fr.dalterio.common.HashMapArrayList;
import fr.dalterio.model.Joueur;
import fr.dalterio.model.Manche;
import fr.dalterio.model.Match;
import fr.dalterio.model.Statistiques;
import fr.dalterio.model.TypeMatch;

import java.util.HashMap;

public class TabListeMatchsStatsActivity extends Activity {
	
	private SimpleAdapter sa;
	private ListView _listView;
	/**
	 * Set once in onCreate, then read by the list builders, the long-click handler and the 501
	 * check in createLances.
	 */
	private Statistiques statistiques;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tab_liste_matchs_stats);

		// On récupère les statistiques transmises
		Bundle extras = getIntent().getExtras();
		// The caller must put a Statistiques under Define.STATISTIQUES; there is no fallback when
		// the extras are missing.
		statistiques = (Statistiques) extras.getSerializable(Define.STATISTIQUES);
		
		_listView = (ListView)findViewById(R.id.listView);

		_listView.setClickable(true);

		_listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> listView, View itemView, int position, long idItem) {
				// the hashMap received corresponds to the row - the user touched
				HashMap<String, String> map = (HashMap<String, String>)_listView.getItemAtPosition(position);
				// Col4 holds the key built in createMatch or createManche, for example "m42" for
				// set 42 or "M7" for match 7.
				String mot = map.get("Col4");
				
				// On recupere l'id (en enlevant le premier caractere)
				String id = mot.substring(1);
				
				// The test is case-sensitive, so only set rows match here and every match row,
				// keyed with uppercase "M", goes to the else branch. With "m42", substring(1)
				// gives "42", which is looked up as 42L.
				if (mot.startsWith("m")) {
					// Manche
					Manche manche = statistiques.getManche(Long.valueOf(id));
					if (manche != null) {
						showLances(manche);
					} else {
						Toast.makeText(getApplicationContext(), "Error récupération Manche", Toast.LENGTH_LONG).show();
					}

				} else {
					// Match
					Match match = statistiques.getMatch(Long.valueOf(id));
					if (match != null) {
						showLances(match);
					} else {
						Toast.makeText(getApplicationContext(), "Error récupération Match", Toast.LENGTH_LONG).show();
					}
				}
				return true; // Return true to consume the click event. In this case the onListItemClick listener is not called anymore.
			}});

		// On construit le listeView
		// Cree un objet HashMap<MotCle, valeur> indexee par MotCle qui se voit affecter une  valeur
		HashMapArrayList alist = new HashMapArrayList(new String[] {"Col1", "Col2", "Col3", "Col4"});
		
		// Remplissage de la liste ArrayList<HashMap<String, String>>
		createData(alist);

		// Each map value is shown in the view whose id sits at the same position as its key, so
		// Col1 goes to col1 and so on.
		sa = new SimpleAdapter(this, alist, R.layout.listview_4columns_matchs,
				new String[] {"Col1", "Col2", "Col3", "Col4"},
				new int[] { R.id.col1, R.id.col2, R.id.col3, R.id.col4 });

		// Definir l'adapter
		_listView.setAdapter(sa);
		_listView.setDivider(new ColorDrawable(getResources().getColor(R.color.white)));
		_listView.setDividerHeight(1);
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returning false means this tab shows no options menu.
		return false;
	}
	
	
	private void createData(HashMapArrayList alist) {
		Match[] matchArray = new Match[statistiques.getListeMatchs().size()];
		statistiques.getListeMatchs().toArray(matchArray);
		// Walks the array from last to first, so matches appear in reverse of the order
		// getListeMatchs returns them, each followed by its own set rows.
		for (int j=(matchArray.length-1); j>=0; j--) {
			createMatch(matchArray[j], alist);
		}
	}

	private void createMatch(Match match, HashMapArrayList alist) {
		// Infos match
		alist.addRow(new String[] { Statistiques.formateDate(match.getDateMatch()), getString(R.string.level_liste_matchs) + " " + match.getComputerLevel(), getString(R.string.score_liste_matchs) + " " + match.getScoreMatch().toString(), "M"+String.valueOf(match.getIdMatch())});
		
		// Liste des manches
		int numeroManche = 1;
		// Sets are numbered from 1 in the order getManches returns them.
		for (Manche manche : match.getManches()) {
			createManche(numeroManche, manche, alist);
			numeroManche++;
		}
	}

	private void createManche(int numeroManche, Manche manche, HashMapArrayList alist) {
		Joueur joueurVainqueur = manche.getVainqueur();
		// A set with no winner shows "-" instead of a name.
		String infosJoueurVainqueur = "-";
		if (joueurVainqueur != null) {
			infosJoueurVainqueur = joueurVainqueur.getName();
		}
		// The first column stays empty on set rows, and the lowercase "m" prefix is what the
		// long-click handler uses to tell these rows from match rows.
		alist.addRow(new String[] { "", getString(R.string.setNumber)+ numeroManche, infosJoueurVainqueur, "m"+String.valueOf(manche.getIdManche())});
	}

	
	/**
	 * Lists the throws of every set of the match, with an empty row after each set, the last one
	 * included.
	 */
	private void showLances(Match match) {
		// Lancers de chaque manche, separes par une ligne vide
		ListView myList = new ListView(this);
		myList.setSelector(R.drawable.transparentselector);

		HashMapArrayList alist = new HashMapArrayList(new String[] {"Col1", "Col2", "Col3", "Col4"});
		for (Manche manche : match.getManches()) {
			createLances(alist, manche);
			alist.addEmptyRow();
		}

		SimpleAdapter saLances = new SimpleAdapter(this, alist, R.layout.listview_4columns,
				new String[] {"Col1", "Col2", "Col3", "Col4"},
				new int[] { R.id.col1, R.id.col2, R.id.col3, R.id.col4 });
		myList.setAdapter(saLances);

		// On ajoute dans la Boite de dialogue
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setView(myList);
		Dialog d = builder.create();
		d.show();
	}
	
	/**
	 * Same dialog as for a match, but for one set and with no trailing empty row.
	 */
	protected void showLances(Manche manche) {
		ListView myList = new ListView(this);
		myList.setSelector(R.drawable.transparentselector);

		HashMapArrayList alist = new HashMapArrayList(new String[] {"Col1", "Col2", "Col3", "Col4"});
		createLances(alist, manche);

		SimpleAdapter saLances = new SimpleAdapter(this, alist, R.layout.listview_4columns,
				new String[] {"Col1", "Col2", "Col3", "Col4"},
				new int[] { R.id.col1, R.id.col2, R.id.col3, R.id.col4 });
		myList.setAdapter(saLances);

		// On ajoute dans la Boite de dialogue
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setView(myList);
		Dialog d = builder.create();
		d.show();
	}
	
	/**
	 * Appends a header row, then the human's rows beside the computer's rows, then a totals row
	 * unless the match type is 501.
	 */
	private void createLances(HashMapArrayList alist, Manche manche) {
		alist.addRow(new String[] { getString(R.string.humanName), "", getString(R.string.computerName), ""});

		HashMapArrayList alist1 = new HashMapArrayList(new String[] {"Col1", "Col2"});
		// Each player fills its own two-key list, so the two players can have different row counts
		// before merge lines them up.
		manche.getHumain().buildData(alist1);

		HashMapArrayList alist2 = new HashMapArrayList(new String[] {"Col3", "Col4"});
		manche.getOrdinateur().buildData(alist2);

		merge(alist1, alist2, alist);
		
		// S'il y a un score total
		if (statistiques.getIdTypeMatch() != TypeMatch.TYPE_501.getIdTypeMatch()) {
			alist.addRow(new String[] { "", String.valueOf(manche.getHumain().getTotalPoints()), "", String.valueOf(manche.getOrdinateur().getTotalPoints())});
		}
	}

	// On construit le tableau fusionnant les deux colonnes
	private void merge(HashMapArrayList alist1, HashMapArrayList alist2, HashMapArrayList alist) {
		HashMap<String,String> map;

		// The merged list is as long as the longer input. With 3 human rows and 5 computer rows,
		// rows 4 and 5 get only Col3 and Col4, and their Col1 and Col2 keys are absent rather than
		// empty.
		int max = alist1.size();
		if (alist2.size() > max) max = alist2.size();
		HashMap<String,String> map1;
		HashMap<String,String> map2;
		for (int i=0; i<max ; i++) {
			map = new HashMap<String,String>();
			if (alist1.size() > i) {
				map1 = alist1.get(i);
				map.put("Col1", map1.get("Col1"));
				map.put("Col2", map1.get("Col2"));				
			}
			
			if (alist2.size() > i) {
				map2 = alist2.get(i);
				map.put("Col3", map2.get("Col3"));
				map.put("Col4", map2.get("Col4"));				
			}
			
			alist.add(map);
		}
	}
}
