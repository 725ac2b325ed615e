/*
 * Maps a LatLng to screen pixels; toScreenLocation always returns a new Point at (0, 0).
 */
package com.vallelia.map.maps;

import android.graphics.Point;

import com.vallelia.map.maps.model.LatLng;

public class Projection {

  public Point toScreenLocation(LatLng latLng) {
    return new Point();
  }

}
