/*
 * Reads one value from the old settings file and picks the typed SharedPreferences getter that
 * matches the default's class.
 */
package com.vallelia.veryfitpro.data.migration.old.utils;

import android.content.SharedPreferences;

/**
 * Reads the old app's settings; a value comes back with the type of the default.
 */
public class SPOldUtils {

    public static Object get(String key, Object defaultValue) {
        SharedPreferences sp = OldDeviceSpUtils.getInstance().getSharedPreferences();
        try {
            // The order of the checks decides the type. For example, a default of 0 picks getInt
            // and a default of 0L picks getLong.
            if (defaultValue instanceof Boolean) {
                return sp.getBoolean(key, (Boolean) defaultValue);
            } else if (defaultValue instanceof Integer) {
                return sp.getInt(key, (Integer) defaultValue);
            } else if (defaultValue instanceof Long) {
                return sp.getLong(key, (Long) defaultValue);
            } else if (defaultValue instanceof Float) {
                return sp.getFloat(key, (Float) defaultValue);
            }
            // Any other default, including null, is read as a String.
            return sp.getString(key, (String) defaultValue);
        } catch (ClassCastException e) {
            // Returns the default when the stored value's type differs from the one asked for,
            // because SharedPreferences then throws ClassCastException. This also happens when a
            // non-String default reaches the String cast.
            return defaultValue;
        }
    }
}
