/*
 * Restores a backup zip into the database. It unpacks the archive, then RecoverDataTransformThread
 * runs restore once per backup table index. Only when the thread reports success is the zip's MD5
 * stored. That digest, kept under the key shared with the upload side, lets isNotNeedHandle skip a
 * zip identical to the last one handled. Each inserted row is reported to
 * HealthDataRecoverProgressManager.
 */
package com.vallelia.veryfitpro.data.backup.recover;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.id.app.comm.lib.utils.FileUtil;
import com.id.app.comm.lib.utils.SPUtils;
import com.vallelia.veryfitpro.data.backup.upload.UploadDataTransformFactory;
import com.vallelia.veryfitpro.data.database.ProHealthDataManager;

import org.greenrobot.greendao.AbstractDao;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Puts a backup zip (made by UploadDataTransformFactory) back into the health store; a row with the
 * id of a stored row replaces it.
 */
public class RecoverDataTransformFactory {

    /**
     * True when the zip is the one this phone last backed up or restored.
     */
    public static boolean isNotNeedHandle(String zipPath) {
        String md5 = UploadDataTransformFactory.md5(zipPath);
        // A failed hash never counts as a match, so a zip that cannot be read is always handled.
        return !md5.isEmpty() && md5.equals(SPUtils.get(UploadDataTransformFactory.MD5_KEY, ""));
    }

    public static boolean produce(String zipPath) {
        // If unpacking fails, the restore stops before any table is touched.
        if (!unzip(zipPath, new File(HealthDataRecoverConstants.UNZIP_PATH))) {
            return false;
        }
        HealthDataRecoverProgressManager.getTotalSize();
        final List<AbstractDao<?, ?>> daos = ProHealthDataManager.getBackupDaos();
        boolean ok = new RecoverDataTransformThread().start(daos.size(), new RecoverDataTransformThread.ITransformTask() {
            @Override
            public boolean doTask(int index) {
                // Task i restores the i-th table of getBackupDaos.
                return restore(daos.get(index));
            }
        });
        if (ok) {
            // The digest is saved only after success, so a failed restore of the same zip is
            // attempted again next time.
            UploadDataTransformFactory.saveZipFileMD5(zipPath);
        }
        return ok;
    }

    private static boolean restore(AbstractDao<?, ?> dao) {
        // Each table is found by its table name plus .json, the name the upload side gives its zip
        // entries.
        String text = FileUtil.readStringFromFile(HealthDataRecoverConstants.UNZIP_PATH + "/" + dao.getTablename() + ".json");
        if (text == null) {
            // A table with no readable file counts as restored and keeps its current rows.
            return true;
        }
        // Rows go in through the raw SQLite handle rather than greenDAO entities, so the JSON keys
        // must be the column names.
        SQLiteDatabase db = (SQLiteDatabase) dao.getDatabase().getRawDatabase();
        try {
            JSONArray rows = new JSONArray(text);
            for (int i = 0; i < rows.length(); i++) {
                JSONObject row = rows.getJSONObject(i);
                ContentValues values = new ContentValues();
                for (Iterator<String> keys = row.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    Object value = row.get(key);
                    // Integer and Long values are stored as longs and Double values as reals. For
                    // example, {"steps":500,"dist":1.5} becomes steps 500L and dist 1.5. Anything
                    // else, such as a boolean, is stored as its text.
                    if (value instanceof Number && !(value instanceof Double)) {
                        values.put(key, ((Number) value).longValue());
                    } else if (value instanceof Double) {
                        values.put(key, (Double) value);
                    } else {
                        values.put(key, String.valueOf(value));
                    }
                }
                synchronized (RecoverDataTransformFactory.class) {
                    // CONFLICT_REPLACE deletes a stored row that clashes on a unique key such as
                    // the id, then inserts the backup row. The insert and the progress tick share
                    // one class-wide lock.
                    db.insertWithOnConflict("\"" + dao.getTablename() + "\"", null, values, SQLiteDatabase.CONFLICT_REPLACE);
                    HealthDataRecoverProgressManager.oneChanged();
                }
            }
            // Clears greenDAO's cached entities for the table, so later reads load the rows just
            // written.
            dao.detachAll();
            return true;
        } catch (JSONException | RuntimeException e) {
            // A bad row ends this table's restore, but rows already inserted stay in place.
            HealthDataRecoverUtils.logE("restore " + dao.getTablename() + ": " + e);
            return false;
        }
    }

    private static boolean unzip(String zipPath, File dir) {
        dir.mkdirs();
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zipPath))) {
            byte[] buffer = new byte[8192];
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                // Only the last part of the entry's path is kept, so every file lands directly in
                // dir, and entries sharing a name overwrite each other.
                File file = new File(dir, new File(entry.getName()).getName());
                try (OutputStream out = new FileOutputStream(file)) {
                    // read returns -1 at the end of the current entry, which ends the copy for
                    // that file.
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
            }
            return true;
        } catch (IOException e) {
            HealthDataRecoverUtils.logE("unzip: " + e);
            return false;
        }
    }
}
