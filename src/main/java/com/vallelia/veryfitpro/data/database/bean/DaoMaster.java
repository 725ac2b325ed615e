/*
 * Sets up the greenDAO store for the app's health data: it registers one DAO class per table and
 * opens sessions that share one database. createAllTables, dropAllTables and the constructor each
 * walk the same sixteen DAOs, so a new table must be added to all three lists or it will be
 * missing from the schema or from sessions. OpenHelper builds the schema on first open, and
 * DevOpenHelper rebuilds it on any version change, losing stored rows.
 */
package com.vallelia.veryfitpro.data.database.bean;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version {@value #SCHEMA_VERSION}): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to both the open helper and the master; raising it sends an existing database through
     * onUpgrade, which in DevOpenHelper drops and re-creates every table empty.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        ProHealthActivityDao.createTable(db, ifNotExists);
        ProAppGpsTraceDao.createTable(db, ifNotExists);
        ProDailyGoalDao.createTable(db, ifNotExists);
        ProHealthBloodPressedItemDao.createTable(db, ifNotExists);
        ProHealthBloodPressedDao.createTable(db, ifNotExists);
        ProHealthHeartRateDao.createTable(db, ifNotExists);
        ProHealthHeartRateItemDao.createTable(db, ifNotExists);
        ProHealthSportDao.createTable(db, ifNotExists);
        ProHealthSportItemDao.createTable(db, ifNotExists);
        ProHealthSleepDao.createTable(db, ifNotExists);
        ProHealthSleepItemDao.createTable(db, ifNotExists);
        ProHealthGpsDao.createTable(db, ifNotExists);
        ProHealthGpsItemDao.createTable(db, ifNotExists);
        ProHealthSwimmingDao.createTable(db, ifNotExists);
        ProHealthSwimmingDetailDao.createTable(db, ifNotExists);
        ProWeightDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        ProHealthActivityDao.dropTable(db, ifExists);
        ProAppGpsTraceDao.dropTable(db, ifExists);
        ProDailyGoalDao.dropTable(db, ifExists);
        ProHealthBloodPressedItemDao.dropTable(db, ifExists);
        ProHealthBloodPressedDao.dropTable(db, ifExists);
        ProHealthHeartRateDao.dropTable(db, ifExists);
        ProHealthHeartRateItemDao.dropTable(db, ifExists);
        ProHealthSportDao.dropTable(db, ifExists);
        ProHealthSportItemDao.dropTable(db, ifExists);
        ProHealthSleepDao.dropTable(db, ifExists);
        ProHealthSleepItemDao.dropTable(db, ifExists);
        ProHealthGpsDao.dropTable(db, ifExists);
        ProHealthGpsItemDao.dropTable(db, ifExists);
        ProHealthSwimmingDao.dropTable(db, ifExists);
        ProHealthSwimmingDetailDao.dropTable(db, ifExists);
        ProWeightDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    /**
     * Each registerDaoClass call builds the DAO's DaoConfig into daoConfigMap; DaoSession looks
     * every one of them up and clones it, so a DAO left out here makes session construction throw.
     */
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(ProHealthActivityDao.class);
        registerDaoClass(ProAppGpsTraceDao.class);
        registerDaoClass(ProDailyGoalDao.class);
        registerDaoClass(ProHealthBloodPressedItemDao.class);
        registerDaoClass(ProHealthBloodPressedDao.class);
        registerDaoClass(ProHealthHeartRateDao.class);
        registerDaoClass(ProHealthHeartRateItemDao.class);
        registerDaoClass(ProHealthSportDao.class);
        registerDaoClass(ProHealthSportItemDao.class);
        registerDaoClass(ProHealthSleepDao.class);
        registerDaoClass(ProHealthSleepItemDao.class);
        registerDaoClass(ProHealthGpsDao.class);
        registerDaoClass(ProHealthGpsItemDao.class);
        registerDaoClass(ProHealthSwimmingDao.class);
        registerDaoClass(ProHealthSwimmingDetailDao.class);
        registerDaoClass(ProWeightDao.class);
    }

    /**
     * Session scope: within one session, loading the same key twice through a DAO returns the same
     * cached object until DaoSession.clear is called.
     */
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Creates the tables in a new database.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        /**
         * Runs only when the database file is first created, so no table can exist yet and false
         * is enough.
         */
        @Override
        public void onCreate(Database db) {
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        /**
         * oldVersion and newVersion are not consulted: any change drops every table, then onCreate
         * builds the current schema.
         */
        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
