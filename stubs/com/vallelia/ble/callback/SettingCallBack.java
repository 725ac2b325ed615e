/*
 * Stand-in for the watch SDK (a device these machines lack).
 */
package com.vallelia.ble.callback;

/**
 * The watch's answer to a setting it was sent.
 */
public class SettingCallBack {

    public interface ICallBack {
        void onSuccess(Object value);

        void onFailed(Object value);
    }
}
