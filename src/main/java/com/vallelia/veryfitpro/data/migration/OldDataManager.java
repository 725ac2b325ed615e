package com.vallelia.veryfitpro.data.migration;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.id.app.comm.lib.IdoApp;
import com.id.app.comm.lib.http.HttpException;
import com.id.app.comm.lib.http.IHttpCallback;
import com.vallelia.veryfitpro.Constants;
import com.vallelia.veryfitpro.common.http.HttpClient;
import com.vallelia.veryfitpro.data.database.ProHealthDataManager;
import com.vallelia.veryfitpro.data.migration.handler.OldSPutilsCoverHandler;
import com.vallelia.veryfitpro.data.migration.old.bean.OldHealthBloodPressedItem;
import com.vallelia.veryfitpro.data.migration.old.bean.OldHealthBloodPressedItemDao;
import com.vallelia.veryfitpro.data.migration.old.utils.OldDeviceSpUtils;
import com.vallelia.veryfitpro.data.sp.ProSpDataManager;

import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.internal.DaoConfig;

import java.io.File;
import java.util.Calendar;
import java.util.List;

/**
 * Moves the old app's data into this one: its settings and its blood-pressure readings, from the
 * phone (its database "VeryFit.db") or from its cloud backup (a copy of that database).
 */
public class OldDataManager {

    public static final String OLD_DB_NAME = "VeryFit.db";

    /**
     * The old app left data here that was not moved yet.
     */
    public static boolean isNeedMigrateLocalData() {
        if (ProSpDataManager.isOldLocalDataHasMigrated()) {
            return false;
        }
        Context context = IdoApp.getAppContext();
        return context.getDatabasePath(OLD_DB_NAME).exists()
                || !OldDeviceSpUtils.getInstance().getSharedPreferences().getAll().isEmpty();
    }

    /**
     * Copies the old settings, then the old database's readings; runs on the caller's thread.
     */
    public static void startMigrateLocalData(IMigrateStateListener listener) {
        OldSPutilsCoverHandler.handlerSPUtilData();
        listener.onProgress(10);
        File db = IdoApp.getAppContext().getDatabasePath(OLD_DB_NAME);
        boolean read = !db.exists() || migrateDatabase(db, listener);
        // done once tried: a database that cannot be read is not tried again (with the old
        // settings copied over newer ones) at each start
        ProSpDataManager.setOldLocalDataHasMigrated(true);
        if (read) {
            listener.onSuccess();
        } else {
            listener.onFailed();
        }
    }

    /**
     * Downloads the old app's backup and moves its readings.
     */
    public static void startMigrateRemoteData(String url, final IMigrateStateListener listener) {
        HttpClient.getInstance().down(url, Constants.APP_PATH + "/old_backup", OLD_DB_NAME, new IHttpCallback<String>() {
            @Override
            public void onSuccess(String path) {
                if (migrateDatabase(new File(path), listener)) {
                    listener.onSuccess();
                } else {
                    listener.onFailed();
                }
            }

            @Override
            public void onFaild(HttpException e) {
                listener.onFailed();
            }
        });
    }

    private static boolean migrateDatabase(File file, IMigrateStateListener listener) {
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getAbsolutePath(), null, SQLiteDatabase.OPEN_READONLY)) {
            OldHealthBloodPressedItemDao dao = new OldHealthBloodPressedItemDao(
                    new DaoConfig(new StandardDatabase(db), OldHealthBloodPressedItemDao.class));
            List<OldHealthBloodPressedItem> items = dao.loadAll();
            Calendar c = Calendar.getInstance();
            for (int i = 0; i < items.size(); i++) {
                OldHealthBloodPressedItem item = items.get(i);
                if (item.getDate() != null && item.getSys_blood() != null && item.getDias_blood() != null) {
                    c.setTime(item.getDate());
                    ProHealthDataManager.addProHealthBloodPressedItemData(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1,
                            c.get(Calendar.DAY_OF_MONTH), c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE),
                            item.getSys_blood(), item.getDias_blood());
                }
                listener.onProgress(10 + 90 * (i + 1) / items.size());
            }
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
