/*
 * Stand-in for the body-fat scale's SDK (a device these machines lack).
 */
package com.qingniu.scale.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the scale measured: weight (kg) and when.
 */
public class BleScaleData implements Parcelable {

    private final double weight;
    private final long measureTime;

    public BleScaleData(double weight, long measureTime) {
        this.weight = weight;
        this.measureTime = measureTime;
    }

    public double getWeight() {
        return weight;
    }

    public long getMeasureTime() {
        return measureTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(weight);
        dest.writeLong(measureTime);
    }

    public static final Creator<BleScaleData> CREATOR = new Creator<BleScaleData>() {
        @Override
        public BleScaleData createFromParcel(Parcel in) {
            return new BleScaleData(in.readDouble(), in.readLong());
        }

        @Override
        public BleScaleData[] newArray(int size) {
            return new BleScaleData[size];
        }
    };
}
