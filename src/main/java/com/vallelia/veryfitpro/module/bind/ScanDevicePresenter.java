/*
 * Drives scanning, connecting and binding for an IDeviceScanView and forwards each Bluetooth event
 * to the view only while one is attached. A connect registers a one-shot connection callback. On
 * init, it either reports success or, for a MAC bind, goes straight on to bind. During binding, a
 * main-thread countdown reports the seconds left to confirm on the watch until the bind ends or
 * the view detaches.
 */
package com.vallelia.veryfitpro.module.bind;

import android.os.Handler;
import android.os.Looper;

import com.vallelia.ble.BLEManager;
import com.vallelia.ble.bluetooth.device.BLEDevice;
import com.vallelia.ble.callback.BindCallBack;
import com.vallelia.ble.callback.ScanCallBack;
import com.vallelia.veryfitpro.base.BasePresenter;
import com.vallelia.veryfitpro.common.ble.BaseConnCallBack;
import com.vallelia.veryfitpro.common.ble.BleHelper;
import com.vallelia.veryfitpro.common.ble.BleSdkWrapper;

/**
 * Scans for watches, connects the chosen one and binds it; a bind by MAC (from a QR code) does
 * both in one go.
 */
public class ScanDevicePresenter extends BasePresenter<IDeviceScanView> {

    /**
     * Posts to the main looper, so the countdown's view calls run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set by each connect call, and read when the connection finishes initialising to decide
     * whether to bind.
     */
    private boolean bindAfterConnect;
    private int authSeconds;

    /**
     * Each tick shows the current value, then decreases it. Starting from 3, the view sees 3, 2
     * and 1 one second apart, and the next tick stops at 0.
     */
    private final Runnable authCountdown = new Runnable() {
        @Override
        public void run() {
            // Also stops once the view detaches, so ticks never reach a missing view.
            if (authSeconds <= 0 || getView() == null) {
                return;
            }
            getView().bindAutoProgress(authSeconds--);
            handler.postDelayed(this, 1000);
        }
    };

    private final ScanCallBack.ICallBack scanCallBack = new ScanCallBack.ICallBack() {
        @Override
        public void onStartScan() {
            if (getView() != null) {
                getView().onScanPrepare();
            }
        }

        @Override
        public void onFindDevice(BLEDevice device) {
            if (getView() != null) {
                getView().onFindOne(device);
            }
        }

        @Override
        public void onScanFinished() {
            if (getView() != null) {
                getView().scanFinished();
            }
        }
    };

    private final BaseConnCallBack connCallBack = new BaseConnCallBack() {
        @Override
        public void onConnectFailed(String mac) {
            // Unregistering on the first result makes the callback one-shot, so later connection
            // events from other screens do not reach this view.
            BleSdkWrapper.unregisterConnectCallBack(this);
            if (getView() != null) {
                getView().connectComplete(false);
            }
        }

        @Override
        public void onInitCompleted(String mac) {
            BleSdkWrapper.unregisterConnectCallBack(this);
            if (bindAfterConnect) {
                bindDevice();
            } else if (getView() != null) {
                getView().connectComplete(true);
            }
        }
    };

    private final BindCallBack.ICallBack bindCallBack = new BindCallBack.ICallBack() {
        @Override
        public void onNeedAuth(int seconds) {
            authSeconds = seconds;
            // Removing the pending tick before posting restarts the countdown, instead of running
            // two countdowns, when onNeedAuth arrives again.
            handler.removeCallbacks(authCountdown);
            handler.post(authCountdown);
        }

        @Override
        public void onBindSuccess() {
            bindEnd(true);
        }

        @Override
        public void onBindFailed() {
            bindEnd(false);
        }
    };

    public void startScanBle() {
        if (getView() == null) {
            return;
        }
        // Without Bluetooth, the view is asked to turn it on and no scan starts.
        if (!BleHelper.isBluetoothOpen()) {
            getView().onNeedOpenBluetooth();
            return;
        }
        BLEManager.startScanDevices(scanCallBack);
    }

    /**
     * Scans at once when Bluetooth is already on.
     */
    public void setBleOnNeedScan(boolean needScan) {
        // Does nothing when needScan is false or Bluetooth is still off.
        if (needScan && BleHelper.isBluetoothOpen()) {
            startScanBle();
        }
    }

    public void stopScanDevice() {
        BLEManager.stopScanDevices();
    }

    public void connect(BLEDevice device) {
        connect(device, false);
    }

    /**
     * Scanning is stopped before connecting.
     */
    private void connect(BLEDevice device, boolean bind) {
        bindAfterConnect = bind;
        stopScanDevice();
        if (getView() != null) {
            getView().connecting(device);
        }
        // The callback is registered before connect so that an early result is not missed.
        BleSdkWrapper.registerConnectCallBack(connCallBack);
        BLEManager.connect(device);
    }

    public void bindDevice() {
        BLEManager.bind(bindCallBack);
    }

    /**
     * Connects the watch with this MAC ("AA:BB:CC:DD:EE:FF") and binds it.
     */
    public void connectAndBind(String mac) {
        // A device built from only a MAC address, with no scan result behind it.
        BLEDevice device = new BLEDevice();
        device.mDeviceAddress = mac;
        connect(device, true);
    }

    private void bindEnd(boolean success) {
        // Stops the countdown before reporting, so no tick follows the result.
        handler.removeCallbacks(authCountdown);
        if (getView() != null) {
            getView().bindComplete(success);
        }
    }

    @Override
    public void detachView() {
        // Stops the countdown, drops the connection callback and ends any scan before the view is
        // released, so nothing reports to it afterwards.
        handler.removeCallbacks(authCountdown);
        BleSdkWrapper.unregisterConnectCallBack(connCallBack);
        stopScanDevice();
        super.detachView();
    }
}
