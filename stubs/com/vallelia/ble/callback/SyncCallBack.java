/*
 * Stand-in for the watch SDK (a device these machines lack).
 */
package com.vallelia.ble.callback;

import com.vallelia.ble.protocol.model.HealthActivity;
import com.vallelia.ble.protocol.model.HealthSwimming;

/**
 * A sync of the data the watch recorded since the last one.
 */
public class SyncCallBack {

    public interface ICallBack {
        void onSyncStart();

        void onSyncProgress(int progress);

        void onGetActivity(HealthActivity activity);

        void onGetSwimming(HealthSwimming swimming);

        void onSyncComplete();

        void onSyncFailed();
    }
}
