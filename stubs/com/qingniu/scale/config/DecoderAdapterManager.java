/*
 * Stand-in for the body-fat scale's SDK (a device these machines lack).
 */
package com.qingniu.scale.config;

public class DecoderAdapterManager {

    private static final DecoderAdapterManager INSTANCE = new DecoderAdapterManager();

    public static DecoderAdapterManager getInstance() {
        return INSTANCE;
    }

    /**
     * Null: the connected scale has no WiFi.
     */
    public DoubleDecoderAdapter getDoubleDecoderAdapter() {
        return null;
    }
}
