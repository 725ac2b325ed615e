/*
 * Stand-in for the watch maker's common library (com.id.app.comm.lib), which no registry serves:
 * written from the app's calls.
 */
package com.id.app.comm.lib.utils;

import android.os.Build;

public class PhoneInfoUtil {

    public static int getSystemVersion() {
        return Build.VERSION.SDK_INT;
    }
}
