package com.vallelia.veryfitpro.module.home;

import com.vallelia.veryfitpro.VeryFitProApp;
import com.vallelia.veryfitpro.base.BasePresenter;
import com.vallelia.veryfitpro.base.IBaseView;
import android.os.Build;

import com.id.app.comm.lib.utils.PermissionUtil;
import com.vallelia.ble.BLEManager;
import com.vallelia.veryfitpro.common.ble.BaseConnCallBack;
import com.vallelia.veryfitpro.common.ble.BleHelper;
import com.vallelia.veryfitpro.common.ble.BleSdkWrapper;
import com.vallelia.veryfitpro.common.ble.DeviceConfigHelper;
import com.vallelia.veryfitpro.common.ble.DeviceSynchPresenter;
import com.vallelia.veryfitpro.util.EventBusHelper;

/**
 * The home screen's link to the watch: once the watch is ready it gets the phone's units and its
 * data is synced; a lost link shows the dot on the device tab (message 0), a new link hides it
 * (-1).
 */
public class MainPresenter extends BasePresenter<IBaseView> {

    public static final int LINK_LOST = 0;
    public static final int LINK_OK = -1;

    private final BaseConnCallBack connCallBack = new BaseConnCallBack() {
        @Override
        public void onInitCompleted(String mac) {
            EventBusHelper.post(LINK_OK);
            DeviceConfigHelper.setUnitsFlowSystem(VeryFitProApp.getApp(), true);
            DeviceSynchPresenter.getInstance().startSynch();
        }

        @Override
        public void onConnectBreak(String mac) {
            EventBusHelper.post(LINK_LOST);
        }
    };

    /**
     * Starts listening to the watch link; reconnects a bound watch (with Bluetooth on and the
     * permission to reach it; else the permission chain of the home screen reconnects it), or
     * syncs the one connected.
     */
    public void appCreate() {
        BleSdkWrapper.registerConnectCallBack(connCallBack);
        if (BleSdkWrapper.isConnected()) {
            DeviceSynchPresenter.getInstance().startSynch();
        } else if (BleSdkWrapper.isBind() && BleHelper.isBluetoothOpen() && PermissionUtil.checkSelfPermission(VeryFitProApp.getApp(),
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PermissionUtil.getBluetoothScan() : PermissionUtil.getLocationPermission())) {
            BLEManager.autoConnect();
        }
    }

    @Override
    public void detachView() {
        super.detachView();
        BleSdkWrapper.unregisterConnectCallBack(connCallBack);
    }
}
