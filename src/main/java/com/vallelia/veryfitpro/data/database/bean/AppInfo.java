package com.vallelia.veryfitpro.data.database.bean;

/**
 * An app installed on the phone.
 */
public class AppInfo {
    public String appName;
    public String pkgName;
}
