package com.vallelia.veryfitpro.common.ble;

import android.content.Context;
import android.text.format.DateFormat;

import com.id.app.comm.lib.utils.AppSharedPreferencesUtils;
import com.vallelia.ble.BLEManager;
import com.vallelia.ble.protocol.model.Units;

import java.util.Locale;

/**
 * Keeps the watch's units with the phone's settings.
 */
public class DeviceConfigHelper {

    /**
     * Distance unit from the phone's region, and the time format from the phone unless the user
     * chose one for the watch (1 is 24 h, 2 is 12 h on the watch); sent to the watch now or on its
     * next connection when send is true.
     */
    public static void setUnitsFlowSystem(Context context, boolean send) {
        Units units = BleSdkWrapper.getUnits();
        String country = Locale.getDefault().getCountry();
        units.dist = "US".equals(country) || "GB".equals(country) || "LR".equals(country) || "MM".equals(country) ? 2 : 1;
        int userMode = AppSharedPreferencesUtils.getInstance().getTimemode();
        if (userMode == 0) {
            units.timeMode = DateFormat.is24HourFormat(context) ? 1 : 2;
        }
        if (send) {
            BLEManager.setUnitPending(units);
        }
    }
}
