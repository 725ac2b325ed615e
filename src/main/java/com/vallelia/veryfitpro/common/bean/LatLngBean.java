/*
 * Holds one track point in public fields that also have accessors. The time has only a getter, so
 * builders such as SportDataHelper.bean assign currentTimeMillis directly. Being Serializable, a
 * point or a list of points can be written with Java serialization along with the objects that
 * hold it.
 */
package com.vallelia.veryfitpro.common.bean;

import java.io.Serializable;

/**
 * A track point: degrees, and its time as "yyyy-MM-dd HH:mm:ss" (DateUtil.simpleDateFormat).
 */
public class LatLngBean implements Serializable {
    public double latitude;
    public double longitude;
    public String currentTimeMillis;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getCurrentTimeMillis() {
        return currentTimeMillis;
    }

    @Override
    public String toString() {
        return "LatLngBean{" + latitude + "," + longitude + " at " + currentTimeMillis + '}';
    }
}
