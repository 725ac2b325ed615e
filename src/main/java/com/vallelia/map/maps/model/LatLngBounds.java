/*
 * Bounds type whose Builder ignores included points; build always returns a new empty
 * LatLngBounds.
 */
package com.vallelia.map.maps.model;

public class LatLngBounds {

  public static class Builder {

    public final Builder include(LatLng latLng) {
      return this;
    }


    public final LatLngBounds build() {
      return new LatLngBounds();
    }
  }

}
