/*
 * Stand-in for the watch SDK (a device these machines lack): the functions a watch reports it has.
 */
package com.vallelia.ble.protocol.model;

/**
 * A plain flags bean; its toString prints only seven of the fields (the first five flags,
 * sport_mode_sort and sport_show_num) and leaves the rest out.
 */
public class SupportFunctionInfo {
    public boolean timeLine;
    public boolean BloodPressure;
    public boolean logIn;
    public boolean BindAuth;
    public boolean ex_gps;
    public boolean ex_main3_calorie_goal;
    public boolean ex_main3_distance_goal;
    public boolean ex_table_main8_v3_get_heat_log;
    public boolean sport_mode_sort;
    public int sport_show_num;
    public boolean V3_support_missed_calls;
    public boolean ex_notify_v3;
    public boolean ex_spo2_remind;
    public boolean ex_watch_plate;
    public boolean ex_wallpaper;
    public boolean ex_ublox_agps;
    public boolean ex_sport_mode_drag;
    public boolean skype;
    public boolean noticeFacebook;
    public boolean instagram;
    public boolean noticeWeixin;
    public boolean linked_in;
    public boolean noticeTwitter;
    public boolean whatsapp;
    public boolean noticeQQ;
    public boolean KakaoTalk;
    public boolean Viber;
    public boolean Line;
    public boolean VKontakte;
    public boolean Gmail;
    public boolean Outlook;
    public boolean Snapchat;
    public boolean messengre;
    public boolean notice_slack;
    public boolean notice_chatwork;
    public boolean Telegram;
    public boolean notice_youtube;
    public boolean notice_pinterest_yahoo;
    public boolean notice_yahoo_mail;
    public boolean notice_tumblr;

    @Override
    public String toString() {
        return "SupportFunctionInfo{timeLine=" + timeLine + ", BloodPressure=" + BloodPressure + ", logIn=" + logIn
                + ", BindAuth=" + BindAuth + ", ex_gps=" + ex_gps + ", sport_mode_sort=" + sport_mode_sort
                + ", sport_show_num=" + sport_show_num + "}";
    }
}
