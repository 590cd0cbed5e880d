/*
 * Holds app-wide constants: event codes, intent extras keys and page indexes. getTitle uses the
 * match type ids and page indexes to build a screen title.
 */
package fr.dalterio.common;

import android.content.Context;

import fr.dalterio.activity.R;
import fr.dalterio.model.TypeMatch;

public class Define {

	/**
	 * Event codes 1 to 12 must stay distinct for any code that compares them to tell events apart.
	 */
	public final static int WHAT_FIRE_HUMAN_POINTS_CHANGED = 1;
	public final static int WHAT_FIRE_SCORE_CHANGED = 2;
	public final static int WHAT_FIRE_MANCHE_TERMINATED = 3;
	public final static int WHAT_FIRE_MATCH_TERMINATED = 4;
	public final static int WHAT_FIRE_MANCHE_BEGIN = 5;
	public final static int WHAT_FIRE_COMPUTER_POINTS_CHANGED = 6;
	public final static int WHAT_FIRE_COMPUTER_FIRST_DARTS_PLAYED = 7;
	public final static int WHAT_FIRE_COMPUTER_SECOND_DARTS_PLAYED = 8;
	public final static int WHAT_FIRE_COMPUTER_THIRD_DARTS_PLAYED = 9;
	public final static int WHAT_FIRE_COMPUTER_FOURTH_DARTS_PLAYED = 10;
	public final static int WHAT_FIRE_COMPUTER_FIFTH_DARTS_PLAYED = 11;
	public final static int WHAT_FIRE_COMPUTER_SIXTH_DARTS_PLAYED = 12;
	public final static int TIME_TO_THROW_DARTS = 1000;
	
	/**
	 * Extras keys: the statistics handed to each stats tab, the game id and an error text.
	 */
	public final static String STATISTIQUES = "STATISTIQUES";
	public final static String GAME_NUMBER = "GAME_NUMBER";
	public final static String ERROR = "ERROR";

	/**
	 * Page indexes read by getTitle. MENU_PLAY to MENU_PARAMETRES each add a suffix, while
	 * MENU_GAME or any other value adds nothing.
	 */
	public final static int MENU_GAME = 0;
	public final static int MENU_PLAY = 1;
	public final static int MENU_STATISTIQUES = 2;
	public final static int MENU_AIDE = 3;
	public final static int MENU_PARAMETRES = 4;


	/**
	 * Builds the title as the type's label followed by the page's label, with no separator added.
	 * For example, TYPE_501 with MENU_STATISTIQUES gives title501 then title_Stats. A type id that
	 * matches no known type keeps "Inconnu" as the first part.
	 */
	public static String getTitle(Context context, int idTypeMatch, int numeroPage) {
        String title = "Inconnu";
		if (idTypeMatch == TypeMatch.TYPE_501.getIdTypeMatch()) {
			title = context.getString(R.string.title501);
		} else if (idTypeMatch == TypeMatch.TYPE_COUNTUP.getIdTypeMatch()) {
			title = context.getString(R.string.titleCountup);
		} else if (idTypeMatch == TypeMatch.TYPE_DOUBLEAROUND.getIdTypeMatch()) {
			title = context.getString(R.string.titleDoublearound);
		} else if (idTypeMatch == TypeMatch.TYPE_FINISH.getIdTypeMatch()) {
			title = context.getString(R.string.titleFinish);
		} else if (idTypeMatch == TypeMatch.TYPE_CAPITAL.getIdTypeMatch()) {
			title = context.getString(R.string.titleCapital);
		}
		if (numeroPage == MENU_PLAY) {
			title += context.getString(R.string.title_Play);
		} else if (numeroPage == MENU_STATISTIQUES) {
			title += context.getString(R.string.title_Stats);
		} else if (numeroPage == MENU_AIDE) {
			title += context.getString(R.string.title_Help);
		} else if (numeroPage == MENU_PARAMETRES) {
			title += context.getString(R.string.title_Parameters);
		}
		
		return title;
	}
}
