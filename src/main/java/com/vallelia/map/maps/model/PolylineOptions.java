/*
 * Fluent polyline builder: every setter returns this for chaining without keeping its argument, so
 * points and styling are never accumulated.
 */
package com.vallelia.map.maps.model;

import java.util.ArrayList;
import java.util.List;

public class PolylineOptions {

  public final PolylineOptions add(LatLng... latLngArr) {
    return this;
  }


  /**
   * Hands back a new empty list on each call; points from add or addAll never appear in it.
   */
  public final List<LatLng> getPoints() {
    return new ArrayList<>();
  }


  public final PolylineOptions addAll(Iterable<LatLng> iterable) {
    return this;
  }


  public final PolylineOptions colorValues(List<Integer> list) {
    return this;
  }


  public final PolylineOptions width(float width) {
    return this;
  }

  public final PolylineOptions useGradient(boolean useGradient) {
    return this;
  }

  public final PolylineOptions add(LatLng latLng) {
    return this;
  }


  public final PolylineOptions color(int color) {
    return this;
  }


  public final PolylineOptions zIndex(float zIndex) {
    return this;
  }

}
