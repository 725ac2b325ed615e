/*
 * Stand-in for the watch SDK (a device these machines lack).
 */
package com.vallelia.ble.callback;

/**
 * The link to the watch: connected, ready (its information read), broken.
 */
public class ConnectCallBack {

    public interface ICallBack {
        void onConnectStart(String mac);

        void onConnectSuccess(String mac);

        void onConnectFailed(String mac);

        void onInitCompleted(String mac);

        void onConnectBreak(String mac);
    }
}
