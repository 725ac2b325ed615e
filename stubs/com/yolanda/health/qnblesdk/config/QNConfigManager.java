/*
 * Stand-in for the body-fat scale's SDK (a device these machines lack).
 */
package com.yolanda.health.qnblesdk.config;

import com.yolanda.health.qnblesdk.out.QNConfig;

public class QNConfigManager {

    private static final QNConfigManager INSTANCE = new QNConfigManager();
    private final QNConfig config = new QNConfig();

    public static QNConfigManager getInstance() {
        return INSTANCE;
    }

    public QNConfig getQNConfig() {
        return config;
    }
}
