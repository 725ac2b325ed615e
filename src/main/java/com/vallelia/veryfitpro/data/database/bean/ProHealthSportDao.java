/*
 * Lets the greenDAO AbstractDao base class store ProHealthSport objects in PRO_HEALTH_SPORT. The
 * base class runs the SQL and calls these methods: bindValues when it writes an entity, readKey
 * and readEntity when it reads rows, updateKeyAfterInsert once a new row has its key. Columns are
 * numbered 0 to 9 in the same order in Properties, in createTable, in the cursor offsets and,
 * shifted by one, in the bind indices. That alignment must hold after any change.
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
 * DAO for table "PRO_HEALTH_SPORT".
 */
public class ProHealthSportDao extends AbstractDao<ProHealthSport, Long> {

    /**
     * Repeated literally inside createTable and dropTable, so renaming the table means changing
     * all three.
     */
    public static final String TABLENAME = "PRO_HEALTH_SPORT";

    /**
     * Properties of entity ProHealthSport.
     */
    public static class Properties {
        /**
         * Primary key: the fourth argument true marks it, and its column is _id, not the field
         * name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Typed java.util.Date in the entity but an INTEGER of epoch milliseconds in the table.
         */
        public final static Property Date = new Property(1, java.util.Date.class, "date", false, "DATE");
        public final static Property Year = new Property(2, int.class, "year", false, "YEAR");
        public final static Property Month = new Property(3, int.class, "month", false, "MONTH");
        public final static Property Day = new Property(4, int.class, "day", false, "DAY");
        public final static Property TotalStep = new Property(5, int.class, "totalStep", false, "TOTAL_STEP");
        public final static Property TotalCalory = new Property(6, int.class, "totalCalory", false, "TOTAL_CALORY");
        public final static Property TotalDistance = new Property(7, int.class, "totalDistance", false, "TOTAL_DISTANCE");
        public final static Property TotalActiveTime = new Property(8, int.class, "totalActiveTime", false, "TOTAL_ACTIVE_TIME");
        public final static Property GoalStep = new Property(9, int.class, "goalStep", false, "GOAL_STEP");
    }

    public ProHealthSportDao(DaoConfig config) {
        super(config);
    }

    public ProHealthSportDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Choosing IF NOT EXISTS makes the call harmless when the table is already there; without
        // it SQLite reports an error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is the only column that may be left out on insert, since SQLite then assigns it and
        // AUTOINCREMENT never reuses a deleted row's key. DATE accepts NULL for an entity without
        // a date, and the other eight columns are NOT NULL because their fields are primitive
        // ints.
        db.execSQL("CREATE TABLE " + constraint + "\"PRO_HEALTH_SPORT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DATE\" INTEGER," + // 1: date
                "\"YEAR\" INTEGER NOT NULL," + // 2: year
                "\"MONTH\" INTEGER NOT NULL," + // 3: month
                "\"DAY\" INTEGER NOT NULL," + // 4: day
                "\"TOTAL_STEP\" INTEGER NOT NULL," + // 5: totalStep
                "\"TOTAL_CALORY\" INTEGER NOT NULL," + // 6: totalCalory
                "\"TOTAL_DISTANCE\" INTEGER NOT NULL," + // 7: totalDistance
                "\"TOTAL_ACTIVE_TIME\" INTEGER NOT NULL," + // 8: totalActiveTime
                "\"GOAL_STEP\" INTEGER NOT NULL);"); // 9: goalStep
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // IF EXISTS is added only when ifExists is true; otherwise dropping an absent table fails.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PRO_HEALTH_SPORT\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ProHealthSport entity) {
        // Parameters left unbound below must read as NULL, not as the value a reused statement
        // held for the previous entity.
        stmt.clearBindings();

        Long id = entity.getId();
        // Leaving a null id unbound makes the insert take a fresh key from SQLite.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        java.util.Date date = entity.getDate();
        if (date != null) {
            // Epoch milliseconds; a Date with getTime() 86400000 is stored as 86400000.
            stmt.bindLong(2, date.getTime());
        }
        stmt.bindLong(3, entity.getYear());
        stmt.bindLong(4, entity.getMonth());
        stmt.bindLong(5, entity.getDay());
        // Index 6 holds ordinal 5; each bind index is the property ordinal plus one.
        stmt.bindLong(6, entity.getTotalStep());
        stmt.bindLong(7, entity.getTotalCalory());
        stmt.bindLong(8, entity.getTotalDistance());
        stmt.bindLong(9, entity.getTotalActiveTime());
        stmt.bindLong(10, entity.getGoalStep());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ProHealthSport entity) {
        // Adapts the raw SQLite statement so this overload reuses the binding code above.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at the given offset; NULL gives null.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public ProHealthSport readEntity(Cursor cursor, int offset) {
        // A fresh entity is filled by the three-argument readEntity, so the column mapping lives
        // in one place.
        ProHealthSport entity = new ProHealthSport();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ProHealthSport entity, int offset) {
        // offset is where this entity's columns start in the row; field i is read from offset + i,
        // so with offset 0 goalStep comes from column 9.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // A NULL DATE stays null, while any stored number becomes new Date of that many
        // milliseconds.
        entity.setDate(cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)));
        // No isNull check is needed here, as these columns are declared NOT NULL.
        entity.setYear(cursor.getInt(offset + 2));
        entity.setMonth(cursor.getInt(offset + 3));
        entity.setDay(cursor.getInt(offset + 4));
        entity.setTotalStep(cursor.getInt(offset + 5));
        entity.setTotalCalory(cursor.getInt(offset + 6));
        entity.setTotalDistance(cursor.getInt(offset + 7));
        entity.setTotalActiveTime(cursor.getInt(offset + 8));
        entity.setGoalStep(cursor.getInt(offset + 9));
    }

    @Override
    protected final Long updateKeyAfterInsert(ProHealthSport entity, long rowId) {
        // Called by the base class after an insert with the new row id, which becomes the entity's
        // key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ProHealthSport entity) {
        // A null entity gives a null key instead of throwing.
        return entity == null ? null : entity.getId();
    }

    @Override
    public boolean hasKey(ProHealthSport entity) {
        // A null id marks an entity that has not been inserted yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True allows update calls on this entity type.
        return true;
    }
}
