package com.hikvision.park.common.third.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.a.a.b.d_2;

/**
 * Master of DAO (schema version 2): knows all DAOs.
 */
public class DaoMaster extends org.a.a.b_2 {
    /**
     * Raise this whenever the MESSAGE columns change; it is passed to the open helper with every
     * database it opens.
     */
    public static final int SCHEMA_VERSION = 2;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(org.a.a.a.a_2 db, boolean ifNotExists) {
        MessageDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(org.a.a.a.a_2 db, boolean ifExists) {
        MessageDao.dropTable(db, ifExists);
    }

    public static abstract class OpenHelper extends org.a.a.a.b_2 {

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void a(org.a.a.a.a_2 db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // This runs on a fresh database, so the table is expected not to exist yet.
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all tables on upgrade. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void a(org.a.a.a.a_2 db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // This upgrade path discards every stored message and then recreates the schema
            // through the create hook above.
            dropAllTables(db, true);
            a(db);
        }
    }

    public DaoMaster(org.a.a.a.a_2 db) {
        super(db, SCHEMA_VERSION);
        // registers the DAO with the master
        a(MessageDao.class);
    }

    public DaoSession newSession() {
        return new DaoSession(a, d_2.Session, c);
    }
}
