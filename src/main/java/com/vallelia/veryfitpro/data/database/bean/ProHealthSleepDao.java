/*
 * Maps ProHealthSleep to the PRO_HEALTH_SLEEP table through greenDAO. createTable and dropTable
 * manage the schema, bindValues copies an entity into a prepared statement, and readEntity
 * rebuilds one from a cursor row. The date travels as epoch milliseconds in a nullable INTEGER
 * column, and the other nine fields travel as required integers. Column order, Property ordinals,
 * bind indexes (ordinal plus one) and cursor positions (offset plus ordinal) must all be changed
 * together. After an insert, updateKeyAfterInsert gives the entity its generated key, which getKey
 * and hasKey then report.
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
 * DAO for table "PRO_HEALTH_SLEEP".
 */
public class ProHealthSleepDao extends AbstractDao<ProHealthSleep, Long> {

    public static final String TABLENAME = "PRO_HEALTH_SLEEP";

    /**
     * Properties of entity ProHealthSleep.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Declared as java.util.Date, but held in the DATE column as a long count of milliseconds.
         */
        public final static Property Date = new Property(1, java.util.Date.class, "date", false, "DATE");
        public final static Property Year = new Property(2, int.class, "year", false, "YEAR");
        public final static Property Month = new Property(3, int.class, "month", false, "MONTH");
        public final static Property Day = new Property(4, int.class, "day", false, "DAY");
        public final static Property SleepEndHour = new Property(5, int.class, "sleepEndHour", false, "SLEEP_END_HOUR");
        public final static Property SleepEndMinute = new Property(6, int.class, "sleepEndMinute", false, "SLEEP_END_MINUTE");
        public final static Property TotalSleepMinutes = new Property(7, int.class, "totalSleepMinutes", false, "TOTAL_SLEEP_MINUTES");
        public final static Property DeepSleepMinutes = new Property(8, int.class, "deepSleepMinutes", false, "DEEP_SLEEP_MINUTES");
        public final static Property LightSleepMinutes = new Property(9, int.class, "lightSleepMinutes", false, "LIGHT_SLEEP_MINUTES");
        public final static Property AwakeCount = new Property(10, int.class, "awakeCount", false, "AWAKE_COUNT");
    }

    public ProHealthSleepDao(DaoConfig config) {
        super(config);
    }

    public ProHealthSleepDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // DATE is the only non-key column that accepts NULL. The nine int-backed columns are NOT
        // NULL and are always bound.
        db.execSQL("CREATE TABLE " + constraint + "\"PRO_HEALTH_SLEEP\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DATE\" INTEGER," + // 1: date
                "\"YEAR\" INTEGER NOT NULL," + // 2: year
                "\"MONTH\" INTEGER NOT NULL," + // 3: month
                "\"DAY\" INTEGER NOT NULL," + // 4: day
                "\"SLEEP_END_HOUR\" INTEGER NOT NULL," + // 5: sleepEndHour
                "\"SLEEP_END_MINUTE\" INTEGER NOT NULL," + // 6: sleepEndMinute
                "\"TOTAL_SLEEP_MINUTES\" INTEGER NOT NULL," + // 7: totalSleepMinutes
                "\"DEEP_SLEEP_MINUTES\" INTEGER NOT NULL," + // 8: deepSleepMinutes
                "\"LIGHT_SLEEP_MINUTES\" INTEGER NOT NULL," + // 9: lightSleepMinutes
                "\"AWAKE_COUNT\" INTEGER NOT NULL);"); // 10: awakeCount
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is not there does nothing instead of failing.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PRO_HEALTH_SLEEP\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ProHealthSleep entity) {
        // Clearing first matters because a null id or a null date skips a parameter. Without the
        // clear, a reused statement could carry over an earlier entity's value there.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id stays unbound, so the AUTOINCREMENT key chooses a new row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        java.util.Date date = entity.getDate();
        // A null date leaves parameter 2 as NULL; otherwise the Date's getTime() milliseconds are
        // bound.
        if (date != null) {
            stmt.bindLong(2, date.getTime());
        }
        // Each int is bound at its ordinal plus one; sleepEndHour, ordinal 5, goes to index 6, and
        // awakeCount, ordinal 10, goes to index 11.
        stmt.bindLong(3, entity.getYear());
        stmt.bindLong(4, entity.getMonth());
        stmt.bindLong(5, entity.getDay());
        stmt.bindLong(6, entity.getSleepEndHour());
        stmt.bindLong(7, entity.getSleepEndMinute());
        stmt.bindLong(8, entity.getTotalSleepMinutes());
        stmt.bindLong(9, entity.getDeepSleepMinutes());
        stmt.bindLong(10, entity.getLightSleepMinutes());
        stmt.bindLong(11, entity.getAwakeCount());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ProHealthSleep entity) {
        // Wraps the platform statement so both overloads share the single binding body above.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column; a SQL NULL comes back as null, not 0.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public ProHealthSleep readEntity(Cursor cursor, int offset) {
        // Builds a fresh entity and fills it through the overload below, keeping the column
        // mapping in one place.
        ProHealthSleep entity = new ProHealthSleep();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ProHealthSleep entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Rebuilds the Date from the stored milliseconds and keeps null for a NULL column, so a
        // stored date returns as an equal Date.
        entity.setDate(cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)));
        // The ints sit at offset plus their ordinal; with offset 0, totalSleepMinutes is read from
        // position 7.
        entity.setYear(cursor.getInt(offset + 2));
        entity.setMonth(cursor.getInt(offset + 3));
        entity.setDay(cursor.getInt(offset + 4));
        entity.setSleepEndHour(cursor.getInt(offset + 5));
        entity.setSleepEndMinute(cursor.getInt(offset + 6));
        entity.setTotalSleepMinutes(cursor.getInt(offset + 7));
        entity.setDeepSleepMinutes(cursor.getInt(offset + 8));
        entity.setLightSleepMinutes(cursor.getInt(offset + 9));
        entity.setAwakeCount(cursor.getInt(offset + 10));
    }

    @Override
    protected final Long updateKeyAfterInsert(ProHealthSleep entity, long rowId) {
        // Writing the row id back lets later updates and deletes on this object address its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ProHealthSleep entity) {
        return entity == null ? null : entity.getId();
    }

    @Override
    public boolean hasKey(ProHealthSleep entity) {
        // Expects a non-null entity; a null one throws NullPointerException here, while getKey
        // returns null for it.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO's update calls proceed for this entity type.
        return true;
    }
}
