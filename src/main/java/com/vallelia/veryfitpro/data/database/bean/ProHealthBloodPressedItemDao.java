/*
 * Maps ProHealthBloodPressedItem objects to rows of PRO_HEALTH_BLOOD_PRESSED_ITEM for greenDAO's
 * AbstractDao, which calls these overrides when it inserts, updates, loads or refreshes. Each of
 * the 9 Properties has an ordinal equal to its column position. createTable declares the columns
 * in that order, bindValues binds property n to parameter n+1, and readEntity reads it from cursor
 * column offset+n. All of them must change together when a field is added, removed or reordered.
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
 * DAO for table "PRO_HEALTH_BLOOD_PRESSED_ITEM".
 */
public class ProHealthBloodPressedItemDao extends AbstractDao<ProHealthBloodPressedItem, Long> {

    /**
     * Must match the table name written into createTable and dropTable.
     */
    public static final String TABLENAME = "PRO_HEALTH_BLOOD_PRESSED_ITEM";

    /**
     * Properties of entity ProHealthBloodPressedItem.
     */
    public static class Properties {
        /**
         * Primary key on _id; a null value means the item has not yet been inserted.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Maps recordDate to RECORD_DATE as epoch milliseconds; a null Date stays NULL.
         */
        public final static Property RecordDate = new Property(1, java.util.Date.class, "recordDate", false, "RECORD_DATE");
        public final static Property Year = new Property(2, int.class, "year", false, "YEAR");
        public final static Property Month = new Property(3, int.class, "month", false, "MONTH");
        public final static Property Day = new Property(4, int.class, "day", false, "DAY");
        public final static Property Hour = new Property(5, int.class, "hour", false, "HOUR");
        public final static Property Minute = new Property(6, int.class, "minute", false, "MINUTE");
        public final static Property Sys_blood = new Property(7, int.class, "sys_blood", false, "SYS_BLOOD");
        public final static Property Dias_blood = new Property(8, int.class, "dias_blood", false, "DIAS_BLOOD");
    }

    public ProHealthBloodPressedItemDao(DaoConfig config) {
        super(config);
    }

    public ProHealthBloodPressedItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, running this on an existing table makes SQLite report an error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // With AUTOINCREMENT, a NULL _id on insert receives a key above every key this table has
        // ever used. Only _id and RECORD_DATE accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"PRO_HEALTH_BLOOD_PRESSED_ITEM\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"RECORD_DATE\" INTEGER," + // 1: recordDate
                "\"YEAR\" INTEGER NOT NULL," + // 2: year
                "\"MONTH\" INTEGER NOT NULL," + // 3: month
                "\"DAY\" INTEGER NOT NULL," + // 4: day
                "\"HOUR\" INTEGER NOT NULL," + // 5: hour
                "\"MINUTE\" INTEGER NOT NULL," + // 6: minute
                "\"SYS_BLOOD\" INTEGER NOT NULL," + // 7: sys_blood
                "\"DIAS_BLOOD\" INTEGER NOT NULL);"); // 8: dias_blood
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists the drop silently does nothing if the table is absent; otherwise SQLite
        // raises an error.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PRO_HEALTH_BLOOD_PRESSED_ITEM\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ProHealthBloodPressedItem entity) {
        // Cleared first because the statement can be reused, so that a null id or recordDate binds
        // as NULL and not as a stale value.
        stmt.clearBindings();

        Long id = entity.getId();
        // With no id, parameter 1 stays NULL and SQLite generates the key.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        java.util.Date recordDate = entity.getRecordDate();
        // The Date is stored as getTime() milliseconds; for example, 60000 binds as 60000, one
        // minute after the epoch.
        if (recordDate != null) {
            stmt.bindLong(2, recordDate.getTime());
        }
        // The ints are bound unconditionally, which the NOT NULL columns require. Parameter i
        // holds property i-1; for example, getDias_blood, property 8, goes to parameter 9.
        stmt.bindLong(3, entity.getYear());
        stmt.bindLong(4, entity.getMonth());
        stmt.bindLong(5, entity.getDay());
        stmt.bindLong(6, entity.getHour());
        stmt.bindLong(7, entity.getMinute());
        stmt.bindLong(8, entity.getSys_blood());
        stmt.bindLong(9, entity.getDias_blood());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ProHealthBloodPressedItem entity) {
        // Wraps the Android statement so that it shares the DatabaseStatement binding above.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Gives null, not 0, when the key column is NULL.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public ProHealthBloodPressedItem readEntity(Cursor cursor, int offset) {
        // Builds an empty item and fills it through the in-place overload below.
        ProHealthBloodPressedItem entity = new ProHealthBloodPressedItem();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ProHealthBloodPressedItem entity, int offset) {
        // Property n is taken from column offset+n; with offset 2, for example, dias_blood comes
        // from column 10. Only id and recordDate are checked with isNull, because the schema
        // forbids NULL in the rest.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRecordDate(cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)));
        entity.setYear(cursor.getInt(offset + 2));
        entity.setMonth(cursor.getInt(offset + 3));
        entity.setDay(cursor.getInt(offset + 4));
        entity.setHour(cursor.getInt(offset + 5));
        entity.setMinute(cursor.getInt(offset + 6));
        entity.setSys_blood(cursor.getInt(offset + 7));
        entity.setDias_blood(cursor.getInt(offset + 8));
    }

    @Override
    protected final Long updateKeyAfterInsert(ProHealthBloodPressedItem entity, long rowId) {
        // Stores the row id returned by the insert as the entity's id, which is the same value as
        // _id.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ProHealthBloodPressedItem entity) {
        // Returns null for a null entity instead of throwing.
        return entity == null ? null : entity.getId();
    }

    @Override
    public boolean hasKey(ProHealthBloodPressedItem entity) {
        // True once an id exists, whether set by the caller or after insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Reports the entity as mutable in place, which readEntity and updateKeyAfterInsert depend
        // on.
        return true;
    }
}
