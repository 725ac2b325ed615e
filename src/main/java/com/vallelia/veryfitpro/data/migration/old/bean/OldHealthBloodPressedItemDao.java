/*
 * Maps rows of HEALTH_BLOOD_PRESSED_ITEM to OldHealthBloodPressedItem objects via greenDAO's
 * AbstractDao, over seven columns. createTable fixes the column order, and it must agree with the
 * Properties ordinals, the bindValues slots (ordinal + 1) and the readEntity cursor positions
 * (offset + ordinal). Only the item id is a primitive and is always written. The other six are
 * wrapper types that become SQL NULL when null, with both Booleans stored as 1/0 and the Date as
 * epoch milliseconds. With Void as the key type and no key column, the DAO reports no key for any
 * entity.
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
 * DAO for table "HEALTH_BLOOD_PRESSED_ITEM".
*/
public class OldHealthBloodPressedItemDao extends AbstractDao<OldHealthBloodPressedItem, Void> {

    /**
     * Repeated literally in createTable and dropTable; a rename must touch all three.
     */
    public static final String TABLENAME = "HEALTH_BLOOD_PRESSED_ITEM";

    /**
     * Properties of entity OldHealthBloodPressedItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 of 7. The false fourth argument marks the property as not the primary key, and
         * none of the seven is one.
         */
        public final static Property BloodPressedDataItemId = new Property(0, long.class, "bloodPressedDataItemId", false, "BLOOD_PRESSED_DATA_ITEM_ID");
        public final static Property IsUpload = new Property(1, Boolean.class, "isUpload", false, "IS_UPLOAD");
        /**
         * This field is a stored column, OFFSET. It is unrelated to the cursor offset parameter of
         * readEntity, which only says where the entity's columns start in a row.
         */
        public final static Property Offset = new Property(2, Integer.class, "offset", false, "OFFSET");
        public final static Property Dias_blood = new Property(3, Integer.class, "dias_blood", false, "DIAS_BLOOD");
        public final static Property Sys_blood = new Property(4, Integer.class, "sys_blood", false, "SYS_BLOOD");
        public final static Property Is_app_save = new Property(5, Boolean.class, "is_app_save", false, "IS_APP_SAVE");
        public final static Property Date = new Property(6, java.util.Date.class, "date", false, "DATE");
    }


    public OldHealthBloodPressedItemDao(DaoConfig config) {
        super(config);
    }
    
    public OldHealthBloodPressedItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so an existing
        // table is left as it is instead of causing an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only BLOOD_PRESSED_DATA_ITEM_ID is NOT NULL, because its field is the one primitive that
        // is always bound.
        db.execSQL("CREATE TABLE " + constraint + "\"HEALTH_BLOOD_PRESSED_ITEM\" (" + //
                "\"BLOOD_PRESSED_DATA_ITEM_ID\" INTEGER NOT NULL ," + // 0: bloodPressedDataItemId
                "\"IS_UPLOAD\" INTEGER," + // 1: isUpload
                "\"OFFSET\" INTEGER," + // 2: offset
                "\"DIAS_BLOOD\" INTEGER," + // 3: dias_blood
                "\"SYS_BLOOD\" INTEGER," + // 4: sys_blood
                "\"IS_APP_SAVE\" INTEGER," + // 5: is_app_save
                "\"DATE\" INTEGER);"); // 6: date
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, a missing table makes SQLite report an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HEALTH_BLOOD_PRESSED_ITEM\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, OldHealthBloodPressedItem entity) {
        // Clears the values left from a previous row, so any null field skipped below ends up NULL
        // in the new row.
        stmt.clearBindings();
        // Primitive long, always bound into slot 1 (ordinal 0).
        stmt.bindLong(1, entity.getBloodPressedDataItemId());
 
        Boolean isUpload = entity.getIsUpload();
        if (isUpload != null) {
            stmt.bindLong(2, isUpload ? 1L: 0L);
        }
 
        Integer offset = entity.getOffset();
        if (offset != null) {
            stmt.bindLong(3, offset);
        }
 
        Integer dias_blood = entity.getDias_blood();
        if (dias_blood != null) {
            stmt.bindLong(4, dias_blood);
        }
 
        Integer sys_blood = entity.getSys_blood();
        if (sys_blood != null) {
            stmt.bindLong(5, sys_blood);
        }
 
        Boolean is_app_save = entity.getIs_app_save();
        if (is_app_save != null) {
            // IS_APP_SAVE uses the same encoding as IS_UPLOAD: true binds 1, false binds 0, and
            // null leaves the slot NULL.
            stmt.bindLong(6, is_app_save ? 1L: 0L);
        }
 
        java.util.Date date = entity.getDate();
        if (date != null) {
            // Written as epoch milliseconds; readEntity turns the long back into a Date.
            stmt.bindLong(7, date.getTime());
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, OldHealthBloodPressedItem entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getBloodPressedDataItemId());
 
        Boolean isUpload = entity.getIsUpload();
        if (isUpload != null) {
            stmt.bindLong(2, isUpload ? 1L: 0L);
        }
 
        Integer offset = entity.getOffset();
        if (offset != null) {
            stmt.bindLong(3, offset);
        }
 
        Integer dias_blood = entity.getDias_blood();
        if (dias_blood != null) {
            stmt.bindLong(4, dias_blood);
        }
 
        Integer sys_blood = entity.getSys_blood();
        if (sys_blood != null) {
            stmt.bindLong(5, sys_blood);
        }
 
        Boolean is_app_save = entity.getIs_app_save();
        if (is_app_save != null) {
            stmt.bindLong(6, is_app_save ? 1L: 0L);
        }
 
        java.util.Date date = entity.getDate();
        if (date != null) {
            stmt.bindLong(7, date.getTime());
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // No key column exists, so the cursor is not read.
        return null;
    }    

    @Override
    public OldHealthBloodPressedItem readEntity(Cursor cursor, int offset) {
        // Reads columns offset through offset+6. Each Boolean comes from a short where any
        // non-zero value, such as 1 or 2, gives true, and 0 gives false. isNull is checked first
        // so that NULL stays null.
        OldHealthBloodPressedItem entity = new OldHealthBloodPressedItem( //
            cursor.getLong(offset + 0), // bloodPressedDataItemId
            cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0, // isUpload
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // offset
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // dias_blood
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // sys_blood
            cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0, // is_app_save
            cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)) // date
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, OldHealthBloodPressedItem entity, int offset) {
        // Reuses an existing instance, with the same column positions and NULL checks as the
        // constructor form above.
        entity.setBloodPressedDataItemId(cursor.getLong(offset + 0));
        entity.setIsUpload(cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0);
        entity.setOffset(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setDias_blood(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setSys_blood(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setIs_app_save(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
        entity.setDate(cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)));
     }
    
    /**
     * The SQLite rowId is dropped; there is no key field to hold it.
     */
    @Override
    protected final Void updateKeyAfterInsert(OldHealthBloodPressedItem entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(OldHealthBloodPressedItem entity) {
        return null;
    }

    @Override
    public boolean hasKey(OldHealthBloodPressedItem entity) {
        // Always false, matching getKey's null, so greenDAO sees each item as keyless.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
