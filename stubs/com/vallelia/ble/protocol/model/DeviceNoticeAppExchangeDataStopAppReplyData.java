/*
 * Stand-in for the watch SDK (a device these machines lack): a data bean of its protocol.
 */
package com.vallelia.ble.protocol.model;

public class DeviceNoticeAppExchangeDataStopAppReplyData {
    public int err_code;
    public int calories;
    public int duration;
    public int distance;

    @Override
    public String toString() {
        return "DeviceNoticeAppExchangeDataStopAppReplyData{" + "err_code=" + err_code + ", calories=" + calories + ", duration=" + duration + ", distance=" + distance + "}";
    }
}
