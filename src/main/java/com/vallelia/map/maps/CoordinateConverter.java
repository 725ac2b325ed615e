/*
 * Fluent coordinate converter: from and coord return this without keeping their input, and convert
 * returns null, so callers must handle a null LatLng.
 */
package com.vallelia.map.maps;

import android.content.Context;

import com.vallelia.map.maps.model.LatLng;

public class CoordinateConverter {

  public enum CoordType {
    BAIDU, MAPBAR, MAPABC, SOSOMAP, ALIYUN, GOOGLE, GPS
  }

  public CoordinateConverter(Context context) {

  }

  public CoordinateConverter from(CoordType coordType) {
    return this;
  }

  public CoordinateConverter coord(LatLng latLng) {
    return this;
  }

  public LatLng convert() {
    return null;
  }
}
