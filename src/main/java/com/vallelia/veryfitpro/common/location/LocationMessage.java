package com.vallelia.veryfitpro.common.location;

import com.vallelia.veryfitpro.base.BaseMessage;
import com.vallelia.veryfitpro.common.bean.LatLngBean;

/**
 * A location fix (type 202), answering the requests to start locating (200).
 */
public class LocationMessage extends BaseMessage {

    public static final int TYPE = 202;

    /** 1 when the fix is good. */
    public int gpsAccuracyStatus;
    /** Accuracy in metres. */
    public double accurac;

    public LocationMessage(LatLngBean latLng) {
        super(TYPE, latLng);
    }

    @Override
    public LatLngBean getData() {
        return (LatLngBean) super.getData();
    }

    @Override
    public String toString() {
        return "LocationMessage{" + getData() + ", gpsAccuracyStatus=" + gpsAccuracyStatus + ", accurac=" + accurac + '}';
    }
}
