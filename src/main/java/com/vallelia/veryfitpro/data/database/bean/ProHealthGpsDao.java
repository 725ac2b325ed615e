/*
 * Maps ProHealthGps objects to rows of PRO_HEALTH_GPS through greenDAO's AbstractDao, whose
 * insert, update, load and refresh paths call these overrides. Each of the 10 Properties has an
 * ordinal equal to its column position. createTable lists the columns in that order, bindValues
 * binds property n to parameter n+1, and readEntity reads it from cursor column offset+n. Changing
 * one field means editing all of these, plus ProHealthGps, together.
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
 * DAO for table "PRO_HEALTH_GPS".
 */
public class ProHealthGpsDao extends AbstractDao<ProHealthGps, Long> {

    /**
     * Must match the table name written in createTable and dropTable.
     */
    public static final String TABLENAME = "PRO_HEALTH_GPS";

    /**
     * Properties of entity ProHealthGps.
     */
    public static class Properties {
        /**
         * Primary key on _id; null means the track has not been inserted yet.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MacAddress = new Property(1, String.class, "macAddress", false, "MAC_ADDRESS");
        /**
         * The Date is kept as INTEGER epoch milliseconds; a null Date becomes a NULL column.
         */
        public final static Property Date = new Property(2, java.util.Date.class, "date", false, "DATE");
        public final static Property Year = new Property(3, int.class, "year", false, "YEAR");
        public final static Property Month = new Property(4, int.class, "month", false, "MONTH");
        public final static Property Day = new Property(5, int.class, "day", false, "DAY");
        public final static Property Hour = new Property(6, int.class, "hour", false, "HOUR");
        public final static Property Minute = new Property(7, int.class, "minute", false, "MINUTE");
        public final static Property Second = new Property(8, int.class, "second", false, "SECOND");
        public final static Property ItemCount = new Property(9, int.class, "itemCount", false, "ITEM_COUNT");
    }

    public ProHealthGpsDao(DaoConfig config) {
        super(config);
    }

    public ProHealthGpsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, the statement fails if the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT gives a row inserted with a NULL _id a key larger than any used before in
        // this table. Only _id, MAC_ADDRESS and DATE may hold NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"PRO_HEALTH_GPS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MAC_ADDRESS\" TEXT," + // 1: macAddress
                "\"DATE\" INTEGER," + // 2: date
                "\"YEAR\" INTEGER NOT NULL," + // 3: year
                "\"MONTH\" INTEGER NOT NULL," + // 4: month
                "\"DAY\" INTEGER NOT NULL," + // 5: day
                "\"HOUR\" INTEGER NOT NULL," + // 6: hour
                "\"MINUTE\" INTEGER NOT NULL," + // 7: minute
                "\"SECOND\" INTEGER NOT NULL," + // 8: second
                "\"ITEM_COUNT\" INTEGER NOT NULL);"); // 9: itemCount
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // IF EXISTS, when requested, makes dropping a missing table a no-op; otherwise SQLite
        // reports an error.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PRO_HEALTH_GPS\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ProHealthGps entity) {
        // Removes bindings left from a previous use of the statement, so that null id, macAddress
        // or date go in as NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id stays unbound, and SQLite then generates the key.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String macAddress = entity.getMacAddress();
        // Only a non-null MAC address is bound; otherwise parameter 2 remains NULL.
        if (macAddress != null) {
            stmt.bindString(2, macAddress);
        }

        java.util.Date date = entity.getDate();
        // Binds getTime() milliseconds; for example, a Date of 2000 ms stores 2000.
        if (date != null) {
            stmt.bindLong(3, date.getTime());
        }
        // The ints are always bound, meeting the NOT NULL constraints. Parameter i holds property
        // i-1; for example, getItemCount, property 9, goes to parameter 10.
        stmt.bindLong(4, entity.getYear());
        stmt.bindLong(5, entity.getMonth());
        stmt.bindLong(6, entity.getDay());
        stmt.bindLong(7, entity.getHour());
        stmt.bindLong(8, entity.getMinute());
        stmt.bindLong(9, entity.getSecond());
        stmt.bindLong(10, entity.getItemCount());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ProHealthGps entity) {
        // Adapts the Android SQLiteStatement so that it uses the same binding code.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Null, not 0, when _id is NULL.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public ProHealthGps readEntity(Cursor cursor, int offset) {
        // Builds a new track and fills it with the in-place overload.
        ProHealthGps entity = new ProHealthGps();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ProHealthGps entity, int offset) {
        // Property n is read from column offset+n; with offset 4, for example, itemCount comes
        // from column 13. id, macAddress and date are checked with isNull so that they return
        // null; the NOT NULL ints are read directly.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMacAddress(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDate(cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)));
        entity.setYear(cursor.getInt(offset + 3));
        entity.setMonth(cursor.getInt(offset + 4));
        entity.setDay(cursor.getInt(offset + 5));
        entity.setHour(cursor.getInt(offset + 6));
        entity.setMinute(cursor.getInt(offset + 7));
        entity.setSecond(cursor.getInt(offset + 8));
        entity.setItemCount(cursor.getInt(offset + 9));
    }

    @Override
    protected final Long updateKeyAfterInsert(ProHealthGps entity, long rowId) {
        // Copies the row id produced by the insert into the entity; since _id is an INTEGER
        // PRIMARY KEY, it is that same value.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ProHealthGps entity) {
        // A null entity gives a null key.
        return entity == null ? null : entity.getId();
    }

    @Override
    public boolean hasKey(ProHealthGps entity) {
        // True once an id has been assigned by the caller or after insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Declares entities changeable in place, as the readEntity and updateKeyAfterInsert
        // overrides require.
        return true;
    }
}
