/*
 * Stand-in for the watch maker's common library (com.id.app.comm.lib), which no registry serves:
 * written from the app's calls. Holds the application context for the library's helpers.
 */
package com.id.app.comm.lib;

import android.app.Application;
import android.content.Context;

public class IdoApp {

    private static Context sContext;

    public static void init(Application application) {
        sContext = application.getApplicationContext();
    }

    public static void resetContextIfNull(Context context) {
        if (sContext == null && context != null) {
            sContext = context.getApplicationContext();
        }
    }

    public static Context getAppContext() {
        return sContext;
    }

    public static String getString(int resId) {
        return sContext.getString(resId);
    }
}
