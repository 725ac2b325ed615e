/*
 * Distance helper; calculateLineDistance ignores both points and returns zero for any pair.
 */
package com.vallelia.map.maps;

import com.vallelia.map.maps.model.LatLng;

public class AMapUtils {

  public static float calculateLineDistance(LatLng latLng1, LatLng latLng2) {
    return 0;
  }
}
