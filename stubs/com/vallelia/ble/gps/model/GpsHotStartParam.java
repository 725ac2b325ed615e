/*
 * Stand-in for the watch SDK (a device these machines lack).
 */
package com.vallelia.ble.gps.model;

public class GpsHotStartParam {
}
