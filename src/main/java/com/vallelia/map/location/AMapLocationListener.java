package com.vallelia.map.location;

/**
 * Hears the fixes of a started AMapLocationClient.
 */
public interface AMapLocationListener {

  void onLocationChanged(AMapLocation aMapLocation);
}
