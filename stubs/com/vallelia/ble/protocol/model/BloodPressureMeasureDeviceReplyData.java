/*
 * Stand-in for the watch SDK (a device these machines lack): a data bean of its protocol.
 */
package com.vallelia.ble.protocol.model;

public class BloodPressureMeasureDeviceReplyData {
    public int status;
    public int systolic_bp;
    public int diastolic_bp;

    @Override
    public String toString() {
        return "BloodPressureMeasureDeviceReplyData{" + "status=" + status + ", systolic_bp=" + systolic_bp + ", diastolic_bp=" + diastolic_bp + "}";
    }
}
