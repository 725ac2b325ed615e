/*
 * Stand-in for the watch SDK (a device these machines lack).
 */
package com.vallelia.ble.dfu;

public class BleDFUConfig {
    private String macAddress;
    private String filePath;
    private String deviceId;

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }
}
