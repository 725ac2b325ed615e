/*
 * Stand-in for the watch SDK (a device these machines lack): a swim the watch recorded, as a sync
 * delivers it.
 */
package com.vallelia.ble.protocol.model;

import java.util.ArrayList;
import java.util.List;

public class HealthSwimming {
    public int year, month, day, hour, minute;
    public int type;
    public int duration;
    public int calories;
    public int distance;
    public int poolDistance;
    public int averageSWOLF;
    public int swimmingPosture;
    /** Laps: {strokes, duration s, swolf}. */
    public List<int[]> laps = new ArrayList<>();
}
