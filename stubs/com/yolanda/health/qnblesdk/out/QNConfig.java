/*
 * Stand-in for the body-fat scale's SDK (a device these machines lack).
 */
package com.yolanda.health.qnblesdk.out;

/**
 * How scans run: one report per scale, scales whose screen is off included, for 10 s.
 */
public class QNConfig {

    public boolean isAllowDuplicates() {
        return false;
    }

    public boolean isOnlyScreenOn() {
        return false;
    }

    /** Milliseconds. */
    public int getDuration() {
        return 10000;
    }
}
