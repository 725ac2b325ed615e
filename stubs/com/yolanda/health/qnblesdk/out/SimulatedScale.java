/*
 * Stand-in for the body-fat scale's SDK (a device these machines lack): the one scale, which the
 * start command and tests put in range and weigh on.
 */
package com.yolanda.health.qnblesdk.out;

public final class SimulatedScale {

    static boolean on;
    static String name;
    static String mac;

    private SimulatedScale() {
    }

    /** Puts the scale in range; its name must start with "QN-" to be known as a scale. */
    public static void switchOn(String scaleName, String scaleMac) {
        name = scaleName;
        mac = scaleMac;
        on = true;
    }

    public static void switchOff() {
        on = false;
    }

    /** Someone steps on the scale: a connected phone gets the weight (kg). */
    public static void weigh(double kilograms) {
        if (on && QNBleApi.current() != null) {
            QNBleApi.current().weighed(kilograms);
        }
    }
}
