/*
 * Stand-in for the watch maker's common library (com.id.app.comm.lib), which no registry serves:
 * written from the app's calls.
 */
package com.id.app.comm.lib.utils;

import android.content.Context;

public class NetworkUtil {

    public static boolean checkNetworkConnect(Context context) {
        return NetUtils.isConnected(context);
    }
}
