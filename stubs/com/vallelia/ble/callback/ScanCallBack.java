/*
 * Stand-in for the watch SDK (a device these machines lack).
 */
package com.vallelia.ble.callback;

import com.vallelia.ble.bluetooth.device.BLEDevice;

public class ScanCallBack {

    public interface ICallBack {
        void onStartScan();

        void onFindDevice(BLEDevice device);

        void onScanFinished();
    }
}
