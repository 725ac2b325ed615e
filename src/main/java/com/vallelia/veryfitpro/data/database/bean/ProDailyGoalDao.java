/*
 * Maps ProDailyGoal objects to PRO_DAILY_GOAL rows: eight columns, all NOT NULL except the _id
 * key, which SQLite assigns on insert and updateKeyAfterInsert copies back. Writes go through
 * bindValues and reads through readEntity, and both follow the ordinals in Properties.
 */
package com.vallelia.veryfitpro.data.database.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PRO_DAILY_GOAL".
 */
public class ProDailyGoalDao extends AbstractDao<ProDailyGoal, Long> {

    public static final String TABLENAME = "PRO_DAILY_GOAL";

    /**
     * Properties of entity ProDailyGoal.
     */
    public static class Properties {
        /**
         * Ordinal 0 and primary key; Long lets an entity with no row yet be told apart from one
         * with id 0.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Year = new Property(1, int.class, "year", false, "YEAR");
        public final static Property Month = new Property(2, int.class, "month", false, "MONTH");
        public final static Property Day = new Property(3, int.class, "day", false, "DAY");
        public final static Property Step = new Property(4, int.class, "step", false, "STEP");
        public final static Property Sleep = new Property(5, int.class, "sleep", false, "SLEEP");
        /**
         * Float fields in REAL columns: widening a float to double is exact, so reading the value
         * back with getFloat returns the same float that was stored.
         */
        public final static Property MetricWeight = new Property(6, float.class, "metricWeight", false, "METRIC_WEIGHT");
        public final static Property InchWeight = new Property(7, float.class, "inchWeight", false, "INCH_WEIGHT");
    }

    public ProDailyGoalDao(DaoConfig config) {
        super(config);
    }

    public ProDailyGoalDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Every goal column is NOT NULL, so each row carries all seven values; a field never set
        // is stored as 0.
        db.execSQL("CREATE TABLE " + constraint + "\"PRO_DAILY_GOAL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"YEAR\" INTEGER NOT NULL," + // 1: year
                "\"MONTH\" INTEGER NOT NULL," + // 2: month
                "\"DAY\" INTEGER NOT NULL," + // 3: day
                "\"STEP\" INTEGER NOT NULL," + // 4: step
                "\"SLEEP\" INTEGER NOT NULL," + // 5: sleep
                "\"METRIC_WEIGHT\" REAL NOT NULL," + // 6: metricWeight
                "\"INCH_WEIGHT\" REAL NOT NULL);"); // 7: inchWeight
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PRO_DAILY_GOAL\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ProDailyGoal entity) {
        // Clears the previous entity's values; here only the id can be left unbound, so it is the
        // value this protects.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // ints are bound with bindLong and read back with getInt, so every int value comes back
        // unchanged.
        stmt.bindLong(2, entity.getYear());
        stmt.bindLong(3, entity.getMonth());
        stmt.bindLong(4, entity.getDay());
        stmt.bindLong(5, entity.getStep());
        stmt.bindLong(6, entity.getSleep());
        // Index 7 for ordinal 6; bindDouble widens the float without loss.
        stmt.bindDouble(7, entity.getMetricWeight());
        stmt.bindDouble(8, entity.getInchWeight());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ProDailyGoal entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null for a NULL key instead of the 0 getLong would give.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public ProDailyGoal readEntity(Cursor cursor, int offset) {
        ProDailyGoal entity = new ProDailyGoal();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ProDailyGoal entity, int offset) {
        // Columns are read in ordinal order from offset; with offset 0, step is column 4 and
        // inchWeight column 7.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setYear(cursor.getInt(offset + 1));
        entity.setMonth(cursor.getInt(offset + 2));
        entity.setDay(cursor.getInt(offset + 3));
        entity.setStep(cursor.getInt(offset + 4));
        entity.setSleep(cursor.getInt(offset + 5));
        entity.setMetricWeight(cursor.getFloat(offset + 6));
        entity.setInchWeight(cursor.getFloat(offset + 7));
    }

    @Override
    protected final Long updateKeyAfterInsert(ProDailyGoal entity, long rowId) {
        // SQLite's new row id becomes the entity's id, so the same object can be updated or
        // deleted afterwards.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ProDailyGoal entity) {
        return entity == null ? null : entity.getId();
    }

    @Override
    public boolean hasKey(ProDailyGoal entity) {
        // A goal with an id counts as stored, so save updates its row rather than inserting
        // another.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true lets greenDAO run UPDATE statements for this entity, so a day's goal can be changed
        // in place by id.
        return true;
    }
}
