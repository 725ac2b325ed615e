/*
 * Stand-in for the watch SDK (a device these machines lack).
 */
package com.vallelia.ble.bluetooth.device;

/**
 * A watch seen by a scan; devices are equal by address and sort strongest signal first.
 */
public class BLEDevice implements Comparable<BLEDevice> {
    public String mDeviceName;
    public String mDeviceAddress;
    public int mDeviceId;
    public int mRssi;
    public boolean mIsInDfuMode;

    @Override
    public int compareTo(BLEDevice other) {
        return other.mRssi - mRssi;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BLEDevice && mDeviceAddress != null && mDeviceAddress.equals(((BLEDevice) o).mDeviceAddress);
    }

    @Override
    public int hashCode() {
        return mDeviceAddress == null ? 0 : mDeviceAddress.hashCode();
    }

    @Override
    public String toString() {
        return "BLEDevice{" + mDeviceName + ", " + mDeviceAddress + ", id=" + mDeviceId + ", rssi=" + mRssi + ", dfu=" + mIsInDfuMode + "}";
    }
}
