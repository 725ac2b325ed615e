/*
 * Stand-in for the body-fat scale's SDK (a device these machines lack).
 */
package com.qingniu.scale.config;

/**
 * A scale that also joins WiFi; the simulated scale has none.
 */
public interface DoubleDecoderAdapter {
    void sendWIFIInfo(String ssid, String pwd, int encryption, int timeout);
}
