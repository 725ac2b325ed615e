/*
 * Fluent ground-overlay builder; each setter returns this and keeps nothing.
 */
package com.vallelia.map.maps.model;

public class GroundOverlayOptions {

  public final GroundOverlayOptions image(
      BitmapDescriptor bitmapDescriptor) {
    return this;
  }

  public final GroundOverlayOptions position(LatLng latLng, float width) {
    return this;
  }

  /**
   * Overload taking a separate height; like the width-only form it records neither size.
   */
  public final GroundOverlayOptions position(LatLng latLng, float width, float height) {
    return this;
  }

  public final GroundOverlayOptions zIndex(float zIndex) {
    return this;
  }

}
