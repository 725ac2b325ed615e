package com.vallelia.map.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Locating stand-in: a started client hands its listener each fix given to deliver(), on the main
 * looper; there is no receiver behind it.
 */
public class AMapLocationClient {

  private static final List<AMapLocationClient> STARTED = new CopyOnWriteArrayList<>();
  private static final Handler MAIN = new Handler(Looper.getMainLooper());
  private AMapLocationListener listener;

  public AMapLocationClient(Context context) throws Exception {

  }

  public static void updatePrivacyShow(Context context, boolean show, boolean showSecond) {

  }

  public static void updatePrivacyAgree(Context context, boolean agree) {

  }

  /**
   * A fix, as the receiver would report it, to every started client.
   */
  public static void deliver(final AMapLocation location) {
    for (final AMapLocationClient client : STARTED) {
      MAIN.post(new Runnable() {
        @Override
        public void run() {
          if (client.listener != null && client.isStarted()) {
            client.listener.onLocationChanged(location);
          }
        }
      });
    }
  }

  public void setLocationOption(AMapLocationClientOption option) {

  }

  public void setLocationListener(AMapLocationListener listener) {
    this.listener = listener;
  }

  public void startLocation() {
    if (!STARTED.contains(this)) {
      STARTED.add(this);
    }
  }

  public void stopLocation() {
    STARTED.remove(this);
  }

  public boolean isStarted() {
    return STARTED.contains(this);
  }

  public void onDestroy() {
    stopLocation();
    listener = null;
  }

  public void unRegisterLocationListener(AMapLocationListener listener) {
    if (this.listener == listener) {
      this.listener = null;
    }
  }
}
