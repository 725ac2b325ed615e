/*
 * Stand-in for the watch SDK (a device these machines lack): a data bean of its protocol.
 */
package com.vallelia.ble.protocol.model;

public class CalorieAndDistanceGoal {
    public int calorie;
    public int distance;

    @Override
    public String toString() {
        return "CalorieAndDistanceGoal{" + "calorie=" + calorie + ", distance=" + distance + "}";
    }
}
