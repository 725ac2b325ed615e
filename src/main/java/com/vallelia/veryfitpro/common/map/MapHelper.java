package com.vallelia.veryfitpro.common.map;

import com.vallelia.veryfitpro.common.bean.LatLngBean;

/**
 * Distances between track points, on a sphere of the earth's mean radius (haversine).
 */
public class MapHelper {

    private static final double EARTH_RADIUS = 6371008.8;

    /**
     * Metres between a and b.
     */
    public static double getDistance(LatLngBean a, LatLngBean b) {
        double lat1 = Math.toRadians(a.latitude);
        double lat2 = Math.toRadians(b.latitude);
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    public static float calculateLineDistance(LatLngBean a, LatLngBean b) {
        return (float) getDistance(a, b);
    }
}
