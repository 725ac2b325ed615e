/*
 * Stand-in for the watch SDK (a device these machines lack).
 */
package com.vallelia.ble.callback;

/**
 * The watch's answer to a command sent as a type and a JSON text.
 */
public class DeviceResponseCommonCallBack {

    public interface ICallBack {
        void onResponse(int type, String json);
    }
}
