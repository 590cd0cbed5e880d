/*
 * Plays a doubles round of 21 targets: double 1 to double 20, then the bull. The number of
 * recorded turns picks the current target, so each validated turn moves on to the next one. A
 * computer turn aims three darts at that target and returns how many hit it (0–3). valideScore
 * turns a hit count into points and records a Lance. buildData and getObjectifDarts read the
 * recorded turns back.
 */
package fr.dalterio.model;

import android.content.Context;
import android.os.Handler;

import fr.dalterio.activity.R;
import fr.dalterio.common.Define;
import fr.dalterio.common.HashMapArrayList;
import fr.dalterio.exception.MatchException;

public class JoueurDoublearound extends Joueur{
	
	// *************Constantes*********************
	public static final int OBJECTIFS_NUMBER = 21; //20 DOUBLES + BULLE
	/**
	 * Points given for 0, 1, 2 or 3 hits in a turn. valideScore uses them to score a turn, and
	 * getObjectifDarts uses them to match turns back to hit counts.
	 */
	public static final int X0 = 0;
	public static final int X1 = 1;
	public static final int X2 = 3;
	public static final int X3 = 5;
	
	
	// Constructeur
	public JoueurDoublearound(boolean isComputer, String name, Handler communication, Context context, boolean modeTest)
	{
		super(isComputer, name, communication, context, modeTest);
	}

	@Override
	public boolean isTermine() {
		return lances.size() == OBJECTIFS_NUMBER;	
	}
	
	@Override
	// le chiffre a viser est le double correspondant, puis la bulle
	public int getComputerScore(int computerLevel) throws MatchException, InterruptedException 
	{
		darts1 = new Flechette(context);
		darts2 = new Flechette(context);
		darts3 = new Flechette(context);
		// The target comes from the turn count. After 4 turns it is "D5", and after 20 turns the
		// bull double "DB" replaces "D21".
		String objectif = "D"+ (lances.size() + 1);
		if (lances.size() == 20){
			objectif = "DB";
		}
		simuleDarts(computerLevel, darts1, objectif);
		if(!modeTest){communication.sendMessage(communication.obtainMessage(Define.WHAT_FIRE_COMPUTER_FIRST_DARTS_PLAYED));}
		simuleDarts(computerLevel, darts2, objectif);
		if(!modeTest){communication.sendMessage(communication.obtainMessage(Define.WHAT_FIRE_COMPUTER_SECOND_DARTS_PLAYED));}
		simuleDarts(computerLevel, darts3, objectif);
		if(!modeTest){communication.sendMessage(communication.obtainMessage(Define.WHAT_FIRE_COMPUTER_THIRD_DARTS_PLAYED));}
		int nbDartsOk = 0;
		// While doubles are the target, a dart counts only if it is in the DOUBLE sector and its
		// getPoints equals the target number. For example, with 4 turns recorded, only a double
		// whose points equal 5 counts.
		if (lances.size() < 20){
			if (darts1.getSecteur().equals(Flechette.Secteur.DOUBLE) && darts1.getPoints() == lances.size() + 1){
				nbDartsOk++;
			}
			if (darts2.getSecteur().equals(Flechette.Secteur.DOUBLE) && darts2.getPoints() == lances.size() + 1){
				nbDartsOk++;
			}
			if (darts3.getSecteur().equals(Flechette.Secteur.DOUBLE) && darts3.getPoints() == lances.size() + 1){
				nbDartsOk++;
			}
		}
		else{
			// For the bull, any dart in the BULLE sector counts, with no check on points.
			if (darts1.getSecteur().equals(Flechette.Secteur.BULLE)){
				nbDartsOk++;
			}
			if (darts2.getSecteur().equals(Flechette.Secteur.BULLE)){
				nbDartsOk++;
			}
			if (darts3.getSecteur().equals(Flechette.Secteur.BULLE)){
				nbDartsOk++;
			}
		}
		// The result is a hit count, not points, on the same 0–3 scale that valideScore accepts.
		return nbDartsOk;
	}
	
	
	
	private int simuleDarts(int computerLevel, Flechette darts, String objectif) throws MatchException, InterruptedException
	{
		if(!modeTest){Thread.sleep(Define.TIME_TO_THROW_DARTS);}
		
		// On informe la flechette du secteur visé
		darts.setVise(objectif);
		
		//En fonction de vise et du niveau on calcule le reel atteint
		String sReel = getScoreReel(computerLevel, objectif);
		
		//On informe la fléchette de son point de chute
		int retour = getValeurCode(sReel, darts);
		
		return retour;
	}
	
	
	/**
	 * Uses the same target rule as getComputerScore, but returns null once all 21 targets are
	 * recorded.
	 */
	public String getObjectifEnCours(){
		String objectif = "D"+ (lances.size() + 1);
		if (lances.size() == 20){
			objectif = "DB";
		}
		if (lances.size() >= OBJECTIFS_NUMBER){
			objectif = null;
		}
		return objectif;
	}
	
	@Override
	public void valideScore(int iScore) throws MatchException 
	{
		// On vérifie la cohérence de la saisie utilisateur
		if (iScore < 0 || iScore > 3){throw new MatchException(context.getString(R.string.errorSaisieimpossible));}
				
		// Decompte des points
		int points = 0;
		// For example, 2 hits give X2, which is 3 points; 0 hits leave points at 0.
		if(iScore == 3){points = X3;}
		else if(iScore == 2){points = X2;}
		else if(iScore == 1){points = X1;}
		
		// The running total and the list of turns grow together, so the list size stays equal to
		// the number of validated turns.
		pointsEnCours += points;
		lances.add(new Lance(points));
	}
	
	
	
	// ************************************** Interface graphique *****************************************//
	// Retourne la place en cours dans la boucle
	@Override
	public int buildData(HashMapArrayList alist) {
		String col1 = "";
		String col2 = "";
		int position = 0;
		for (int i = 0; i < OBJECTIFS_NUMBER ; i ++){
			// The last of the 21 rows is labeled as the bull, and the others as doubles 1–20.
			if (i == OBJECTIFS_NUMBER - 1){
				col1 = "Bulleyes";
			}
			else{
				col1 = "Double "+ (i+1);
			}
			if (lances.size() >= i+1){
				col2 = String.valueOf(lances.get(i).getPoints());
				position = i;			
			}
			else{
				col2= "";				
			}
			alist.addRow(new String[]{col1, col2});
		}
		return position;
	}

	// ************************************** Annexes ***************************************
	@Override
	public int getObjectifDarts(int objectif)
	{
		int fois = 0;
		int points = 0;
		// Maps the hit count to its points and counts the turns that scored them. Any argument
		// other than 1–3 leaves points at 0, so it counts turns with no hit.
		if(objectif == 3){points = X3;}
		else if(objectif == 2){points = X2;}
		else if(objectif == 1){points = X1;}
		for (Lance lance : lances){
			if (lance.getPoints() == points){
				fois++;
			}
		}
		return fois;
	}
}
