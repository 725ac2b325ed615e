/*
 * Answers feature questions about the bound watch in two ways: flags read from the
 * support-function info that BleSdkWrapper holds, and comparisons of the model id stored in
 * LocalDataManager's basic info.
 */
package com.vallelia.veryfitpro.util;

import com.vallelia.ble.LocalDataManager;
import com.vallelia.ble.protocol.model.BasicInfo;
import com.vallelia.veryfitpro.common.ble.BleSdkWrapper;

/**
 * What the bound watch can do, from the functions it reported and its model (device id).
 */
public class FunctionHelper {

    public static final int ID_205G = 205;
    /**
     * ID_205S holds 206, not 205.
     */
    public static final int ID_205S = 206;
    public static final int ID_215G = 215;

    /**
     * With no basic info stored yet the id is 0, so every model check below answers false.
     */
    private static int deviceId() {
        BasicInfo info = LocalDataManager.getBasicInfo();
        return info == null ? 0 : info.deivceId;
    }

    public static boolean isSupportCloudDial() {
        return BleSdkWrapper.getSupportFunctionInfo().ex_watch_plate;
    }

    public static boolean isSupportWallpaper() {
        return BleSdkWrapper.getSupportFunctionInfo().ex_wallpaper;
    }

    public static boolean isSupportUBloxAGPS() {
        return BleSdkWrapper.getSupportFunctionInfo().ex_ublox_agps;
    }

    public static boolean getIsSupportDrag() {
        return BleSdkWrapper.getSupportFunctionInfo().ex_sport_mode_drag;
    }

    public static boolean is205G() {
        return deviceId() == ID_205G;
    }

    public static boolean is205SId() {
        return deviceId() == ID_205S;
    }

    public static boolean is215G() {
        return deviceId() == ID_215G;
    }

    /**
     * Model ids 302 and 303 have no named constant, and either one matches.
     */
    public static boolean is302Or303() {
        return deviceId() == 302 || deviceId() == 303;
    }
}
