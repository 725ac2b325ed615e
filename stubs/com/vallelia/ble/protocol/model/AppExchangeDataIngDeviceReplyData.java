/*
 * Stand-in for the watch SDK (a device these machines lack): a data bean of its protocol.
 */
package com.vallelia.ble.protocol.model;

import java.util.Arrays;

public class AppExchangeDataIngDeviceReplyData {
    public int status;
    public int[] hr_value;
    public int interval_second;
    public int hr_value_serial;
    public int calories;
    public int step;
    public int distance;
    public int cur_hr_value;

    @Override
    public String toString() {
        return "AppExchangeDataIngDeviceReplyData{status=" + status + ", hr_value=" + Arrays.toString(hr_value)
                + ", interval_second=" + interval_second + ", hr_value_serial=" + hr_value_serial + ", calories=" + calories
                + ", step=" + step + ", distance=" + distance + ", cur_hr_value=" + cur_hr_value + "}";
    }
}
