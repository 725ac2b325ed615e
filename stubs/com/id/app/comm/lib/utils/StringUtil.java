/*
 * Stand-in for the watch maker's common library (com.id.app.comm.lib), which no registry serves:
 * written from the app's calls.
 */
package com.id.app.comm.lib.utils;

import java.util.Locale;

public class StringUtil {

    /**
     * String.format with digits that do not depend on the phone's locale.
     */
    public static String format(String format, Object... args) {
        return String.format(Locale.US, format, args);
    }
}
