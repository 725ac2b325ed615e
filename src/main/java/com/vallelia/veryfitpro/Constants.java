package com.vallelia.veryfitpro;

import android.content.Context;

import com.id.app.comm.lib.IdoApp;

import java.io.File;

/**
 * Paths under the app's folder (made by VeryFitProApp.initDirs): folders for pictures, AGPS files
 * and firmware, and the app's log files.
 */
public interface Constants {

    String APP_PATH = AppDir.get();

    /** Pictures: avatar, wallpapers, screenshots (no trailing slash). */
    String PIC_PATH = APP_PATH + "/pic";
    /** AGPS files (trailing slash). */
    String AGPS_PATH = APP_PATH + "/agps/";
    /** Downloaded firmware. */
    String FILE_PATH = APP_PATH + "/file";
    String CRASH_PATH = APP_PATH + "/crash";
    String LOG_PATH = APP_PATH + "/log";
    String BUG_PATH = LOG_PATH + "/bug.txt";
    String SERVER_PATH = LOG_PATH + "/server.txt";
    String DEVICE_UPDATE_PATH = LOG_PATH + "/device_update.txt";
    String SPORT_MODE_ADD_PATH = LOG_PATH + "/sport_mode_add.txt";

    final class AppDir {
        static String get() {
            Context context = IdoApp.getAppContext();
            File base = context.getExternalFilesDir(null) != null ? context.getExternalFilesDir(null) : context.getFilesDir();
            File dir = new File(base, "BoAtProGear");
            for (String sub : new String[]{"pic", "agps", "file", "crash", "log"}) {
                new File(dir, sub).mkdirs();
            }
            return dir.getAbsolutePath();
        }
    }
}
