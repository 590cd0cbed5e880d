/*
 * Models one dart: either a hit built with a sector and number, or an aim placeholder whose sector
 * stays null until set() records where it landed. verifie checks that the number fits the sector
 * and, only once the dart is marked valide, stores its score in totalPoints. getTotalPoints reruns
 * verifie, so the score follows the current fields. getColor, toString and getRepresentation
 * render the hit as a board colour and as codes such as S20, D5, SB and DB, matching the keys in
 * Cible. The Context is used only to load error messages.
 */
package fr.dalterio.model;

import android.content.Context;

import fr.dalterio.activity.R;
import fr.dalterio.exception.MatchException;

public class Flechette {
	/**
	 * Colour codes returned by getColor; the Integer type lets getColor return null when no colour
	 * applies.
	 */
	public static final Integer COLOR_WHITE = 0;
	public static final Integer COLOR_GREEN = 1;
	public static final Integer COLOR_BLACK = 2;
	public static final Integer COLOR_RED   = 3;

	public enum Secteur {NONE, SIMPLE, DOUBLE, TRIPLE, DEMI_BULLE, BULLE};
	protected int totalPoints;
	private Context context;
	
	protected Secteur secteur;
	protected int points;
	protected boolean valide;
	private String vise;
	
	
	/**
	 * valide is still false here, so verifie only checks the range and leaves totalPoints at 0. A
	 * null secteur passes verifie and is rejected just after it.
	 */
	public Flechette(Context context, Flechette.Secteur secteur, int points) throws MatchException { // Hit
		this.context = context;
        verifie(secteur,points);
		if(secteur==null) throw new MatchException(context.getString(R.string.errorSecteurInvalide));	
		this.secteur = secteur;
		this.points = points;
		this.valide = true;
	}
	
	/**
	 * Aim-only dart: with secteur null and valide false, it scores 0 until set() records the hit.
	 */
	public Flechette(Context context) throws MatchException { // Visée
		this.context = context;	
		this.secteur = null;
		this.points = 0;
		this.valide = false;
		
	}
	
	public void setVise (String vise) {
		this.vise = vise;
	}
	
	/**
	 * valide is raised before verifie so the score gets computed; if verifie throws, secteur and
	 * points keep their previous values.
	 */
	public void set(Flechette.Secteur secteur, int points) throws MatchException {
		if (secteur==null) throw new MatchException(context.getString(R.string.errorSecteurInvalide));
		valide = true;
		verifie(secteur,points); 
		this.secteur = secteur;
		this.points = points;
	}
	
	/**
	 * Singles, doubles and triples need points from 1 to 20, while NONE and both bulls need 0; for
	 * example, TRIPLE with 20 gives 60 once valide. Returns true whenever it does not throw.
	 */
	private boolean verifie(Flechette.Secteur secteur, int points) throws MatchException {
		boolean bRet = true;
		totalPoints = 0;
		if(secteur!=null){
			switch (secteur) {
			case NONE:
				if(points!=0) throw new MatchException(context.getString(R.string.errorSecteurPoints));
				totalPoints = 0;
				break;
			case SIMPLE:
				if(points<=0||points>20) throw new MatchException(context.getString(R.string.errorSecteurPoints));
				if(valide) totalPoints = points;
				break;
			case DOUBLE:
				if(points<=0||points>20) throw new MatchException(context.getString(R.string.errorSecteurPoints));
				if(valide) totalPoints = points*2;
				break;
			case TRIPLE:
				if(points<=0||points>20) throw new MatchException(context.getString(R.string.errorSecteurPoints));
				if(valide) totalPoints = points*3;
				break;
			case DEMI_BULLE:
				if(points!=0) throw new MatchException(context.getString(R.string.errorSecteurPoints));
				if(valide) totalPoints = 25;
				break;
			case BULLE:
				if(points!=0) throw new MatchException(context.getString(R.string.errorSecteurPoints));
				if(valide) totalPoints = 50;
				break;
			}
		}
		return bRet;
	}
	
	/**
	 * Recomputes from the current fields on every call, so a null secteur or a dart not yet valide
	 * reports 0.
	 */
	public int getTotalPoints() throws MatchException {
		verifie(secteur, points);
		return totalPoints;
	}
	
	public Secteur getSecteur() {
		return secteur;
	}
	
	public int getPoints() {
		return points;
	}
	
	/**
	 * Needs a sector: on an aim-only dart secteur is null, and this call throws
	 * NullPointerException.
	 */
	public boolean isDouble() {
	
		return secteur.equals(Secteur.BULLE) || secteur.equals(Secteur.DOUBLE);
	}
	
	public boolean isValide() {
		return this.valide;
	}
	
	/**
	 * Returns null when secteur is null or NONE; the two number lists below together cover 1 to
	 * 20.
	 */
	public Integer getColor() {
		Integer color = null;
		if(secteur!=null){
			if(secteur.equals(Secteur.BULLE)) {
				color = COLOR_RED;
			} else if (secteur.equals(Secteur.DEMI_BULLE)) {
				color = COLOR_GREEN;
			} else if (points == 1  || 
					   points == 4  || 
					   points == 6  || 
					   points == 15 || 
					   points == 17 || 
					   points == 19 || 
					   points == 16 ||
					   points == 11 ||
					   points == 9  ||
					   points == 5  ) {
				// Numbers in this list are white as singles and green as doubles or triples.
				if (secteur.equals(Secteur.SIMPLE)) { 
					color = COLOR_WHITE;
				} else {
					color = COLOR_GREEN;
				}
			} else if (points == 20 || 
					   points == 18 || 
					   points == 13 || 
					   points == 10 ||
					   points == 2  ||
					   points == 3  ||
					   points == 7  ||
					   points == 8  ||
					   points == 14 ||
					   points == 12) {
				   // These numbers are black as singles and red as doubles or triples.
				   if (secteur.equals(Secteur.SIMPLE)) { 
				     color = COLOR_BLACK;
				   } else {
					 color = COLOR_RED;
				   }
			}
		}
		return color;
	}
	
	
	
	/**
	 * Builds "(" + vise + "->" + code, plus ":" and getColor when asked. For example, a SIMPLE 1
	 * aimed at T20 prints (T20->S1:0), and an unset vise prints as null.
	 */
	public String toString(boolean withColor) {
		String text = "(" + vise + "->";
		if(secteur == Secteur.SIMPLE) text += "S"+points; else 
		if(secteur == Secteur.DOUBLE) text += "D"+points; else 
		if(secteur == Secteur.TRIPLE) text += "T"+points; else 
		if(secteur == Secteur.BULLE) text += "DB"; else
		if(secteur == Secteur.DEMI_BULLE) text += "SB"; else
		{text += "X";}
			
		if (withColor) { text += ":" +  getColor();}
		text +=  ")";
		return text;
	}	

	/**
	 * Gives the same codes as toString without the aim or colour; NONE and an unset sector both
	 * give X.
	 */
	public String getRepresentation() {
		String text = "";
		if(secteur == Secteur.SIMPLE) text += "S"+points; else 
		if(secteur == Secteur.DOUBLE) text += "D"+points; else 
		if(secteur == Secteur.TRIPLE) text += "T"+points; else 
		if(secteur == Secteur.BULLE) text += "DB"; else
		if(secteur == Secteur.DEMI_BULLE) text += "SB"; else
		{text += "X";}
			
		return text;
	}	
	
}
