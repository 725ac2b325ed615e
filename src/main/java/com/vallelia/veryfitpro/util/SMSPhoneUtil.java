package com.vallelia.veryfitpro.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CallLog;
import android.provider.ContactsContract;

/**
 * Contacts and the call log, for the watch's call reminders.
 */
public class SMSPhoneUtil {

    /**
     * The contact's name for the number; "" when none is found or contacts cannot be read.
     */
    public static String getContactNameFromPhoneBook(Context context, String number) {
        if (number == null || number.isEmpty()) {
            return "";
        }
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String name = cursor.getString(0);
                return name == null ? "" : name;
            }
        } catch (RuntimeException e) {
            DebugLog.d("contacts: " + e);
        }
        return "";
    }

    /**
     * The number of missed calls not yet seen.
     */
    public static int getMissCallCount(Context context) {
        try (Cursor cursor = context.getContentResolver().query(CallLog.Calls.CONTENT_URI, new String[]{CallLog.Calls._ID},
                CallLog.Calls.TYPE + "=? AND " + CallLog.Calls.NEW + "=?",
                new String[]{String.valueOf(CallLog.Calls.MISSED_TYPE), "1"}, null)) {
            return cursor == null ? 0 : cursor.getCount();
        } catch (RuntimeException e) {
            DebugLog.d("call log: " + e);
            return 0;
        }
    }
}
