/*
 * Stand-in for the watch SDK (a device these machines lack): a data bean of its protocol.
 */
package com.vallelia.ble.protocol.model;

public class DeviceNoticeAppExchangeDataStopPara {
    public int is_save;

    @Override
    public String toString() {
        return "DeviceNoticeAppExchangeDataStopPara{" + "is_save=" + is_save + "}";
    }
}
