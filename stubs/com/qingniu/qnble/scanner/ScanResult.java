/*
 * Stand-in for the body-fat scale's SDK (a device these machines lack).
 */
package com.qingniu.qnble.scanner;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An advertisement a scan heard.
 */
public class ScanResult implements Parcelable {

    private final String mac;
    private final String name;

    public ScanResult(String mac, String name) {
        this.mac = mac;
        this.name = name;
    }

    public String getMac() {
        return mac;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mac);
        dest.writeString(name);
    }

    public static final Creator<ScanResult> CREATOR = new Creator<ScanResult>() {
        @Override
        public ScanResult createFromParcel(Parcel in) {
            return new ScanResult(in.readString(), in.readString());
        }

        @Override
        public ScanResult[] newArray(int size) {
            return new ScanResult[size];
        }
    };
}
