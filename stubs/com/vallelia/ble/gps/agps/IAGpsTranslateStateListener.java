/*
 * Stand-in for the watch SDK (a device these machines lack).
 */
package com.vallelia.ble.gps.agps;

public interface IAGpsTranslateStateListener {
    void onStart();

    void onProgress(int progress);

    void onSuccess();

    void onFailed(String reason);
}
