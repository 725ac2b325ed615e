/*
 * Shares one handle on the old app's private settings file, named by OLD_SP_NAME, through a single
 * static instance. init must run before getSharedPreferences, because that method reads the stored
 * context.
 */
package com.vallelia.veryfitpro.data.migration.old.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The settings file the old version of the app kept.
 */
public class OldDeviceSpUtils {

    public static final String OLD_SP_NAME = "veryfit_config";
    private static final OldDeviceSpUtils INSTANCE = new OldDeviceSpUtils();

    private Context context;

    public static OldDeviceSpUtils getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        // Keeps the application context, so the static instance does not hold on to the Activity
        // that called init.
        this.context = context.getApplicationContext();
    }

    public SharedPreferences getSharedPreferences() {
        // Before init the context is null, and this call throws a NullPointerException.
        return context.getSharedPreferences(OLD_SP_NAME, Context.MODE_PRIVATE);
    }
}
