package com.vallelia.veryfitpro.util;

import com.vallelia.veryfitpro.common.ble.BleSdkWrapper;

/**
 * What the bound watch can show of the phone's notifications.
 */
public class NotificationHelper {

    public static boolean isSupportV3Notify() {
        return BleSdkWrapper.getSupportFunctionInfo().ex_notify_v3;
    }
}
