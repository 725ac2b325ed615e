/*
 * Fluent option builder for locating: each setter returns the same instance so calls chain, and
 * none keeps its argument, so the options hold no state.
 */
package com.vallelia.map.location;

public class AMapLocationClientOption {

  public enum AMapLocationMode {
    Battery_Saving, Device_Sensors, Hight_Accuracy
  }

  public enum GeoLanguage {
    DEFAULT, ZH, EN
  }

  /**
   * Returns this unchanged; the chosen mode is not recorded anywhere.
   */
  public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
    return this;
  }

  public AMapLocationClientOption setNeedAddress(boolean isNeedAddress) {
    return this;
  }

  public AMapLocationClientOption setMockEnable(boolean mockEnable) {
    return this;
  }

  public AMapLocationClientOption setInterval(long millis) {
    return this;
  }

  public AMapLocationClientOption setGeoLanguage(GeoLanguage language) {
    return this;
  }

}
