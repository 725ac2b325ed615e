/*
 * Immutable camera state whose final fields are set once by the constructor, copied as given with
 * no range checks, so target may be null.
 */
package com.vallelia.map.maps.model;

public class CameraPosition {

  public final LatLng target;

  public final float zoom;
  public final float tilt;
  public final float bearing;

  public final boolean isAbroad;

  public CameraPosition(LatLng target, float zoom, float tilt, float bearing, boolean isAbroad) {
    this.target = target;
    this.zoom = zoom;
    this.tilt = tilt;
    this.bearing = bearing;
    this.isAbroad = isAbroad;
  }

}
