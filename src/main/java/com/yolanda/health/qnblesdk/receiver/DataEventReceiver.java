/*
 * Converts measurement broadcasts for the bound device and user into SDK data objects and hands
 * them to the data listener. The device, user and listener come from the constructor, and the
 * device and user can be replaced through the setters. onReceive drops every broadcast while
 * either the device or the user is null. Real-time results are checked against the bound device's
 * MAC before conversion. Unsteady weights, stored records and battery levels are passed on without
 * that check.
 */
package com.yolanda.health.qnblesdk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.qingniu.qnble.utils.QNLogUtils;
import com.qingniu.scale.model.BleScaleData;
import com.qingniu.scale.model.ScaleMeasuredBean;
import com.yolanda.health.qnblesdk.listener.QNDataListener;
import com.yolanda.health.qnblesdk.out.QNBleDevice;
import com.yolanda.health.qnblesdk.out.QNScaleData;
import com.yolanda.health.qnblesdk.out.QNScaleStoreData;
import com.yolanda.health.qnblesdk.out.QNUser;

import java.util.ArrayList;
import java.util.List;

public class DataEventReceiver extends BroadcastReceiver {

    private static final String TAG = "DataEventReceiver";
    private QNBleDevice mCurDevice;
    private QNUser mCurUser;

    /**
     * May be null; each branch checks it and then skips only the callback, after the conversion
     * work is done.
     */
    private QNDataListener mDataListener;

    public DataEventReceiver(QNBleDevice curDevice, QNUser curUser, QNDataListener dataListener) {
        this.mCurDevice = curDevice;
        this.mCurUser = curUser;
        this.mDataListener = dataListener;
    }

    public void setCurDevice(QNBleDevice mCurDevice) {
        this.mCurDevice = mCurDevice;
    }

    public void setCurUser(QNUser mCurUser) {
        this.mCurUser = mCurUser;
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
        if (mCurUser == null) {
            QNLogUtils.logAndWrite(TAG, "当前绑定的用户为null");
            return;
        }
        String action = intent.getAction();
        switch (action) {
            case "com.qingniu.scale.constant.BROADCAST_GET_REAL_TIME_DATA":
                ScaleMeasuredBean scaleMeasuredBean = intent.getParcelableExtra("com.qingniu.scale.constant.EXTRA_MEASURED_DATA");
                String curDebice = intent.getStringExtra("com.qingniu.ble.EXTRA_DEVICE_ADDRESS");
                // A missing bean, missing data or missing address ends handling silently, with no
                // log and no callback.
                BleScaleData scaleData = scaleMeasuredBean == null ? null : scaleMeasuredBean.getData();
                if (scaleData == null || curDebice == null) {
                    return;
                }
                // An exact string match on the MAC address: results from any other scale are
                // logged and discarded.
                if (!mCurDevice.getMac().equals(curDebice)) {
                    QNLogUtils.logAndWrite(TAG, "获取数据的当前设备和传递绑定的设备不同:" + curDebice + ";mCurDevice:" + mCurDevice.getMac());
                    return;
                }
                // The current user is passed into the conversion along with the raw data, so
                // replacing the user through setCurUser changes how later results are converted.
                QNScaleData qnScaleData = new QNScaleData().convertData(mCurDevice, scaleData, mCurUser);
                if (mDataListener != null) {
                    mDataListener.onGetScaleData(mCurDevice, qnScaleData);
                }
                break;

            case "com.qingniu.scale.constant.BROADCAST_GET_REAL_TIME_WEIGHT":
                // A missing extra yields 0, which is still delivered as a weight.
                double curUnstableWeight = intent.getDoubleExtra("com.qingniu.scale.constant.EXTRA_WEIGHT", 0);
                if (mDataListener != null) {
                    mDataListener.onGetUnsteadyWeight(mCurDevice, curUnstableWeight);
                }
                break;

            case "com.qingniu.scale.constant.BROADCAST_GET_STORE_DATA":
                List<ScaleMeasuredBean> scaleStroeDatas = intent.getParcelableArrayListExtra("com.qingniu.scale.constant.EXTRA_STORE_DATAS");
                // A null or empty list gives no callback at all.
                if (scaleStroeDatas == null || scaleStroeDatas.isEmpty()) {
                    return;
                }
                List<QNScaleStoreData> storeDatas = new ArrayList<>();
                // Items that are null or lack data are skipped, so 3 records with one empty give a
                // list of 2, and a list whose items are all empty is still delivered, as an empty
                // list.
                for (ScaleMeasuredBean scaleStroeData : scaleStroeDatas) {
                    if (scaleStroeData != null && scaleStroeData.getData() != null) {
                        QNScaleStoreData mStoreData = new QNScaleStoreData().getStoreData(scaleStroeData.getData(), mCurDevice);
                        storeDatas.add(mStoreData);
                    }
                }
                if (mDataListener != null) {
                    mDataListener.onGetStoredScale(mCurDevice, storeDatas);
                }
                break;

            case "com.qingniu.scale.constant.BROADCAST_GET_BATTERY_DATA":
                int electric = intent.getIntExtra("com.qingniu.scale.constant.EXTRA_BATTERY_DATA", 0);
                // A level of 0, which is also the default for a missing extra, is treated as no
                // reading and not reported.
                if (electric != 0) {
                    if (mDataListener != null) {
                        mDataListener.onGetElectric(mCurDevice, electric);
                    }
                }
                break;
        }
    }
}
