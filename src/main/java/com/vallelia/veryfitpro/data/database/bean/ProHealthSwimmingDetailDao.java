/*
 * Maps ProHealthSwimmingDetail to the PRO_HEALTH_SWIMMING_DETAIL table for greenDAO. createTable
 * and dropTable manage the schema, bindValues writes an entity into a prepared statement, and
 * readEntity rebuilds one from a cursor row. Four numberings must stay in step: the column order
 * in Properties, the CREATE statement, the 1-based bind indexes and the 0-based cursor offsets.
 * The order is _id, SWIMMING_ID, STROKES_NUMBER, DURATION, SWOLF. After an insert,
 * updateKeyAfterInsert copies SQLite's row id back into the entity.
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
 * DAO for table "PRO_HEALTH_SWIMMING_DETAIL".
 */
public class ProHealthSwimmingDetailDao extends AbstractDao<ProHealthSwimmingDetail, Long> {

    public static final String TABLENAME = "PRO_HEALTH_SWIMMING_DETAIL";

    /**
     * Properties of entity ProHealthSwimmingDetail.
     */
    public static class Properties {
        /**
         * The first argument is the column's position in a row and true marks the primary key.
         * Reordering here means changing createTable, bindValues and readEntity together.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SwimmingId = new Property(1, long.class, "swimmingId", false, "SWIMMING_ID");
        public final static Property StrokesNumber = new Property(2, int.class, "strokesNumber", false, "STROKES_NUMBER");
        public final static Property Duration = new Property(3, int.class, "duration", false, "DURATION");
        public final static Property Swolf = new Property(4, int.class, "swolf", false, "SWOLF");
    }

    public ProHealthSwimmingDetailDao(DaoConfig config) {
        super(config);
    }

    public ProHealthSwimmingDetailDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists the statement becomes CREATE TABLE IF NOT EXISTS, so running it over an
        // existing table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT lets SQLite assign _id when none is bound. Every other column is NOT NULL,
        // matching the primitive fields.
        db.execSQL("CREATE TABLE " + constraint + "\"PRO_HEALTH_SWIMMING_DETAIL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SWIMMING_ID\" INTEGER NOT NULL," + // 1: swimmingId
                "\"STROKES_NUMBER\" INTEGER NOT NULL," + // 2: strokesNumber
                "\"DURATION\" INTEGER NOT NULL," + // 3: duration
                "\"SWOLF\" INTEGER NOT NULL);"); // 4: swolf
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PRO_HEALTH_SWIMMING_DETAIL\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ProHealthSwimmingDetail entity) {
        // Clears values left from the statement's previous use. Otherwise a null id would reuse
        // the last entity's id instead of leaving parameter 1 NULL for SQLite to fill.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bind index n holds the property at position n - 1, e.g. swolf (position 4) goes to index
        // 5.
        stmt.bindLong(2, entity.getSwimmingId());
        stmt.bindLong(3, entity.getStrokesNumber());
        stmt.bindLong(4, entity.getDuration());
        stmt.bindLong(5, entity.getSwolf());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ProHealthSwimmingDetail entity) {
        // Wraps the Android statement so both overloads share one binding path.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL key column gives null rather than 0, matching the nullable Long id.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public ProHealthSwimmingDetail readEntity(Cursor cursor, int offset) {
        ProHealthSwimmingDetail entity = new ProHealthSwimmingDetail();
        // Delegates so the field-filling code exists once and can also refresh an existing entity.
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ProHealthSwimmingDetail entity, int offset) {
        // offset is where this entity's columns start in the row. With offset 0 swolf is column 4;
        // with offset 5 it is column 9.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Read without null checks because these columns are declared NOT NULL.
        entity.setSwimmingId(cursor.getLong(offset + 1));
        entity.setStrokesNumber(cursor.getInt(offset + 2));
        entity.setDuration(cursor.getInt(offset + 3));
        entity.setSwolf(cursor.getInt(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(ProHealthSwimmingDetail entity, long rowId) {
        // Gives the caller's object its key, so later update or delete calls with it address this
        // row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ProHealthSwimmingDetail entity) {
        // Accepts a null entity, unlike hasKey, which calls getId directly.
        return entity == null ? null : entity.getId();
    }

    @Override
    public boolean hasKey(ProHealthSwimmingDetail entity) {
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
