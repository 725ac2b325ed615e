/*
 * Fluent marker builder whose final setters return this so calls chain; none stores its argument,
 * so position, icon, anchor and the rest are lost.
 */
package com.vallelia.map.maps.model;

public class MarkerOptions {

  public final MarkerOptions setFlat(boolean flat) {
    return this;
  }

  public final MarkerOptions anchor(float anchorU, float anchorV) {
    return this;
  }

  public final MarkerOptions icon(BitmapDescriptor bitmapDescriptor) {
    return this;
  }

  public final MarkerOptions draggable(boolean draggable) {
    return this;
  }

  public final MarkerOptions position(LatLng latLng) {
    return this;
  }

  public final MarkerOptions zIndex(float zIndex) {
    return this;
  }

}
