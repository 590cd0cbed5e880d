package fr.dalterio.model;

import android.content.Context;
import android.os.Handler;

import fr.dalterio.activity.R;
import fr.dalterio.common.Define;
import fr.dalterio.common.HashMapArrayList;
import fr.dalterio.exception.MatchException;

/**
 * Checkout practice on every finish from MIN_FINISH to MAX_FINISH, one per round. Each attempt
 * allows up to six darts and must end on a double.
 */
public class JoueurFinish extends Joueur{		
	
	// *************Constantes*********************
	private static int MIN_FINISH = 61;
	private static int FINISH_99 = 99;
	private static int MAX_FINISH = 100;
	/**
	 * 100 - 61 + 1 = 40 rounds.
	 */
	public static int OBJECTIFS_NUMBER = MAX_FINISH - MIN_FINISH + 1;	
	
	private FinishTable finishTable = new FinishTable();
	
	// Constructeur
	public JoueurFinish(boolean isComputer, String name, Handler communication, Context context, boolean modeTest)
	{
		super(isComputer, name, communication, context, modeTest);
	}

	@Override
	public boolean isTermine() {
		return lances.size() == OBJECTIFS_NUMBER;	
	}
	
	
	@Override
	public int getComputerScore(int computerLevel) throws MatchException, InterruptedException 
	{
		// The target rises by one each round: after 5 rounds it is 66.
		int pointsRestants = MIN_FINISH + lances.size();
		darts1 = new Flechette(context);
		darts2 = new Flechette(context);
		darts3 = new Flechette(context);
		darts4 = new Flechette(context);
		darts5 = new Flechette(context);
		darts6 = new Flechette(context);
		// dartsPlayed stays 0 unless the attempt ends on exactly 0 with a double, so 0 means the
		// finish failed.
		dartsPlayed = 0;
		
		// DARTS 1
		int points = simuleDarts(computerLevel, darts1, pointsRestants);
		if(!modeTest){communication.sendMessage(communication.obtainMessage(Define.WHAT_FIRE_COMPUTER_FIRST_DARTS_PLAYED));}
		
		// On teste si le dernier lancer était un double (obligation de finir par un double pour terminer)
		pointsRestants -= points;
		//Si fini on le signale sans faire de nouveaux lancers
		if(pointsRestants > 1)
		{
			// DARTS 2
			points = simuleDarts(computerLevel, darts2, pointsRestants);
			if(!modeTest){communication.sendMessage(communication.obtainMessage(Define.WHAT_FIRE_COMPUTER_SECOND_DARTS_PLAYED));}
			
			// On teste si le dernier lancer était un double (obligation de finir par un double pour terminer)
			pointsRestants -= points;
			//Si fini on le signale sans faire de nouveaux lancers
			if(pointsRestants > 1)
			{
				// DARTS 3
				points = simuleDarts(computerLevel, darts3, pointsRestants);
				if(!modeTest){communication.sendMessage(communication.obtainMessage(Define.WHAT_FIRE_COMPUTER_THIRD_DARTS_PLAYED));}
			
				// On teste si le dernier lancer était un double (obligation de finir par un double pour terminer)
				pointsRestants -= points;
				//Si fini on le signale sans faire de nouveaux lancers
				if(pointsRestants > 1)
				{
					// DARTS 4
					points = simuleDarts(computerLevel, darts4, pointsRestants);
					if(!modeTest){communication.sendMessage(communication.obtainMessage(Define.WHAT_FIRE_COMPUTER_FOURTH_DARTS_PLAYED));}
					
					// On teste si le dernier lancer était un double (obligation de finir par un double pour terminer)
					pointsRestants -= points;
					//Si fini on le signale sans faire de nouveaux lancers
					if(pointsRestants > 1)
					{
						// DARTS 5
						points = simuleDarts(computerLevel, darts5, pointsRestants);
						if(!modeTest){communication.sendMessage(communication.obtainMessage(Define.WHAT_FIRE_COMPUTER_FIFTH_DARTS_PLAYED));}
						
						// On teste si le dernier lancer était un double (obligation de finir par un double pour terminer)
						pointsRestants -= points;
						//Si fini on le signale sans faire de nouveaux lancers
						if(pointsRestants > 1 && (pointsRestants%2) == 0)
						{
							// DARTS 6
							points = simuleDarts(computerLevel, darts6, pointsRestants);
							if(!modeTest){communication.sendMessage(communication.obtainMessage(Define.WHAT_FIRE_COMPUTER_SIXTH_DARTS_PLAYED));}
							
							// On teste si le dernier lancer était un double (obligation de finir par un double pour terminer)
							pointsRestants -= points;
							//Si fini on le signale sans faire de nouveaux lancers
							if(pointsRestants == 0 && darts6.isDouble())
							{
								dartsPlayed = 6;
							}
						}
						else if(pointsRestants == 0 && darts5.isDouble())
						{
							dartsPlayed = 5;
						}
					}
					else if(pointsRestants == 0 && darts4.isDouble())
					{
						dartsPlayed = 4;
					}
				}
				else if(pointsRestants == 0 && darts3.isDouble())
				{
					dartsPlayed = 3;
				}
			}
			else if(pointsRestants == 0 && darts2.isDouble())
			{
				dartsPlayed = 2;
			}
		}
		else if(pointsRestants == 0 && darts1.isDouble())
		{
			dartsPlayed = 1;
		}
		
		return dartsPlayed;
	}
	
	
	
	private int simuleDarts(int level, Flechette darts, int pointsRestants) throws MatchException, InterruptedException
	{
		//On simule 1 seconde de latence
		if(!modeTest){Thread.sleep(Define.TIME_TO_THROW_DARTS);}
		
		// The aim depends on the current rest, so it is looked up again before every dart.
		String sVise = getScoreAViser(pointsRestants);
		
		// On informe la flechette du secteur visé
		darts.setVise(sVise);
		
		//En fonction de vise et du niveau on calcule le reel atteint
		String sReel = getScoreReel(level, sVise);
		
		//On informe la fléchette de son point de chute
		int retour = getValeurCode(sReel, darts);
		
		return retour;
	}
	
	
	private String getScoreAViser(Integer reste) throws MatchException
	{
		return finishTable.get(reste);
	}
	
	
	
	@Override
	public String formateDartsInfo(boolean withColor)
	{
		// All six darts are shown, including those not thrown this round, which are still the
		// fresh instances created at its start.
		return darts1.toString(withColor) +"-"+ darts2.toString(withColor) +"-"+ darts3.toString(withColor) +"-"+ darts4.toString(withColor) +"-"+ darts5.toString(withColor) +"-"+ darts6.toString(withColor);
	}
	
	
	public String getObjectifEnCours(){
		// Returns null after the 40th round.
		String objectif = String.valueOf(MIN_FINISH + lances.size());
		if (lances.size() >= OBJECTIFS_NUMBER){
			objectif = null;
		}
		return objectif;
	}

	@Override
	public void valideScore(int iScore) throws MatchException 
	{
		// On vérifie la cohérence de la saisie utilisateur
		if (iScore < 0 || iScore > 6){throw new MatchException(context.getString(R.string.errorSaisieimpossible));}
				
		// Decompte des points
		int points = 0;
		// Cas particulier du Finish à 99
		if((MIN_FINISH + lances.size()) == FINISH_99)
		{
			if(iScore > 0)
			{
				if(iScore == 3){points = 5;}
				else if(iScore == 4){points = 3;}
				else {points = 1;}
			}
		}
		else
		{
			// Normal grades: 2 darts → 5, 3 → 3, any other positive count → 1.
			if(iScore > 0)
			{
				if(iScore == 2){points = 5;}
				else if(iScore == 3){points = 3;}
				else {points = 1;}
			}
		}
		pointsEnCours += points;
		lances.add(new Lance(points));
	}
	
	
	
	// ************************************** Interface graphique *****************************************//
	// Retourne la place en cours dans la boucle
	@Override
	public int buildData(HashMapArrayList alist) {
		int position = 0;
		// Rows are labelled with the finish value; row i holds round i - MIN_FINISH, e.g. 75 holds
		// round 14.
		for (int i = MIN_FINISH; i <= MAX_FINISH ; i ++){
			if (lances.size() >= i-MIN_FINISH+1){
				alist.addRow(new String[]{String.valueOf(i), String.valueOf(lances.get(i-MIN_FINISH).getPoints())});
				position = i-MIN_FINISH;			
			}
			else{
				alist.addRow(new String[]{String.valueOf(i), ""});				
			}
			
		}
		return position;
	}


	// ************************************** Annexes ***************************************
	@Override
	public int getObjectifDarts(int objectif)
	{
		int points = 0;
		// Grades 3/2/1 map to 5/3/1 points. Any other value maps to 0 and counts failed rounds.
		if(objectif == 3){points = 5;}
		else if(objectif == 2){points = 3;}
		else if(objectif == 1){points = 1;}
		int fois = 0;
		for (Lance lance : lances){
			if (lance.getPoints() == points){
				fois++;
			}
		}
		return fois;
	}



}
