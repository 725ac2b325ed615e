/*
 * Maps ProHealthActivity objects to rows of the PRO_HEALTH_ACTIVITY SQLite table through
 * greenDAO's AbstractDao, which calls these overrides when it inserts, updates, loads or refreshes
 * entities. Properties gives each of the 23 fields an ordinal that is also its column position.
 * createTable declares the columns in that same order. bindValues binds field n to statement
 * parameter n+1, and readEntity reads field n from cursor column offset+n. Adding, removing or
 * reordering a field means changing all four together, in step with the entity's getters and
 * setters.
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
 * DAO for table "PRO_HEALTH_ACTIVITY".
 */
public class ProHealthActivityDao extends AbstractDao<ProHealthActivity, Long> {

    /**
     * Must equal the table name hard-coded in createTable and dropTable, so that statements built
     * from this constant reach the table those methods create and drop.
     */
    public static final String TABLENAME = "PRO_HEALTH_ACTIVITY";

    /**
     * Properties of entity ProHealthActivity.
     */
    public static class Properties {
        /**
         * The only primary key (flag true), mapped to _id; it is a Long rather than a long so that
         * null can mean the row has not been inserted yet.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MacAddress = new Property(1, String.class, "macAddress", false, "MAC_ADDRESS");
        /**
         * A java.util.Date kept in an INTEGER column as epoch milliseconds; see bindValues and
         * readEntity for the conversion both ways.
         */
        public final static Property Date = new Property(2, java.util.Date.class, "date", false, "DATE");
        /**
         * Year through second are separate int columns declared NOT NULL; nothing in this DAO
         * derives them from date or checks that they agree with it.
         */
        public final static Property Year = new Property(3, int.class, "year", false, "YEAR");
        public final static Property Month = new Property(4, int.class, "month", false, "MONTH");
        public final static Property Day = new Property(5, int.class, "day", false, "DAY");
        public final static Property Hour = new Property(6, int.class, "hour", false, "HOUR");
        public final static Property Minute = new Property(7, int.class, "minute", false, "MINUTE");
        public final static Property Second = new Property(8, int.class, "second", false, "SECOND");
        public final static Property Type = new Property(9, int.class, "type", false, "TYPE");
        public final static Property DataFrom = new Property(10, int.class, "dataFrom", false, "DATA_FROM");
        public final static Property Step = new Property(11, int.class, "step", false, "STEP");
        public final static Property Durations = new Property(12, int.class, "durations", false, "DURATIONS");
        public final static Property Distance = new Property(13, int.class, "distance", false, "DISTANCE");
        public final static Property Calories = new Property(14, int.class, "calories", false, "CALORIES");
        public final static Property Avg_hr_value = new Property(15, int.class, "avg_hr_value", false, "AVG_HR_VALUE");
        public final static Property Max_hr_value = new Property(16, int.class, "max_hr_value", false, "MAX_HR_VALUE");
        public final static Property WarmUpMins = new Property(17, int.class, "warmUpMins", false, "WARM_UP_MINS");
        public final static Property Aerobic_mins = new Property(18, int.class, "aerobic_mins", false, "AEROBIC_MINS");
        public final static Property AnaerobicMins = new Property(19, int.class, "anaerobicMins", false, "ANAEROBIC_MINS");
        public final static Property Burn_fat_mins = new Property(20, int.class, "burn_fat_mins", false, "BURN_FAT_MINS");
        public final static Property Limit_mins = new Property(21, int.class, "limit_mins", false, "LIMIT_MINS");
        /**
         * Kept as opaque TEXT; this DAO never parses or validates its content.
         */
        public final static Property Hr_data_vlaue_json = new Property(22, String.class, "hr_data_vlaue_json", false, "HR_DATA_VLAUE_JSON");
    }

    /**
     * Builds the DAO from a DaoConfig alone, with no session attached.
     */
    public ProHealthActivityDao(DaoConfig config) {
        super(config);
    }

    /**
     * Same as above, but also links the DAO to the given DaoSession.
     */
    public ProHealthActivityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS and does nothing on
        // an existing table; with false, SQLite raises an error if the table is already there.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT makes SQLite choose, for a row inserted with a NULL _id, a key larger than
        // any this table has used. For example, after ids up to 41 the next is 42, even if row 41
        // was deleted. Only _id, MAC_ADDRESS, DATE and HR_DATA_VLAUE_JSON may hold NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"PRO_HEALTH_ACTIVITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MAC_ADDRESS\" TEXT," + // 1: macAddress
                "\"DATE\" INTEGER," + // 2: date
                "\"YEAR\" INTEGER NOT NULL," + // 3: year
                "\"MONTH\" INTEGER NOT NULL," + // 4: month
                "\"DAY\" INTEGER NOT NULL," + // 5: day
                "\"HOUR\" INTEGER NOT NULL," + // 6: hour
                "\"MINUTE\" INTEGER NOT NULL," + // 7: minute
                "\"SECOND\" INTEGER NOT NULL," + // 8: second
                "\"TYPE\" INTEGER NOT NULL," + // 9: type
                "\"DATA_FROM\" INTEGER NOT NULL," + // 10: dataFrom
                "\"STEP\" INTEGER NOT NULL," + // 11: step
                "\"DURATIONS\" INTEGER NOT NULL," + // 12: durations
                "\"DISTANCE\" INTEGER NOT NULL," + // 13: distance
                "\"CALORIES\" INTEGER NOT NULL," + // 14: calories
                "\"AVG_HR_VALUE\" INTEGER NOT NULL," + // 15: avg_hr_value
                "\"MAX_HR_VALUE\" INTEGER NOT NULL," + // 16: max_hr_value
                "\"WARM_UP_MINS\" INTEGER NOT NULL," + // 17: warmUpMins
                "\"AEROBIC_MINS\" INTEGER NOT NULL," + // 18: aerobic_mins
                "\"ANAEROBIC_MINS\" INTEGER NOT NULL," + // 19: anaerobicMins
                "\"BURN_FAT_MINS\" INTEGER NOT NULL," + // 20: burn_fat_mins
                "\"LIMIT_MINS\" INTEGER NOT NULL," + // 21: limit_mins
                "\"HR_DATA_VLAUE_JSON\" TEXT);"); // 22: hr_data_vlaue_json
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists adds IF EXISTS, so dropping a missing table is a no-op instead of an error;
        // every stored row is lost either way.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PRO_HEALTH_ACTIVITY\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ProHealthActivity entity) {
        // The statement may be reused between calls, so old values are cleared first; any
        // parameter skipped below for a null field then reaches SQLite as NULL rather than as the
        // previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, which is NULL, so SQLite assigns the key on
        // insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String macAddress = entity.getMacAddress();
        if (macAddress != null) {
            stmt.bindString(2, macAddress);
        }

        // A Date is stored as milliseconds since 1970 UTC. For example, new Date(1000) binds 1000,
        // and readEntity rebuilds it as new Date(1000).
        java.util.Date date = entity.getDate();
        if (date != null) {
            stmt.bindLong(3, date.getTime());
        }
        // The int fields are bound unconditionally, so each NOT NULL column always gets a value.
        // Parameter i carries property i-1: for example, getStep, property 11, goes to parameter
        // 12.
        stmt.bindLong(4, entity.getYear());
        stmt.bindLong(5, entity.getMonth());
        stmt.bindLong(6, entity.getDay());
        stmt.bindLong(7, entity.getHour());
        stmt.bindLong(8, entity.getMinute());
        stmt.bindLong(9, entity.getSecond());
        stmt.bindLong(10, entity.getType());
        stmt.bindLong(11, entity.getDataFrom());
        stmt.bindLong(12, entity.getStep());
        stmt.bindLong(13, entity.getDurations());
        stmt.bindLong(14, entity.getDistance());
        stmt.bindLong(15, entity.getCalories());
        stmt.bindLong(16, entity.getAvg_hr_value());
        stmt.bindLong(17, entity.getMax_hr_value());
        stmt.bindLong(18, entity.getWarmUpMins());
        stmt.bindLong(19, entity.getAerobic_mins());
        stmt.bindLong(20, entity.getAnaerobicMins());
        stmt.bindLong(21, entity.getBurn_fat_mins());
        stmt.bindLong(22, entity.getLimit_mins());

        String hr_data_vlaue_json = entity.getHr_data_vlaue_json();
        // Null leaves parameter 23 as NULL, which the schema allows because this column has no NOT
        // NULL.
        if (hr_data_vlaue_json != null) {
            stmt.bindString(23, hr_data_vlaue_json);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ProHealthActivity entity) {
        // Wraps the raw Android SQLiteStatement in greenDAO's DatabaseStatement so that both
        // statement kinds share one binding routine.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset, returning null for a NULL _id instead of 0.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public ProHealthActivity readEntity(Cursor cursor, int offset) {
        // Creates a fresh entity and fills it through the in-place overload, so both overloads use
        // one column mapping.
        ProHealthActivity entity = new ProHealthActivity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ProHealthActivity entity, int offset) {
        // Property n comes from column offset+n, so an entity can start partway through a wider
        // cursor; with offset 5, for example, step is read from column 16. Nullable columns are
        // tested with isNull so that they come back as null, while the NOT NULL int columns are
        // read directly with getInt.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMacAddress(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDate(cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)));
        entity.setYear(cursor.getInt(offset + 3));
        entity.setMonth(cursor.getInt(offset + 4));
        entity.setDay(cursor.getInt(offset + 5));
        entity.setHour(cursor.getInt(offset + 6));
        entity.setMinute(cursor.getInt(offset + 7));
        entity.setSecond(cursor.getInt(offset + 8));
        entity.setType(cursor.getInt(offset + 9));
        entity.setDataFrom(cursor.getInt(offset + 10));
        entity.setStep(cursor.getInt(offset + 11));
        entity.setDurations(cursor.getInt(offset + 12));
        entity.setDistance(cursor.getInt(offset + 13));
        entity.setCalories(cursor.getInt(offset + 14));
        entity.setAvg_hr_value(cursor.getInt(offset + 15));
        entity.setMax_hr_value(cursor.getInt(offset + 16));
        entity.setWarmUpMins(cursor.getInt(offset + 17));
        entity.setAerobic_mins(cursor.getInt(offset + 18));
        entity.setAnaerobicMins(cursor.getInt(offset + 19));
        entity.setBurn_fat_mins(cursor.getInt(offset + 20));
        entity.setLimit_mins(cursor.getInt(offset + 21));
        entity.setHr_data_vlaue_json(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
    }

    @Override
    protected final Long updateKeyAfterInsert(ProHealthActivity entity, long rowId) {
        // Writes the row id SQLite assigned on insert back into the entity so that later updates
        // and deletes can find the row. Because _id is an INTEGER PRIMARY KEY, it and the row id
        // are the same value.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ProHealthActivity entity) {
        // A null entity yields a null key instead of throwing.
        return entity == null ? null : entity.getId();
    }

    @Override
    public boolean hasKey(ProHealthActivity entity) {
        // True once an id exists, whether the caller set it or updateKeyAfterInsert did.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Declares entities of this type changeable in place, which the overrides above rely on
        // when they write into an existing entity.
        return true;
    }
}
