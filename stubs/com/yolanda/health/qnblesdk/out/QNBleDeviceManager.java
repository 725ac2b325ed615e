/*
 * Stand-in for the body-fat scale's SDK (a device these machines lack).
 */
package com.yolanda.health.qnblesdk.out;

public class QNBleDeviceManager {

    private static final QNBleDeviceManager INSTANCE = new QNBleDeviceManager();

    public static QNBleDeviceManager getInstance() {
        return INSTANCE;
    }

    public QNBleDevice createDevice() {
        return new QNBleDevice();
    }
}
