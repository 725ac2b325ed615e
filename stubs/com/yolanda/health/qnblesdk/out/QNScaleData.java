/*
 * Stand-in for the body-fat scale's SDK (a device these machines lack).
 */
package com.yolanda.health.qnblesdk.out;

import com.qingniu.scale.model.BleScaleData;

import java.util.Date;

/**
 * A weighing of a user.
 */
public class QNScaleData {

    private double weight;
    private Date measureTime;
    private QNUser user;

    public QNScaleData convertData(QNBleDevice device, BleScaleData data, QNUser user) {
        weight = data.getWeight();
        measureTime = new Date(data.getMeasureTime());
        this.user = user;
        return this;
    }

    /** Kilograms. */
    public double getWeight() {
        return weight;
    }

    public Date getMeasureTime() {
        return measureTime;
    }

    public QNUser getUser() {
        return user;
    }
}
