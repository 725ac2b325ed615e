/*
 * Writes restore log lines through LogUtil.dAndSave under the server path, with errors tagged
 * apart from progress so they can be filtered.
 */
package com.vallelia.veryfitpro.data.backup.recover;

import com.id.app.comm.lib.log.LogUtil;
import com.vallelia.veryfitpro.Constants;

/**
 * Logging of the restore from the cloud.
 */
public class HealthDataRecoverUtils {

    public static void logP(String msg) {
        LogUtil.dAndSave("[recover] " + msg, Constants.SERVER_PATH);
    }

    public static void logE(String msg) {
        LogUtil.dAndSave("[recover][error] " + msg, Constants.SERVER_PATH);
    }
}
