/*
 * Stand-in for the watch SDK (a device these machines lack).
 */
package com.vallelia.ble.gps.model;

public class GpsStatus {
    /**
     * 0 when the watch's GPS is idle.
     */
    public int gps_run_status;

    @Override
    public String toString() {
        return "GpsStatus{gps_run_status=" + gps_run_status + "}";
    }
}
