/*
 * Stand-in for the body-fat scale's SDK (a device these machines lack).
 */
package com.qingniu.qnble.utils;

import android.util.Log;

public class QNLogUtils {

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void logAndWrite(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void companyLog(String tag, String msg) {
        Log.w(tag, msg);
    }
}
