/*
 * Turns restore work into percentage updates for the listener passed to init. init zeroes the
 * counters, getTotalSize loads the expected record count from the info file, and oneChanged adds
 * finished work and reports only when the integer percent changes. All state is static and shared
 * by every caller.
 */
package com.vallelia.veryfitpro.data.backup.recover;

import android.text.TextUtils;

import com.id.app.comm.lib.utils.FileUtil;

import org.json.JSONException;
import org.json.JSONObject;

class HealthDataRecoverProgressManager {

    private static IHealthDataRecoverStateListener progressListener;

    private static long totalSize;
    private static long currentSize;
    private static int lastProgress;

    public static void init(IHealthDataRecoverStateListener progressListener) {
        HealthDataRecoverProgressManager.progressListener = progressListener;
        totalSize = 0;
        currentSize = 0;
        lastProgress = 0;
    }

    /**
     * Integer division truncates. For example, with totalSize 200, adding 3 gives 300/200 = 1 and
     * reports 1, and reaching 4 gives 2.
     */
    static void oneChanged(long oneSize) {
        currentSize += oneSize;
        int progress = (int) ((currentSize * 100) / totalSize);
        if(lastProgress != progress) {
            progressListener.onProgress(progress);
            lastProgress = progress;
        }
    }
    static void oneChanged() {
        oneChanged(1);
    }

    /**
     * Only the listener is cleared, and the counters keep their values until the next init.
     */
    public static void finished() {
        progressListener = null;
    }

    static long getTotalSize() {
        String infoStr = FileUtil.readStringFromFile(HealthDataRecoverConstants.HEALTH_DATA_INFO_FILE_PATH);
        HealthDataRecoverUtils.logP("[getTotalSize]" + infoStr);
        if(!TextUtils.isEmpty(infoStr)) {
            try {
                JSONObject jsonObject = new JSONObject(infoStr);
                totalSize = jsonObject.getLong("data_count");
            } catch (JSONException e) {
                HealthDataRecoverUtils.logE(e.getMessage());
            }
        }
        return totalSize;
    }
}
