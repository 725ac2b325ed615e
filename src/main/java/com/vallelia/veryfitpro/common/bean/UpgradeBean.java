package com.vallelia.veryfitpro.common.bean;

/**
 * The newest firmware the server has for a device id.
 */
public class UpgradeBean {
    public int version;
    public String url;
    public String descriptionChinese;
    public String descriptionEnglish;

    @Override
    public String toString() {
        return "UpgradeBean{version=" + version + ", url=" + url + '}';
    }
}
