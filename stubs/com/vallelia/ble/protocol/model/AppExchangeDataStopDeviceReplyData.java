/*
 * Stand-in for the watch SDK (a device these machines lack): a data bean of its protocol.
 */
package com.vallelia.ble.protocol.model;

public class AppExchangeDataStopDeviceReplyData {
    public int errCode;

    @Override
    public String toString() {
        return "AppExchangeDataStopDeviceReplyData{" + "errCode=" + errCode + "}";
    }
}
