/*
 * Stand-in for the watch SDK (a device these machines lack): a data bean of its protocol.
 */
package com.vallelia.ble.protocol.model;

public class Goal {
    public int sport_step;
    public int sleep_time;

    @Override
    public String toString() {
        return "Goal{" + "sport_step=" + sport_step + ", sleep_time=" + sleep_time + "}";
    }
}
