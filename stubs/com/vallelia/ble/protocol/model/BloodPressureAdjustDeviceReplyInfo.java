/*
 * Stand-in for the watch SDK (a device these machines lack): a data bean of its protocol.
 */
package com.vallelia.ble.protocol.model;

public class BloodPressureAdjustDeviceReplyInfo {

    public enum BloodAdjustResult {
        SUCCESS, ADJUST_ING, DEVICE_IN_SPORT_MODE, DEVICE_BUSY, STATUS_INVALID, FAILED
    }
}
