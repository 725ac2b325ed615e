package com.vallelia.map.location;

import android.location.Location;

/**
 * A plain android.location.Location; AMapLocationClient never produces one.
 */
public class AMapLocation extends Location {

  public AMapLocation(String provider) {
    super(provider);
  }

}
