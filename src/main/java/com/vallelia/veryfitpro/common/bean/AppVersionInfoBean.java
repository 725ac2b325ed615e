package com.vallelia.veryfitpro.common.bean;

/**
 * The newest app version the server offers.
 */
public class AppVersionInfoBean {
    public int versionCode;
    public String versionName;
    public String url;
    public String description;
}
