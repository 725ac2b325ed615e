/*
 * Checks that data from the app's older storage moves into the current preferences and database.
 * The first test writes old preference values and an old blood-pressure database with one day
 * record and two readings, then runs the migration. It expects progress 10, 55 and 100 before
 * success, the preferences copied, only one reading carried over, and no further migration
 * pending. The second test plants a file that is not a database and expects a failure after the
 * first progress step, with the migration no longer pending afterwards.
 */
package com.vallelia.veryfitpro.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import androidx.test.core.app.ApplicationProvider;

import com.id.app.comm.lib.utils.SPUtils;
import com.vallelia.veryfitpro.data.database.ProHealthDataManager;
import com.vallelia.veryfitpro.data.database.bean.ProHealthBloodPressedItem;
import com.vallelia.veryfitpro.data.migration.IMigrateStateListener;
import com.vallelia.veryfitpro.data.migration.OldDataManager;
import com.vallelia.veryfitpro.data.migration.old.bean.OldHealthBloodPressed;
import com.vallelia.veryfitpro.data.migration.old.bean.OldHealthBloodPressedDao;
import com.vallelia.veryfitpro.data.migration.old.bean.OldHealthBloodPressedItem;
import com.vallelia.veryfitpro.data.migration.old.bean.OldHealthBloodPressedItemDao;
import com.vallelia.veryfitpro.data.migration.old.utils.OldDeviceSpUtils;

import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.internal.DaoConfig;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MigrationTest {

    /**
     * Progress numbers, each followed by a space, then "ok" or "failed"; the assertions compare
     * the whole string.
     */
    private final StringBuilder events = new StringBuilder();
    /** Writes the migration's progress and its end into events. */
    private final IMigrateStateListener recorder = new IMigrateStateListener() {
        @Override
        public void onProgress(int progress) {
            events.append(progress).append(' ');
        }

        @Override
        public void onSuccess() {
            events.append("ok");
        }

        @Override
        public void onFailed() {
            events.append("failed");
        }
    };

    @Test
    public void oldSettingsAndBloodPressureMoveIntoTheApp() {
        Context context = ApplicationProvider.getApplicationContext();
        // Before any old data exists no migration is pending, so the later true comes only from
        // what this test writes.
        assertFalse(OldDataManager.isNeedMigrateLocalData());
        OldDeviceSpUtils.getInstance().getSharedPreferences().edit()
                .putBoolean("agreed_user_agreement", true).putInt("WEIGHT_UNIT", 3)
                .putLong("agps_update_time", 1234L).putString("DEVICE_NAME", "ID205").apply();
        // The minute 45 given here is the value checked on the migrated reading.
        long time = new Date(126, 10, 3, 7, 45).getTime();
        // try-with-resources closes the old database before the migration runs.
        try (SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath(OldDataManager.OLD_DB_NAME), null)) {
            StandardDatabase database = new StandardDatabase(db);
            OldHealthBloodPressedDao.createTable(database, false);
            OldHealthBloodPressedItemDao.createTable(database, false);
            new OldHealthBloodPressedDao(new DaoConfig(database, OldHealthBloodPressedDao.class))
                    .insert(new OldHealthBloodPressed(1, false, 7, 2026, 11, 3, 130, 465, 118, new Date(time)));
            OldHealthBloodPressedItemDao items = new OldHealthBloodPressedItemDao(new DaoConfig(database, OldHealthBloodPressedItemDao.class));
            // In this constructor order 82 and 126 are the values that come out as the diastolic
            // and systolic of the migrated reading.
            items.insert(new OldHealthBloodPressedItem(7, false, 465, 82, 126, true, new Date(time)));
            items.insert(new OldHealthBloodPressedItem(8, false, 470, null, 131, true, new Date(time)));
            // Reading the day record back confirms that the tables were written before the
            // migration starts.
            assertEquals(130, (int) new OldHealthBloodPressedDao(new DaoConfig(database, OldHealthBloodPressedDao.class))
                    .loadAll().get(0).getMax_bp());
        }
        assertTrue(OldDataManager.isNeedMigrateLocalData());

        // The assertion right after this call shows the migration reports all its progress and its
        // end before returning, so no waiting is needed.
        OldDataManager.startMigrateLocalData(recorder);

        assertEquals("10 55 100 ok", events.toString());
        assertEquals(true, SPUtils.get("agreed_user_agreement", false));
        assertEquals(3, SPUtils.get("WEIGHT_UNIT", 1));
        assertEquals(1234L, SPUtils.get("agps_update_time", 0L));
        assertEquals("ID205", SPUtils.get("DEVICE_NAME", ""));
        // the reading without a low value is left behind
        List<ProHealthBloodPressedItem> readings = ProHealthDataManager.getProHealthBloodPresseItemdAllData();
        assertEquals(1, readings.size());
        assertEquals(126, readings.get(0).getSys_blood());
        assertEquals(82, readings.get(0).getDias_blood());
        assertEquals(45, readings.get(0).getMinute());
        // A finished migration is not offered again.
        assertFalse(OldDataManager.isNeedMigrateLocalData());
    }

    @Test
    public void anUnreadableOldDatabaseIsTriedOnce() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        File db = context.getDatabasePath(OldDataManager.OLD_DB_NAME);
        db.getParentFile().mkdirs();
        // Any bytes that SQLite cannot open as a database will do; the file's existence alone
        // makes the migration pending.
        java.nio.file.Files.write(db.toPath(), "not a database".getBytes());
        assertTrue(OldDataManager.isNeedMigrateLocalData());
        OldDataManager.startMigrateLocalData(recorder);
        assertEquals("10 failed", events.toString());
        // Even after a failure the migration is not pending again, so a broken old file is tried
        // only once.
        assertFalse(OldDataManager.isNeedMigrateLocalData());
    }
}
