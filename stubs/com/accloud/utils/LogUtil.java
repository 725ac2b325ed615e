/*
 * Stand-in for AbleCloud, a sign-in and data service these machines cannot reach: accounts are kept
 * in a local file (see AC), and answers come on the main looper.
 */
package com.accloud.utils;

public class LogUtil {
    static boolean debug;

    public static void setDebug(boolean debug) {
        LogUtil.debug = debug;
    }
}
