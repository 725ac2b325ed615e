/*
 * Stand-in for the body-fat scale's SDK (a device these machines lack).
 */
package com.yolanda.health.qnblesdk.constant;

public enum CheckStatus {
    ERROR_BLE_CONNECT_OVERTIME(1203);

    private final int code;

    CheckStatus(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
