package com.vallelia.veryfitpro.common.bean;

/**
 * A firmware update offered to the watch.
 */
public class DeviceUpdateInfo {
    public int version;
    public String url;
    public String info_ch;
    public String info_en;

    @Override
    public String toString() {
        return "DeviceUpdateInfo{version=" + version + ", url=" + url + ", info_en=" + info_en + '}';
    }
}
