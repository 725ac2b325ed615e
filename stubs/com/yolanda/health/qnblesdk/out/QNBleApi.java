/*
 * Stand-in for the body-fat scale's SDK (a device these machines lack): it works with the one
 * simulated scale of this package.
 */
package com.yolanda.health.qnblesdk.out;

import android.content.Context;

import com.yolanda.health.qnblesdk.listener.QNResultCallback;

public class QNBleApi {

    private static QNBleApi instance;
    private final Context context;
    private boolean initialized;

    private QNBleApi(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized QNBleApi getInstance(Context context) {
        if (instance == null) {
            instance = new QNBleApi(context);
        }
        return instance;
    }

    /**
     * Answers 0 for an app id with its configuration file name; 1 without an app id.
     */
    public void initSdk(String appId, String configFilePath, QNResultCallback callback) {
        initialized = appId != null && !appId.isEmpty() && configFilePath != null;
        callback.onResult(initialized ? 0 : 1, initialized ? "" : "no app id");
    }
}
