/*
 * Maps ProHealthSleepItem objects to rows of PRO_HEALTH_SLEEP_ITEM for the greenDAO AbstractDao
 * base class, which runs the SQL and calls these hooks. bindValues turns an item into statement
 * parameters for insert and update, readEntity builds or refills an item from a cursor row, and
 * updateKeyAfterInsert writes the generated row id back. The numbering 0 to 7 is shared by the
 * property ordinals, the CREATE TABLE column order, the cursor offsets and the bind indices less
 * one. A new column must take the same position in all four.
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
 * DAO for table "PRO_HEALTH_SLEEP_ITEM".
 */
public class ProHealthSleepItemDao extends AbstractDao<ProHealthSleepItem, Long> {

    /**
     * Must match the table name that createTable and dropTable spell out again in their SQL, since
     * they do not use this constant.
     */
    public static final String TABLENAME = "PRO_HEALTH_SLEEP_ITEM";

    /**
     * Properties of entity ProHealthSleepItem.
     */
    public static class Properties {
        /**
         * The only property whose primary-key flag is set; the field id maps to the column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Date = new Property(1, java.util.Date.class, "date", false, "DATE");
        public final static Property Year = new Property(2, int.class, "year", false, "YEAR");
        public final static Property Month = new Property(3, int.class, "month", false, "MONTH");
        public final static Property Day = new Property(4, int.class, "day", false, "DAY");
        public final static Property OffsetMinute = new Property(5, int.class, "offsetMinute", false, "OFFSET_MINUTE");
        public final static Property SleepStatus = new Property(6, int.class, "sleepStatus", false, "SLEEP_STATUS");
        public final static Property DurationMinutes = new Property(7, int.class, "durationMinutes", false, "DURATION_MINUTES");
    }

    public ProHealthSleepItemDao(DaoConfig config) {
        super(config);
    }

    public ProHealthSleepItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, a second call on a database that already has the table does
        // nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id may be left unbound so that SQLite assigns the key, and AUTOINCREMENT stops keys of
        // deleted rows from being handed out again. DATE is the only nullable data column because
        // the entity's date may be null, while every int field always gets a value.
        db.execSQL("CREATE TABLE " + constraint + "\"PRO_HEALTH_SLEEP_ITEM\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DATE\" INTEGER," + // 1: date
                "\"YEAR\" INTEGER NOT NULL," + // 2: year
                "\"MONTH\" INTEGER NOT NULL," + // 3: month
                "\"DAY\" INTEGER NOT NULL," + // 4: day
                "\"OFFSET_MINUTE\" INTEGER NOT NULL," + // 5: offsetMinute
                "\"SLEEP_STATUS\" INTEGER NOT NULL," + // 6: sleepStatus
                "\"DURATION_MINUTES\" INTEGER NOT NULL);"); // 7: durationMinutes
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, SQLite raises an error when the table is missing.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PRO_HEALTH_SLEEP_ITEM\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ProHealthSleepItem entity) {
        // A reused statement keeps its earlier bindings, so without this a null id or date, which
        // is skipped below, would carry the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        java.util.Date date = entity.getDate();
        if (date != null) {
            // Stored as epoch milliseconds: a Date whose getTime() is 1000 is bound as 1000, and
            // readEntity rebuilds it as new Date(1000).
            stmt.bindLong(2, date.getTime());
        }
        // Bind indices sit one above the property ordinals, so year, ordinal 2, binds at index 3.
        stmt.bindLong(3, entity.getYear());
        stmt.bindLong(4, entity.getMonth());
        stmt.bindLong(5, entity.getDay());
        stmt.bindLong(6, entity.getOffsetMinute());
        stmt.bindLong(7, entity.getSleepStatus());
        stmt.bindLong(8, entity.getDurationMinutes());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ProHealthSleepItem entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity at this offset; a NULL there gives null rather
        // than 0.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public ProHealthSleepItem readEntity(Cursor cursor, int offset) {
        ProHealthSleepItem entity = new ProHealthSleepItem();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ProHealthSleepItem entity, int offset) {
        // The field with ordinal i is read at offset + i, so with offset 3 year comes from cursor
        // column 5.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDate(cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)));
        entity.setYear(cursor.getInt(offset + 2));
        entity.setMonth(cursor.getInt(offset + 3));
        entity.setDay(cursor.getInt(offset + 4));
        entity.setOffsetMinute(cursor.getInt(offset + 5));
        entity.setSleepStatus(cursor.getInt(offset + 6));
        entity.setDurationMinutes(cursor.getInt(offset + 7));
    }

    @Override
    protected final Long updateKeyAfterInsert(ProHealthSleepItem entity, long rowId) {
        // The base class calls this after an insert so the entity carries its new key for later
        // update or delete calls.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ProHealthSleepItem entity) {
        return entity == null ? null : entity.getId();
    }

    @Override
    public boolean hasKey(ProHealthSleepItem entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class run updates against rows of this entity.
        return true;
    }
}
