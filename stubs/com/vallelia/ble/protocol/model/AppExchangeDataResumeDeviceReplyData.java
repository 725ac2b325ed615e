/*
 * Stand-in for the watch SDK (a device these machines lack): a data bean of its protocol.
 */
package com.vallelia.ble.protocol.model;

public class AppExchangeDataResumeDeviceReplyData {
    public int err_code;

    @Override
    public String toString() {
        return "AppExchangeDataResumeDeviceReplyData{" + "err_code=" + err_code + "}";
    }
}
