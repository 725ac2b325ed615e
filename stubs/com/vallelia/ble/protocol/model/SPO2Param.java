/*
 * Stand-in for the watch SDK (a device these machines lack): a data bean of its protocol.
 */
package com.vallelia.ble.protocol.model;

public class SPO2Param {
    public int onOff;
    public int lowSpo2OnOff;
    public int lowSpo2OnValue;

    @Override
    public String toString() {
        return "SPO2Param{" + "onOff=" + onOff + ", lowSpo2OnOff=" + lowSpo2OnOff + ", lowSpo2OnValue=" + lowSpo2OnValue + "}";
    }
}
