/*
 * Stand-in for the body-fat scale's SDK (a device these machines lack): it works with the one
 * simulated scale (SimulatedScale). As the SDK does, it registers its three receivers
 * (DeviceReceiver, BleEventReceiver, DataEventReceiver) and tells them of scans, connections and
 * weighings by broadcasts.
 */
package com.yolanda.health.qnblesdk.out;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import com.qingniu.qnble.scanner.ScanResult;
import com.qingniu.scale.model.BleScaleData;
import com.qingniu.scale.model.ScaleMeasuredBean;
import com.yolanda.health.qnblesdk.listener.QNBleConnectionChangeListener;
import com.yolanda.health.qnblesdk.listener.QNBleDeviceDiscoveryListener;
import com.yolanda.health.qnblesdk.listener.QNDataListener;
import com.yolanda.health.qnblesdk.listener.QNResultCallback;
import com.yolanda.health.qnblesdk.receiver.BleEventReceiver;
import com.yolanda.health.qnblesdk.receiver.DataEventReceiver;
import com.yolanda.health.qnblesdk.receiver.DeviceReceiver;

/**
 * Drives the app's receivers only by broadcasts to its own package, and uses no Bluetooth, unlike
 * the real SDK. Scans and connects answer their callback at once; the simulated scale then appears
 * or connects 500 ms later on the main looper. getInstance replaces the singleton when the
 * application context differs.
 */
public class QNBleApi {

    private static final String SCAN_ID = "qn-sdk-scan";
    private static final String SCALE = "com.qingniu.scale.constant.";
    private static QNBleApi instance;
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final BleEventReceiver bleEventReceiver = new BleEventReceiver();
    private boolean initialized;
    private boolean bleEventRegistered;
    private DeviceReceiver deviceReceiver;
    private DataEventReceiver dataReceiver;
    private QNBleDeviceDiscoveryListener discoveryListener;
    private QNDataListener dataListener;
    private QNBleDevice connected;

    private QNBleApi(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized QNBleApi getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new QNBleApi(context);
        }
        return instance;
    }

    static QNBleApi current() {
        return instance;
    }

    /**
     * Answers 0 for an app id with its configuration file name; 1 without an app id.
     */
    public void initSdk(String appId, String configFilePath, QNResultCallback callback) {
        // Any non-empty app id with any non-null path succeeds; the file is never read.
        initialized = appId != null && !appId.isEmpty() && configFilePath != null;
        callback.onResult(initialized ? 0 : 1, initialized ? "" : "no app id");
    }

    public QNUser buildUser(String userId) {
        return new QNUser(userId);
    }

    public void setBleDeviceDiscoveryListener(QNBleDeviceDiscoveryListener listener) {
        discoveryListener = listener;
        if (deviceReceiver != null) {
            context.unregisterReceiver(deviceReceiver);
            deviceReceiver = null;
        }
    }

    public void setBleConnectionChangeListener(QNBleConnectionChangeListener listener) {
        bleEventReceiver.setmConnectListener(listener);
    }

    public void setDataListener(QNDataListener listener) {
        dataListener = listener;
    }

    /**
     * Scans for 10 s (QNConfig); the simulated scale is found when it is in range.
     */
    public void startBleDeviceDiscovery(QNResultCallback callback) {
        if (deviceReceiver == null) {
            deviceReceiver = new DeviceReceiver(discoveryListener, context);
            register(deviceReceiver, "action_device_appear", "action_start_scan", "action_stop_scan", "action_scan_fail");
        }
        callback.onResult(0, "");
        send(new Intent("action_start_scan").putExtra("extra_scan_id", SCAN_ID));
        if (SimulatedScale.on) {
            final ScanResult result = new ScanResult(SimulatedScale.mac, SimulatedScale.name);
            main.postDelayed(() -> send(new Intent("action_device_appear").putExtra("extra_device_appear", result)), 500);
        }
    }

    public void stopBleDeviceDiscovery(QNResultCallback callback) {
        if (deviceReceiver != null) {
            deviceReceiver.stopScan();
        }
        callback.onResult(0, "");
    }

    /**
     * Connects the scale; weighings of the user then come to the data listener.
     */
    public void connectDevice(final QNBleDevice device, QNUser user, QNResultCallback callback) {
        bleEventReceiver.setCurDevice(device);
        if (!bleEventRegistered) {
            register(bleEventReceiver, "com.qingniu.ble.BROADCAST_CONNECTION_STATE", "com.qingniu.ble.BROADCAST_ERROR",
                    "com.qingniu.ble.BROADCAST_SERVICES_DISCOVERED", "com.qingniu.ble.DEVICE_READY", "com.qingniu.ble.BROADCAST_CONNECT_OUTTIME");
            bleEventRegistered = true;
        }
        if (dataReceiver != null) {
            context.unregisterReceiver(dataReceiver);
        }
        dataReceiver = new DataEventReceiver(device, user, dataListener);
        register(dataReceiver, SCALE + "BROADCAST_GET_REAL_TIME_DATA", SCALE + "BROADCAST_GET_REAL_TIME_WEIGHT",
                SCALE + "BROADCAST_GET_STORE_DATA", SCALE + "BROADCAST_GET_BATTERY_DATA");
        callback.onResult(0, "");
        state(2);
        main.postDelayed(() -> {
            if (SimulatedScale.on && device.getMac().equals(SimulatedScale.mac)) {
                connected = device;
                state(1);
            } else {
                send(new Intent("com.qingniu.ble.BROADCAST_CONNECT_OUTTIME"));
            }
        }, 500);
    }

    public void disconnectDevice(QNBleDevice device, QNResultCallback callback) {
        connected = null;
        state(0);
        callback.onResult(0, "");
    }

    /**
     * The simulated scale's weighing: the unsteady weight while it settles, then the measurement.
     */
    void weighed(double kilograms) {
        if (connected == null) {
            return;
        }
        // The unsteady reading is fixed at nine tenths of the final weight, so 70 kg first shows
        // 63 kg.
        send(new Intent(SCALE + "BROADCAST_GET_REAL_TIME_WEIGHT").putExtra(SCALE + "EXTRA_WEIGHT", kilograms * 0.9));
        send(new Intent(SCALE + "BROADCAST_GET_REAL_TIME_DATA")
                .putExtra(SCALE + "EXTRA_MEASURED_DATA", new ScaleMeasuredBean(new BleScaleData(kilograms, System.currentTimeMillis())))
                .putExtra("com.qingniu.ble.EXTRA_DEVICE_ADDRESS", connected.getMac()));
    }

    private void state(int state) {
        send(new Intent("com.qingniu.ble.BROADCAST_CONNECTION_STATE").putExtra("com.qingniu.ble.EXTRA_CONNECTION_STATE", state));
    }

    private void send(Intent intent) {
        context.sendBroadcast(intent.setPackage(context.getPackageName()));
    }

    private void register(android.content.BroadcastReceiver receiver, String... actions) {
        IntentFilter filter = new IntentFilter();
        for (String action : actions) {
            filter.addAction(action);
        }
        context.registerReceiver(receiver, filter);
    }
}
