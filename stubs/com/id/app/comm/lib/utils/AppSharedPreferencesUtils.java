/*
 * Stand-in for the watch maker's common library (com.id.app.comm.lib), which no registry serves:
 * written from the app's calls. The library's own user and phone settings, kept in
 * SharedPreferences.
 */
package com.id.app.comm.lib.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.id.app.comm.lib.IdoApp;

public class AppSharedPreferencesUtils {

    private static final String LANGUAGE = "language";
    private static final AppSharedPreferencesUtils INSTANCE = new AppSharedPreferencesUtils();

    private SharedPreferences sp;

    public static AppSharedPreferencesUtils getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        sp = context.getApplicationContext().getSharedPreferences("app_share", Context.MODE_PRIVATE);
    }

    private SharedPreferences sp() {
        if (sp == null) {
            init(IdoApp.getAppContext());
        }
        return sp;
    }

    /**
     * Tells the home screens that their cached data must be reloaded.
     */
    public void setIsFlashData(boolean flash) {
        sp().edit().putBoolean("is_flash_data", flash).apply();
    }

    public static void setLangeuage(int position) {
        INSTANCE.sp().edit().putInt(LANGUAGE, position).apply();
    }

    public int getLanguage() {
        return sp().getInt(LANGUAGE, 2);
    }

    /**
     * 0 follows the system, 1 is 12 h, 2 is 24 h.
     */
    public void setTimemode(int mode) {
        sp().edit().putInt("time_mode", mode).apply();
    }

    public int getTimemode() {
        return sp().getInt("time_mode", 0);
    }

    public int getUserBirthday() {
        return sp().getInt("user_birthday", 1990);
    }

    public int getUserGender() {
        return sp().getInt("user_gender", 0);
    }

    public int getUserWeight() {
        return sp().getInt("user_weight", 65);
    }

    /**
     * The stored weight in kg, or a default by gender (0 male, 1 female).
     */
    public int getUserWeight(int gender) {
        return sp().getInt("user_weight", gender == 1 ? 50 : 65);
    }

    public void setUserWeight(int kg) {
        sp().edit().putInt("user_weight", kg).apply();
    }

    public int getUserWeightBritish() {
        return sp().getInt("user_weight_british", 143);
    }

    public int getUserWeightBritish(int gender) {
        return sp().getInt("user_weight_british", gender == 1 ? 110 : 143);
    }

    public void setUserWeightBritish(int lb) {
        sp().edit().putInt("user_weight_british", lb).apply();
    }

    public int getUserWeightST(int gender) {
        return sp().getInt("user_weight_st", gender == 1 ? 8 : 10);
    }

    public void setUserWeightST(int st) {
        sp().edit().putInt("user_weight_st", st).apply();
    }

    /**
     * Delay in seconds before an incoming call is announced to the watch.
     */
    public int getPhoneValue() {
        return sp().getInt("phone_value", 3);
    }

    public boolean getIsLowerXSeconds(long millis) {
        return System.currentTimeMillis() - sp().getLong("last_msg_time", 0) < millis;
    }

    public String getLastMsgBody() {
        return sp().getString("last_msg_body", "");
    }

    public void setLastMsgBody(String body) {
        sp().edit().putString("last_msg_body", body).apply();
    }

    public void setLastMsgTime(long time) {
        sp().edit().putLong("last_msg_time", time).apply();
    }
}
