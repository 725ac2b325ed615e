/*
 * Stand-in for the body-fat scale's SDK (a device these machines lack).
 */
package com.yolanda.health.qnblesdk.out;

import com.qingniu.scale.model.BleScaleData;

/**
 * A weighing the scale kept while no phone was near.
 */
public class QNScaleStoreData {

    private double weight;

    public QNScaleStoreData getStoreData(BleScaleData data, QNBleDevice device) {
        weight = data.getWeight();
        return this;
    }

    public double getWeight() {
        return weight;
    }
}
