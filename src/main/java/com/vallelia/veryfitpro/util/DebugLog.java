/*
 * Writes debug and info lines under one tag; String.valueOf turns a null message into "null".
 */
package com.vallelia.veryfitpro.util;

import android.util.Log;

/**
 * The app's debug log.
 */
public class DebugLog {

    private static final String TAG = "VeryFitPro";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}
