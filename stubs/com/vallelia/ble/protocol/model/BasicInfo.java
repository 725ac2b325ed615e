/*
 * Stand-in for the watch SDK (a device these machines lack): a data bean of its protocol.
 */
package com.vallelia.ble.protocol.model;

public class BasicInfo {
    public int deivceId;
    public int firmwareVersion;
    public int energe;

    @Override
    public String toString() {
        return "BasicInfo{" + "deivceId=" + deivceId + ", firmwareVersion=" + firmwareVersion + ", energe=" + energe + "}";
    }
}
