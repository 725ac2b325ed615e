package com.vallelia.veryfitpro.util;

import com.vallelia.ble.LocalDataManager;
import com.vallelia.ble.protocol.model.HeartRateInterval;
import com.vallelia.ble.protocol.model.UserInfo;

import java.util.Calendar;

public class Util {

    /**
     * "XX:XX:XX:XX:XX:XX" in hex.
     */
    public static boolean isValidMac(String mac) {
        return mac != null && mac.matches("([0-9A-Fa-f]{2}:){5}[0-9A-Fa-f]{2}");
    }

    /**
     * The user's heart-rate zones: the maximum is 220 less the age (of a 30-year-old without a
     * birth year).
     */
    public static HeartRateInterval getHeartRateInterval() {
        UserInfo user = LocalDataManager.getUserInfo();
        int year = Calendar.getInstance().get(Calendar.YEAR);
        int age = user != null && user.year > 1900 && user.year <= year ? year - user.year : 30;
        HeartRateInterval interval = new HeartRateInterval();
        interval.userMaxHR = 220 - age;
        return interval;
    }
}
