/*
 * Tracks a BLE scan session started under the tag "qn-sdk-scan" and filters scan results into
 * discovery callbacks. Start and stop broadcasts carrying that tag toggle isScanning and clear the
 * device cache, and a scan failure does the same without checking the tag. While scanning, each
 * result that is a matching scale is reported under the config's duplicate and screen-on rules and
 * cached by MAC. A start schedules stopAction on the shared handler after the configured duration,
 * with a 3000 ms minimum and no automatic stop for 0. Stopping, failing or a new start cancels
 * that pending stop.
 */
package com.yolanda.health.qnblesdk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.qingniu.qnble.scanner.BleScanService;
import com.qingniu.qnble.scanner.ScanResult;
import com.qingniu.qnble.utils.QNLogUtils;
import com.qingniu.scale.utils.ScaleBleUtils;
import com.yolanda.health.qnblesdk.config.QNConfigManager;
import com.yolanda.health.qnblesdk.listener.QNBleDeviceDiscoveryListener;
import com.yolanda.health.qnblesdk.out.QNBleDevice;
import com.yolanda.health.qnblesdk.out.QNBleDeviceManager;
import com.yolanda.health.qnblesdk.out.QNConfig;

import java.util.ArrayList;
import java.util.List;

public class DeviceReceiver extends BroadcastReceiver {
    private static final String TAG = "DeviceReceiver";
    /**
     * At most one entry per MAC: indexOf finds it and cacheDev replaces it in place.
     */
    private List<QNBleDevice> mDevices = new ArrayList<>();

    private QNBleDeviceDiscoveryListener mDeviceListener;
    private boolean isScanning;
    private Context mContext;

    /**
     * Static, so every instance shares it; the no-argument constructor binds it to the looper of
     * the thread that first loads this class.
     */
    private static Handler mHandler = new Handler();
    /**
     * Fetched once at construction; a null config blocks all discovery reports, while the start
     * branch reads it directly.
     */
    private QNConfig mQNConfig;

    public boolean isScanning() {
        return isScanning;
    }


    public DeviceReceiver(QNBleDeviceDiscoveryListener deviceListener, Context mContext) {
        this.mDeviceListener = deviceListener;
        this.mContext = mContext;
        mQNConfig = QNConfigManager.getInstance().getQNConfig();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        switch (action) {
            case "action_device_appear":
                // Results that arrive outside a started session are ignored.
                if (!isScanning) {
                    return;
                }
                ScanResult deviceItem = intent.getParcelableExtra("extra_device_appear");
                if (deviceItem == null) {
                    QNLogUtils.logAndWrite(TAG, "mDeviceReceiver--scanResult==null");
                    return;
                }
                QNBleDevice dev = QNBleDeviceManager.getInstance().createDevice();
                // A fresh device object is created for each result and used only to test the match
                // and build the reported device.
                if (ScaleBleUtils.isQNScale(deviceItem) && dev.isMatchScale(deviceItem)) {
                    QNBleDevice device = dev.getBleDevice(deviceItem);
                    int index = indexOf(device);
                    if (mQNConfig == null) {
                        QNLogUtils.logAndWrite(TAG, "mDeviceReceiver--mQNConfig==null");
                        return;
                    }
                    // With duplicates allowed every sighting is reported and refreshes the cache
                    // entry; otherwise only the first sighting per MAC in a session is reported.
                    if (mQNConfig.isAllowDuplicates()) {
                        if (mQNConfig.isOnlyScreenOn()) {
                            if (device.isScreenOn()) {
                                cacheDev(device, index);
                                mDeviceListener.onDeviceDiscover(device);
                            }
                        } else {
                            cacheDev(device, index);
                            mDeviceListener.onDeviceDiscover(device);
                        }

                    } else {
                        if (index == -1) {
                            // A screen-off sighting is neither reported nor cached, so a later
                            // screen-on sighting of the same MAC still counts as the first.
                            if (mQNConfig.isOnlyScreenOn()) {
                                if (device.isScreenOn()) {
                                    cacheDev(device, index);
                                    mDeviceListener.onDeviceDiscover(device);
                                }
                            } else {
                                cacheDev(device, index);
                                mDeviceListener.onDeviceDiscover(device);
                            }
                        }
                    }
                }
                break;
            case "action_start_scan":
                String startTag = intent.getStringExtra("extra_scan_id");
                if (startTag == null || !startTag.equals("qn-sdk-scan")) {
                    return;
                }
                isScanning = true;
                mDevices.clear();
                mDeviceListener.onStartScan();
                // Cancels a stop left pending from an earlier session so it cannot cut this one
                // short.
                mHandler.removeCallbacks(stopAction);
                // Worked values: 1500 becomes 3000, 5000 stays 5000, and 0 posts no stop at all.
                int duration = mQNConfig.getDuration();
                //0为永远不执行停止
                if (duration != 0 && duration < 3 * 1000) {
                    //最少扫描三秒
                    duration = 3 * 1000;
                }
                if (duration != 0) {
                    mHandler.postDelayed(stopAction, duration);
                }

                QNLogUtils.log(TAG, "开始扫描，清除设备缓存");
                break;
            case "action_stop_scan":
                String stopTag = intent.getStringExtra("extra_scan_id");
                if (stopTag == null || !stopTag.equals("qn-sdk-scan")) {
                    return;
                }
                mDevices.clear();
                mDeviceListener.onStopScan();
                isScanning = false;
                mHandler.removeCallbacks(stopAction);
                QNLogUtils.log(TAG, "停止扫描，清除设备缓存");
                break;
            // Ends the session for any failure broadcast, whatever its tag, and hands the failure
            // type (0 if missing) to the listener.
            case "action_scan_fail":
                isScanning = false;
                mDevices.clear();
                int type = intent.getIntExtra("extra_scan_fail_type", 0);
                mDeviceListener.onScanFail(type);
                mHandler.removeCallbacks(stopAction);
                QNLogUtils.companyLog(TAG, "ACTION_SCAN_FAIL:" + type);
                break;
        }
    }

    /**
     * Only asks the scan service to stop and cancels the timer; isScanning and the cache are reset
     * in the stop-scan branch of onReceive.
     */
    public void stopScan() {
        BleScanService.stopScan(mContext, "qn-sdk-scan");
        mHandler.removeCallbacks(stopAction);
    }

    /**
     * Linear search by MAC address; returns -1 when the device is not cached.
     */
    private int indexOf(QNBleDevice device) {
        for (int i = 0; i < mDevices.size(); i++) {
            if (mDevices.get(i).getMac().equals(device.getMac())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * A non-negative index overwrites that entry; -1 appends a new one.
     */
    private void cacheDev(QNBleDevice device, int index) {
        if (index > -1) {
            mDevices.set(index, device);
        } else {
            mDevices.add(device);
        }
    }

    /**
     * Posted when a scan starts, so it ends the session after the configured duration.
     */
    private Runnable stopAction = new Runnable() {
        @Override
        public void run() {
            stopScan();
        }
    };
}
