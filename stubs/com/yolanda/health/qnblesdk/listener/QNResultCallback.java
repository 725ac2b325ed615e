/*
 * Stand-in for the body-fat scale's SDK (a device these machines lack).
 */
package com.yolanda.health.qnblesdk.listener;

public interface QNResultCallback {
    /**
     * code 0 is success.
     */
    void onResult(int code, String message);
}
