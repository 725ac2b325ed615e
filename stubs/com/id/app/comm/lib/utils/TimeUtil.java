/*
 * Stand-in for the watch maker's common library (com.id.app.comm.lib), which no registry serves:
 * written from the app's calls.
 */
package com.id.app.comm.lib.utils;

import android.content.Context;
import android.text.format.DateFormat;

import com.id.app.comm.lib.IdoApp;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {

    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * 1 to 12.
     */
    public static int getMonth() {
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public static int getDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    public static int getHour() {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }

    public static String formatTime(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(date);
    }

    public static String getCurrentTime() {
        return formatTime(new Date());
    }

    public static String timeStamp2Date(long millis) {
        return timeStamp2Date(millis, "yyyy-MM-dd HH:mm:ss");
    }

    public static String timeStamp2Date(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(millis));
    }

    public static boolean is24Hour() {
        return is24Hour(null);
    }

    /**
     * The phone's 24-hour setting; a null context means the app's.
     */
    public static boolean is24Hour(Context context) {
        return DateFormat.is24HourFormat(context == null ? IdoApp.getAppContext() : context);
    }

    /**
     * Minutes of the day as "HH:mm", or "hh:mm" with amPm[0]/amPm[1] appended when withAmPm;
     * minutes past midnight of the next day wrap around.
     */
    public static String timeFormatterForTimeAxis(int minutes, boolean is24, String[] amPm, boolean withAmPm) {
        return timeFormatter(minutes, -1, is24, amPm, withAmPm);
    }

    /**
     * As timeFormatterForTimeAxis, with ":ss" after the minutes.
     */
    public static String timeFormatter(int minutes, int seconds, boolean is24, String[] amPm, boolean withAmPm) {
        int hour = minutes / 60 % 24;
        int minute = minutes % 60;
        String sec = seconds < 0 ? "" : String.format(Locale.US, ":%02d", seconds);
        if (is24) {
            return String.format(Locale.US, "%02d:%02d", hour, minute) + sec;
        }
        int h12 = hour % 12 == 0 ? 12 : hour % 12;
        String text = String.format(Locale.US, "%02d:%02d", h12, minute) + sec;
        return withAmPm && amPm != null && amPm.length > 1 ? text + " " + amPm[hour < 12 ? 0 : 1] : text;
    }

    /**
     * Compares a "y-M-d" day with today: below 0 before, 0 today, above 0 after (or unreadable).
     */
    public static int checkNowDay(String day) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("y-M-d", Locale.US);
            Date date = format.parse(day);
            Date today = format.parse(format.format(new Date()));
            return date.compareTo(today);
        } catch (ParseException e) {
            return 1;
        }
    }
}
