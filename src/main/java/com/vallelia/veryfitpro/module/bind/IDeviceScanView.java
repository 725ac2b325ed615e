package com.vallelia.veryfitpro.module.bind;

import com.vallelia.ble.bluetooth.device.BLEDevice;
import com.vallelia.veryfitpro.base.IBaseView;

/**
 * A screen that scans for watches, connects one and binds it (ScanDevicePresenter's view).
 */
public interface IDeviceScanView extends IBaseView {

    void onScanPrepare();

    void onFindOne(BLEDevice device);

    void scanFinished();

    void onNeedBluetoothPermission();

    void onNeedOpenBluetooth();

    void onNeedOpenGPS();

    void onNeedOpenLocation();

    void connecting(BLEDevice device);

    void connectComplete(boolean isSucc);

    void bindComplete(boolean isSucc);

    /**
     * Seconds left for the wearer to confirm the binding on the watch.
     */
    void bindAutoProgress(int time);

    default void productQuery(String json) {
    }
}
