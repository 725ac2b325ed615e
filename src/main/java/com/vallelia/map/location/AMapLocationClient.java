package com.vallelia.map.location;

import android.content.Context;

/**
 * Every method here has an empty body, so a registered listener is never called with a location.
 */
public class AMapLocationClient {

  public AMapLocationClient(Context context) throws Exception {

  }

  public static void updatePrivacyShow(Context context, boolean show, boolean showSecond) {

  }

  public static void updatePrivacyAgree(Context context, boolean agree) {

  }

  public void setLocationOption(AMapLocationClientOption option) {

  }

  public void setLocationListener(AMapLocationListener listener) {

  }

  public void startLocation() {

  }

  public void stopLocation() {

  }

  /**
   * Always false, even right after startLocation().
   */
  public boolean isStarted() {
    return false;
  }

  public void onDestroy() {

  }

  public void unRegisterLocationListener(AMapLocationListener listener) {

  }
}
