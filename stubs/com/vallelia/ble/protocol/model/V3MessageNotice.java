/*
 * Stand-in for the watch SDK (a device these machines lack): a data bean of its protocol.
 */
package com.vallelia.ble.protocol.model;

public class V3MessageNotice {
    public int evtType;
    public String contact;
    public String phoneNumber;
    public String dataText;

    @Override
    public String toString() {
        return "V3MessageNotice{evtType=" + evtType + ", contact=" + contact + ", phoneNumber=" + phoneNumber + ", dataText=" + dataText + "}";
    }
}
