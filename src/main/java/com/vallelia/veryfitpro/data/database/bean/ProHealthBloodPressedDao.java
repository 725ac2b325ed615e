/*
 * Maps ProHealthBloodPressed objects to rows of PRO_HEALTH_BLOOD_PRESSED through greenDAO's
 * AbstractDao, which calls these overrides to insert, update, load and refresh rows. Each of the 8
 * Properties carries an ordinal that is its column position. createTable lays the columns out in
 * that order, bindValues puts property n into parameter n+1, and readEntity takes it from cursor
 * column offset+n. A schema change must update all of these together.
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
 * DAO for table "PRO_HEALTH_BLOOD_PRESSED".
 */
public class ProHealthBloodPressedDao extends AbstractDao<ProHealthBloodPressed, Long> {

    /**
     * Has to match the name quoted in createTable and dropTable.
     */
    public static final String TABLENAME = "PRO_HEALTH_BLOOD_PRESSED";

    /**
     * Properties of entity ProHealthBloodPressed.
     */
    public static class Properties {
        /**
         * Primary key on _id; a null value marks an entity that has not been inserted.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Saved as an INTEGER of epoch milliseconds, so a null Date becomes a NULL column.
         */
        public final static Property Date = new Property(1, java.util.Date.class, "date", false, "DATE");
        public final static Property Year = new Property(2, int.class, "year", false, "YEAR");
        public final static Property Month = new Property(3, int.class, "month", false, "MONTH");
        public final static Property Day = new Property(4, int.class, "day", false, "DAY");
        public final static Property Sys_blood_avg = new Property(5, int.class, "sys_blood_avg", false, "SYS_BLOOD_AVG");
        public final static Property Dias_blood_avg = new Property(6, int.class, "dias_blood_avg", false, "DIAS_BLOOD_AVG");
        public final static Property ItemCount = new Property(7, int.class, "itemCount", false, "ITEM_COUNT");
    }

    public ProHealthBloodPressedDao(DaoConfig config) {
        super(config);
    }

    public ProHealthBloodPressedDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Without ifNotExists, SQLite rejects the statement when the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // A row inserted with a NULL _id gets, through AUTOINCREMENT, a key larger than any used
        // before in this table. Only _id and DATE may be NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"PRO_HEALTH_BLOOD_PRESSED\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DATE\" INTEGER," + // 1: date
                "\"YEAR\" INTEGER NOT NULL," + // 2: year
                "\"MONTH\" INTEGER NOT NULL," + // 3: month
                "\"DAY\" INTEGER NOT NULL," + // 4: day
                "\"SYS_BLOOD_AVG\" INTEGER NOT NULL," + // 5: sys_blood_avg
                "\"DIAS_BLOOD_AVG\" INTEGER NOT NULL," + // 6: dias_blood_avg
                "\"ITEM_COUNT\" INTEGER NOT NULL);"); // 7: itemCount
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // IF EXISTS, when requested, turns dropping an absent table into a no-op instead of an
        // error.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PRO_HEALTH_BLOOD_PRESSED\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ProHealthBloodPressed entity) {
        // Clears values left from an earlier use of the statement, so that skipped nullable fields
        // bind as NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // A missing id stays NULL, letting SQLite assign the key.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        java.util.Date date = entity.getDate();
        // Stores the date as getTime() milliseconds; a Date of 5000 ms binds 5000.
        if (date != null) {
            stmt.bindLong(2, date.getTime());
        }
        // Always bound, so the NOT NULL columns never receive NULL; parameter i holds property
        // i-1, so getItemCount, property 7, goes to parameter 8.
        stmt.bindLong(3, entity.getYear());
        stmt.bindLong(4, entity.getMonth());
        stmt.bindLong(5, entity.getDay());
        stmt.bindLong(6, entity.getSys_blood_avg());
        stmt.bindLong(7, entity.getDias_blood_avg());
        stmt.bindLong(8, entity.getItemCount());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ProHealthBloodPressed entity) {
        // Lets a plain Android SQLiteStatement use the same binding code via greenDAO's wrapper.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null rather than 0 when the key column is NULL.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public ProHealthBloodPressed readEntity(Cursor cursor, int offset) {
        // Delegates to the in-place overload so that the column mapping lives in one place.
        ProHealthBloodPressed entity = new ProHealthBloodPressed();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ProHealthBloodPressed entity, int offset) {
        // Property n is read from column offset+n; with offset 3, for example, sys_blood_avg comes
        // from column 8. Only id and date are checked with isNull, because the other columns are
        // NOT NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDate(cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)));
        entity.setYear(cursor.getInt(offset + 2));
        entity.setMonth(cursor.getInt(offset + 3));
        entity.setDay(cursor.getInt(offset + 4));
        entity.setSys_blood_avg(cursor.getInt(offset + 5));
        entity.setDias_blood_avg(cursor.getInt(offset + 6));
        entity.setItemCount(cursor.getInt(offset + 7));
    }

    @Override
    protected final Long updateKeyAfterInsert(ProHealthBloodPressed entity, long rowId) {
        // Copies the row id from the insert into the entity; it equals _id, since that column is
        // an INTEGER PRIMARY KEY.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ProHealthBloodPressed entity) {
        // Null-safe: gives null for a null entity.
        return entity == null ? null : entity.getId();
    }

    @Override
    public boolean hasKey(ProHealthBloodPressed entity) {
        // True once an id has been set by the caller or after insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Marks entities as changeable in place, as readEntity and updateKeyAfterInsert require.
        return true;
    }
}
