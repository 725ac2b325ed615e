/*
 * Stand-in for the watch SDK (a device these machines lack): a data bean of its protocol.
 */
package com.vallelia.ble.protocol.model;

public class HeartRateInterval {
    public int userMaxHR;

    public int getUserMaxHR() {
        return userMaxHR;
    }

    @Override
    public String toString() {
        return "HeartRateInterval{userMaxHR=" + userMaxHR + "}";
    }
}
