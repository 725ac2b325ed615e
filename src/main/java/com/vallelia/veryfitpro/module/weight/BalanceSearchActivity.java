/*
 * Lists nearby scales and binds the one tapped. Discovery appends each report to devices and to
 * the adapter at the same time. bind stops the scan, installs a connection listener and connects;
 * only a successful connection writes the SP keys and leaves the screen. stopScan runs at most
 * once, whether from bind or from onDestroy.
 */
package com.vallelia.veryfitpro.module.weight;

import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.id.app.comm.lib.utils.SPUtils;
import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.base.BaseActivity;
import com.vallelia.veryfitpro.data.sp.ProSpDataManager;
import com.yolanda.health.qnblesdk.listener.QNBleConnectionChangeListener;
import com.yolanda.health.qnblesdk.listener.QNBleDeviceDiscoveryListener;
import com.yolanda.health.qnblesdk.out.QNBleApi;
import com.yolanda.health.qnblesdk.out.QNBleDevice;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds the scales near and binds the one chosen: SP "QN_BLE_DEVICE" (its MAC) and
 * "BALANCE_DEVICE" (its name). From the Me page the screen then closes; otherwise the scale's
 * weighing screen follows.
 */
public class BalanceSearchActivity extends BaseActivity implements QNBleDeviceDiscoveryListener {

    /**
     * Kept in the same order as the adapter rows, so a list position indexes this list; a device
     * reported twice gets two rows.
     */
    private final List<QNBleDevice> devices = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private QNBleApi api;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_balance_search;
    }

    @Override
    public void initData() {
        commonTitleBarHelper.initLayout(0).setTitle(R.string.yunkangbao_balance);
        adapter = new ArrayAdapter<>(this, R.layout.item_weight, new ArrayList<String>());
        ListView list = findViewById(R.id.lv_scale);
        list.setAdapter(adapter);
        // The tapped row's position picks the matching device from devices.
        list.setOnItemClickListener((parent, view, position, id) -> bind(devices.get(position)));
        api = QNBleApi.getInstance(this);
        api.setBleDeviceDiscoveryListener(this);
        api.startBleDeviceDiscovery((code, message) -> {
        });
    }

    private void bind(QNBleDevice device) {
        state(R.string.scale_connecting);
        // Scanning stops before connecting, so the list no longer grows once a scale is tapped.
        stopScan();
        // Each tap installs a new listener on the shared SDK, so only the latest tap's outcome is
        // handled.
        api.setBleConnectionChangeListener(new ScaleConnectionListener() {
            @Override
            public void onConnected(QNBleDevice connected) {
                // The binding is saved only after a successful connection, never on the tap
                // itself.
                SPUtils.put("QN_BLE_DEVICE", connected.getMac());
                SPUtils.put("BALANCE_DEVICE", connected.getName());
                showToast(R.string.bind_success);
                // Opened from the Me page ("MyselfFragment"), the screen just closes; any other
                // value, such as WeightControlActivity's extra, goes on to the weighing screen.
                if ("MyselfFragment".equals(getIntent().getStringExtra("enterActivity"))) {
                    finish();
                } else {
                    startActivityAndSelfFinish(BalanceDataActivity.class);
                }
            }

            @Override
            public void onConnectError(QNBleDevice failed, int errorCode) {
                // On failure the screen stays open with the found list, so another row can be
                // tapped.
                state(R.string.bind_failed);
            }
        });
        api.connectDevice(device, api.buildUser(ProSpDataManager.getCurrentUserBean().account), (code, message) -> {
        });
    }

    private void state(int text) {
        ((TextView) findViewById(R.id.tv_search_state)).setText(text);
    }

    @Override
    public void onDeviceDiscover(QNBleDevice device) {
        devices.add(device);
        adapter.add(device.getName() + "   " + device.getMac());
    }

    @Override
    public void onStartScan() {
        state(R.string.scale_searching);
    }

    @Override
    public void onStopScan() {
        // "Not found" appears only when the scan ended with no device at all.
        if (devices.isEmpty()) {
            state(R.string.scale_not_found);
        }
    }

    @Override
    public void onScanFail(int code) {
        state(R.string.scale_not_found);
    }

    /**
     * True from creation because initData starts discovery; cleared by the first stopScan so later
     * calls do nothing.
     */
    private boolean scanning = true;

    private void stopScan() {
        if (scanning) {
            scanning = false;
            api.stopBleDeviceDiscovery((code, message) -> {
            });
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the scan when the screen closes without a scale being tapped.
        stopScan();
        super.onDestroy();
    }

    /**
     * Connection events that a screen leaves alone.
     */
    static class ScaleConnectionListener implements QNBleConnectionChangeListener {
        @Override
        public void onConnecting(QNBleDevice device) {
        }

        /**
         * Subclasses override only onConnected and onConnectError; every other event stays a
         * no-op.
         */
        @Override
        public void onConnected(QNBleDevice device) {
        }

        @Override
        public void onServiceSearchComplete(QNBleDevice device) {
        }

        @Override
        public void onDisconnecting(QNBleDevice device) {
        }

        @Override
        public void onDisconnected(QNBleDevice device) {
        }

        @Override
        public void onConnectError(QNBleDevice device, int errorCode) {
        }

        @Override
        public void onScaleStateChange(QNBleDevice device, int state) {
        }
    }
}
