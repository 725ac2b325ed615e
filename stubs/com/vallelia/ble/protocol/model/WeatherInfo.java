/*
 * Stand-in for the watch SDK (a device these machines lack): the weather the watch shows.
 */
package com.vallelia.ble.protocol.model;

public class WeatherInfo {
    /** 1 sunny, 2 cloudy, 3 rain, 4 snow. */
    public int type;
    public int temp;
    public int minTemp;
    public int maxTemp;

    @Override
    public String toString() {
        return "WeatherInfo{type=" + type + ", temp=" + temp + ", minTemp=" + minTemp + ", maxTemp=" + maxTemp + "}";
    }
}
