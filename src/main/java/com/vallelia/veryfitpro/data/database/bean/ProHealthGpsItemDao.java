/*
 * Maps ProHealthGpsItem to the PRO_HEALTH_GPS_ITEM table through greenDAO. createTable and
 * dropTable manage the schema, bindValues copies an entity's fields into a prepared statement, and
 * readEntity fills an entity from a cursor row. Four things must stay aligned: the column order in
 * CREATE TABLE, the Property ordinals, the bind indexes (ordinal plus one) and the cursor
 * positions (offset plus ordinal). Adding or moving a column therefore means changing all four
 * together. After an insert, updateKeyAfterInsert stores the generated row id in the entity, and
 * getKey and hasKey then report that id.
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
 * DAO for table "PRO_HEALTH_GPS_ITEM".
 */
public class ProHealthGpsItemDao extends AbstractDao<ProHealthGpsItem, Long> {

    public static final String TABLENAME = "PRO_HEALTH_GPS_ITEM";

    /**
     * Properties of entity ProHealthGpsItem.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the "_id" column, and the true flag marks it as the primary key. Every
         * ordinal here equals the position readEntity reads relative to offset.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property StartDate = new Property(1, long.class, "startDate", false, "START_DATE");
        public final static Property OffsetSecond = new Property(2, int.class, "offsetSecond", false, "OFFSET_SECOND");
        public final static Property Latitude = new Property(3, double.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(4, double.class, "longitude", false, "LONGITUDE");
    }

    public ProHealthGpsItemDao(DaoConfig config) {
        super(config);
    }

    public ProHealthGpsItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"PRO_HEALTH_GPS_ITEM\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"START_DATE\" INTEGER NOT NULL," + // 1: startDate
                "\"OFFSET_SECOND\" INTEGER NOT NULL," + // 2: offsetSecond
                "\"LATITUDE\" REAL NOT NULL," + // 3: latitude
                "\"LONGITUDE\" REAL NOT NULL);"); // 4: longitude
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PRO_HEALTH_GPS_ITEM\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ProHealthGpsItem entity) {
        // Clearing first matters because a null id skips parameter 1. Without the clear, a
        // statement used for an earlier entity could keep that entity's key there.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id is left unbound, so SQLite treats it as NULL and the AUTOINCREMENT primary key
        // picks a new row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // All four remaining columns are NOT NULL and come from primitives, so each is always
        // bound. For example, latitude has ordinal 3 and goes to index 4.
        stmt.bindLong(2, entity.getStartDate());
        stmt.bindLong(3, entity.getOffsetSecond());
        stmt.bindDouble(4, entity.getLatitude());
        stmt.bindDouble(5, entity.getLongitude());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ProHealthGpsItem entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset; a SQL NULL there comes back as null, not 0.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public ProHealthGpsItem readEntity(Cursor cursor, int offset) {
        ProHealthGpsItem entity = new ProHealthGpsItem();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ProHealthGpsItem entity, int offset) {
        // A NULL key becomes a null id, while the primitive columns are read directly at offset
        // plus their ordinal.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStartDate(cursor.getLong(offset + 1));
        entity.setOffsetSecond(cursor.getInt(offset + 2));
        entity.setLatitude(cursor.getDouble(offset + 3));
        entity.setLongitude(cursor.getDouble(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(ProHealthGpsItem entity, long rowId) {
        // Writing the row id back lets the same object be updated or deleted by key afterwards.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ProHealthGpsItem entity) {
        return entity == null ? null : entity.getId();
    }

    @Override
    public boolean hasKey(ProHealthGpsItem entity) {
        // Expects a non-null entity; a null one throws NullPointerException here, while getKey
        // returns null for it.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
