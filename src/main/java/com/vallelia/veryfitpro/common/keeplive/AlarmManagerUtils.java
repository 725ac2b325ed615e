/*
 * Schedules, and cancels, a wake-up alarm that starts LocalService with the action agpsUpdate four
 * hours ahead. A single instance keeps the Context from its first getInstance call. The
 * AlarmManager and PendingIntent live in static fields that every method shares.
 * createGetUpAlarmManager must run before getUpAlarmManagerWorkOnOthers, which reads both fields
 * to set the alarm. cacelAlarmManager returns at once if no AlarmManager was ever obtained.
 */
package com.vallelia.veryfitpro.common.keeplive;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.util.Calendar;

public class AlarmManagerUtils {
    private Context context;
    public static PendingIntent pendingIntent;
    public static AlarmManager am;
    /**
     * Four hours in milliseconds: 4 * 60 * 60 * 1000 = 14,400,000.
     */
    private static final long PERIOD_TIME = 4 * 60 * 60 * 1000L;
    private Calendar calendar;
    private static AlarmManagerUtils instance;

    private AlarmManagerUtils(Context context) {
        this.context = context;
    }

    public static AlarmManagerUtils getInstance(Context context) {
        if (instance == null) {
            synchronized (AlarmManagerUtils.class) {
                if (instance == null) {
                    instance = new AlarmManagerUtils(context);
                }
            }
        }
        return instance;
    }

    public void createGetUpAlarmManager() {
        if (am == null) {
            am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        }

        Intent intent = new Intent(context, LocalService.class);
        intent.setAction("agpsUpdate");

        if (pendingIntent == null) {
            int flag;
            // From Android 12 a mutability flag is required; older versions need no flag, and the
            // kept PendingIntent serves each alarm set again after firing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                flag = PendingIntent.FLAG_IMMUTABLE;
            } else {
                flag = 0;
            }
            pendingIntent = PendingIntent.getService(context, 0, intent, flag);
        }
    }

    public void cacelAlarmManager() {
        try {
            if (am == null) {
                return;
            }

            Intent intent = new Intent(context, LocalService.class);
            intent.setAction("agpsUpdate");

            // Builds an intent for the same service with request code 0 and the same action as the
            // creating call, so cancel matches the alarm even when no static PendingIntent was
            // kept.
            if (pendingIntent == null) {
                int flag;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    flag = PendingIntent.FLAG_IMMUTABLE;
                } else {
                    flag = 0;
                }
                pendingIntent = PendingIntent.getService(context, 0, intent, flag);
            }
            am.cancel(pendingIntent);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void getUpAlarmManagerWorkOnOthers() {
        // From Android 6, setExactAndAllowWhileIdle lets the alarm fire during Doze. From 4.4 to
        // 5.1, setExact is used, and below 4.4 no alarm is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + PERIOD_TIME, pendingIntent);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            am.setExact(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + PERIOD_TIME, pendingIntent);
        }
    }
}
