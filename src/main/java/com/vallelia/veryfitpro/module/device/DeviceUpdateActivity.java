/*
 * Shows whether the watch's firmware can be updated and runs the update. initData reads the device
 * id, address and name from the intent that startActivity builds. It gives them to a
 * FirmwareUpdatePresenter, along with whether the watch is connected, and then asks the presenter
 * for the server's update info. The answer arrives in getUpdateDeviceInfo, which either reports
 * the firmware as current or keeps the info, names a local file for it and shows the update
 * button. The presenter's progress, failure and success callbacks then drive the status text, the
 * progress bar and the button.
 */
package com.vallelia.veryfitpro.module.device;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.id.app.comm.lib.utils.SPUtils;
import com.vallelia.ble.BLEManager;
import com.vallelia.ble.LocalDataManager;
import com.vallelia.ble.protocol.model.BasicInfo;
import com.vallelia.veryfitpro.Constants;
import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.base.BaseActivity;
import com.vallelia.veryfitpro.common.ble.FirmwareUpdatePresenter;
import com.vallelia.veryfitpro.common.bean.DeviceUpdateInfo;
import com.vallelia.veryfitpro.util.EventBusHelper;
import com.vallelia.veryfitpro.util.LanguageUtil;

import java.io.File;

/**
 * Firmware update of a watch: the newest firmware the server has for its device id, then
 * download, the watch's data synced, and the update with its progress. A watch that is not
 * connected waits in update mode (an update that broke off), which takes the firmware as it is.
 */
public class DeviceUpdateActivity extends BaseActivity implements FirmwareUpdatePresenter.IGetDeviceUpdateInfoListener,
        FirmwareUpdatePresenter.IDeviceUpdateListener {

    private FirmwareUpdatePresenter presenter;
    private DeviceUpdateInfo updateInfo;
    private TextView tvInfo;
    private TextView tvState;
    private ProgressBar pbUpdate;
    private Button btnUpdate;

    /**
     * Puts the three extras under the keys that initData reads back; a deviceId that is missing is
     * read there as 0.
     */
    public static void startActivity(Activity activity, int deviceId, String mac, String name) {
        activity.startActivity(new Intent(activity, DeviceUpdateActivity.class)
                .putExtra("deviceId", deviceId).putExtra("mac", mac).putExtra("name", name));
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_device_update;
    }

    @Override
    public void initData() {
        commonTitleBarHelper.initLayout(0).setTitle(R.string.firmware_update);
        tvInfo = findViewById(R.id.tv_update_info);
        tvState = findViewById(R.id.tv_update_state);
        pbUpdate = findViewById(R.id.pb_update);
        btnUpdate = findViewById(R.id.btn_update);
        ((TextView) findViewById(R.id.tv_update_device)).setText(getIntent().getStringExtra("name"));
        int deviceId = getIntent().getIntExtra("deviceId", 0);
        presenter = new FirmwareUpdatePresenter();
        presenter.setDeviceId(deviceId);
        presenter.setDeviceAdd(getIntent().getStringExtra("mac"));
        // With no connection the presenter is put in update mode, and getUpdateDeviceInfo then
        // offers the update without comparing versions.
        presenter.setIsDfuMode(!BLEManager.isConnected());
        presenter.setIGetDeviceUpdateInfoListener(this);
        presenter.setDeviceUpdateListener(this);
        btnUpdate.setOnClickListener(v -> {
            // Disabling the button before the call stops a second tap from starting another
            // update; only updateFailed enables it again.
            btnUpdate.setEnabled(false);
            presenter.update(updateInfo);
        });
        // Runs last, once both listeners are set, so the presenter's answer has a receiver.
        presenter.getDeviceUpdateInfoByDeviceId();
    }

    @Override
    public void getUpdateDeviceInfo(DeviceUpdateInfo info) {
        BasicInfo basicInfo = LocalDataManager.getBasicInfo();
        tvInfo.setText(LanguageUtil.isZh() ? info.info_ch : info.info_en);
        // The firmware counts as current only when the watch is connected, its stored basic info
        // exists and its version is at least the server's. Watch version 42 against server version
        // 42 stops here with no button, while a missing connection or missing basic info always
        // falls through to offer the update.
        if (BLEManager.isConnected() && basicInfo != null && basicInfo.firmwareVersion >= info.version) {
            tvState.setText(R.string.firmware_latest);
            return;
        }
        // updateInfo stays null unless this point is reached, and the button that passes it on
        // only becomes visible below.
        updateInfo = info;
        // Device id 7 and version 42 give firmware_7_42.bin under Constants.FILE_PATH, so each
        // device and version has its own file name.
        presenter.setFilePath(new File(Constants.FILE_PATH, "firmware_" + getIntent().getIntExtra("deviceId", 0) + "_" + info.version + ".bin").getPath());
        tvState.setText(getString(R.string.firmware_new_version, info.version));
        btnUpdate.setVisibility(View.VISIBLE);
    }

    @Override
    public void getUpdateDeviceFaild() {
        tvState.setText(R.string.firmware_no_info);
    }

    @Override
    public void prepare() {
        tvState.setText(R.string.firmware_prepare);
    }

    @Override
    public void updateProgressBar(int progress, boolean isFirmware) {
        pbUpdate.setVisibility(View.VISIBLE);
        pbUpdate.setProgress(progress);
        // One progress value serves both phases: isFirmware picks the installing text over the
        // downloading text, and the value fills the string's format argument.
        tvState.setText(getString(isFirmware ? R.string.firmware_installing : R.string.firmware_downloading, progress));
    }

    @Override
    public void updateFailed(int errorCode, String errorMsg) {
        tvState.setText(errorMsg);
        pbUpdate.setVisibility(View.GONE);
        // Re-enabling the button is the only way back to a retry from this screen.
        btnUpdate.setEnabled(true);
    }

    @Override
    public void updateSuccess() {
        // The update-mode flag is reset only here, on success.
        SPUtils.put(FirmwareUpdatePresenter.DFU_MODEL, false);
        // the home screen goes back to its main tab and clears the device tab's dot
        EventBusHelper.post(100);
        tvState.setText(R.string.firmware_success);
        btnUpdate.setVisibility(View.GONE);
    }

    @Override
    public void successAndNeedToPromptUser() {
        // Handled exactly like a plain success; no extra prompt is shown.
        updateSuccess();
    }

    @Override
    public void retry(int type) {
        // A retry only shows the preparing text again; type is not read.
        tvState.setText(R.string.firmware_prepare);
    }

    @Override
    protected void onDestroy() {
        // The presenter is created in initData, so this clean-up relies on initData having run.
        presenter.onDestroy();
        presenter.closeResource();
        super.onDestroy();
    }
}
