/*
 * Answers or hangs up the phone's current call through TelecomManager, and does nothing where the
 * platform version or a missing permission rules that out.
 */
package com.vallelia.veryfitpro.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telecom.TelecomManager;

import androidx.core.content.ContextCompat;

/**
 * Answers and ends phone calls for the watch.
 */
public class PhoneUtil {

    /**
     * Returns null below Android 8.0 or without ANSWER_PHONE_CALLS, and both callers treat that as
     * a quiet no-op.
     */
    private static TelecomManager telecom(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ANSWER_PHONE_CALLS) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        return (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
    }

    public static void answerRingingCall(Context context) {
        TelecomManager telecom = telecom(context);
        if (telecom != null) {
            telecom.acceptRingingCall();
        }
    }

    public static void endCall(Context context) {
        TelecomManager telecom = telecom(context);
        // TelecomManager.endCall exists only from Android 9, so on 8.x this does nothing even with
        // the permission.
        if (telecom != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            telecom.endCall();
        }
    }
}
