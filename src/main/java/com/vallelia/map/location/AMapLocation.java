package com.vallelia.map.location;

import android.location.Location;

/**
 * A fix: an android.location.Location with how good its GPS signal was.
 */
public class AMapLocation extends Location {

  public static final int GPS_ACCURACY_GOOD = 1;
  public static final int GPS_ACCURACY_BAD = 0;
  private int gpsAccuracyStatus = GPS_ACCURACY_GOOD;

  public AMapLocation(String provider) {
    super(provider);
  }

  public int getGpsAccuracyStatus() {
    return gpsAccuracyStatus;
  }

  public void setGpsAccuracyStatus(int gpsAccuracyStatus) {
    this.gpsAccuracyStatus = gpsAccuracyStatus;
  }
}
