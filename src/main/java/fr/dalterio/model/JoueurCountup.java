/*
 * Plays the Countup mode, where a game lasts ten recorded turns. On a computer turn, three fresh
 * darts are each aimed at T20 and the sum of their points is returned. Outside test mode, a
 * Handler message is sent after each dart. buildData then lays the recorded turns out as a ten-row
 * table.
 */
package fr.dalterio.model;

import android.content.Context;
import android.os.Handler;

import fr.dalterio.common.Define;
import fr.dalterio.common.HashMapArrayList;
import fr.dalterio.exception.MatchException;

public class JoueurCountup extends Joueur{		
	
	// *************Constantes*********************
	public static int OBJECTIFS_NUMBER = 10;	
	
	// Constructeur
	public JoueurCountup(boolean isComputer, String name, Handler communication, Context context, boolean modeTest)
	{
		super(isComputer, name, communication, context, modeTest);
	}

	@Override
	public boolean isTermine() {
		// The check uses ==, so the game counts as finished only when exactly ten turns have been
		// recorded.
		return lances.size() == OBJECTIFS_NUMBER;	
	}
	
	@Override
	public int getComputerScore(int computerLevel) throws MatchException, InterruptedException 
	{
		// New darts are built every turn so that values from the previous turn never enter this
		// turn's total.
		darts1 = new Flechette(context);
		darts2 = new Flechette(context);
		darts3 = new Flechette(context);
		simuleDarts(computerLevel, darts1);
		if(!modeTest){communication.sendMessage(communication.obtainMessage(Define.WHAT_FIRE_COMPUTER_FIRST_DARTS_PLAYED));}
		simuleDarts(computerLevel, darts2);
		if(!modeTest){communication.sendMessage(communication.obtainMessage(Define.WHAT_FIRE_COMPUTER_SECOND_DARTS_PLAYED));}
		simuleDarts(computerLevel, darts3);
		if(!modeTest){communication.sendMessage(communication.obtainMessage(Define.WHAT_FIRE_COMPUTER_THIRD_DARTS_PLAYED));}
		// The turn score is the sum of the three darts' getTotalPoints values, read after all
		// three have been simulated.
		int retour = (darts1.getTotalPoints() + darts2.getTotalPoints() + darts3.getTotalPoints());
				
		return retour;
	}
	
	
	private int simuleDarts(int level, Flechette darts) throws MatchException, InterruptedException
	{
		// The delay applies only outside test mode, so tests simulate turns at once.
		if(!modeTest){Thread.sleep(Define.TIME_TO_THROW_DARTS);}
		
		String sVise = getScoreAViser(); // seul le triple 20 est visé dans ce mode de jeu
		// On informe la flechette du secteur visé
		darts.setVise(sVise);
		
		String sReel = getScoreReel(level, sVise);
		
		int retour = getValeurCode(sReel, darts);
		
		return retour;
	}
	
	private String getScoreAViser() throws MatchException
	{
		return "T20";
	}
	
	
	// ************************************** Interface graphique *****************************************//
	// Retourne la place en cours dans la boucle
	@Override
	public int buildData(HashMapArrayList alist) {
		int position = 0;
		for (int i = 0; i < OBJECTIFS_NUMBER ; i ++){
			// Row i is filled only if at least i+1 turns are recorded. For example, with 3 turns,
			// rows 1–3 show points, rows 4–10 stay blank, and 2 is returned. With no turns, the
			// result is also 0.
			if (lances.size() >= i+1){
				alist.addRow(new String[]{String.valueOf(i+1), String.valueOf(lances.get(i).getPoints())});
				position = i;			
			}
			else{
				alist.addRow(new String[]{String.valueOf(i+1), ""});				
			}
		}
		return position;
	}

}
