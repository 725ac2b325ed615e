/*
 * Maps ProHealthHeartRate to the PRO_HEALTH_HEART_RATE table through greenDAO. createTable and
 * dropTable manage the schema, bindValues copies an entity into a prepared statement, and
 * readEntity copies a cursor row back. The date travels as epoch milliseconds in a nullable
 * INTEGER column. The year, month and day and the nine heart-rate ints travel as required INTEGER
 * columns. Column order, Property ordinals, bind indexes (ordinal plus one) and cursor positions
 * (offset plus ordinal) must all change together. After an insert, updateKeyAfterInsert gives the
 * entity its generated key, which getKey and hasKey then report.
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
 * DAO for table "PRO_HEALTH_HEART_RATE".
 */
public class ProHealthHeartRateDao extends AbstractDao<ProHealthHeartRate, Long> {

    public static final String TABLENAME = "PRO_HEALTH_HEART_RATE";

    /**
     * Properties of entity ProHealthHeartRate.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Declared with class java.util.Date, but stored in the DATE column as a long count of
         * milliseconds; bindValues and readEntity do that conversion.
         */
        public final static Property Date = new Property(1, java.util.Date.class, "date", false, "DATE");
        public final static Property Year = new Property(2, int.class, "year", false, "YEAR");
        public final static Property Month = new Property(3, int.class, "month", false, "MONTH");
        public final static Property Day = new Property(4, int.class, "day", false, "DAY");
        public final static Property SilentHeart = new Property(5, int.class, "silentHeart", false, "SILENT_HEART");
        public final static Property UserMaxHr = new Property(6, int.class, "userMaxHr", false, "USER_MAX_HR");
        public final static Property BurnFatThreshold = new Property(7, int.class, "burnFatThreshold", false, "BURN_FAT_THRESHOLD");
        public final static Property AerobicThreshold = new Property(8, int.class, "aerobicThreshold", false, "AEROBIC_THRESHOLD");
        public final static Property LimitThreshold = new Property(9, int.class, "limitThreshold", false, "LIMIT_THRESHOLD");
        public final static Property BurnFatMins = new Property(10, int.class, "burnFatMins", false, "BURN_FAT_MINS");
        public final static Property AerobicMins = new Property(11, int.class, "aerobicMins", false, "AEROBIC_MINS");
        public final static Property LimitMins = new Property(12, int.class, "limitMins", false, "LIMIT_MINS");
    }

    public ProHealthHeartRateDao(DaoConfig config) {
        super(config);
    }

    public ProHealthHeartRateDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // DATE is the only non-key column without NOT NULL, so a row may lack a date. The other
        // eleven columns are always filled, because bindValues binds them from int fields.
        db.execSQL("CREATE TABLE " + constraint + "\"PRO_HEALTH_HEART_RATE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DATE\" INTEGER," + // 1: date
                "\"YEAR\" INTEGER NOT NULL," + // 2: year
                "\"MONTH\" INTEGER NOT NULL," + // 3: month
                "\"DAY\" INTEGER NOT NULL," + // 4: day
                "\"SILENT_HEART\" INTEGER NOT NULL," + // 5: silentHeart
                "\"USER_MAX_HR\" INTEGER NOT NULL," + // 6: userMaxHr
                "\"BURN_FAT_THRESHOLD\" INTEGER NOT NULL," + // 7: burnFatThreshold
                "\"AEROBIC_THRESHOLD\" INTEGER NOT NULL," + // 8: aerobicThreshold
                "\"LIMIT_THRESHOLD\" INTEGER NOT NULL," + // 9: limitThreshold
                "\"BURN_FAT_MINS\" INTEGER NOT NULL," + // 10: burnFatMins
                "\"AEROBIC_MINS\" INTEGER NOT NULL," + // 11: aerobicMins
                "\"LIMIT_MINS\" INTEGER NOT NULL);"); // 12: limitMins
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PRO_HEALTH_HEART_RATE\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ProHealthHeartRate entity) {
        // Clearing first matters because a null id or a null date skips a parameter. Without the
        // clear, a statement used for an earlier entity could keep that entity's values there.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id is left unbound, so the AUTOINCREMENT key assigns a new row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        java.util.Date date = entity.getDate();
        // A null date leaves parameter 2 as NULL. Otherwise its millisecond value is bound; a Date
        // whose getTime() is 86400000 is stored as 86400000.
        if (date != null) {
            stmt.bindLong(2, date.getTime());
        }
        // Each int is bound as a long at its ordinal plus one; year, with ordinal 2, goes to index
        // 3, and limitMins, with ordinal 12, goes to index 13.
        stmt.bindLong(3, entity.getYear());
        stmt.bindLong(4, entity.getMonth());
        stmt.bindLong(5, entity.getDay());
        stmt.bindLong(6, entity.getSilentHeart());
        stmt.bindLong(7, entity.getUserMaxHr());
        stmt.bindLong(8, entity.getBurnFatThreshold());
        stmt.bindLong(9, entity.getAerobicThreshold());
        stmt.bindLong(10, entity.getLimitThreshold());
        stmt.bindLong(11, entity.getBurnFatMins());
        stmt.bindLong(12, entity.getAerobicMins());
        stmt.bindLong(13, entity.getLimitMins());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ProHealthHeartRate entity) {
        // Wraps the platform statement so both overloads share the single binding body above.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column; a SQL NULL comes back as null rather than 0.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public ProHealthHeartRate readEntity(Cursor cursor, int offset) {
        // Builds a fresh entity and fills it through the overload below, so the column mapping
        // lives in one place.
        ProHealthHeartRate entity = new ProHealthHeartRate();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ProHealthHeartRate entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Rebuilds the Date from the stored milliseconds and keeps null for a NULL column, so a
        // bound date round-trips to an equal Date.
        entity.setDate(cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)));
        // The remaining columns sit at offset plus their ordinal; with offset 0, userMaxHr is read
        // from position 6.
        entity.setYear(cursor.getInt(offset + 2));
        entity.setMonth(cursor.getInt(offset + 3));
        entity.setDay(cursor.getInt(offset + 4));
        entity.setSilentHeart(cursor.getInt(offset + 5));
        entity.setUserMaxHr(cursor.getInt(offset + 6));
        entity.setBurnFatThreshold(cursor.getInt(offset + 7));
        entity.setAerobicThreshold(cursor.getInt(offset + 8));
        entity.setLimitThreshold(cursor.getInt(offset + 9));
        entity.setBurnFatMins(cursor.getInt(offset + 10));
        entity.setAerobicMins(cursor.getInt(offset + 11));
        entity.setLimitMins(cursor.getInt(offset + 12));
    }

    @Override
    protected final Long updateKeyAfterInsert(ProHealthHeartRate entity, long rowId) {
        // Writing the row id back lets later updates and deletes on this object find its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ProHealthHeartRate entity) {
        return entity == null ? null : entity.getId();
    }

    @Override
    public boolean hasKey(ProHealthHeartRate entity) {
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
