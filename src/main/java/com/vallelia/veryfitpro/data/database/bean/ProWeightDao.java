/*
 * Maps ProWeight to the PRO_WEIGHT table for greenDAO. bindValues turns an entity into statement
 * parameters and readEntity turns a cursor row back into an entity, both in the column order _id,
 * DATE, YEAR, MONTH, DAY, HOUR, MINUTE, WEIGHT, BODY_FAT, MAC_ADDRESS. The Properties positions,
 * the CREATE statement, the bind indexes and the cursor offsets must change together. Only _id,
 * DATE and MAC_ADDRESS may be NULL, and these are the only fields bound and read with null checks.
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
 * DAO for table "PRO_WEIGHT".
 */
public class ProWeightDao extends AbstractDao<ProWeight, Long> {

    public static final String TABLENAME = "PRO_WEIGHT";

    /**
     * Properties of entity ProWeight.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * A java.util.Date property, kept in an INTEGER column as milliseconds since the epoch, as
         * bindValues and readEntity show.
         */
        public final static Property Date = new Property(1, java.util.Date.class, "date", false, "DATE");
        public final static Property Year = new Property(2, int.class, "year", false, "YEAR");
        public final static Property Month = new Property(3, int.class, "month", false, "MONTH");
        public final static Property Day = new Property(4, int.class, "day", false, "DAY");
        public final static Property Hour = new Property(5, int.class, "hour", false, "HOUR");
        public final static Property Minute = new Property(6, int.class, "minute", false, "MINUTE");
        /**
         * Both float properties live in REAL columns.
         */
        public final static Property Weight = new Property(7, float.class, "weight", false, "WEIGHT");
        public final static Property BodyFat = new Property(8, float.class, "bodyFat", false, "BODY_FAT");
        public final static Property MacAddress = new Property(9, String.class, "macAddress", false, "MAC_ADDRESS");
    }

    public ProWeightDao(DaoConfig config) {
        super(config);
    }

    public ProWeightDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // DATE and MAC_ADDRESS have no NOT NULL, so they can hold the nulls that the nullable Date
        // and String fields allow.
        db.execSQL("CREATE TABLE " + constraint + "\"PRO_WEIGHT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DATE\" INTEGER," + // 1: date
                "\"YEAR\" INTEGER NOT NULL," + // 2: year
                "\"MONTH\" INTEGER NOT NULL," + // 3: month
                "\"DAY\" INTEGER NOT NULL," + // 4: day
                "\"HOUR\" INTEGER NOT NULL," + // 5: hour
                "\"MINUTE\" INTEGER NOT NULL," + // 6: minute
                "\"WEIGHT\" REAL NOT NULL," + // 7: weight
                "\"BODY_FAT\" REAL NOT NULL," + // 8: bodyFat
                "\"MAC_ADDRESS\" TEXT);"); // 9: macAddress
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PRO_WEIGHT\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ProWeight entity) {
        // Clears the previous entity's values. Each optional field that is null must leave its
        // parameter NULL, not carry over a stale value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        java.util.Date date = entity.getDate();
        if (date != null) {
            // Stored as getTime() milliseconds, e.g. a Date 1,500 ms after the epoch stores 1500.
            // A null date leaves parameter 2 NULL.
            stmt.bindLong(2, date.getTime());
        }
        stmt.bindLong(3, entity.getYear());
        stmt.bindLong(4, entity.getMonth());
        stmt.bindLong(5, entity.getDay());
        stmt.bindLong(6, entity.getHour());
        stmt.bindLong(7, entity.getMinute());
        // The float is widened to double for the REAL column. getFloat narrows it on read, so
        // 72.5f comes back as 72.5f.
        stmt.bindDouble(8, entity.getWeight());
        stmt.bindDouble(9, entity.getBodyFat());

        String macAddress = entity.getMacAddress();
        if (macAddress != null) {
            // A null address leaves parameter 10 NULL.
            stmt.bindString(10, macAddress);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ProWeight entity) {
        // Wraps the Android statement so both overloads share one binding path.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL key gives null, not 0, matching the nullable Long id.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public ProWeight readEntity(Cursor cursor, int offset) {
        ProWeight entity = new ProWeight();
        // Delegates so the field-filling code exists once and can also refresh an existing entity.
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ProWeight entity, int offset) {
        // Columns are read at offset + position. With offset 3, MINUTE (position 6) comes from
        // column 9.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Rebuilds the Date from the stored milliseconds. A NULL column gives a null date rather
        // than the epoch.
        entity.setDate(cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)));
        entity.setYear(cursor.getInt(offset + 2));
        entity.setMonth(cursor.getInt(offset + 3));
        entity.setDay(cursor.getInt(offset + 4));
        entity.setHour(cursor.getInt(offset + 5));
        entity.setMinute(cursor.getInt(offset + 6));
        // Reads the REAL value back as a float.
        entity.setWeight(cursor.getFloat(offset + 7));
        entity.setBodyFat(cursor.getFloat(offset + 8));
        // Null only for a NULL column. Stored empty text stays an empty string.
        entity.setMacAddress(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
    }

    @Override
    protected final Long updateKeyAfterInsert(ProWeight entity, long rowId) {
        // Gives the caller's object its key so later update or delete calls address this row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ProWeight entity) {
        // Accepts a null entity, unlike hasKey, which calls getId directly.
        return entity == null ? null : entity.getId();
    }

    @Override
    public boolean hasKey(ProWeight entity) {
        // True once an id is set, either by the caller or by updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Declares entities of this type mutable to greenDAO. Each column, the key included, has a
        // setter.
        return true;
    }
}
