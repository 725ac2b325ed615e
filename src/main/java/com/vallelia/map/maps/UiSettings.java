/*
 * Final setters for map controls and gestures; each has an empty body, so calling any of them
 * changes nothing.
 */
package com.vallelia.map.maps;

public class UiSettings {

  public final void setZoomControlsEnabled(boolean enabled) {
  }

  public final void setMyLocationButtonEnabled(boolean enabled) {
  }

  public final void setLogoBottomMargin(int bottomMargin) {
  }

  public final void setRotateGesturesEnabled(boolean enabled) {
  }

  public final void setAllGesturesEnabled(boolean enabled) {
  }

}
