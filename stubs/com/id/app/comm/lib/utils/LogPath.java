/*
 * Stand-in for the watch maker's common library (com.id.app.comm.lib), which no registry serves:
 * written from the app's calls. The files the app's logs are appended to, under the app's
 * log folder.
 */
package com.id.app.comm.lib.utils;

import android.content.Context;

import com.id.app.comm.lib.IdoApp;

import java.io.File;

public class LogPath {

    public static final String ROOT = root();

    public static final String BUG_PATH = ROOT + "/bug.txt";
    public static final String DEVICE_UPDATE_PATH = ROOT + "/device_update.txt";
    public static final String LOCATION_PATH = ROOT + "/location.txt";
    public static final String NOTIFICATION_PATH = ROOT + "/notification.txt";
    public static final String NOTIFICATION_APPINFO_PATH = ROOT + "/notification_app_info.txt";
    public static final String SERVER_PATH = ROOT + "/server.txt";
    public static final String SPECIAL_PATH = ROOT + "/special.txt";
    public static final String SPORT_PATH = ROOT + "/sport.txt";
    public static final String SPORT_MODE_ADD_PATH = ROOT + "/sport_mode_add.txt";
    public static final String WALLPAPER_BUG__PATH = ROOT + "/wallpaper_bug.txt";
    /**
     * A folder, not a log file: where wallpapers are prepared.
     */
    public static final String WALLPAPER_PATH = ROOT + "/wallpaper";

    private static String root() {
        Context context = IdoApp.getAppContext();
        File base = context == null ? new File(System.getProperty("java.io.tmpdir"))
                : context.getExternalFilesDir(null) != null ? context.getExternalFilesDir(null) : context.getFilesDir();
        File log = new File(base, "log");
        log.mkdirs();
        new File(log, "wallpaper").mkdirs();
        return log.getAbsolutePath();
    }
}
