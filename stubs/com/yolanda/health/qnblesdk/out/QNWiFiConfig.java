/*
 * Stand-in for the body-fat scale's SDK (a device these machines lack).
 */
package com.yolanda.health.qnblesdk.out;

public class QNWiFiConfig {

    private String ssid;
    private String pwd;

    public String getSsid() {
        return ssid;
    }

    public String getPwd() {
        return pwd;
    }
}
