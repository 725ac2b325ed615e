package com.vallelia.veryfitpro.data.backup.upload;

import com.id.app.comm.lib.log.LogUtil;
import com.vallelia.veryfitpro.Constants;

import java.util.Calendar;

/**
 * Logging of the cloud backup, and its time stamp.
 */
public class HealthDataUploadUtils {

    public static void logP(String msg) {
        LogUtil.dAndSave("[backup] " + msg, Constants.SERVER_PATH);
    }

    public static void logE(String msg) {
        LogUtil.dAndSave("[backup][error] " + msg, Constants.SERVER_PATH);
    }

    /**
     * {year, month 1-12, day, hour, minute, second} of now.
     */
    public static int[] getCurrentTime() {
        Calendar c = Calendar.getInstance();
        return new int[]{c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH),
                c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND)};
    }
}
