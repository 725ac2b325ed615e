/*
 * Stand-in for the body-fat scale's SDK (a device these machines lack).
 */
package com.yolanda.health.qnblesdk.out;

/**
 * Who stands on the scale.
 */
public class QNUser {

    private final String userId;

    QNUser(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
