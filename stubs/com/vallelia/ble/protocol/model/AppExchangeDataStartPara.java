/*
 * Stand-in for the watch SDK (a device these machines lack): a data bean of its protocol.
 */
package com.vallelia.ble.protocol.model;

public class AppExchangeDataStartPara {
    public int day;
    public int hour;
    public int minute;
    public int second;
    public int sportType;
    public int target_type;
    public int target_value;
    public int force_start;

    public static final int FORCE_START_INVALID = 0;

    @Override
    public String toString() {
        return "AppExchangeDataStartPara{" + "day=" + day + ", hour=" + hour + ", minute=" + minute + ", second=" + second + ", sportType=" + sportType + ", target_type=" + target_type + ", target_value=" + target_value + ", force_start=" + force_start + "}";
    }
}
