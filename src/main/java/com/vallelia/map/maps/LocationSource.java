/*
 * Provider contract: activate takes a listener to which android Location updates are passed, and
 * deactivate is its counterpart.
 */
package com.vallelia.map.maps;

import android.location.Location;

public interface LocationSource {

  void activate(OnLocationChangedListener onLocationChangedListener);

  void deactivate();

  interface OnLocationChangedListener {

    void onLocationChanged(Location location);
  }
}
