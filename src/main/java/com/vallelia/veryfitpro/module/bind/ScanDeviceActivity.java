/*
 * Runs the add-device screen: it scans for Bluetooth wearables, lists them, connects to the one
 * the user taps and binds it, then leaves for personal-info setup, a permissions screen or the
 * main screen. Scanning, connecting and binding are done by the presenter (mPersenter), which
 * reports back through the IDeviceScanView callbacks such as onScanPrepare, onFindOne,
 * scanFinished, connectComplete and bindComplete, while the activity gates the start of a scan and
 * switches views. A scan starts only after Bluetooth is on, fine location is granted, location
 * services are on and, on Android 12 and later, the Bluetooth scan permissions are granted. Each
 * failed gate shows a dialog or permission request whose result re-enters the same chain or ends
 * in noFindDevice, which shows the scan-failed layout with a refresh button.
 */
package com.vallelia.veryfitpro.module.bind;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.id.app.comm.lib.http.HttpException;
import com.id.app.comm.lib.http.IHttpCallback;
import com.id.app.comm.lib.log.LogUtil;
import com.id.app.comm.lib.utils.AppUtil;
import com.id.app.comm.lib.utils.PhoneInfoUtil;
import com.id.app.comm.lib.utils.SPUtils;
import com.id.app.comm.lib.utils.TimeUtil;
import com.vallelia.ble.LocalDataManager;
import com.vallelia.ble.bluetooth.device.BLEDevice;
import com.vallelia.ble.protocol.model.BasicInfo;
import com.vallelia.veryfitpro.Constants;
import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.base.BaseActivity;
import com.vallelia.veryfitpro.common.ble.BleHelper;
import com.vallelia.veryfitpro.common.ble.BleSdkWrapper;
import com.vallelia.veryfitpro.common.dialog.CommonDialog;
import com.vallelia.veryfitpro.module.bind.adapter.ScanAdapter;
import com.vallelia.veryfitpro.module.bind.helper.CommonTitleBarUtil;
import com.vallelia.veryfitpro.module.bind.personinfo.PersonInfoActivity;
import com.vallelia.veryfitpro.module.device.DeviceUpdateActivity;
import com.vallelia.veryfitpro.module.home.MainActivity;
import com.vallelia.veryfitpro.util.DebugLog;
import com.vallelia.veryfitpro.util.DialogUtil;

import java.util.Collections;

public class ScanDeviceActivity extends BaseActivity<ScanDevicePresenter> implements IDeviceScanView, View.OnClickListener {

    /**
     * Request codes that route permission results and activity results back to the matching branch
     * in onRequestPermissionsResult and onActivityResult, so they must stay distinct from each
     * other.
     */
    private static final int REQUEST_CODE_ACCESS_FINE_LOCATION = 3;
    private static final int REQUEST_CODE_QCODE = 4;
    private static final int REQUEST_CODE_BLUETOOTH_CONNECT = 5;

    private LinearLayout mTitleLayoutRight;
    RelativeLayout layoutRoot;
    ImageView scanDeviceDot;

    RelativeLayout scanDeviceMid;
    LinearLayout startScanDevice;
    TextView scanTitleTv;
    TextView scanTitlestrTv;
    ImageView scanFailIv;
    LinearLayout afterScanDevice;
    ListView lvDevice;
    Button btnRefresh;
    Button btnBind;
    FrameLayout scanDeviceProgress;
    LinearLayout layoutLeft;
    LinearLayout layoutMid;
    LinearLayout layoutRight;
    RelativeLayout layoutScan;
    LinearLayout layoutParent;
    ProgressBar scanProgress;

    /**
     * Whether onScanPrepare starts the frame animation on the scan dot; the refresh button and the
     * "No" choice of the upgrade dialog set it back to true.
     */
    private boolean isShowAnimation = true;

    private ScanAdapter adapter;
    private AnimationDrawable animation = null;

    private AlertDialog bindDialog;
    private CommonDialog mCommonDialog;

    Dialog deviceUpgradeTipDialog;
    /**
     * Set once the user declines the DFU upgrade prompt; after that showList no longer prompts for
     * any device in DFU mode while this activity lives.
     */
    private boolean isCancelUpgrade = false;
    private Handler mHandler = new Handler();

    /**
     * Address of the device being bound, captured in bindDevice and handed to the permissions
     * screen in jumpActivity.
     */
    private String mDeviceAddr = "";
    private Dialog bandResultDialog = null;
    private Dialog bleEnabledialog;
    /**
     * Set by the success callback of the open-GPS dialog built at the end of checkFineGpsState, so
     * onResume can dismiss that dialog when the user returns from the system settings.
     */
    private boolean isOpenGpsSetting = false;
    /**
     * True once at least one device was found in the current scan; onScanPrepare and noFindDevice
     * reset it.
     */
    private boolean hasFindOne = false;

    /**
     * False until mReScanRunnable has run in the current scan. While false, showList adds devices
     * without leaving the searching layout, so the list appears at the earliest 1200 ms after the
     * first find.
     */
    private boolean isDelay = false;
    /**
     * Posted by showList 1200 ms after each found device. It shows the refresh button once the
     * list has entries, switches from the searching layout to the device list if a device was
     * found, and sets isDelay so later finds show the list right away. onScanPrepare and onDestroy
     * remove pending posts.
     */
    private Runnable mReScanRunnable = new Runnable() {
        @Override
        public void run() {
            if (adapter.getEntities() != null && adapter.getEntities().size() != 0) {
                btnRefresh.setVisibility(View.VISIBLE);
            }

            if (hasFindOne) {
                if (btnRefresh != null) {
                    btnRefresh.setVisibility(View.VISIBLE);
                    startScanDevice.setVisibility(View.GONE);
                    afterScanDevice.setVisibility(View.VISIBLE);
                    scanTitleTv.setText(R.string.select_device_str);
                    btnBind.setVisibility(View.INVISIBLE);
                }
            }

            isDelay = true;
        }

    };
    private Dialog mOpenGpsDialog;
    /**
     * Consecutive connection failures; connFail increments it and connectSuccsee resets it to
     * zero.
     */
    private int mConnectFailedCount = 0;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_scan;
    }


    @Override
    public void initData() {
        CommonTitleBarUtil.addMiddleAndRightText(mActivity, getString(R.string.add_device),
                getString(R.string.help), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WebViewActivity.startActivity(mActivity, 3);
                    }
                });

        // The right title slot holds the help link; it is hidden here and shown by noFindDevice
        // once a scan fails.
        mTitleLayoutRight = CommonTitleBarUtil.getTitleLayoutRight(mActivity);
        mTitleLayoutRight.setVisibility(View.INVISIBLE);
        LinearLayout titleLeft = CommonTitleBarUtil.getTitleLayoutLeft(mActivity);
        titleLeft.setVisibility(View.INVISIBLE);
        CommonTitleBarUtil.setTitleLayoutAllBackground(mActivity, getResources().getDrawable(R.drawable.scan_device_bg));
        adapter = new ScanAdapter(this);

        lvDevice.setAdapter(adapter);
        // Tapping a row connects to that device through the presenter, but only when Bluetooth is
        // on; otherwise isOpenBluetooth shows the enable dialog instead.
        lvDevice.setOnItemClickListener((parent, view, position, id) -> {
            BLEDevice device = (BLEDevice) parent.getItemAtPosition(position);
            if (isOpenBluetooth()) {
                mPersenter.connect(device);
            }
        });

        // The first scan starts directly from setup, so the Bluetooth, permission and GPS prompts
        // appear as soon as the screen opens.
        startScanBle();
        btnBind.setOnClickListener(this);
        btnRefresh.setOnClickListener(this);
    }

    /**
     * Runtime permissions needed before scanning on Android 12 (API 31) and later; below that it
     * returns an empty array, and the callers use it only behind the same version check.
     */
    String[] getBluetoothScan() {
        String[] permissions = new String[]{};
        if (PhoneInfoUtil.getSystemVersion() >= Build.VERSION_CODES.S) {
            permissions = new String[]{Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_ADVERTISE,
                    Manifest.permission.BLUETOOTH_CONNECT};
        }
        return permissions;
    }

    /**
     * Gate chain before each scan: Bluetooth on, fine location granted, location services on, then
     * on Android 12+ the scan permissions. Each failing gate returns after starting its own
     * prompt; that prompt's result handler picks the chain up again or falls back to noFindDevice.
     */
    private void startScanBle() {
        if (!isOpenBluetooth()) {
            return;
        }
        //1.检测是否有精确定位权限
        if (!checkSelfPermission(new String[]{Manifest.permission.ACCESS_FINE_LOCATION})) {
            checkLocationPermission(this);
            return;
        }

        // Location is granted by now, so a settings dialog left over from an earlier denial is
        // closed.
        if (permissionDialog != null && permissionDialog.isShowing()) {
            permissionDialog.dismiss();
        }

        //2.检测GPS是否开启
        if (!AppUtil.isFineGpsOpen(this)) {
            checkFineGpsState();
            return;
        }
        //3 如果为12.0的则需要判断是否有蓝牙扫描权限了
        if (PhoneInfoUtil.getSystemVersion() >= Build.VERSION_CODES.S) {
            if (checkSelfPermission(getBluetoothScan())) {
                mPersenter.startScanBle();
            } else {
                String[] bluetoothNames = getBluetoothScan();
                // The grant result arrives in onRequestPermissionsResult under
                // REQUEST_CODE_BLUETOOTH_CONNECT, which starts the scan only if all three are
                // granted.
                requestPermissions(REQUEST_CODE_BLUETOOTH_CONNECT, bluetoothNames);
            }
            return;
        }
        mPersenter.startScanBle();
    }

    /**
     * Asks the user to turn on location services. The dialog is built once and kept in
     * mOpenGpsDialog; later calls only show it again, so the callbacks it was first built with
     * stay in force.
     */
    public void checkFineGpsState() {
        if (PhoneInfoUtil.getSystemVersion() >= Build.VERSION_CODES.M) {
            if (mOpenGpsDialog == null) {
                mOpenGpsDialog = DialogUtil.showOpenGpsDialog(mActivity, new IHttpCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        noFindDevice();
                    }

                    @Override
                    public void onFaild(HttpException e) {
                        noFindDevice();
                    }
                });
            } else {
                mOpenGpsDialog.dismiss();
                mOpenGpsDialog.show();
            }
        }
        if (mOpenGpsDialog == null) {
            mOpenGpsDialog = DialogUtil.showOpenGpsDialog(mActivity, new IHttpCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    isOpenGpsSetting = true;
                    noFindDevice();
                }

                @Override
                public void onFaild(HttpException e) {

                }
            });
        } else {
            if (!mOpenGpsDialog.isShowing()) {
                mOpenGpsDialog.show();
            }
        }

    }

    /**
     * Binds the device selected in the list (adapter.checkDevice, set by connecting). Both buttons
     * are disabled while binding so a second bind or a rescan cannot start; bindFail re-enables
     * refresh and noFindDevice re-enables both.
     */
    private void bindDevice() {
        if (!isOpenBluetooth()) {
            return;
        }
        if (adapter.checkDevice == null) {
            return;
        }
        btnBind.setEnabled(false);
        btnRefresh.setEnabled(false);
        adapter.notifyDataSetChanged();
        mDeviceAddr = adapter.checkDevice.mDeviceAddress;
        BasicInfo basicInfo = LocalDataManager.getBasicInfo();
        // With bind authorization, or for the one device id and firmware pair named here, a
        // countdown dialog is shown (updated by bindAutoProgress), with a longer tips text for the
        // listed device ids; otherwise only the progress overlay is shown until bindComplete.
        if (BleSdkWrapper.getSupportFunctionInfo().BindAuth
                || (basicInfo != null && basicInfo.deivceId == 17 && basicInfo.firmwareVersion == 44)) {
            bindDialog = DialogUtil.showBindDialog(this);
            if (basicInfo != null) {
                if (basicInfo.deivceId == 650 || basicInfo.deivceId == 5597 || basicInfo.deivceId == 652 || basicInfo.deivceId == 5598) {
                    TextView tvBindTips = bindDialog.findViewById(R.id.tvBindTips);
                    tvBindTips.setText(R.string.bind_tips_long);
                }
            }
        } else {
            scanDeviceProgress.setVisibility(View.VISIBLE);
        }
        // The presenter answers through bindComplete, and through bindAutoProgress while the
        // countdown dialog is up.
        mPersenter.bindDevice();
    }

    /**
     * Counts the failure and shows the timeout tips on every third consecutive one, e.g. counts 3
     * and 6 show it while 1, 2, 4 and 5 do not; then it rescans right away.
     */
    private void connFail() {
        mConnectFailedCount++;
        if (mConnectFailedCount % 3 == 0) {
            showTips();
        }
        LogUtil.d("connFail");
        startScanBle();
    }

    /**
     * The tips dialog is built once, cannot be cancelled with back, and its one button closes it;
     * it is shown only if not already visible.
     */
    private void showTips() {
        if (mCommonDialog == null) {
            mCommonDialog = new CommonDialog.Builder(this)
                    .setCancelable(false)
                    .setTitle(R.string.device_connect_timeout)
                    .setMessage(R.string.device_connect_tip)

                    .setRightButton(R.string.dialog_sure, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mCommonDialog.dismiss();
                        }
                    }).create();
        }
        if (!mCommonDialog.isShowing()) {
            mCommonDialog.show();
        }
    }

    @Override
    public void onScanPrepare() {
        if (!isOpenBluetooth()) {
            return;
        }
        if (popupWindowHelper.isShowPop()) {
            return;
        }
        if (isShowAnimation) {
            scanDeviceDot.setImageResource(R.drawable.scan_dot);
            animation = (AnimationDrawable) scanDeviceDot.getDrawable();
            animation.start();
        }
        mTitleLayoutRight.setVisibility(View.INVISIBLE);
        adapter.clear();
        adapter.checkDevice = null;
        adapter.notifyDataSetChanged();
        scanTitleTv.setText(R.string.search_device_str);
        startScanDevice.setVisibility(View.VISIBLE);
        scanFailIv.setVisibility(View.GONE);
        afterScanDevice.setVisibility(View.GONE);
        scanDeviceProgress.setVisibility(View.GONE);
        btnRefresh.setVisibility(View.GONE);
        btnBind.setVisibility(View.GONE);
        hasFindOne = false;
        isDelay = false;
        mHandler.removeCallbacks(mReScanRunnable);
    }

    @Override
    public void onFindOne(BLEDevice device) {
        showList(device);

    }

    @Override
    public void scanFinished() {
        if (adapter.getCount() == 0) {
            noFindDevice();
        }
    }

    @Override
    public void onNeedBluetoothPermission() {
        checkLocationPermission(this);
        noFindDevice();
    }

    @Override
    public void onNeedOpenBluetooth() {
        // If Bluetooth is on by now scanning starts straight away; otherwise isOpenBluetooth has
        // already shown the enable dialog and the failed layout is shown behind it.
        if (isOpenBluetooth()) {
            mPersenter.startScanBle();
        } else {
            noFindDevice();
        }
    }

    @Override
    public void onNeedOpenGPS() {
        // Unlike startScanBle, no GPS dialog is shown here; the failed layout appears only when
        // nothing was found yet.
        if (adapter.getCount() == 0) {
            noFindDevice();
        }
    }

    /**
     * Settings dialog for a location permission denied before; startScanBle closes it once the
     * permission is granted.
     */
    private Dialog permissionDialog;

    /**
     * Asks for fine location. The stored flag isRequestGpsFailed, set by a denial in
     * onRequestPermissionsResult, picks the path: unset, the system prompt is requested; set, a
     * dialog explains the need and its confirm button opens the app settings. Both dialog buttons
     * first show the failed layout, and an already granted permission clears the flag.
     */
    public void checkLocationPermission(Activity activity) {
        if (!checkSelfPermission(new String[]{Manifest.permission.ACCESS_FINE_LOCATION})) {
            boolean isRequestPermissionFail = (boolean) SPUtils.get("isRequestGpsFailed", false);
            if (!isRequestPermissionFail) {
                requestPermissions(REQUEST_CODE_ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
            } else {
                if (permissionDialog == null) {
                    permissionDialog = new CommonDialog.Builder(activity)
                            .setCancelable(false)
                            .setMessage(R.string.access_fine_location)
                            .setMessageTextColor(R.color.tips_grey_color)
                            .setLeftTextColor(R.color.tips_grey_color)
                            .setRightTextColor(R.color.tips_blue_color)
                            .setLeftButton(R.string.cancel, (dialog, which) -> {
                                noFindDevice(true);
                            })
                            .setRightButton(R.string.sure, (dialog, which) -> {
                                noFindDevice(true);
                                AppUtil.jumpSetting(activity);
                            }).create();
                }
                permissionDialog.show();

            }
        } else {
            SPUtils.put("isRequestGpsFailed", false);
        }

    }

    @Override
    public void onNeedOpenLocation() {
        checkLocationPermission(this);
    }

    @Override
    public void connecting(BLEDevice device) {
        adapter.checkDevice = device;
        adapter.notifyDataSetChanged();
        btnBind.setEnabled(true);
        btnBind.setVisibility(View.INVISIBLE);
        adapter.setConnecting(true);
    }


    @Override
    public void connectComplete(boolean isSucc) {
        if (isSucc) {
            connectSuccsee();
        } else {
            connFail();
        }
    }

    @Override
    public void bindComplete(boolean isSucc) {
        if (bindDialog != null && bindDialog.isShowing()) {
            bindDialog.dismiss();
        }
        if (isSucc) {
            bindSuccess();
        } else {
            bindFail();
        }
    }

    @Override
    public void bindAutoProgress(int time) {
        if (bindDialog == null) return;
        TextView tvTime = bindDialog.findViewById(R.id.tvTime);
        tvTime.setText(time + "S");
    }

    /**
     * Shows the first-failure guide: a highlight pop-up centred on the title's right slot and a
     * tips pop-up at its bottom-right corner. getLocationOnScreen overwrites the values from
     * getLocationInWindow, so screen coordinates are used; for a view at (900, 60) sized 120 by 80
     * the highlight goes to (960, 100) and the tips to (1020, 140). Any exception hides layoutScan
     * again.
     */
    private void showPopWindow(LinearLayout v) {
        try {
            // A pop-up cannot be shown on a finishing or destroyed activity, so it returns early.
            if (isDestroyed() || isFinishing()) {
                return;
            }
            createHighLightPop();
            createTipsPop();
            int[] location = new int[2];
            v.getLocationInWindow(location);
            v.getLocationOnScreen(location);

            popupWindowHelper.showAtLocationHighLightPop(v, location[0] + v.getWidth() / 2, location[1] + v.getHeight() / 2);

            // Clearing isFirstScanFail means noFindDevice shows this guide only once, also across
            // app restarts.
            SPUtils.put("isFirstScanFail", false);//调用一次后在次重启后不在调用

            popupWindowHelper.showAtLocationTipsPop(v, location[0] + v.getWidth(), location[1] + v.getHeight());
            layoutScan.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
            layoutScan.setVisibility(View.GONE);
        }
    }

    /**
     * Holds both guide pop-ups; onScanPrepare checks it to skip resetting the views while the
     * guide is up.
     */
    PopupWindowHelper popupWindowHelper = new PopupWindowHelper();

    private void createTipsPop() {

        // Dismissing the tips pop-up also hides layoutScan and dismisses the highlight, so closing
        // one closes both.
        popupWindowHelper.initTipsPop(this, () -> {
            layoutScan.setVisibility(View.GONE);
            popupWindowHelper.dismissHighLightPop();
        });


    }

    private void createHighLightPop() {
        // Mirror of createTipsPop: dismissing the highlight also hides layoutScan and dismisses
        // the tips pop-up.
        popupWindowHelper.initHighLightPop(this, () -> {
            layoutScan.setVisibility(View.GONE);
            popupWindowHelper.dismissTipsPop();
        });
    }

    /**
     * Returns whether Bluetooth is on; when it is off it also shows the enable dialog, so callers
     * simply return on false.
     */
    private boolean isOpenBluetooth() {
        boolean bluetoothOpen = BleHelper.isBluetoothOpen();
        if (!bluetoothOpen) {
            showBleEnableDialog(mActivity);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Enable-Bluetooth dialog, built once and never shown twice at a time. Cancel shows the failed
     * layout. Confirm tries BleHelper.openBLE(): if Bluetooth is then on, the presenter's
     * setBleOnNeedScan flag is set; if not, the system request is started, whose result returns to
     * onActivityResult under BleHelper.REQUEST_OPEN_BLE; if openBLE() fails, the Bluetooth
     * settings open and the failed layout is shown.
     */
    private void showBleEnableDialog(final Context context) {
        if (bleEnabledialog == null) {
            bleEnabledialog = new CommonDialog.Builder(context)
                    .setCancelable(false)
                    .setMessage(R.string.open_bluetools_to_connect_to_the_device)
                    .setMessageTextColor(R.color.tips_grey_color)
                    .setLeftTextColor(R.color.tips_grey_color)
                    .setRightTextColor(R.color.tips_blue_color)
                    .setLeftButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            noFindDevice();
                        }
                    }).setRightButton(R.string.sure, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (BleHelper.openBLE()) {
                                if (BleHelper.isBluetoothOpen()) {
                                    mPersenter.setBleOnNeedScan(true);
                                } else {
                                    BleHelper.openBLE(ScanDeviceActivity.this);
                                }
                            } else {
                                startActivity(new Intent(
                                        Settings.ACTION_BLUETOOTH_SETTINGS));
                                noFindDevice();
                            }
                        }
                    }).create();
        }
        if (bleEnabledialog.isShowing()) {
            return;
        }
        bleEnabledialog.show();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from the system Bluetooth request rescans if Bluetooth is now on and shows the
        // failed layout if not; returning from the QR code scanner restarts the gate chain.
        if (requestCode == BleHelper.REQUEST_OPEN_BLE) {
            if (BleHelper.isBluetoothOpen()) {
                startScanBle();
            } else {
                noFindDevice();
            }
        } else if (requestCode == REQUEST_CODE_QCODE) {
            startScanBle();
        }
    }

    private void noFindDevice() {
        noFindDevice(true);
    }


    /**
     * Shows the scan-failed layout: stops the dot animation, shows the help link, the final dot
     * frame, the failure icon and title, re-enables both buttons and leaves only refresh visible.
     * The work is posted to the UI thread so it can be called from any thread, and on the first
     * failure ever it also shows the guide pop-ups.
     */
    private void noFindDevice(boolean isShowPop) {
        runOnUiThread(() -> {
            if (animation != null) {
                animation.stop();
            }
            mTitleLayoutRight.setVisibility(View.VISIBLE);
            boolean isFirst = (boolean) SPUtils.get("isFirstScanFail", true);
            if (isFirst) {
                showPopWindow(mTitleLayoutRight);
            }
            scanDeviceDot.setImageResource(R.drawable.scan_dot7);
            startScanDevice.setVisibility(View.VISIBLE);
            afterScanDevice.setVisibility(View.GONE);
            btnRefresh.setEnabled(true);
            btnBind.setEnabled(true);
            hasFindOne = false;
            btnRefresh.setVisibility(View.VISIBLE);
            btnBind.setVisibility(View.GONE);
            scanFailIv.setVisibility(View.VISIBLE);
            scanTitleTv.setText(R.string.scan_fail_str);

        });

    }

    @Override
    protected void onResume() {
        // After the user turned location services on from the GPS dialog, that dialog is closed
        // when the screen comes back.
        if (isOpenGpsSetting) {
            if (mOpenGpsDialog != null && mOpenGpsDialog.isShowing()) {
                mOpenGpsDialog.dismiss();
            }
        }
        super.onResume();
    }

    /**
     * 显示设备列表
     */
    private void showList(BLEDevice bleDevice) {
        // Until mReScanRunnable has run once (isDelay), a found device is only added to the
        // adapter and the searching layout stays; afterwards each find stops the animation and
        // shows the list.
        if (isDelay) {
            if (animation != null) {
                animation.stop();
            }
            startScanDevice.setVisibility(View.GONE);
            afterScanDevice.setVisibility(View.VISIBLE);
            btnBind.setVisibility(View.INVISIBLE);
            scanTitleTv.setText(R.string.select_device_str);
        }

        hasFindOne = true;

        // A new post is queued on every find, so the runnable runs once per found device, 1200 ms
        // after each.
        mHandler.postDelayed(mReScanRunnable, 1200);


        //2、刷新列表
        if (!adapter.getEntities().contains(bleDevice)) {
            adapter.setAdapterData(bleDevice);
        }
        try {
            // Sorted by BLEDevice's natural ordering; a sort failure is logged to the bug file and
            // the unsorted list is shown.
            Collections.sort(adapter.getEntities());
        } catch (Exception e) {
            LogUtil.dAndSave("设备列表排序错误:", Constants.BUG_PATH);
            LogUtil.dAndSave(e.toString(), Constants.BUG_PATH);
        }

        adapter.notifyDataSetChanged();
        //3、如果发现是 DFU 模式的设备并且不在弹框中，则弹框显示是否升级
        BLEDevice last = LocalDataManager.getLastConnectedDeviceInfo();

        String lastAddr = last != null ? last.mDeviceAddress : null;
        // Seeing the last connected device outside DFU mode clears the stored DFU_MODEL flag.
        if (bleDevice.mDeviceAddress.equals(lastAddr) && !bleDevice.mIsInDfuMode) {
            SPUtils.put("DFU_MODEL", false);
        }

        if (bleDevice.mIsInDfuMode) {
            if (isCancelUpgrade) {
                // 取消了
                return;
            }
            // RSSI > -75 时才弹框提示升级
            if (bleDevice.mRssi > -75) {
                showDeviceUpgradeDialog(bleDevice.mDeviceId, bleDevice.mDeviceAddress, bleDevice.mDeviceName);
            }
        }
    }


    /**
     * At most one upgrade prompt exists: while deviceUpgradeTipDialog is non-null new calls
     * return. "No" keeps the field set and sets isCancelUpgrade, so no further prompt appears;
     * "Yes" stops scanning, clears the field and opens the update screen with that device's id,
     * address and name.
     */
    private void showDeviceUpgradeDialog(final int deviceId, final String addr, final String name) {
        if (deviceUpgradeTipDialog != null) {
            return;
        }

        deviceUpgradeTipDialog = new CommonDialog.Builder(mActivity)
                .setCancelable(false)
                .setMessage(R.string.otaContinueUpgrade)
                .setLeftTextColor(R.color.color_4b4b4b)
                .setRightTextColor(R.color.color_30B0FB)
                .setLeftButton(R.string.no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        isCancelUpgrade = true;
                        isShowAnimation = true;
                    }
                })
                .setRightButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mActivity != null) {
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mPersenter.stopScanDevice();
                                    deviceUpgradeTipDialog = null;
                                    DeviceUpdateActivity.startActivity(mActivity, deviceId, addr, name);
                                }
                            });
                        }
                    }
                })
                .create();
        deviceUpgradeTipDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes pending rescan posts so they cannot touch the views after destruction.
        mHandler.removeCallbacks(mReScanRunnable);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_bind:
                bindDevice();
                break;
            case R.id.btn_refresh:
                // Refresh replays the whole gate chain in startScanBle, not just the presenter
                // scan.
                isShowAnimation = true;
                startScanBle();
                break;
            // The QR scanner's result returns through onActivityResult under REQUEST_CODE_QCODE,
            // which restarts scanning.
            case R.id.tv_scan_qcode:
                startActivityForResult(ScanZxingActivity.class, REQUEST_CODE_QCODE);
                break;
            default:
                break;
        }
    }

    /**
     * 连接成功
     */
    public void connectSuccsee() {
        // Resetting the count makes the every-third-failure tips count only consecutive failures;
        // the bind button then appears for the connected device.
        mConnectFailedCount = 0;
        LogUtil.d("connectSuccsee");
        btnBind.setVisibility(View.VISIBLE);
        adapter.setConnecting(false);
    }


    /**
     * On the first app start the user goes to personal info setup, or for names containing
     * "Pom2222" first to permission settings when permissions or notifications are missing. Later
     * starts return to the main screen.
     */
    private void jumpActivity() {
        // The bind result dialog is closed before this screen is left.
        closeDialog(bandResultDialog);
        // first_start_app defaults to true, so with no stored value the setup path is taken.
        boolean first_start_app = (boolean) SPUtils.get("first_start_app", true);
        if (first_start_app) {
            if (adapter.checkDevice != null && adapter.checkDevice.mDeviceName.contains("Pom2222")) {
                if (!checkSelfPermission(Manifest.permission.READ_CONTACTS, Manifest.permission.READ_PHONE_STATE) || !AppUtil.isNotificationEnabled(this)) {
                    PermissionsSettingActivity.startActivity(this, mDeviceAddr);
                    finish();
                } else {
                    startActivityAndSelfFinish(PersonInfoActivity.class);
                }
            } else {
                startActivityAndSelfFinish(PersonInfoActivity.class);
            }
        } else {
            MainActivity.startActivityAndRefresh(ScanDeviceActivity.this);
            finish();
        }
    }

    private void closeDialog(Dialog dialog) {
        if (dialog != null) {
            if (dialog.isShowing())
                dialog.dismiss();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Location result: on a grant it continues the same gates as startScanBle from the GPS
        // check on; on a denial it stores isRequestGpsFailed so the next checkLocationPermission
        // shows the settings dialog instead of the system prompt, then shows the failed layout.
        if (REQUEST_CODE_ACCESS_FINE_LOCATION == requestCode) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                setBaiduStat("A8", "定位权限允许");
                //2.检测GPS是否开启
                if (!AppUtil.isFineGpsOpen(this)) {
                    checkFineGpsState();
                } else {
                    if (PhoneInfoUtil.getSystemVersion() >= Build.VERSION_CODES.S) {
                        if (checkSelfPermission(getBluetoothScan())) {
                            mPersenter.startScanBle();
                        } else {
                            LogUtil.e("debug", "请求蓝牙扫描权限");
                            String[] bluetoothNames = getBluetoothScan();
                            requestPermissions(REQUEST_CODE_BLUETOOTH_CONNECT, bluetoothNames);
                        }
                        return;
                    }
                    mPersenter.startScanBle();
                }

            } else {
                SPUtils.put("isRequestGpsFailed", true);
                setBaiduStat("A9", "定位权限拒绝");
                noFindDevice();

            }
        } else if (REQUEST_CODE_BLUETOOTH_CONNECT == requestCode) {
            // The scan starts only when every permission from getBluetoothScan is granted;
            // otherwise the refusal is only logged and the views stay as they are.
            if (checkSelfPermission(getBluetoothScan())) {
                LogUtil.e("debug", "开始扫描");
                mPersenter.startScanBle();
            } else {
                LogUtil.e("debug", "没有蓝牙扫描权限");
            }
        }
    }


    /**
     * Stores the bind time as LAST_SYS_TIME, shows the success dialog, and leaves the screen
     * through jumpActivity 500 ms later.
     */
    public void bindSuccess() {
        adapter.notifyDataSetChanged();
        scanDeviceProgress.setVisibility(View.INVISIBLE);
        SPUtils.put("LAST_SYS_TIME", TimeUtil.timeStamp2Date(System.currentTimeMillis()));
        DebugLog.d("bindSuccess()    dev : " + TimeUtil.timeStamp2Date(System.currentTimeMillis()));

        showBandResultDialog(R.string.bind_success);

        mHandler.postDelayed(() -> jumpActivity(), 500);
    }

    /**
     * Clears the list and the selection and shows the list layout with only refresh usable, so the
     * user has to rescan before binding again; the result dialog closes after 1000 ms.
     */
    public void bindFail() {
        showBandResultDialog(R.string.bind_failed);
        adapter.clear();
        scanDeviceProgress.setVisibility(View.GONE);
        if (animation != null && animation.isRunning()) {
            animation.stop();
        }
        startScanDevice.setVisibility(View.GONE);
        afterScanDevice.setVisibility(View.VISIBLE);
        scanTitleTv.setText(R.string.select_device_str);
        btnRefresh.setVisibility(View.VISIBLE);
        btnBind.setVisibility(View.INVISIBLE);
        btnRefresh.setEnabled(true);
        lvDevice.setEnabled(true);
        adapter.checkDevice = null;
        adapter.notifyDataSetChanged();
        mHandler.postDelayed(() -> {
            closeDialog(bandResultDialog);
        }, 1000);
    }

    private void showBandResultDialog(int tipsResId) {
        // Without bind authorization, one result dialog is created on first use and then reused
        // with each result's text. With it, any earlier dialogs are dismissed and a new one is
        // built for each result.
        if (!BleSdkWrapper.getSupportFunctionInfo().BindAuth) {
            if (bandResultDialog == null) {
                bandResultDialog = DialogUtil.showBoundResultDialog(mActivity, tipsResId, 0.0F, false);
            } else {
                ((TextView) bandResultDialog.findViewById(R.id.tv_progress)).setText(tipsResId);
            }
        } else {
            if (bindDialog != null && bindDialog.isShowing()) {
                bindDialog.dismiss();
                bindDialog = null;
            }
            if (bandResultDialog != null && bandResultDialog.isShowing()) {
                bandResultDialog.dismiss();
                bandResultDialog = null;
            }
            if (tipsResId == R.string.bind_success) {
                bandResultDialog = DialogUtil.showBindOkDialog(this);
            } else {
                bandResultDialog = DialogUtil.showBindOverTimeDialog(this);
            }
        }

        // Both branches leave bandResultDialog non-null; it is shown here unless it is already
        // showing.
        if (!bandResultDialog.isShowing())
            bandResultDialog.show();
    }


}
