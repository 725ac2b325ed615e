/*
 * Stand-in for the body-fat scale's SDK (a device these machines lack).
 */
package com.yolanda.health.qnblesdk.out;

import com.qingniu.qnble.scanner.ScanResult;

/**
 * A scale a scan found.
 */
public class QNBleDevice {

    private String mac;
    private String name;

    public String getMac() {
        return mac;
    }

    public String getName() {
        return name;
    }

    /**
     * Whether the advertisement is one of a scale this SDK serves.
     */
    public boolean isMatchScale(ScanResult result) {
        return result.getName() != null && result.getMac() != null;
    }

    public QNBleDevice getBleDevice(ScanResult result) {
        QNBleDevice device = new QNBleDevice();
        device.mac = result.getMac();
        device.name = result.getName();
        return device;
    }

    public boolean isScreenOn() {
        return true;
    }
}
