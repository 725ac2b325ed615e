/*
 * Shows the bound watch and opens its settings screens, or offers to add a watch when none is
 * bound. initData wires the clicks: ten entries from the SCREENS table, plus add device, unbind,
 * firmware update and the find-phone switch. onVisiable decides between the device card and the
 * add button and fills in the name and link state. handleMessage calls onVisiable again for
 * message types 0, -1 and UNBOUND, but only while the fragment is visible. Unbinding goes through
 * the presenter, which posts UNBOUND and so triggers that refresh.
 */
package com.vallelia.veryfitpro.module.device;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.vallelia.ble.BLEManager;
import com.vallelia.ble.LocalDataManager;
import com.vallelia.ble.bluetooth.device.BLEDevice;
import com.vallelia.ble.protocol.model.BasicInfo;
import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.base.BaseFragment;
import com.vallelia.veryfitpro.base.BaseMessage;
import com.vallelia.veryfitpro.common.keeplive.AssistService;
import com.vallelia.veryfitpro.customview.ItemToggleLayout;
import com.vallelia.veryfitpro.module.bind.ScanDeviceActivity;
import com.vallelia.veryfitpro.module.device.dial.CloudDialSetActivity;
import com.vallelia.veryfitpro.module.device.more.LanguageActivity;
import com.vallelia.veryfitpro.module.device.more.ShortCutActivity;
import com.vallelia.veryfitpro.module.device.more.ShowModelActivity;
import com.vallelia.veryfitpro.module.device.more.SportModelActivity;
import com.vallelia.veryfitpro.module.device.more.TimeSettingActivity;

/**
 * The device tab: the bound watch (name, link, battery, firmware), its watch faces and settings, the
 * find-phone switch, the firmware update and unbinding; without a watch, adding one.
 */
public class DeviceFragment extends BaseFragment<DevicePresenter> {

    /**
     * Each row pairs a click view id, an Integer, with the activity class it opens. initData casts
     * by position, so each row must keep that order.
     */
    private static final Object[][] SCREENS = {
            {R.id.tv_notice, IntelligentRemindActivity.class},
            {R.id.tv_dial, CloudDialSetActivity.class},
            {R.id.tv_sleep_monitor, SleepMonitorActivity.class},
            {R.id.tv_sport_switch, SportSwitchActivity.class},
            {R.id.tv_blood_oxygen, BloodOxygenActivity.class},
            {R.id.tv_sport_mode, SportModelActivity.class},
            {R.id.tv_short_cut, ShortCutActivity.class},
            {R.id.tv_show_model, ShowModelActivity.class},
            {R.id.tv_language, LanguageActivity.class},
            {R.id.tv_time_setting, TimeSettingActivity.class}};

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_device;
    }

    @Override
    public void initData() {
        for (Object[] screen : SCREENS) {
            // Each lambda captures its own row, so every view opens its own screen.
            mRootView.findViewById((Integer) screen[0]).setOnClickListener(v -> startActivity((Class<?>) screen[1]));
        }
        mRootView.findViewById(R.id.btn_add_device).setOnClickListener(v -> startActivity(ScanDeviceActivity.class));
        mRootView.findViewById(R.id.tv_unbind).setOnClickListener(v -> mPersenter.forceUnbind());
        mRootView.findViewById(R.id.tv_firmware).setOnClickListener(v -> {
            // Uses the last connected device's id, address and name as stored locally, not a live
            // query of the watch.
            BLEDevice device = LocalDataManager.getLastConnectedDeviceInfo();
            DeviceUpdateActivity.startActivity(mActivity, device.mDeviceId, device.mDeviceAddress, device.mDeviceName);
        });
        ItemToggleLayout findPhone = mRootView.findViewById(R.id.it_find_phone);
        // The toggle starts from the stored switch, so it matches what was saved before.
        findPhone.setOpen(LocalDataManager.getFindPhoneSwitch());
        findPhone.setOnToggleListener((layout, isOpen) -> {
            LocalDataManager.setFindPhoneSwitch(isOpen);
            // Turning the switch on starts the assist service; turning it off only stores the
            // flag.
            if (isOpen) {
                mActivity.startService(new Intent(mActivity, AssistService.class));
            }
        });
    }

    @Override
    protected void onVisiable() {
        boolean bound = BLEManager.isBind();
        BLEDevice device = LocalDataManager.getLastConnectedDeviceInfo();
        BasicInfo info = LocalDataManager.getBasicInfo();
        // The card needs both a bound state and stored device info; if either is missing, the add
        // button shows instead.
        mRootView.findViewById(R.id.ll_device).setVisibility(bound && device != null ? View.VISIBLE : View.GONE);
        mRootView.findViewById(R.id.btn_add_device).setVisibility(bound && device != null ? View.GONE : View.VISIBLE);
        if (bound && device != null) {
            ((TextView) mRootView.findViewById(R.id.tv_device_name)).setText(device.mDeviceName);
            ((TextView) mRootView.findViewById(R.id.tv_device_state)).setText(BLEManager.isConnected() && info != null
                    ? getString(R.string.device_state, info.energe, info.firmwareVersion) : getString(R.string.disConnected));
        }
    }

    @Override
    protected void handleMessage(BaseMessage message) {
        // Messages are ignored while the fragment is not visible; onVisiable refreshes the view
        // when the fragment is shown again.
        if (isVisible() && (message.getType() == 0 || message.getType() == -1 || message.getType() == DevicePresenter.UNBOUND)) {
            onVisiable();
        }
    }
}
