/*
 * Stand-in for the watch SDK (a device these machines lack): an exercise session the watch
 * recorded on its own, as a sync delivers it.
 */
package com.vallelia.ble.protocol.model;

import java.util.ArrayList;
import java.util.List;

public class HealthActivity {
    public int year, month, day, hour, minute, second;
    public int type;
    /** Seconds. */
    public int durations;
    /** Metres. */
    public int distance;
    public int calories;
    public int step;
    public int avgHr;
    public int maxHr;
    /** Minutes in each heart-rate zone, as the watch counted them (0: not counted). */
    public int warmUpMins, aerobicMins, anaerobicMins, burnFatMins, limitMins;
    /** One heart rate every 5 s. */
    public int[] hrValues;
    /** The track: {latitude, longitude}, one point a second. */
    public List<double[]> gps = new ArrayList<>();
}
