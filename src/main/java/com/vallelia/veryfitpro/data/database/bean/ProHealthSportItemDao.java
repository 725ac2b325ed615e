/*
 * Connects ProHealthSportItem to PRO_HEALTH_SPORT_ITEM through the hooks that the greenDAO
 * AbstractDao base class calls. Writes go through bindValues, reads go through readKey and
 * readEntity, and updateKeyAfterInsert copies the new row id into the entity after an insert. The
 * nine columns carry the numbers 0 to 8 in Properties, in createTable and in the cursor offsets,
 * and those numbers plus one in the bind indices, so all four must change together.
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
 * DAO for table "PRO_HEALTH_SPORT_ITEM".
 */
public class ProHealthSportItemDao extends AbstractDao<ProHealthSportItem, Long> {

    /**
     * createTable and dropTable repeat this name in their SQL rather than using the constant.
     */
    public static final String TABLENAME = "PRO_HEALTH_SPORT_ITEM";

    /**
     * Properties of entity ProHealthSportItem.
     */
    public static class Properties {
        /**
         * Marked as the primary key by its fourth argument; stored in column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Date = new Property(1, java.util.Date.class, "date", false, "DATE");
        public final static Property Year = new Property(2, int.class, "year", false, "YEAR");
        public final static Property Month = new Property(3, int.class, "month", false, "MONTH");
        public final static Property Day = new Property(4, int.class, "day", false, "DAY");
        public final static Property OffsetMinute = new Property(5, int.class, "offsetMinute", false, "OFFSET_MINUTE");
        public final static Property StepCount = new Property(6, int.class, "stepCount", false, "STEP_COUNT");
        public final static Property Calory = new Property(7, int.class, "calory", false, "CALORY");
        public final static Property Distance = new Property(8, int.class, "distance", false, "DISTANCE");
    }

    public ProHealthSportItemDao(DaoConfig config) {
        super(config);
    }

    public ProHealthSportItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS turns a repeated call into a no-op instead of an SQLite error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id can be omitted on insert so SQLite assigns it, and AUTOINCREMENT keeps deleted keys
        // from returning. DATE is the only data column without NOT NULL, matching the nullable
        // date field.
        db.execSQL("CREATE TABLE " + constraint + "\"PRO_HEALTH_SPORT_ITEM\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DATE\" INTEGER," + // 1: date
                "\"YEAR\" INTEGER NOT NULL," + // 2: year
                "\"MONTH\" INTEGER NOT NULL," + // 3: month
                "\"DAY\" INTEGER NOT NULL," + // 4: day
                "\"OFFSET_MINUTE\" INTEGER NOT NULL," + // 5: offsetMinute
                "\"STEP_COUNT\" INTEGER NOT NULL," + // 6: stepCount
                "\"CALORY\" INTEGER NOT NULL," + // 7: calory
                "\"DISTANCE\" INTEGER NOT NULL);"); // 8: distance
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a table that is not there raises an SQLite error.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PRO_HEALTH_SPORT_ITEM\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ProHealthSportItem entity) {
        // Skipped parameters below must be NULL, not the values still bound from the previous
        // entity on a reused statement.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id stays unbound, so SQLite generates the key on insert.
            stmt.bindLong(1, id);
        }

        java.util.Date date = entity.getDate();
        if (date != null) {
            // Epoch milliseconds; readEntity turns the stored number back into a Date.
            stmt.bindLong(2, date.getTime());
        }
        stmt.bindLong(3, entity.getYear());
        stmt.bindLong(4, entity.getMonth());
        stmt.bindLong(5, entity.getDay());
        stmt.bindLong(6, entity.getOffsetMinute());
        // stepCount has ordinal 6 and bind index 7; every index is its ordinal plus one.
        stmt.bindLong(7, entity.getStepCount());
        stmt.bindLong(8, entity.getCalory());
        stmt.bindLong(9, entity.getDistance());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ProHealthSportItem entity) {
        // Wraps the platform statement so that both overloads bind through the same code.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null for a NULL key column rather than 0.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public ProHealthSportItem readEntity(Cursor cursor, int offset) {
        ProHealthSportItem entity = new ProHealthSportItem();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ProHealthSportItem entity, int offset) {
        // Field i comes from cursor column offset + i; with offset 2, distance is read from column
        // 10.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDate(cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)));
        // These columns are NOT NULL, so they are read without an isNull check.
        entity.setYear(cursor.getInt(offset + 2));
        entity.setMonth(cursor.getInt(offset + 3));
        entity.setDay(cursor.getInt(offset + 4));
        entity.setOffsetMinute(cursor.getInt(offset + 5));
        entity.setStepCount(cursor.getInt(offset + 6));
        entity.setCalory(cursor.getInt(offset + 7));
        entity.setDistance(cursor.getInt(offset + 8));
    }

    @Override
    protected final Long updateKeyAfterInsert(ProHealthSportItem entity, long rowId) {
        // Run by the base class right after an insert; the entity keeps the new key for later
        // updates and deletes.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ProHealthSportItem entity) {
        // Null-tolerant, so a null entity simply has no key.
        return entity == null ? null : entity.getId();
    }

    @Override
    public boolean hasKey(ProHealthSportItem entity) {
        // False for any entity that has not been inserted.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Permits updates of stored rows of this entity.
        return true;
    }
}
