package fr.dalterio.dao;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import fr.dalterio.exception.MatchException;
import fr.dalterio.model.Lance;
import fr.dalterio.model.Manche;
import fr.dalterio.model.Match;
import fr.dalterio.model.Score;
import fr.dalterio.model.TypeMatch;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Couche DAO de gestion de la base de données SQLite.
 */
public class BDD {

    /** Constante du nom de la base de données */
    public static final String NOM_BDD = "dpt.db";

    /** Constante de la version de la base de données */
    public static final int VERSION_BDD = 1;

    /** Attribut de la base SQLite */
    private SQLiteDatabase bdd;

    /** Attribut de la classe DPTSQLite */
    private DPTSQLite dptSQLite;

    /** Attribut de contexte Android */
    private Context context;

    /** Type joueur HUMAIN */
    public static final int HUMAN = 0;

    /** Type joueur ORDINATEUR */
    public static final int COMPUTER = 1;

    /** Clé de paramètre de la base de données pour le nombre de manches à jouer */
    public static final int KEY_PARAMETER_MANCHES_A_JOUER = 0;

    /**
     * Constructeur
     * @param context Contexte Android du projet
     */
    public BDD(Context context) {
        this.context = context;
        // Only builds the helper; the database file is neither opened nor created until open() is
        // called.
        this.dptSQLite = new DPTSQLite(context, NOM_BDD, null, VERSION_BDD);
    }

    /**
     * Getter : Contexte Android du projet
     * @return Contexte Android du projet
     */
    public Context getContext() {
        return this.context;
    }

    /**
     * Ouverture de la base de données SQLite
     */
    public void open() {
        // Must be called before any other method here, since every query goes through bdd, which
        // stays null until this runs. On the very first call the helper creates the file and runs
        // DPTSQLite.onCreate.
        this.bdd = dptSQLite.getWritableDatabase();
    }

    /**
     * Fermeture de la base de données SQLite
     */
    public void close() {
        // Requires a prior open(); otherwise bdd is still null.
        this.bdd.close();
    }

    /**
     * Getter : BDD de type SQLiteDatabase
     * @return Base de données de l'application
     */
    public SQLiteDatabase getBDD() {
        return this.bdd;
    }

    /**
     * Insertion d'un match, ses manches, ses scores, ses lances dans la base de données
     * @param match Un match
     * @return Identifiant du match inséré en base de données
     */
    @SuppressLint("SimpleDateFormat")
    public long insertMatch(Match match) {
        // Insertion du Match
        ContentValues values = new ContentValues();
        // Stored as local-time text in this exact pattern because loadAllMatchs reads it back with
        // Timestamp.valueOf. A pattern that method cannot parse makes every later load of this
        // match type throw.
        values.put("DATE_MATCH", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        values.put("TYPE_MATCH", match.getTypeMatch().getIdTypeMatch());
        values.put("LEVEL_COMPUTER", match.getComputerLevel());
        // Row id of the new match, reused below as ID_MATCH of its score and its rounds.
        long idMatch = this.bdd.insert("MATCHS", null, values);
        // Insertion des Scores
        values = new ContentValues();
        values.put("ID_MATCH", idMatch);
        values.put("SCORE_JOUEUR", match.getScoreMatch().getHumanScore());
        values.put("SCORE_ORDINATEUR", match.getScoreMatch().getComputerScore());
        // One SCORES row per match. loadAllMatchs joins MATCHS to SCORES, so a match with no score
        // row is never loaded.
        this.bdd.insert("SCORES", null, values);
        // Insertion des Manches
        for (Manche manche : match.getManches()) {
            // Insertion de la Manche
            values = new ContentValues();
            values.put("ID_MATCH", idMatch);
            values.put("DARTS_PLAYED_JOUEUR", manche.getHumanDartsPlayed());
            values.put("DARTS_PLAYED_ORDINATEUR", manche.getComputerDartsPlayed());
            long idManche = this.bdd.insert("MANCHES", null, values);
            // Insertion des Lances
            for (Lance lance : manche.getComputerLances()) {
                values = new ContentValues();
                values.put("ID_MANCHE", idManche);
                values.put("TYPE_JOUEUR", BDD.COMPUTER);
                values.put("POINTS", lance.getPoints());
                this.bdd.insert("LANCES", null, values);
            }
            for (Lance lance : manche.getHumanLances()) {
                values = new ContentValues();
                values.put("ID_MANCHE", idManche);
                values.put("TYPE_JOUEUR", BDD.HUMAN);
                values.put("POINTS", lance.getPoints());
                this.bdd.insert("LANCES", null, values);
            }
        }
        return idMatch;
    }

    /**
     * Retourne le niveau de l'ordinateur en base de données pour un type de match
     * @param typeMatch Type de match
     * @return Niveau de l'ordinateur de 1 à 10
     */
    public int getLevelComputer(TypeMatch typeMatch) {
        // Level returned when no match of this type has been played yet.
        int niveau = 1;
        boolean niveauFound = false;
        long idMatch = 0L;
        // The subquery picks the most recent match of this type, the highest autoincremented
        // ID_MATCH.
        String sql = "SELECT ID_MATCH, LEVEL_COMPUTER " +
                "FROM MATCHS " +
                "WHERE TYPE_MATCH = " + typeMatch.getIdTypeMatch() + " " +
                "AND ID_MATCH = (" +
                "SELECT MAX(ID_MATCH) AS ID_MATCH " +
                "FROM MATCHS " +
                "WHERE TYPE_MATCH = " + typeMatch.getIdTypeMatch() + ")";
        Cursor c = this.bdd.rawQuery(sql, null);
        if (c.getCount() > 0) {
            c.moveToFirst();
            niveauFound = true;
            idMatch = c.getLong(0);
            niveau = c.getInt(1);
        }
        c.close();
        if (niveauFound) {
            sql = "SELECT SCORE_JOUEUR, SCORE_ORDINATEUR " +
                    "FROM SCORES " +
                    "WHERE ID_MATCH = " + idMatch;
            c = this.bdd.rawQuery(sql, null);
            // With no score row, the stored level is returned unchanged and not clamped.
            if (c.getCount() > 0) {
                c.moveToFirst();
                int scoreHuman = c.getInt(0);
                int scoreComputer = c.getInt(1);
                // A human win raises the level by one, a computer win lowers it by one, and a draw
                // keeps it. Then it is clamped to 1..10, e.g. level 10 plus a win gives 11, kept
                // at 10, and level 1 plus a loss gives 0, raised to 1.
                if (scoreHuman > scoreComputer) {
                    niveau++;
                } else if (scoreHuman < scoreComputer) {
                    niveau--;
                }
                if (niveau <= 0) {
                    niveau = 1;
                } else if (niveau >= 10) {
                    niveau = 10;
                }
            }
            c.close();
        }
        return niveau;
    }

    /**
     * Sauvegarde d'un paramètre liée au type de match en base de données
     * @param idTypeMatch Identifiant du type de match
     * @param keyParameter Clé du paramètre
     * @param value Valeur du paramètre
     * @throws MatchException Exception levée si le paramètre n'est pas géré en base de données
     */
    public void setParameter(int idTypeMatch, int keyParameter, int value) throws MatchException {
        // Only KEY_PARAMETER_MANCHES_A_JOUER is stored; any other key throws MatchException.
        switch(keyParameter) {
            case KEY_PARAMETER_MANCHES_A_JOUER:
                updateMancheAJouer(idTypeMatch, value);
                break;
            default:
                throw new MatchException("Paramètre non géré en base de données !");
        }
    }

    /**
     * Récupération d'un paramètre liée au type de match en base de données
     * @param idTypeMatch Identifiant du type de match
     * @param keyParameter Clé du paramètre
     * @return Valeur du paramètre
     * @throws MatchException Exception levée si le paramètre n'est pas géré en base de données
     */
    public int getParameter(int idTypeMatch, int keyParameter) throws MatchException {
        switch(keyParameter) {
            case KEY_PARAMETER_MANCHES_A_JOUER:
                return getManchesAJouer(idTypeMatch);
            default:
                throw new MatchException("Paramètre non géré en base de données !");
        }
    }

    /**
     * Récupération du nombre de manches à jouer en cours pour un type de match
     * @param idTypeMatch Identifiant du type de match
     * @return Nombre de manches à jouer
     */
    public int getManchesAJouer(int idTypeMatch) {
        // Value used when this match type has no PARAMETRES row yet.
        int manchesAJouer = 1;
        String sql = "SELECT MANCHES_A_JOUER " +
                "FROM PARAMETRES " +
                "WHERE TYPE_MATCH = " + idTypeMatch;
        Cursor c = this.bdd.rawQuery(sql, null);
        if (c.getCount() > 0) {
            c.moveToFirst();
            manchesAJouer = c.getInt(0);
        }
        c.close();
        return manchesAJouer;
    }

    /**
     * Mise à jour du nombre de manches à jouer pour un type de match donné
     * @param idTypeMatch Type de match
     * @param manchesAJouer Nombre de manches à jouer
     */
    private void updateMancheAJouer(int idTypeMatch, int manchesAJouer) {
        ContentValues values = new ContentValues();
        values.put("TYPE_MATCH", idTypeMatch);
        values.put("MANCHES_A_JOUER", manchesAJouer);
        // TYPE_MATCH is the primary key of PARAMETRES, so this inserts the row the first time and
        // replaces it afterwards, keeping one row per type.
        this.bdd.insertWithOnConflict("PARAMETRES", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Chargement de tous les matchs
     * @param idTypeMatch Identifiant du type de match
     * @param context Contexte Android du projet
     * @return Liste des matchs
     */
    @SuppressLint("SimpleDateFormat")
    public List<Match> loadAllMatchs(int idTypeMatch, Context context) {
        // idTypeMatch is 1-based, e.g. 2 gives values()[1]. A value of 0 or above the number of
        // constants throws ArrayIndexOutOfBoundsException.
        TypeMatch typeMatch = TypeMatch.values()[idTypeMatch - 1];
        String sql = "SELECT m.ID_MATCH, m.DATE_MATCH, m.LEVEL_COMPUTER, s.ID_SCORE, s.SCORE_JOUEUR, s.SCORE_ORDINATEUR " +
                "FROM MATCHS m, SCORES s " +
                "WHERE m.TYPE_MATCH = " + idTypeMatch + " " +
                "AND m.ID_MATCH = s.ID_MATCH " +
                "ORDER BY m.ID_MATCH ASC";
        Cursor c = this.bdd.rawQuery(sql, new String[] {});
        List<Match> liste = new ArrayList<>();
        // Checked first because the do/while reads the first row before any moveToNext.
        if (c.getCount() > 0) {
            c.moveToFirst();
            do {
                Match match = new Match();
                match.setIdMatch(c.getLong(0));
                // Timestamp.valueOf throws IllegalArgumentException if DATE_MATCH is not in the
                // yyyy-MM-dd HH:mm:ss form written by insertMatch.
                match.setDateMatch(new Date(Timestamp.valueOf(c.getString(1)).getTime()));
                match.setTypeMatch(typeMatch);
                match.setComputerLevel(c.getInt(2));
                Score score = new Score();
                score.setIdScore(c.getLong(3));
                score.setHumanScore(c.getInt(4));
                score.setComputerScore(c.getInt(5));
                match.setScoreMatch(score);
                liste.add(match);
            } while (c.moveToNext());
        }
        c.close();
        // Récupération des manches
        for (Match match : liste) {
            sql = "SELECT ID_MANCHE, DARTS_PLAYED_JOUEUR, DARTS_PLAYED_ORDINATEUR " +
                    "FROM MANCHES " +
                    "WHERE ID_MATCH = " + match.getIdMatch() + " " +
                    "ORDER BY ID_MANCHE";
            c = this.bdd.rawQuery(sql, null);
            if (c.getCount() > 0) {
                c.moveToFirst();
                do {
                    Manche manche = new Manche(typeMatch, context);
                    manche.setIdManche(c.getLong(0));
                    manche.setHumanNombreFlechettesJouees(c.getInt(1));
                    manche.setComputerNombreFlechettesJouees(c.getInt(2));
                    match.addManche(manche);
                } while (c.moveToNext());
            }
            c.close();
        }
        // Récupération des lances
        for (Match match : liste) {
            for (Manche manche : match.getManches()) {
                sql = "SELECT ID_LANCE, TYPE_JOUEUR, POINTS " +
                        "FROM LANCES " +
                        "WHERE ID_MANCHE = " + manche.getIdManche() + " " +
                        "ORDER BY ID_LANCE";
                c = this.bdd.rawQuery(sql, null);
                if (c.getCount() > 0) {
                    c.moveToFirst();
                    do {
                        Lance lance = new Lance();
                        lance.setIdLance(c.getLong(0));
                        lance.setPoints(c.getInt(2));
                        // Column 1 is TYPE_JOUEUR, from the order of the SELECT list.
                        int typeJoueur = c.getInt(1);
                        // Any value other than HUMAN is counted as a computer throw.
                        if (typeJoueur == HUMAN) {
                            manche.addHumanLance(lance);
                        } else {
                            manche.addComputerLance(lance);
                        }
                    } while (c.moveToNext());
                }
                c.close();
            }
        }
        return liste;
    }

}
