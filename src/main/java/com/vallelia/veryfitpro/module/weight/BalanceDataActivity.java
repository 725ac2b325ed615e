/*
 * Weighs on the scale whose MAC was saved by BalanceSearchActivity. initData installs the data,
 * connection and discovery listeners, then starts discovery. onDeviceDiscover connects only to the
 * saved MAC and stops discovery, which triggers the data callbacks. Unsteady readings only update
 * the label, while final and stored readings are saved through ProWeightDataPresenter and the list
 * is redrawn. onDestroy stops discovery and disconnects the scale if one was picked.
 */
package com.vallelia.veryfitpro.module.weight;

import android.widget.ListView;
import android.widget.TextView;

import com.id.app.comm.lib.utils.SPUtils;
import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.base.BaseActivity;
import com.vallelia.veryfitpro.data.database.presenter.app.ProWeightDataPresenter;
import com.vallelia.veryfitpro.data.sp.ProSpDataManager;
import com.yolanda.health.qnblesdk.listener.QNBleDeviceDiscoveryListener;
import com.yolanda.health.qnblesdk.listener.QNDataListener;
import com.yolanda.health.qnblesdk.out.QNBleApi;
import com.yolanda.health.qnblesdk.out.QNBleDevice;
import com.yolanda.health.qnblesdk.out.QNScaleData;
import com.yolanda.health.qnblesdk.out.QNScaleStoreData;

import java.util.List;
import java.util.Locale;

/**
 * Weighing on the bound scale: the scale is found and connected when it wakes, the weight shows as
 * it settles, and the measured weight is stored; the weighings are listed below.
 */
public class BalanceDataActivity extends BaseActivity implements QNBleDeviceDiscoveryListener, QNDataListener {

    /**
     * Singleton SDK handle from QNBleApi.getInstance; the listeners set here replace any that
     * another screen set earlier.
     */
    private QNBleApi api;
    /**
     * Stays null until the saved scale is found; it guards against connecting twice and tells
     * onDestroy whether to disconnect.
     */
    private QNBleDevice scale;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_balance_data;
    }

    @Override
    public void initData() {
        commonTitleBarHelper.initLayout(0).setTitle(R.string.yunkangbao_balance);
        api = QNBleApi.getInstance(this);
        api.setDataListener(this);
        // Only onConnected is overridden, to prompt the user to step on; every other connection
        // event falls through to the empty base methods.
        api.setBleConnectionChangeListener(new BalanceSearchActivity.ScaleConnectionListener() {
            @Override
            public void onConnected(QNBleDevice device) {
                state(getString(R.string.scale_step_on));
            }
        });
        api.setBleDeviceDiscoveryListener(this);
        api.startBleDeviceDiscovery((code, message) -> {
        });
        // The list is drawn at once from stored data, before any new weighing arrives.
        showWeights();
    }

    private void state(String text) {
        ((TextView) findViewById(R.id.tv_weight_now)).setText(text);
    }

    private void showWeights() {
        WeightListHelper.show(this, (ListView) findViewById(R.id.lv_weight));
    }

    @Override
    public void onDeviceDiscover(QNBleDevice device) {
        // The null check means only the first matching report connects; later reports of the same
        // device, or any other scale, are ignored.
        if (scale == null && device.getMac().equals(SPUtils.get("QN_BLE_DEVICE", ""))) {
            scale = device;
            api.stopBleDeviceDiscovery((code, message) -> {
            });
            // The SDK user is built from the current account before connecting.
            api.connectDevice(device, api.buildUser(ProSpDataManager.getCurrentUserBean().account), (code, message) -> {
            });
        }
    }

    @Override
    public void onStartScan() {
        state(getString(R.string.scale_searching));
    }

    @Override
    public void onStopScan() {
    }

    @Override
    public void onScanFail(int code) {
    }

    @Override
    public void onGetUnsteadyWeight(QNBleDevice device, double weight) {
        // Locale.US keeps a decimal point in every locale; for example 72.46 shows as "72.5"
        // followed by the unit_kg string.
        state(String.format(Locale.US, "%.1f %s", weight, getString(R.string.unit_kg)));
    }

    @Override
    public void onGetScaleData(QNBleDevice device, QNScaleData data) {
        // Saved with the scale's MAC, whereas hand entries from WeightAddActivity pass an empty
        // device string.
        ProWeightDataPresenter.add((float) data.getWeight(), device.getMac());
        state(String.format(Locale.US, "%.1f %s", data.getWeight(), getString(R.string.unit_kg)));
        showWeights();
    }

    @Override
    public void onGetStoredScale(QNBleDevice device, List<QNScaleStoreData> storedData) {
        // Each reading held on the scale is saved separately, and the list is redrawn once after
        // the loop.
        for (QNScaleStoreData data : storedData) {
            ProWeightDataPresenter.add((float) data.getWeight(), device.getMac());
        }
        showWeights();
    }

    @Override
    public void onGetElectric(QNBleDevice device, int electric) {
    }

    @Override
    protected void onDestroy() {
        // Discovery is stopped even when it already ended after a match; disconnect runs only if a
        // scale was picked.
        api.stopBleDeviceDiscovery((code, message) -> {
        });
        if (scale != null) {
            api.disconnectDevice(scale, (code, message) -> {
            });
        }
        super.onDestroy();
    }
}
