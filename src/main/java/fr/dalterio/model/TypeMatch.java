/*
 * Lists the match types, each carrying the numeric id returned by getIdTypeMatch.
 */
package fr.dalterio.model;

public enum TypeMatch {

	TYPE_501(1),
	TYPE_COUNTUP(2),
	TYPE_DOUBLEAROUND(3),
	TYPE_FINISH(4),
	TYPE_CAPITAL(5);
	
	private int idTypeMatch;
	
	TypeMatch(int idTypeMatch) {
		this.idTypeMatch = idTypeMatch;
	}
	
	public int getIdTypeMatch() {
		return idTypeMatch;
	}
}
