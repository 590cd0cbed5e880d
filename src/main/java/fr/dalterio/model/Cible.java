/*
 * Holds, for each zone code a player can aim at, the group of zone codes linked to it, and answers
 * lookups on that table. The constructor fills a HashMap keyed by S1–S20, D1–D20, T1–T20, SB and
 * DB, with one ListeSecteur per key. get fetches the group for the aimed code and lets
 * ListeSecteur.anyItem choose a code from it for the given level. Each Cible owns its own table,
 * which is built once in the constructor and never written again by the shown code.
 */
package fr.dalterio.model;

import fr.dalterio.exception.MatchException;

import java.util.HashMap;
import java.util.Map;

public class Cible {
	
	/**
	 * Package-visible and mutable, but only the constructor writes it and get only reads it. Keys
	 * are exact, case-sensitive codes, so "s20" or "20" are not found.
	 */
	Map<String, ListeSecteur> monHashtable = new HashMap<String, ListeSecteur>();
	
	/**
	 * Every group starts with its own key. A single group then lists the double and triple of the
	 * same number and the two numbers flanking it in standard board order; for example, S1 lists
	 * D1, T1 and the neighbours S18 and S20.
	 */
	public Cible() {
		// S1, S2 ... S19, S20, D1, D2 ... T19, T20
		// Ajout dans la HashMap les listes correspondants à chaque Visée 
        monHashtable.put("S1", new ListeSecteur("S1","D1","S18","T1","S20")); 
        monHashtable.put("S2", new ListeSecteur("S2","D2","S17","T2","S15")); 
        monHashtable.put("S3", new ListeSecteur("S3","D3","S19","T3","S17")); 
        monHashtable.put("S4", new ListeSecteur("S4","D4","S13","T4","S18")); 
        monHashtable.put("S5", new ListeSecteur("S5","D5","S20","T5","S12")); 
        monHashtable.put("S6", new ListeSecteur("S6","D6","S10","T6","S13")); 
        monHashtable.put("S7", new ListeSecteur("S7","D7","S16","T7","S19")); 
        monHashtable.put("S8", new ListeSecteur("S8","D8","S11","T8","S16")); 
        monHashtable.put("S9", new ListeSecteur("S9","D9","S12","T9","S14")); 
        monHashtable.put("S10",new ListeSecteur("S10","D10","S15","T10","S6")); 
        monHashtable.put("S11",new ListeSecteur("S11","D11","S14","T11","S8")); 
        monHashtable.put("S12",new ListeSecteur("S12","D12","S5","T12","S9")); 
        monHashtable.put("S13",new ListeSecteur("S13","D13","S6","T13","S4")); 
        monHashtable.put("S14",new ListeSecteur("S14","D14","S9","T14","S11")); 
        monHashtable.put("S15",new ListeSecteur("S15","D15","S2","T15","S10")); 
        monHashtable.put("S16",new ListeSecteur("S16","D16","S8","T16","S7")); 
        monHashtable.put("S17",new ListeSecteur("S17","D17","S3","T17","S2")); 
        monHashtable.put("S18",new ListeSecteur("S18","D18","S4","T18","S1")); 
        monHashtable.put("S19",new ListeSecteur("S19","D19","S7","T19","S3")); 
        monHashtable.put("S20",new ListeSecteur("S20","D20","S1","T20","S5")); 
        // Double groups list the single of the same number and the neighbouring doubles, with
        // "000" in the slot where single groups hold the triple; for example, D20 holds S20, D1
        // and D5.
        monHashtable.put("D1", new ListeSecteur("D1","S1","D18","000","D20")); 
        monHashtable.put("D2", new ListeSecteur("D2","S2","D17","000","D15")); 
        monHashtable.put("D3", new ListeSecteur("D3","S3","D19","000","D17")); 
        monHashtable.put("D4", new ListeSecteur("D4","S4","D13","000","D18")); 
        monHashtable.put("D5", new ListeSecteur("D5","S5","D20","000","D12")); 
        monHashtable.put("D6", new ListeSecteur("D6","S6","D10","000","D13")); 
        monHashtable.put("D7", new ListeSecteur("D7","S7","D16","000","D19")); 
        monHashtable.put("D8", new ListeSecteur("D8","S8","D11","000","D16")); 
        monHashtable.put("D9", new ListeSecteur("D9","S9","D12","000","D14")); 
        monHashtable.put("D10",new ListeSecteur("D10","S10","D15","000","D6")); 
        monHashtable.put("D11",new ListeSecteur("D11","S11","D14","000","D8")); 
        monHashtable.put("D12",new ListeSecteur("D12","S12","D5","000","D9")); 
        monHashtable.put("D13",new ListeSecteur("D13","S13","D6","000","D4")); 
        monHashtable.put("D14",new ListeSecteur("D14","S14","D9","000","D11")); 
        monHashtable.put("D15",new ListeSecteur("D15","S15","D2","000","D10")); 
        monHashtable.put("D16",new ListeSecteur("D16","S16","D8","000","D7")); 
        monHashtable.put("D17",new ListeSecteur("D17","S17","D3","000","D2")); 
        monHashtable.put("D18",new ListeSecteur("D18","S18","D4","000","D1")); 
        monHashtable.put("D19",new ListeSecteur("D19","S19","D7","000","D3")); 
        monHashtable.put("D20",new ListeSecteur("D20","S20","D1","000","D5")); 
        // Triple groups take six codes: the single of the same number, then the single and triple
        // of one neighbour, then the triple and single of the other. For example, T20 lists S20,
        // S1, T1, T5 and S5.
        monHashtable.put("T1", new ListeSecteur("T1","S1","S18","T18","T20","S20")); 
        monHashtable.put("T2", new ListeSecteur("T2","S2","S17","T17","T15","S15")); 
        monHashtable.put("T3", new ListeSecteur("T3","S3","S19","T19","T17","S17")); 
        monHashtable.put("T4", new ListeSecteur("T4","S4","S13","T13","T18","S18")); 
        monHashtable.put("T5", new ListeSecteur("T5","S5","S20","T20","T12","S12")); 
        monHashtable.put("T6", new ListeSecteur("T6","S6","S10","T10","T13","S13")); 
        monHashtable.put("T7", new ListeSecteur("T7","S7","S16","T16","T19","S19")); 
        monHashtable.put("T8", new ListeSecteur("T8","S8","S11","T11","T16","S16")); 
        monHashtable.put("T9", new ListeSecteur("T9","S9","S12","T12","T14","S14")); 
        monHashtable.put("T10",new ListeSecteur("T10","S10","S15","T15","T6","S6")); 
        monHashtable.put("T11",new ListeSecteur("T11","S11","S14","T14","T8","S8")); 
        monHashtable.put("T12",new ListeSecteur("T12","S12","S5","T5","T9","S9")); 
        monHashtable.put("T13",new ListeSecteur("T13","S13","S6","T6","T4","S4")); 
        monHashtable.put("T14",new ListeSecteur("T14","S14","S9","T9","T11","S11")); 
        monHashtable.put("T15",new ListeSecteur("T15","S15","S2","T2","T10","S10")); 
        monHashtable.put("T16",new ListeSecteur("T16","S16","S8","T8","T7","S7")); 
        monHashtable.put("T17",new ListeSecteur("T17","S17","S3","T3","T2","S2")); 
        monHashtable.put("T18",new ListeSecteur("T18","S18","S4","T4","T1","S1")); 
        monHashtable.put("T19",new ListeSecteur("T19","S19","S7","T7","T3","S3")); 
        monHashtable.put("T20",new ListeSecteur("T20","S20","S1","T1","T5","S5")); 
        // The two bull codes each list "SX" and the other bull code, so SB and DB point at each
        // other.
        monHashtable.put("SB",new ListeSecteur("SB","SX","DB")); 
        monHashtable.put("DB",new ListeSecteur("DB","SX","SB")); 

	}
	
	/**
	 * Returns the code that anyItem picks for sVise and level; what level changes is decided
	 * inside ListeSecteur.
	 */
	public String get(String sVise,int level) throws MatchException {
		String sRet = null; 
        ListeSecteur liste = monHashtable.get(sVise);
        // Unknown codes, including null (the map holds no null key), raise MatchException with the
        // offending value instead of a NullPointerException on the next line.
        if(liste==null) throw new MatchException("Class Cible : Valeur de sVise = "+sVise);
        sRet = liste.anyItem(sVise,level);
		return sRet;
	}

}
