/*
 * Stand-in for the watch SDK (a device these machines lack): the SDK's local copy of what it last
 * read from the watch or was told to set, kept in SharedPreferences as JSON.
 */
package com.vallelia.ble;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.vallelia.ble.bluetooth.device.BLEDevice;
import com.vallelia.ble.protocol.model.ActivitySwitch;
import com.vallelia.ble.protocol.model.BasicInfo;
import com.vallelia.ble.protocol.model.CalorieAndDistanceGoal;
import com.vallelia.ble.protocol.model.DisplayMode;
import com.vallelia.ble.protocol.model.Goal;
import com.vallelia.ble.protocol.model.SPO2Param;
import com.vallelia.ble.protocol.model.SportModeSort;
import com.vallelia.ble.protocol.model.ShortCut;
import com.vallelia.ble.protocol.model.SupportFunctionInfo;
import com.vallelia.ble.protocol.model.Units;
import com.vallelia.ble.protocol.model.UserInfo;

public class LocalDataManager {

    private static final Gson GSON = new Gson();
    private static final String BIND_MAC = "bind_mac";
    private static final String FIND_PHONE = "find_phone_switch";

    static SharedPreferences sp() {
        return BLEManager.context().getSharedPreferences("ble_sdk_local_data", Context.MODE_PRIVATE);
    }

    static void save(Object value) {
        sp().edit().putString(value.getClass().getName(), GSON.toJson(value)).apply();
    }

    static <T> T load(Class<T> cls) {
        String json = sp().getString(cls.getName(), null);
        return json == null ? null : GSON.fromJson(json, cls);
    }

    static void setBindMacAddress(String mac) {
        sp().edit().putString(BIND_MAC, mac).apply();
    }

    public static String getBindMacAddress() {
        return sp().getString(BIND_MAC, "");
    }

    public static void setFindPhoneSwitch(boolean on) {
        sp().edit().putBoolean(FIND_PHONE, on).apply();
    }

    public static boolean getFindPhoneSwitch() {
        return sp().getBoolean(FIND_PHONE, false);
    }

    public static SportModeSort getSportModeSort() {
        return load(SportModeSort.class);
    }

    public static boolean[] getQuickSportMode() {
        return load(boolean[].class);
    }

    public static Goal getGoal() {
        return load(Goal.class);
    }

    public static BasicInfo getBasicInfo() {
        return load(BasicInfo.class);
    }

    public static BLEDevice getLastConnectedDeviceInfo() {
        return load(BLEDevice.class);
    }

    public static SupportFunctionInfo getSupportFunctionInfo() {
        return load(SupportFunctionInfo.class);
    }

    public static CalorieAndDistanceGoal getCalorieAndDistanceGoal() {
        return load(CalorieAndDistanceGoal.class);
    }

    public static Units getUnits() {
        return load(Units.class);
    }

    public static UserInfo getUserInfo() {
        return load(UserInfo.class);
    }

    public static ActivitySwitch getActivitySwitch() {
        return load(ActivitySwitch.class);
    }

    public static ShortCut getShortCut() {
        return load(ShortCut.class);
    }

    public static SPO2Param getSPO2Param() {
        return load(SPO2Param.class);
    }

    public static DisplayMode getDisplayMode() {
        return load(DisplayMode.class);
    }
}
