package com.vallelia.map.location;

/**
 * AMapLocationClient never calls onLocationChanged; its method bodies are empty.
 */
public interface AMapLocationListener {

  void onLocationChanged(AMapLocation aMapLocation);
}
