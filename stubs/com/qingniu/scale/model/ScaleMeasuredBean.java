/*
 * Stand-in for the body-fat scale's SDK (a device these machines lack).
 */
package com.qingniu.scale.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A measurement as the scale's broadcasts carry it.
 */
public class ScaleMeasuredBean implements Parcelable {

    private final BleScaleData data;

    public ScaleMeasuredBean(BleScaleData data) {
        this.data = data;
    }

    public BleScaleData getData() {
        return data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(data, flags);
    }

    public static final Creator<ScaleMeasuredBean> CREATOR = new Creator<ScaleMeasuredBean>() {
        @Override
        public ScaleMeasuredBean createFromParcel(Parcel in) {
            return new ScaleMeasuredBean(in.readParcelable(BleScaleData.class.getClassLoader()));
        }

        @Override
        public ScaleMeasuredBean[] newArray(int size) {
            return new ScaleMeasuredBean[size];
        }
    };
}
