/*
 * Stand-in for the watch SDK (a device these machines lack).
 */
package com.vallelia.ble.callback;

public class BindCallBack {

    public interface ICallBack {
        /**
         * The watch waits for the user to confirm on it, for at most the given seconds.
         */
        void onNeedAuth(int seconds);

        void onBindSuccess();

        void onBindFailed();
    }
}
