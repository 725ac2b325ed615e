/*
 * Builds camera updates for fitting bounds or centring at a zoom; both factories ignore their
 * arguments and return a fresh empty CameraUpdate.
 */
package com.vallelia.map.maps;

import com.vallelia.map.maps.model.CameraUpdate;
import com.vallelia.map.maps.model.LatLng;
import com.vallelia.map.maps.model.LatLngBounds;

public class CameraUpdateFactory {

  public static CameraUpdate newLatLngBoundsRect(LatLngBounds latLngBounds, int dX, int dY,
      int heightTop, int heightBottom) {
    return new CameraUpdate();
  }

  public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
    return new CameraUpdate();
  }

}
