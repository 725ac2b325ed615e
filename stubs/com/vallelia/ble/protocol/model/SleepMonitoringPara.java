/*
 * Stand-in for the watch SDK (a device these machines lack): a data bean of its protocol.
 */
package com.vallelia.ble.protocol.model;

public class SleepMonitoringPara {
    public int startHour;
    public int startMinute;
    public int endHour;
    public int endMinute;
    public int mode;

    @Override
    public String toString() {
        return "SleepMonitoringPara{" + "startHour=" + startHour + ", startMinute=" + startMinute + ", endHour=" + endHour + ", endMinute=" + endMinute + ", mode=" + mode + "}";
    }
}
