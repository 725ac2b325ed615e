/*
 * Stand-in for the watch SDK (a device these machines lack): a data bean of its protocol.
 */
package com.vallelia.ble.protocol.model;

public class AppExchangeDataIngPara {
    public int day;
    public int hour;
    public int minute;
    public int second;
    public int status;
    public int duration;
    public int calories;
    public int distance;

    @Override
    public String toString() {
        return "AppExchangeDataIngPara{" + "day=" + day + ", hour=" + hour + ", minute=" + minute + ", second=" + second + ", status=" + status + ", duration=" + duration + ", calories=" + calories + ", distance=" + distance + "}";
    }
}
