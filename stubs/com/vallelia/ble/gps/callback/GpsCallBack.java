/*
 * Stand-in for the watch SDK (a device these machines lack).
 */
package com.vallelia.ble.gps.callback;

import com.vallelia.ble.gps.model.GPSInfo;
import com.vallelia.ble.gps.model.GpsHotStartParam;
import com.vallelia.ble.gps.model.GpsStatus;

public class GpsCallBack {

    public interface IGetGpsInfoCallBack {
        void onGetGpsInfo(GPSInfo info);

        void onGetGpsStatus(GpsStatus status);

        void onGetHotStartGpsPara(GpsHotStartParam param);
    }
}
