/*
 * Stand-in for the watch SDK (a device these machines lack): a data bean of its protocol.
 */
package com.vallelia.ble.protocol.model;

public class AppExchangeDataStartDeviceReplyData {
    public int ret_code;

    @Override
    public String toString() {
        return "AppExchangeDataStartDeviceReplyData{" + "ret_code=" + ret_code + "}";
    }
}
