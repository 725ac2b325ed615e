/*
 * Moves ProHealthSwimming objects to and from PRO_HEALTH_SWIMMING for the greenDAO AbstractDao
 * base class, which runs the SQL and calls these hooks. bindValues writes an entity's sixteen
 * fields as parameters, readEntity reads them back from a cursor row, and updateKeyAfterInsert
 * stores the new row id in the entity. The lap details are not handled here. Property ordinals,
 * CREATE TABLE order and cursor offsets all use 0 to 15, and bind indices use 1 to 16, so a new
 * column needs the same slot in each place.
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
 * DAO for table "PRO_HEALTH_SWIMMING".
 */
public class ProHealthSwimmingDao extends AbstractDao<ProHealthSwimming, Long> {

    /**
     * Repeated literally in createTable and dropTable, which do not read this constant.
     */
    public static final String TABLENAME = "PRO_HEALTH_SWIMMING";

    /**
     * Properties of entity ProHealthSwimming.
     */
    public static class Properties {
        /**
         * The only property marked as primary key; its column is _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Ordinal 1 here moves date and every later column one place further on than in the sleep
         * and sport tables in this package.
         */
        public final static Property MacAddress = new Property(1, String.class, "macAddress", false, "MAC_ADDRESS");
        /**
         * A java.util.Date in the entity, stored as INTEGER epoch milliseconds.
         */
        public final static Property Date = new Property(2, java.util.Date.class, "date", false, "DATE");
        public final static Property Year = new Property(3, int.class, "year", false, "YEAR");
        public final static Property Month = new Property(4, int.class, "month", false, "MONTH");
        public final static Property Day = new Property(5, int.class, "day", false, "DAY");
        public final static Property Hour = new Property(6, int.class, "hour", false, "HOUR");
        public final static Property Minute = new Property(7, int.class, "minute", false, "MINUTE");
        public final static Property Type = new Property(8, int.class, "type", false, "TYPE");
        public final static Property Duration = new Property(9, int.class, "duration", false, "DURATION");
        public final static Property Calories = new Property(10, int.class, "calories", false, "CALORIES");
        public final static Property Distance = new Property(11, int.class, "distance", false, "DISTANCE");
        public final static Property Trips = new Property(12, int.class, "trips", false, "TRIPS");
        public final static Property AverageSWOLF = new Property(13, int.class, "averageSWOLF", false, "AVERAGE_SWOLF");
        public final static Property PoolDistance = new Property(14, int.class, "poolDistance", false, "POOL_DISTANCE");
        public final static Property SwimmingPosture = new Property(15, int.class, "swimmingPosture", false, "SWIMMING_POSTURE");
    }

    public ProHealthSwimmingDao(DaoConfig config) {
        super(config);
    }

    public ProHealthSwimmingDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, SQLite skips the statement when the table exists instead of
        // failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id may be left unbound so SQLite assigns it, and AUTOINCREMENT keeps keys of deleted
        // rows from being reused. MAC_ADDRESS and DATE allow NULL to match the nullable entity
        // fields, and the fourteen int columns are NOT NULL because they are primitives.
        db.execSQL("CREATE TABLE " + constraint + "\"PRO_HEALTH_SWIMMING\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MAC_ADDRESS\" TEXT," + // 1: macAddress
                "\"DATE\" INTEGER," + // 2: date
                "\"YEAR\" INTEGER NOT NULL," + // 3: year
                "\"MONTH\" INTEGER NOT NULL," + // 4: month
                "\"DAY\" INTEGER NOT NULL," + // 5: day
                "\"HOUR\" INTEGER NOT NULL," + // 6: hour
                "\"MINUTE\" INTEGER NOT NULL," + // 7: minute
                "\"TYPE\" INTEGER NOT NULL," + // 8: type
                "\"DURATION\" INTEGER NOT NULL," + // 9: duration
                "\"CALORIES\" INTEGER NOT NULL," + // 10: calories
                "\"DISTANCE\" INTEGER NOT NULL," + // 11: distance
                "\"TRIPS\" INTEGER NOT NULL," + // 12: trips
                "\"AVERAGE_SWOLF\" INTEGER NOT NULL," + // 13: averageSWOLF
                "\"POOL_DISTANCE\" INTEGER NOT NULL," + // 14: poolDistance
                "\"SWIMMING_POSTURE\" INTEGER NOT NULL);"); // 15: swimmingPosture
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Omitting IF EXISTS makes a missing table an SQLite error.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PRO_HEALTH_SWIMMING\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ProHealthSwimming entity) {
        // Keeps a value bound for the previous entity on a reused statement from leaking into a
        // null id, address or date, which are skipped below.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id leaves the parameter NULL, so the insert gets a generated key.
            stmt.bindLong(1, id);
        }

        String macAddress = entity.getMacAddress();
        if (macAddress != null) {
            // A null address stays unbound and is stored as NULL, not as an empty string.
            stmt.bindString(2, macAddress);
        }

        java.util.Date date = entity.getDate();
        if (date != null) {
            // Bound at index 3, not 2, because the address takes index 2; a Date with getTime()
            // 1000 is stored as 1000.
            stmt.bindLong(3, date.getTime());
        }
        // Each bind index is the property ordinal plus one, so year, ordinal 3, binds at index 4.
        stmt.bindLong(4, entity.getYear());
        stmt.bindLong(5, entity.getMonth());
        stmt.bindLong(6, entity.getDay());
        stmt.bindLong(7, entity.getHour());
        stmt.bindLong(8, entity.getMinute());
        stmt.bindLong(9, entity.getType());
        stmt.bindLong(10, entity.getDuration());
        stmt.bindLong(11, entity.getCalories());
        stmt.bindLong(12, entity.getDistance());
        stmt.bindLong(13, entity.getTrips());
        stmt.bindLong(14, entity.getAverageSWOLF());
        stmt.bindLong(15, entity.getPoolDistance());
        // The last parameter, 16, matches the sixteenth column, SWIMMING_POSTURE.
        stmt.bindLong(16, entity.getSwimmingPosture());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ProHealthSwimming entity) {
        // Adapts the raw SQLite statement so both overloads share the binding above.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key at the start of this entity's columns; NULL gives null.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public ProHealthSwimming readEntity(Cursor cursor, int offset) {
        // Builds an empty entity and lets the three-argument overload fill it, so the column
        // mapping is written once.
        ProHealthSwimming entity = new ProHealthSwimming();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ProHealthSwimming entity, int offset) {
        // Field i is read at offset + i, so with offset 0 swimmingPosture comes from column 15.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Only the id, the address and the date are checked for NULL, because only their columns
        // allow it.
        entity.setMacAddress(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // A stored number of milliseconds becomes new Date of that value; NULL keeps the date
        // null.
        entity.setDate(cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)));
        entity.setYear(cursor.getInt(offset + 3));
        entity.setMonth(cursor.getInt(offset + 4));
        entity.setDay(cursor.getInt(offset + 5));
        entity.setHour(cursor.getInt(offset + 6));
        entity.setMinute(cursor.getInt(offset + 7));
        entity.setType(cursor.getInt(offset + 8));
        // Sets the public duration field through its setter, like the other public fields below.
        entity.setDuration(cursor.getInt(offset + 9));
        entity.setCalories(cursor.getInt(offset + 10));
        entity.setDistance(cursor.getInt(offset + 11));
        entity.setTrips(cursor.getInt(offset + 12));
        entity.setAverageSWOLF(cursor.getInt(offset + 13));
        entity.setPoolDistance(cursor.getInt(offset + 14));
        entity.setSwimmingPosture(cursor.getInt(offset + 15));
    }

    @Override
    protected final Long updateKeyAfterInsert(ProHealthSwimming entity, long rowId) {
        // The base class calls this after an insert, so the entity keeps its new key and can later
        // be updated, deleted or used to look up its details.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ProHealthSwimming entity) {
        // A null entity yields a null key instead of an exception.
        return entity == null ? null : entity.getId();
    }

    @Override
    public boolean hasKey(ProHealthSwimming entity) {
        // A null id means the swim has not been inserted yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True allows the base class to update rows of this entity.
        return true;
    }
}
