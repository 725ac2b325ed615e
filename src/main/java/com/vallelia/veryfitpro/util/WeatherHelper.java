/*
 * Requests the weather for the phone's current date from the server and passes the answer to the
 * watch over BLE.
 */
package com.vallelia.veryfitpro.util;

import com.id.app.comm.lib.http.HttpException;
import com.id.app.comm.lib.http.IHttpCallback;
import com.id.app.comm.lib.utils.TimeUtil;
import com.vallelia.ble.BLEManager;
import com.vallelia.ble.protocol.model.WeatherInfo;
import com.vallelia.veryfitpro.common.http.HttpClient;

import java.util.Collections;

/**
 * Today's weather from the app's server, sent to the connected watch.
 */
public class WeatherHelper {

    public static void sendWeather() {
        // With no watch connected, no request is made at all.
        if (!BLEManager.isConnected()) {
            return;
        }
        // The day is formatted as yyyy-MM-dd from the phone's clock.
        HttpClient.getInstance().call("GET", "weather",
                Collections.singletonMap("day", TimeUtil.timeStamp2Date(System.currentTimeMillis(), "yyyy-MM-dd")), null,
                new IHttpCallback<WeatherInfo>() {
                    @Override
                    public void onSuccess(WeatherInfo weather) {
                        BLEManager.setWeather(weather);
                    }

                    // A failed request is dropped, so nothing is sent and no retry is made.
                    @Override
                    public void onFaild(HttpException e) {
                    }
                });
    }
}
