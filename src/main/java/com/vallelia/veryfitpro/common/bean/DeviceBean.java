package com.vallelia.veryfitpro.common.bean;

/**
 * The bound watch as the home screen shows it.
 */
public class DeviceBean {
    public String deviceName;
    public String macAddress;
    public int deviceId;
    public int deviceVersion;
    public int energe;
}
