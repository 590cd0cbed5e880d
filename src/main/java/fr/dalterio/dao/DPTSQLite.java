package fr.dalterio.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Configuration de la base de données SQLite.
 */
public class DPTSQLite extends SQLiteOpenHelper {

    /** Requête de création de la table MATCHS */
    private static final String CREATE_TABLE_MATCHS = "CREATE TABLE MATCHS ("
            + "ID_MATCH INTEGER PRIMARY KEY AUTOINCREMENT, "
            + "DATE_MATCH TIMESTAMP NOT NULL, "
            + "TYPE_MATCH INTEGER NOT NULL, "
            + "LEVEL_COMPUTER INTEGER NOT NULL);";

    /** Requête de création de la table MANCHES */
    private static final String CREATE_TABLE_MANCHES = "CREATE TABLE MANCHES ("
            + "ID_MANCHE INTEGER PRIMARY KEY AUTOINCREMENT, "
            + "ID_MATCH INTEGER NOT NULL, "
            + "DARTS_PLAYED_JOUEUR INTEGER NOT NULL, "
            + "DARTS_PLAYED_ORDINATEUR INTEGER NOT NULL);";

    /** Requête de création de la table SCORES */
    private static final String CREATE_TABLE_SCORES = "CREATE TABLE SCORES ("
            + "ID_SCORE INTEGER PRIMARY KEY AUTOINCREMENT, "
            + "ID_MATCH INTEGER NOT NULL, "
            + "SCORE_JOUEUR INTEGER NOT NULL, "
            + "SCORE_ORDINATEUR INTEGER NOT NULL);";

    /** Requête de création de la table LANCES */
    private static final String CREATE_TABLE_LANCES = "CREATE TABLE LANCES ("
            + "ID_LANCE INTEGER PRIMARY KEY AUTOINCREMENT, "
            + "ID_MANCHE INTEGER NOT NULL, "
            + "TYPE_JOUEUR INTEGER NOT NULL, "
            + "POINTS INTEGER NOT NULL);";

    /** Requête de création de la table PARAMETRES */
    private static final String CREATE_TABLE_PARAMETRES = "CREATE TABLE PARAMETRES ("
            + "TYPE_MATCH INTEGER PRIMARY KEY AUTOINCREMENT, "
            + "MANCHES_A_JOUER INTEGER NOT NULL);";

    /**
     * Constructeur
     * @param context Contexte de l'application Android
     * @param name Nom du fichier de base de données SQLite
     * @param factory Gestion des curseurs
     * @param version Version de la base de données
     */
    public DPTSQLite(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        // The helper stores the version with the file. Opening a file with a lower stored version
        // calls onUpgrade, and opening a new file calls onCreate.
        super(context, name, factory, version);
    }

    /**
     * Création des tables si elles n'ont pas été créées
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the file is first created. Because onUpgrade does nothing, a schema
        // change here reaches existing installs only if VERSION_BDD is raised and onUpgrade is
        // filled in.
        db.execSQL(CREATE_TABLE_MATCHS);
        // Links between tables are plain integer columns with no FOREIGN KEY clause, so creation
        // order does not matter. Only insertMatch keeps the ids consistent.
        db.execSQL(CREATE_TABLE_MANCHES);
        db.execSQL(CREATE_TABLE_SCORES);
        db.execSQL(CREATE_TABLE_LANCES);
        // TYPE_MATCH is always given explicitly by updateMancheAJouer. Its primary-key role is
        // what makes CONFLICT_REPLACE overwrite the existing row.
        db.execSQL(CREATE_TABLE_PARAMETRES);
    }

    /**
     * Mise à jour de la base de données SQLite : aucune migration
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

}
