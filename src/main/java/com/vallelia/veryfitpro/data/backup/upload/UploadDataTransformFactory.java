/*
 * Builds the cloud backup. UploadDataTransformThread exports each table of getBackupDaos to JSON
 * text by index. When it reports success, the texts are written into one zip followed by
 * info.json. The same table order fills the export slots and the zip entries, so entry i holds
 * table i. md5 and MD5_KEY are shared with the restore side, which compares a downloaded zip's
 * digest with the stored one.
 */
package com.vallelia.veryfitpro.data.backup.upload;

import android.database.Cursor;

import com.id.app.comm.lib.utils.SPUtils;
import com.vallelia.veryfitpro.Constants;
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
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Turns the health store into a backup zip: one JSON file of rows per table ("TABLE.json") and
 * "info.json" with the row count ("data_count").
 */
public class UploadDataTransformFactory {

    public static final String INFO_FILE = "info.json";
    /**
     * Preferences key for the digest that saveZipFileMD5 stores and the restore side reads back.
     */
    public static final String MD5_KEY = "HEALTH_DATA_ZIP_MD5";
    /**
     * A single fixed path, so each new backup overwrites the previous zip.
     */
    private static final String ZIP_PATH = Constants.APP_PATH + "/backup_upload/pro_health_data.zip";

    /**
     * The zip's path, or null when it could not be written.
     */
    public static String produce() {
        final List<AbstractDao<?, ?>> daos = ProHealthDataManager.getBackupDaos();
        // One slot per table, so each task writes only its own index and the zip is assembled in
        // table order afterwards.
        final String[] tables = new String[daos.size()];
        boolean ok = new UploadDataTransformThread().start(daos.size(), new UploadDataTransformThread.ITransformTask() {
            @Override
            public boolean doTask(int index) {
                tables[index] = export(daos.get(index));
                // A null text marks a failed export, and the task then reports failure.
                return tables[index] != null;
            }
        });
        if (!ok) {
            return null;
        }
        File zip = new File(ZIP_PATH);
        // Creates the backup_upload folder if it is missing, before the file is opened for
        // writing.
        zip.getParentFile().mkdirs();
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            for (int i = 0; i < daos.size(); i++) {
                put(out, daos.get(i).getTablename() + ".json", tables[i]);
            }
            // data_count is read from HealthDataUploadProgressManager.getTotalSize at this point,
            // after every export has run.
            put(out, INFO_FILE, new JSONObject().put("data_count", HealthDataUploadProgressManager.getTotalSize()).toString());
        } catch (IOException | JSONException e) {
            HealthDataUploadUtils.logE("zip: " + e);
            return null;
        }
        return zip.getAbsolutePath();
    }

    private static void put(ZipOutputStream out, String name, String text) throws IOException {
        out.putNextEntry(new ZipEntry(name));
        out.write(text.getBytes(StandardCharsets.UTF_8));
        out.closeEntry();
    }

    /**
     * The table's rows as a JSON array of column-to-value objects; null on failure.
     */
    private static String export(AbstractDao<?, ?> dao) {
        JSONArray rows = new JSONArray();
        // The table name is quoted so that a name that is also an SQL keyword still works.
        try (Cursor cursor = dao.getDatabase().rawQuery("SELECT * FROM \"" + dao.getTablename() + "\"", null)) {
            while (cursor.moveToNext()) {
                JSONObject row = new JSONObject();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    // Each cell keeps its SQLite type as a JSON long, double or string, which the
                    // restore side maps back to column values.
                    switch (cursor.getType(i)) {
                        case Cursor.FIELD_TYPE_INTEGER:
                            row.put(cursor.getColumnName(i), cursor.getLong(i));
                            break;
                        case Cursor.FIELD_TYPE_FLOAT:
                            row.put(cursor.getColumnName(i), cursor.getDouble(i));
                            break;
                        case Cursor.FIELD_TYPE_STRING:
                            row.put(cursor.getColumnName(i), cursor.getString(i));
                            break;
                        // NULL and BLOB cells are skipped, so their key is simply absent from the
                        // row's JSON.
                        default:
                            break;
                    }
                }
                rows.put(row);
                // The class-wide lock keeps progress counting consistent if several tables are
                // exported on different threads.
                synchronized (UploadDataTransformFactory.class) {
                    HealthDataUploadProgressManager.oneChanged();
                }
            }
        } catch (JSONException | RuntimeException e) {
            HealthDataUploadUtils.logE("export " + dao.getTablename() + ": " + e);
            return null;
        }
        return rows.toString();
    }

    /**
     * Remembers the zip's MD5, so that a restore can tell its own backup.
     */
    public static void saveZipFileMD5(String zipPath) {
        // If the file cannot be read, md5's failure result is stored, which isNotNeedHandle never
        // treats as a match.
        SPUtils.put(MD5_KEY, md5(zipPath));
    }

    public static String md5(String path) {
        try (InputStream in = new FileInputStream(path)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                digest.update(buffer, 0, n);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                // Each byte becomes two lowercase hex digits, giving 32 characters. The mask turns
                // a byte such as -1 into 255, which prints as ff.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            // A read or digest failure returns an empty string instead of throwing.
            return "";
        }
    }
}
