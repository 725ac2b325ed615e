/*
 * Stand-in for the watch SDK (a device these machines lack): a data bean of its protocol.
 */
package com.vallelia.ble.protocol.model;

public class IncomingCallInfo {
    public String name;
    public String phoneNumber;

    @Override
    public String toString() {
        return "IncomingCallInfo{name=" + name + ", phoneNumber=" + phoneNumber + "}";
    }
}
