/*
 * Turns connection broadcasts for the bound scale into listener callbacks and keeps a status code
 * that callers can poll through getCurStatus. onReceive drops every broadcast until a device has
 * been set. Otherwise it resets the status to 0, then picks a branch by action and, for
 * connection-state broadcasts, by the state extra. The device, listener and Wi-Fi settings are set
 * from outside and read on each broadcast, so they must be in place before events arrive to have
 * any effect. When a connection completes and both a Wi-Fi config and a dual decoder adapter
 * exist, the Wi-Fi credentials are sent two seconds later on the main thread.
 */
package com.yolanda.health.qnblesdk.receiver;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.qingniu.qnble.utils.QNLogUtils;
import com.qingniu.scale.config.DecoderAdapterManager;
import com.qingniu.scale.config.DoubleDecoderAdapter;
import com.yolanda.health.qnblesdk.constant.CheckStatus;
import com.yolanda.health.qnblesdk.listener.QNBleConnectionChangeListener;
import com.yolanda.health.qnblesdk.out.QNBleDevice;
import com.yolanda.health.qnblesdk.out.QNWiFiConfig;

public class BleEventReceiver extends BroadcastReceiver {

    private static final String TAG = "BleEventReceiver";
    /**
     * Passed to every callback; while it is null every broadcast is dropped and curStatus is left
     * untouched.
     */
    private QNBleDevice mCurDevice;

    private QNBleConnectionChangeListener mConnectListener;

    /**
     * Status derived from the most recent accepted broadcast; actions that assign nothing leave it
     * at the 0 set at the top of onReceive.
     */
    private int curStatus;

    /**
     * Bound to the main looper, so the delayed Wi-Fi send runs on the main thread whichever thread
     * built the receiver.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper());
    private QNWiFiConfig mQnWiFiConfig;

    /**
     * Milliseconds between the connected event and sending the Wi-Fi credentials.
     */
    private final long DELAYTIME = 2000L;

    public BleEventReceiver() {
    }

    public void setmConnectListener(QNBleConnectionChangeListener mConnectListener) {
        this.mConnectListener = mConnectListener;
    }

    public void setCurDevice(QNBleDevice mCurDevice) {
        this.mCurDevice = mCurDevice;
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        if (mCurDevice == null) {
            QNLogUtils.logAndWrite(TAG, "当前绑定的设备为null");
            return;
        }
        // Reset before dispatch so a broadcast that sets no status, such as an adapter state
        // change or a connect timeout, reports 0 rather than the previous value.
        curStatus = 0;
        String action = intent.getAction();
        switch (action) {
            case "com.qingniu.ble.BROADCAST_CONNECTION_STATE":

                // A missing extra defaults to 0, which lands in the disconnected branch.
                int curConnectionState = intent.getIntExtra("com.qingniu.ble.EXTRA_CONNECTION_STATE", 0);
                switch (curConnectionState) {
                    case 2:
                        // connecting
                        curStatus = 2;
                        if (mConnectListener != null) {
                            mConnectListener.onConnecting(mCurDevice);
                        }
                        break;
                    case 1:
                        // connected
                        curStatus = 1;
                        if (mConnectListener != null) {
                            mConnectListener.onConnected(mCurDevice);
                        }
                        //如果wifi配网信息不为null， 则延时两秒发送wifi配网信息
                        DoubleDecoderAdapter doubleDecoderAdapter = DecoderAdapterManager.getInstance().getDoubleDecoderAdapter();
                        // The SSID and password are read when the runnable runs, not when it is
                        // posted, so they are the values present after the delay.
                        if (doubleDecoderAdapter != null && mQnWiFiConfig != null) {
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    doubleDecoderAdapter.sendWIFIInfo(mQnWiFiConfig.getSsid(), mQnWiFiConfig.getPwd(), 3, 4);
                                }
                            }, DELAYTIME);
                        }
                        break;
                    // States -1 and 3 both report onDisconnecting, but -1 records status 0 and 3
                    // records status 3.
                    case -1:
                        //正在断开连接还没有断开
                        curStatus = 0;
                        if (mConnectListener != null) {
                            mConnectListener.onDisconnecting(mCurDevice);
                        }
                        break;
                    case 3:
                        curStatus = 3;
                        if (mConnectListener != null) {
                            mConnectListener.onDisconnecting(mCurDevice);
                        }
                        break;
                    case 0:
                        // disconnected
                        curStatus = 0;
                        if (mConnectListener != null) {
                            mConnectListener.onDisconnected(mCurDevice);
                        }
                        break;
                    // States 5 to 9 keep status 1 and pass the raw state on; states 20, 21 and 22
                    // are remapped to 10, 12 and 11, e.g. state 21 sets curStatus to 12 and calls
                    // onScaleStateChange(device, 12).
                    case 5:
                        curStatus = 1;
                        if (mConnectListener != null) {
                            mConnectListener.onScaleStateChange(mCurDevice, 5);
                        }
                        break;
                    case 6:
                        curStatus = 1;
                        if (mConnectListener != null) {
                            mConnectListener.onScaleStateChange(mCurDevice, 6);
                        }
                        break;
                    case 7:
                        curStatus = 1;
                        if (mConnectListener != null) {
                            mConnectListener.onScaleStateChange(mCurDevice, 7);
                        }
                        break;
                    case 8:
                        curStatus = 1;
                        if (mConnectListener != null) {
                            mConnectListener.onScaleStateChange(mCurDevice, 8);
                        }
                        break;
                    case 9:
                        curStatus = 1;
                        if (mConnectListener != null) {
                            mConnectListener.onScaleStateChange(mCurDevice, 9);
                        }
                        break;
                    case 20:
                        curStatus = 10;
                        if (mConnectListener != null) {
                            mConnectListener.onScaleStateChange(mCurDevice, 10);
                        }
                        break;
                    case 21:
                        curStatus = 12;
                        if (mConnectListener != null) {
                            mConnectListener.onScaleStateChange(mCurDevice, 12);
                        }
                        break;
                    case 22:
                        curStatus = 11;
                        if (mConnectListener != null) {
                            mConnectListener.onScaleStateChange(mCurDevice, 11);
                        }
                        break;
                }
                break;
            // Any error records status 3; a missing code defaults to 0 and is still reported.
            case "com.qingniu.ble.BROADCAST_ERROR":
                curStatus = 3;
                int errorCode = intent.getIntExtra("com.qingniu.ble.EXTRA_ERROR_CODE", 0);
                String errorMsg = intent.getStringExtra("com.qingniu.ble.EXTRA_ERROR_MESSAGE");
                QNLogUtils.log(TAG, "出现蓝牙错误: " + errorCode + ";msg:" + errorMsg);
                if (mConnectListener != null) {
                    mConnectListener.onConnectError(mCurDevice, errorCode);
                }
                break;
            case "com.qingniu.ble.BROADCAST_SERVICES_DISCOVERED":
                curStatus = 2;
                if (mConnectListener != null) {
                    mConnectListener.onServiceSearchComplete(mCurDevice);
                }
                break;
            case "com.qingniu.ble.DEVICE_READY":
                curStatus = 1;
                break;
            // Accepted but only leaves the status at the reset value 0.
            case BluetoothAdapter.ACTION_STATE_CHANGED:
                break;
            // Status stays 0, and the listener gets the fixed connect-timeout code instead of a
            // code from the intent.
            case "com.qingniu.ble.BROADCAST_CONNECT_OUTTIME":
                QNLogUtils.log(TAG, "出现连接超时错误");
                if (mConnectListener != null) {
                    mConnectListener.onConnectError(mCurDevice, CheckStatus.ERROR_BLE_CONNECT_OVERTIME.getCode());
                }
                break;
        }


    }

    public int getCurStatus() {
        return curStatus;
    }

    /**
     * Read only when a connected state arrives, so it must be set before connecting for the
     * credentials to be sent.
     */
    public void setmQnWiFiConfig(QNWiFiConfig mQnWiFiConfig) {
        this.mQnWiFiConfig = mQnWiFiConfig;
    }
}
