/*
 * Maps rows of the SQLite table HEALTH_BLOOD_PRESSED to OldHealthBloodPressed objects through
 * greenDAO's AbstractDao. createTable fixes ten columns in order, and Properties gives each an
 * ordinal n. bindValues writes field n into statement slot n+1, and readEntity reads it from
 * cursor column offset+n, so all four must change together. Null wrapper fields become SQL NULL,
 * Booleans are stored as 1/0 and Dates as epoch milliseconds. The table has no primary key: the
 * key type is Void, and the DAO never reports or assigns a key for an entity.
 */
package com.vallelia.veryfitpro.data.migration.old.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.vallelia.veryfitpro.data.database.bean.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "HEALTH_BLOOD_PRESSED".
*/
public class OldHealthBloodPressedDao extends AbstractDao<OldHealthBloodPressed, Void> {

    /**
     * The same name is written out literally in createTable and dropTable, so a rename must touch
     * all three.
     */
    public static final String TABLENAME = "HEALTH_BLOOD_PRESSED";

    /**
     * Properties of entity OldHealthBloodPressed.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal, which matches the cursor position
         * offset+ordinal in readEntity. The false in the fourth argument marks the property as not
         * the primary key; no property here is one.
         */
        public final static Property DId = new Property(0, long.class, "dId", false, "D_ID");
        public final static Property IsUpload = new Property(1, Boolean.class, "isUpload", false, "IS_UPLOAD");
        public final static Property BloodPressedDataId = new Property(2, long.class, "bloodPressedDataId", false, "BLOOD_PRESSED_DATA_ID");
        public final static Property Year = new Property(3, Integer.class, "year", false, "YEAR");
        public final static Property Month = new Property(4, Integer.class, "month", false, "MONTH");
        public final static Property Day = new Property(5, Integer.class, "day", false, "DAY");
        public final static Property Max_bp = new Property(6, Integer.class, "max_bp", false, "MAX_BP");
        public final static Property Minute_offset = new Property(7, Integer.class, "minute_offset", false, "MINUTE_OFFSET");
        public final static Property Sleep_avg_bp = new Property(8, Integer.class, "sleep_avg_bp", false, "SLEEP_AVG_BP");
        public final static Property Date = new Property(9, java.util.Date.class, "date", false, "DATE");
    }


    public OldHealthBloodPressedDao(DaoConfig config) {
        super(config);
    }
    
    public OldHealthBloodPressedDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS
        // "HEALTH_BLOOD_PRESSED" (...), so calling it again on an existing table does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only D_ID and BLOOD_PRESSED_DATA_ID are NOT NULL, matching the two primitive long fields
        // that bindValues always binds; every other column may hold NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"HEALTH_BLOOD_PRESSED\" (" + //
                "\"D_ID\" INTEGER NOT NULL ," + // 0: dId
                "\"IS_UPLOAD\" INTEGER," + // 1: isUpload
                "\"BLOOD_PRESSED_DATA_ID\" INTEGER NOT NULL ," + // 2: bloodPressedDataId
                "\"YEAR\" INTEGER," + // 3: year
                "\"MONTH\" INTEGER," + // 4: month
                "\"DAY\" INTEGER," + // 5: day
                "\"MAX_BP\" INTEGER," + // 6: max_bp
                "\"MINUTE_OFFSET\" INTEGER," + // 7: minute_offset
                "\"SLEEP_AVG_BP\" INTEGER," + // 8: sleep_avg_bp
                "\"DATE\" INTEGER);"); // 9: date
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes SQLite report an error
        // through execSQL.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HEALTH_BLOOD_PRESSED\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, OldHealthBloodPressed entity) {
        // Clearing comes first because a statement can be reused across rows. A null field skips
        // its bind, and without the clear that slot would keep the previous row's value instead of
        // becoming NULL.
        stmt.clearBindings();
        // dId is a primitive long and so is always bound; slot 1 holds column ordinal 0.
        stmt.bindLong(1, entity.getDId());
 
        Boolean isUpload = entity.getIsUpload();
        if (isUpload != null) {
            // Booleans go in as 1 or 0. readEntity reads the column back as a short and treats any
            // non-zero value as true.
            stmt.bindLong(2, isUpload ? 1L: 0L);
        }
        stmt.bindLong(3, entity.getBloodPressedDataId());
 
        Integer year = entity.getYear();
        if (year != null) {
            stmt.bindLong(4, year);
        }
 
        Integer month = entity.getMonth();
        if (month != null) {
            stmt.bindLong(5, month);
        }
 
        Integer day = entity.getDay();
        if (day != null) {
            stmt.bindLong(6, day);
        }
 
        Integer max_bp = entity.getMax_bp();
        if (max_bp != null) {
            stmt.bindLong(7, max_bp);
        }
 
        Integer minute_offset = entity.getMinute_offset();
        if (minute_offset != null) {
            stmt.bindLong(8, minute_offset);
        }
 
        Integer sleep_avg_bp = entity.getSleep_avg_bp();
        if (sleep_avg_bp != null) {
            stmt.bindLong(9, sleep_avg_bp);
        }
 
        java.util.Date date = entity.getDate();
        if (date != null) {
            // Stored as milliseconds since the epoch: a Date 1000 ms past the epoch is stored as
            // 1000, and readEntity rebuilds the same instant from it.
            stmt.bindLong(10, date.getTime());
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, OldHealthBloodPressed entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getDId());
 
        Boolean isUpload = entity.getIsUpload();
        if (isUpload != null) {
            stmt.bindLong(2, isUpload ? 1L: 0L);
        }
        stmt.bindLong(3, entity.getBloodPressedDataId());
 
        Integer year = entity.getYear();
        if (year != null) {
            stmt.bindLong(4, year);
        }
 
        Integer month = entity.getMonth();
        if (month != null) {
            stmt.bindLong(5, month);
        }
 
        Integer day = entity.getDay();
        if (day != null) {
            stmt.bindLong(6, day);
        }
 
        Integer max_bp = entity.getMax_bp();
        if (max_bp != null) {
            stmt.bindLong(7, max_bp);
        }
 
        Integer minute_offset = entity.getMinute_offset();
        if (minute_offset != null) {
            stmt.bindLong(8, minute_offset);
        }
 
        Integer sleep_avg_bp = entity.getSleep_avg_bp();
        if (sleep_avg_bp != null) {
            stmt.bindLong(9, sleep_avg_bp);
        }
 
        java.util.Date date = entity.getDate();
        if (date != null) {
            stmt.bindLong(10, date.getTime());
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column, so nothing is read from the cursor.
        return null;
    }    

    @Override
    public OldHealthBloodPressed readEntity(Cursor cursor, int offset) {
        // offset is where this entity's first column sits in the cursor row: with offset 0, dId
        // comes from column 0 and date from column 9; with offset 3, from columns 3 and 12. Each
        // nullable column is checked with isNull first, so a NULL stays null in the entity rather
        // than being read as a number.
        OldHealthBloodPressed entity = new OldHealthBloodPressed( //
            cursor.getLong(offset + 0), // dId
            cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0, // isUpload
            cursor.getLong(offset + 2), // bloodPressedDataId
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // year
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // month
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // day
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // max_bp
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // minute_offset
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // sleep_avg_bp
            cursor.isNull(offset + 9) ? null : new java.util.Date(cursor.getLong(offset + 9)) // date
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, OldHealthBloodPressed entity, int offset) {
        // Fills an existing instance instead of building a new one, with the same column positions
        // and NULL handling as the constructor form above.
        entity.setDId(cursor.getLong(offset + 0));
        entity.setIsUpload(cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0);
        entity.setBloodPressedDataId(cursor.getLong(offset + 2));
        entity.setYear(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setMonth(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setDay(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setMax_bp(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setMinute_offset(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setSleep_avg_bp(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setDate(cursor.isNull(offset + 9) ? null : new java.util.Date(cursor.getLong(offset + 9)));
     }
    
    /**
     * The rowId from the insert is dropped, since the entity has no key field to receive it.
     */
    @Override
    protected final Void updateKeyAfterInsert(OldHealthBloodPressed entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(OldHealthBloodPressed entity) {
        return null;
    }

    @Override
    public boolean hasKey(OldHealthBloodPressed entity) {
        // Returns false for every entity and getKey returns null, so greenDAO sees each entity as
        // keyless.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
