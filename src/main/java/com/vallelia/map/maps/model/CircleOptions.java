/*
 * Fluent circle builder: each final setter returns this for chaining and discards its value, so no
 * centre, radius or colour is stored.
 */
package com.vallelia.map.maps.model;

public class CircleOptions {

  public final CircleOptions center(LatLng latLng) {
    return this;
  }

  public final CircleOptions zIndex(float zIndex) {
    return this;
  }

  public final CircleOptions radius(double radius) {
    return this;
  }

  public final CircleOptions fillColor(int color) {
    return this;
  }

}
