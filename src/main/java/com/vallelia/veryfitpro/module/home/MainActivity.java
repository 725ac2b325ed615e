/*
 * Hosts the app's home screen: a bottom radio group switches between four page fragments, and a
 * center button opens an animated fan menu that launches sport, blood pressure and weight screens.
 * At startup initData builds the menu, shows the main page, and may jump to a firmware update
 * screen. It then starts an app version check and begins a permission chain that runs Bluetooth,
 * then notifications, then media storage, where each request's result resumes the chain. Messages
 * from presenters and the Bluetooth layer drive the device tab dot, the sync progress overlay, the
 * auto-reconnect and the post-sync uploads. A device-control callback opens the camera screen when
 * the watch asks for it. homePageType and currentFragment are the shared state behind every page
 * switch.
 */
package com.vallelia.veryfitpro.module.home;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.common.GooglePlayServicesUtilLight;
import com.id.app.comm.lib.log.LogUtil;
import com.id.app.comm.lib.utils.AppUtil;
import com.id.app.comm.lib.utils.LogPath;
import com.id.app.comm.lib.utils.PermissionUtil;
import com.id.app.comm.lib.utils.SPUtils;
import com.id.app.comm.lib.utils.ToastUtil;
import com.vallelia.ble.BLEManager;
import com.vallelia.ble.LocalDataManager;
import com.vallelia.ble.bluetooth.device.BLEDevice;
import com.vallelia.ble.callback.DeviceControlAppCallBack;
import com.vallelia.ble.protocol.model.BasicInfo;
import com.vallelia.veryfitpro.Constants;
import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.base.BaseActivity;
import com.vallelia.veryfitpro.base.BaseDeviceControlAppCallBack;
import com.vallelia.veryfitpro.base.BaseMessage;
import com.vallelia.veryfitpro.base.IBaseView;
import com.vallelia.veryfitpro.common.bean.DeviceBean;
import com.vallelia.veryfitpro.common.ble.BleHelper;
import com.vallelia.veryfitpro.common.ble.BleSdkWrapper;
import com.vallelia.veryfitpro.common.ble.DeviceSynchPresenter;
import com.vallelia.veryfitpro.common.keeplive.AssistService;
import com.vallelia.veryfitpro.common.notification.NotificationServiceManager;
import com.vallelia.veryfitpro.common.thirddataplatform.GoogleFitPresenter;
import com.vallelia.veryfitpro.customview.NotifyRadioButton;
import com.vallelia.veryfitpro.data.CacheHelper;
import com.vallelia.veryfitpro.data.database.bean.NoticeOnOff;
import com.vallelia.veryfitpro.module.bloodpressure.BloodpressureTestReadyActivity;
import com.vallelia.veryfitpro.module.detail.DetailFragment;
import com.vallelia.veryfitpro.module.device.CameraActivity;
import com.vallelia.veryfitpro.module.device.DeviceFragment;
import com.vallelia.veryfitpro.module.device.DevicePresenter;
import com.vallelia.veryfitpro.module.device.DeviceUpdateActivity;
import com.vallelia.veryfitpro.module.device.ProSpDeviceManager;
import com.vallelia.veryfitpro.module.me.MeFragment;
import com.vallelia.veryfitpro.module.me.RankListPresenter;
import com.vallelia.veryfitpro.module.muilsport.SportRunMainActivity;
import com.vallelia.veryfitpro.module.muilsport.SportTypeActivity;
import com.vallelia.veryfitpro.module.strava.StravaModel;
import com.vallelia.veryfitpro.module.weight.BalanceDataActivity;
import com.vallelia.veryfitpro.module.weight.WeightAddActivity;
import com.vallelia.veryfitpro.module.weight.WeightControlActivity;
import com.vallelia.veryfitpro.util.DebugLog;
import com.vallelia.veryfitpro.util.DialogUtil;
import com.vallelia.veryfitpro.util.FunctionHelper;
import com.vallelia.veryfitpro.util.OnDialogClickListener;
import com.vallelia.veryfitpro.util.UpdateAgpsUtil;
import com.vallelia.veryfitpro.util.UpgradeAppVersionUtil;
import com.vallelia.veryfitpro.util.WeatherHelper;

import java.io.File;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Presenter-backed activity whose layout comes from getLayoutResID; its views are used as fields
 * without null checks, so they must be bound before initData runs.
 */
public class MainActivity extends BaseActivity<MainPresenter> implements IBaseView {
    LinearLayout llBottom;
    public LinearLayout getLlBottom() {
        return llBottom;
    }

    /**
     * Asks for MainActivity with a refresh flag; when the intent arrives through onNewIntent, the
     * flag makes the main page re-choose the sport and re-sync, and lets the AGPS check run again
     * on the next sync success.
     */
    public static void startActivityAndRefresh(Activity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra(UPDATE_MIAN_FLAG_KEY, true);
        activity.startActivity(intent);
    }

    /**
     * Both flags are re-read from the device's support info on every onResume and decide which run
     * or blood pressure menu group is shown.
     */
    boolean isSupportTimeLine = true;
    boolean isBloodPressure = false;
    /**
     * 主页、详情、设备、用户 切换按钮
     */
    RadioGroup rgTabTheme;

    /**
     * {@link HomePageType}
     */
    private HomePageType homePageType;
    /**
     * 主页、详情、设备、用户 顶层fragment
     */
    MainFragment mainFragment;
    DetailFragment detailFragment;
    DeviceFragment deviceFragment;
    MeFragment meFragment;
    /**
     * 主页、详情、设备、用户 顶层当前显示fragment
     */
    private Fragment currentFragment;
    /**
     * 扇形菜单
     */
    MainArcMenu mainArcMenu;
    /**
     * Created while the activity is constructed, on the main thread, so the delayed view hiding in
     * closeSectorMenu runs on the UI thread.
     */
    Handler handler = new Handler();
    /**
     * Time of the last back press that showed the exit toast; onBackPressed compares the next
     * press against it.
     */
    long lastOnBackTime = 0;
    /**
     * 运动按钮旋转动画角度
     */
    private int fromDegrees = 0;
    /**
     * The run icon turns from fromDegrees to toDegrees (0 to -45) when the menu opens and back
     * again when it closes or is reset in onResume.
     */
    private float toDegrees = -45;
    View menuBg;
    View rlMenuContent;
    View rbTabRun;
    RelativeLayout rlMenuRun, rlBloodPressure, rl_only_weight;
    View ivRun;
    /**
     * Bound again on every onResume.
     */
    NotificationServiceManager notificationServiceManager = new NotificationServiceManager();
    TextView tvSynchroProgress;
    View rlSyncho;
    /**
     * Obtained in initData; onActivityResult, onDestroy and the two upload methods dereference it
     * without a null check.
     */
    private GoogleFitPresenter googleFitPresenter;
    /**
     * Shows a dot while the link is lost and clears it on LINK_OK or after an upgrade success
     * message.
     */
    NotifyRadioButton mRbTabDevice;
    NotifyRadioButton mTabUserButton;
    /**
     * Created in initData and used again in onResume, so onResume depends on initData having run
     * first.
     */
    UpgradeAppVersionUtil upgradeAppVersionUtil;
    /**
     * Set on the first SYNC_SUCCESS so the AGPS check runs once. Only onNewIntent with the refresh
     * flag clears it.
     */
    public boolean isCheckAgps;
    /**
     * Time of the last accepted device-control event, used to drop repeats.
     */
    private long mLastCmdTime;
    /**
     * 进入拍照模式
     */
    BaseDeviceControlAppCallBack callBack = new BaseDeviceControlAppCallBack() {

        // Events within 1500 ms of the last accepted one are ignored. For example, if an event at
        // t=1000 is taken, one at t=2200 is dropped (1200 is not over 1500) and one at t=2600 is
        // taken. Only OPEN_CAMERA leads anywhere, and a dropped event does not move mLastCmdTime.
        @Override
        public void onControlEvent(DeviceControlAppCallBack.DeviceControlEventType eventType, int eventVal) {
            DebugLog.d("进入拍照模式=eventType= " + eventType);
            if (System.currentTimeMillis() - mLastCmdTime > 1500) {
                mLastCmdTime = System.currentTimeMillis();
                if (eventType == DeviceControlAppCallBack.DeviceControlEventType.OPEN_CAMERA) {
                    boolean noCameraPermission = PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.CAMERA);
                    DebugLog.d("CAMERA isPermissions:" + noCameraPermission);
                    if (noCameraPermission) {
                        // The grant or denial for code 18 is acted on in requestPermissionsSuccess
                        // and requestPermissionsFail below, which open the camera or leave camera
                        // mode.
                        requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION_CODE);
                    } else {
                        Intent intent = new Intent(MainActivity.this, CameraActivity.class);
                        intent.putExtra("isSendCmd", false);
                        startActivity(intent);
                    }
                }
            }
        }
    };
    /**
     * Shared by the camera callback above and the permission success and fail hooks; it must
     * differ from the other request codes in this class.
     */
    private static final int REQUEST_CAMERA_PERMISSION_CODE = 18;
    /**
     * Intent extra written by startActivityAndRefresh and read in onNewIntent.
     */
    private static final String UPDATE_MIAN_FLAG_KEY = "UPDATE_MIAN_FLAG_KEY";


    /**
     * Order matters here: homePageType must be set before updatePage, and mainArcMenu must exist
     * before any menu method, onResume or onBackPressed touches it.
     */
    @Override
    public void initData() {
        homePageType = HomePageType.MAIN;
        mainArcMenu = new MainArcMenu();
        mainArcMenu.init(this);
        // Adds MainFragment, so mainFragment is non-null from here on. onNewIntent and
        // onActivityResult rely on that.
        updatePage();

        // Registered after the first updatePage, so the initial page is not switched twice by the
        // listener.
        rgTabTheme.setOnCheckedChangeListener((group, checkedId) -> onCheck(group, checkedId));
        // Paired with the unregister call in onDestroy.
        BLEManager.registerDeviceControlAppCallBack(callBack);
        googleFitPresenter = GoogleFitPresenter.getInstance(this);
        // Returning true consumes every touch on the sync overlay, so while it is visible the
        // views beneath it get no input.
        rlSyncho.setOnTouchListener((v, event) -> {
            return true;
        });
        // When a firmware update is flagged, a device is bound, and a last-connected device is
        // known, the update screen opens at once for that device. Without a known device nothing
        // happens.
        boolean isDfu = (boolean) SPUtils.get("DFU_MODEL", false);
        DebugLog.d("isDfu:" + isDfu);
        DeviceBean deviceBean = getBindDeviceInfo();
        if (BLEManager.isBind() && isDfu && null != deviceBean) {
            DebugLog.d("Dfu:deviceId=" + deviceBean.deviceId + " macAddress=" + deviceBean.macAddress + " deviceName=" + deviceBean.deviceName);
            DeviceUpdateActivity.startActivity(mActivity, deviceBean.deviceId, deviceBean.macAddress, deviceBean.deviceName);
        }
        upgradeAppVersionUtil = new UpgradeAppVersionUtil();
        upgradeAppVersionUtil.checkAppVersion(mActivity, new UpgradeAppVersionUtil.IAppUpdateCallBack() {
            @Override
            public void updateView(boolean showDot) {
                // The version check can answer after the activity is finishing; skipping then
                // avoids touching the tab of a closing screen.
                if (isFinishing()) {
                    return;
                }
                if (mTabUserButton != null) {
                    mTabUserButton.notify(showDot);
                }
            }

            @Override
            public void noUpdate() {
            }
        }, isDfu, true);

        mPersenter.appCreate();
        initUploadDataManager();
        // Queued rather than called directly, so llBottom's height is read after the bar has been
        // laid out instead of while it may still be 0.
        llBottom.post(() -> adjustButtom());
        LogUtil.d("getErrorString:" + GooglePlayServicesUtilLight.getErrorString(GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE));

        createPicPath();

        //检测蓝牙权限，android 12 蓝牙权限单独管理
        checkBlePermission();
    }

    /**
     * On Android 13 and later, notification permission is requested if missing, and the media
     * check then continues from onRequestPermissionsResult. On older versions, or when the
     * permission is already held, the chain goes straight to media.
     */
    private void checkPostNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            int notificationPermissionResult = checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS);
            if (notificationPermissionResult != PackageManager.PERMISSION_GRANTED) {
                LogUtil.dAndSave("没有通知权限，申请", LogPath.BUG_PATH);
                requestPermissions(REQUEST_NOTIFICATION_PERMISSION_CODE, Manifest.permission.POST_NOTIFICATIONS);
            } else {
                LogUtil.dAndSave("已经有了通知权限", LogPath.BUG_PATH);
                checkMediaPermission();
            }
        } else {
            checkMediaPermission();
        }
    }

    /**
     * Last step of the startup permission chain. Its request result is not handled in
     * onRequestPermissionsResult, so the chain ends here either way.
     */
    private void checkMediaPermission() {
        //请求媒体库权限
        if (!checkSelfPermission(PermissionUtil.getMediaStoragePermission())) {
            LogUtil.dAndSave("checkMediaPermission, 申请媒体库权限", LogPath.BUG_PATH);
            requestPermissions(REQUEST_MEAIA_STORAGE_PERMISSION_CODE, PermissionUtil.getMediaStoragePermission());
        } else {
            LogUtil.dAndSave("checkMediaPermission, 已经有了媒体库权限", LogPath.BUG_PATH);
        }
    }

    /**
     * First step of the startup permission chain. The Bluetooth permission is checked only for a
     * bound device: on Android 12 and later it is the nearby-device scan permission, earlier it is
     * location. When a request is issued, goOnToNotifications turns false and the chain continues
     * from onRequestPermissionsResult instead, so only one request is outstanding at a time.
     */
    private void checkBlePermission() {
        boolean goOnToNotifications = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (BLEManager.isBind()) {
                LogUtil.dAndSave("checkBlePermission S, 用户邦过设备", LogPath.BUG_PATH);
                if (!checkSelfPermission(PermissionUtil.getBluetoothScan())) {
                    LogUtil.dAndSave("checkBlePermission S, 用户需要申请Android 12的蓝牙权限", LogPath.BUG_PATH);
                    requestPermissions(REQUEST_BT_NEARBY_DEVICE_REQUEST_CODE, PermissionUtil.getBluetoothScan());
                    goOnToNotifications = false;
                } else {
                    LogUtil.dAndSave("checkBlePermission S, 用户已经拥有Android 12 蓝牙权限", LogPath.BUG_PATH);
                }
            } else {
                LogUtil.dAndSave("checkBlePermission S, 用户未邦过设备", LogPath.BUG_PATH);
            }
        } else {
            if (BLEManager.isBind()) {
                LogUtil.dAndSave("checkBlePermission, 用户邦过设备", LogPath.BUG_PATH);

                if (!checkSelfPermission(PermissionUtil.getLocationPermission())) {
                    LogUtil.dAndSave("checkBlePermission, 用户需要申请定位权限", LogPath.BUG_PATH);
                    requestPermissions(LOCATION_PERMISSION_REQUEST_CODE, PermissionUtil.getLocationPermission());
                    goOnToNotifications = false;
                } else {
                    LogUtil.dAndSave("checkBlePermission, 用户已经拥有定位权限", LogPath.BUG_PATH);
                }
            } else {
                LogUtil.dAndSave("checkBlePermission, 用户未邦过设备", LogPath.BUG_PATH);
            }
        }
        if (goOnToNotifications) {
            LogUtil.dAndSave("checkPostNotificationPermission start", LogPath.BUG_PATH);
            checkPostNotificationPermission();
        }
    }

    /**
     * 附近的设备权限被拒绝时的弹窗
     */
    private void showNearbyDeviceAccessDialog() {
        // Shown only after the Android 12 scan permission is refused. Confirm opens the app
        // settings; cancel only logs.
        DialogUtil.showNearbyDeviceAccessDialog(this, new OnDialogClickListener() {
            @Override
            public void onCancelClick(DialogInterface dialog) {
                LogUtil.dAndSave("checkBlePermission, 用户点击取消去授权定位权限", LogPath.BUG_PATH);
            }

            @Override
            public void onConfirmClick(DialogInterface dialog) {
                LogUtil.dAndSave("checkBlePermission, 用户点击确定去设置定位权限", LogPath.BUG_PATH);
                //跳转到设置应用
                AppUtil.jumpSetting(MainActivity.this);
            }
        });
    }

    /**
     * 定位权限未开启时的弹窗
     */
    private void showLocationAccessDialog() {
        // Shown only after location is refused below Android 12. Confirm opens the app settings;
        // cancel only logs.
        DialogUtil.showLocationAccessDialog(this, new OnDialogClickListener() {
            @Override
            public void onCancelClick(DialogInterface dialog) {
                LogUtil.dAndSave("checkBlePermission, 用户点击取消去授权定位权限", LogPath.BUG_PATH);
            }

            @Override
            public void onConfirmClick(DialogInterface dialog) {
                LogUtil.dAndSave("checkBlePermission, 用户点击确定去设置定位权限", LogPath.BUG_PATH);
                //跳转到设置应用
                AppUtil.jumpSetting(MainActivity.this);
            }
        });
    }

    /**
     * mkdirs also creates missing parent folders. Its result is not checked, so a failure shows up
     * only later where the folder is used.
     */
    private void createPicPath() {
        File file = new File(Constants.PIC_PATH);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    /**
     * Makes the two overlay views as tall as the bottom bar; each is skipped while null.
     */
    void adjustButtom() {
        if (null != rlView) {
            rlView.getLayoutParams().height = llBottom.getHeight();
        }
        if (null != rlRun) {
            rlRun.getLayoutParams().height = llBottom.getHeight();
        }
    }

    View rlView, rlRun;

    /**
     * Because the subscription is sticky, a String action posted sticky before this subscriber
     * registers is still delivered. Strings other than the two handled actions are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void googleFit(String action) {
        switch (action) {
            case "upload_google_fit_Data":
                uploadData();
                break;
            case "init_google_fit_manager":
                initUploadDataManager();
                break;
        }
    }

    /**
     * 获取绑定的设备信息
     */
    private DeviceBean getBindDeviceInfo() {
        DeviceBean deviceBean = null;
        BLEDevice bleDevice = LocalDataManager.getLastConnectedDeviceInfo();
        if (bleDevice != null) {
            deviceBean = new DeviceBean();
            deviceBean.deviceName = bleDevice.mDeviceName;
            deviceBean.macAddress = bleDevice.mDeviceAddress;
            deviceBean.deviceId = bleDevice.mDeviceId;
        }
        BasicInfo basicInfo = LocalDataManager.getBasicInfo();
        if (basicInfo != null && deviceBean != null) {
            deviceBean.deviceVersion = basicInfo.firmwareVersion;
            deviceBean.energe = basicInfo.energe;
            if (deviceBean.deviceId == 0) {
                deviceBean.deviceId = basicInfo.deivceId;
            }
        }
        return deviceBean;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        homePageType = HomePageType.MAIN;
        rgTabTheme.clearCheck();
        rgTabTheme.check(R.id.rb_tab_mainpage);
        updatePage();
        // mainFragment is non-null here because updatePage has just shown the main page.
        if (intent.getBooleanExtra(UPDATE_MIAN_FLAG_KEY, false)) {
            mainFragment.choiceSport();
            mainFragment.synch();
            isCheckAgps = false;
        }
    }

    /**
     * Menu entries launch their screen first, then close the menu with a 200 ms rotation and clear
     * the menu's animation state. Taps on the overlay areas only close the menu, and only when it
     * is shown.
     */
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_muil_sport:
            case R.id.iv_muil_sport_blood:
                startActivity(SportTypeActivity.class);
                closeSectorMenu(200);
                mainArcMenu.clear();
                break;
            case R.id.iv_path_sport_blood:
            case R.id.iv_path_sport:
                startActivity(SportRunMainActivity.class);
                closeSectorMenu(200);
                mainArcMenu.clear();
                break;
            case R.id.iv_bloodpressure:
                startActivity(BloodpressureTestReadyActivity.class);
                closeSectorMenu(200);
                mainArcMenu.clear();
                break;
            case R.id.rb_tab_run:
                if (!mainArcMenu.isShown()) {
                    //同步数据中不打开菜单
                    if (DeviceSynchPresenter.getInstance().isSynchDataIng()) {
                        showToast(R.string.in_syncing);
                    } else {
                        openSectorMenu();
                    }
                }
                break;
            case R.id.iv_weight_blood:
            case R.id.iv_weight:
            case R.id.iv_weight_only:
                jumpWeightActivity();
                closeSectorMenu(200);
                mainArcMenu.clear();
                break;
            case R.id.rlView:
            case R.id.rlView2:
            case R.id.rlView3:
            case R.id.rl_run:
            case R.id.rl_menu_content:
                if (mainArcMenu.isShown()) {
                    closeSectorMenu(200);
                    mainArcMenu.clear();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Without a stored QN_BLE_DEVICE the choice depends on weight support: the control screen if
     * supported, otherwise the add screen. With one stored, BalanceDataActivity opens in both
     * branches; a WEIGHT_TYPE of 1, including the default when unset, is written back as 1 first.
     */
    private void jumpWeightActivity() {
        String deviceName = (String) SPUtils.get("BALANCE_DEVICE", "");
        String bleDevice = (String) SPUtils.get("QN_BLE_DEVICE", "");
        if (TextUtils.isEmpty(bleDevice)) {
            if (CacheHelper.isSupportWeight()) {
                startActivity(WeightControlActivity.class);
            } else {
                startActivity(WeightAddActivity.class);
            }
        } else {
            int type = (int) SPUtils.get("WEIGHT_TYPE", 1);
            Log.i("界面类型的值", "" + type);
            if (type != 1) {
                startActivity(BalanceDataActivity.class);
            } else {
                SPUtils.put("WEIGHT_TYPE", 1);
                startActivity(BalanceDataActivity.class);
            }
        }
    }

    /**
     * 打开扇形菜单
     */
    private void openSectorMenu() {
        mainArcMenu.isShown = false;
        if (mainArcMenu.isAnimating()) {
            return;
        }
        rlMenuContent.setVisibility(View.VISIBLE);
        menuBg.setVisibility(View.VISIBLE);
        mainArcMenu.openMenuAnimation(200);
        ivRun.startAnimation(mainArcMenu.getRotateAnimation(fromDegrees, toDegrees, 200, 0));
    }

    @Override
    public void handleMessage(BaseMessage msg) {
        super.handleMessage(msg);
        switch (msg.getType()) {
            case MainPresenter.LINK_LOST://上面重连样系显示
                mRbTabDevice.notify(true);
                break;
            case MainPresenter.LINK_OK://上面重连消失现显示
                mRbTabDevice.notify(false);
                break;
            case DeviceSynchPresenter.SYNC_START:
                tvSynchroProgress.setText("0%");
                rlSyncho.setVisibility(View.VISIBLE);
                break;
            case DeviceSynchPresenter.SYNC_PROGRESS:
                int data = (int) msg.getData();
                tvSynchroProgress.setText(data + "%");
                break;
            case DeviceSynchPresenter.SYNC_END:
                rlSyncho.setVisibility(View.GONE);
                break;
            case 701:
                initUploadDataManager();
                break;
            case DeviceSynchPresenter.SYNC_SUCCESS:
                uploadData();
                RankListPresenter.updateRankInfo();
                StravaModel.uploadDatas();
                WeatherHelper.sendWeather();
                // the watch's AGPS file, once until a refresh is asked for: u-blox watches get the
                // daily offline file, the others the cloud's
                if (!isCheckAgps) {
                    isCheckAgps = true;
                    if (FunctionHelper.isSupportUBloxAGPS()) {
                        UpdateAgpsUtil.getInstance().checkAGPSOffLineUpdate(this);
                    } else {
                        UpdateAgpsUtil.getInstance().checkAgpsBinUpdate(this);
                    }
                }
                break;
            case 700:
                uploadData();
                break;
            // Bluetooth was switched on. An auto-connect is tried only if the permission that
            // checkBlePermission asks for on this Android version is already held; otherwise it
            // only logs.
            case BleReceiver.BLE_ON:
                boolean gpsPermission;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    gpsPermission = checkSelfPermission(PermissionUtil.getBluetoothScan());
                } else {
                    gpsPermission = checkSelfPermission(PermissionUtil.getLocationPermission());
                }
                if (gpsPermission) {
                    autoConnectWhenGranted();
                } else {
                    LogUtil.dAndSave("蓝牙打开了，但是没有权限", LogPath.BUG_PATH);
                }
                break;
            // Returns to the main tab the same way onNewIntent does and clears the device tab dot.
            case 100://升级成功
                DebugLog.d("-----------------升级成功，切换为主页------------------");
                homePageType = HomePageType.MAIN;
                rgTabTheme.clearCheck();
                rgTabTheme.check(R.id.rb_tab_mainpage);
                updatePage();
                mRbTabDevice.notify(false);
                break;
            case 302://解绑
                unbind();
                break;
        }
    }

    private void unbind() {
        new DevicePresenter().forceUnbind();
    }

    /**
     * 关闭扇形菜单
     */
    private void closeSectorMenu(int time) {
        if (mainArcMenu.isAnimating()) {
            return;
        }
        mainArcMenu.closeMenuAnimation(200);
        ivRun.startAnimation(mainArcMenu.getRotateAnimation(toDegrees, fromDegrees, time, 0));
        handler.postDelayed(() -> {
            rlMenuContent.setVisibility(View.GONE);
            rbTabRun.setVisibility(View.VISIBLE);
            menuBg.setVisibility(View.GONE);
        }, 200L);
    }

    /**
     * 隐藏上一个fragment
     *
     * @param transaction fragment事务
     */
    private void hidLastFragment(FragmentTransaction transaction) {
        // Null only before the first page is shown.
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
    }

    /**
     * rb_tab_run sits in the group but is not a page. Checking it re-checks the tab of the current
     * homePageType, which re-enters this method with that tab's id and re-shows the same page. The
     * tab selection therefore never stays on the run button.
     */
    public void onCheck(@NonNull RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_tab_mainpage:
                homePageType = HomePageType.MAIN;
                updatePage();
                break;
            case R.id.rb_tab_run:
                switch (homePageType) {
                    case MAIN:
                        RadioButton rb_tab_tabbar_main_page = findViewById(R.id.rb_tab_mainpage);
                        rb_tab_tabbar_main_page.setChecked(true);
                        break;
                    case DEVICE:
                        RadioButton rb_tab = findViewById(R.id.rb_tab_device);
                        rb_tab.setChecked(true);
                        break;
                    case USER:
                        RadioButton rb_tab_mine = findViewById(R.id.rb_tab_user);
                        rb_tab_mine.setChecked(true);
                        break;
                    case DETAIL:
                        RadioButton rb_tab_details = findViewById(R.id.rb_tab_details);
                        rb_tab_details.setChecked(true);
                        break;
                }
                break;
            case R.id.rb_tab_user:
                homePageType = HomePageType.USER;
                updatePage();
                break;
            case R.id.rb_tab_details:
                homePageType = HomePageType.DETAIL;
                updatePage();
                break;
            case R.id.rb_tab_device:
                homePageType = HomePageType.DEVICE;
                updatePage();
                break;
        }
    }

    /**
     * 控制底部tab切换页面
     */
    private void updatePage() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hidLastFragment(transaction);

        switch (homePageType) {
            case MAIN:
                if (mainFragment == null) {
                    mainFragment = new MainFragment();
                }
                addOrShow(transaction, mainFragment);
                currentFragment = mainFragment;
                break;
            case DETAIL:
                if (detailFragment == null) {
                    detailFragment = new DetailFragment();
                }
                addOrShow(transaction, detailFragment);
                currentFragment = detailFragment;
                break;
            case DEVICE:
                if (deviceFragment == null) {
                    deviceFragment = new DeviceFragment();
                }
                addOrShow(transaction, deviceFragment);
                currentFragment = deviceFragment;
                break;
            case USER:
                if (meFragment == null) {
                    meFragment = new MeFragment();
                }
                addOrShow(transaction, meFragment);
                currentFragment = meFragment;
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //添加刷新数据
        CacheHelper.getInstance().refreshToday();
        NoticeOnOff noticeOnOff = ProSpDeviceManager.getNoticeOff();
        boolean isFindSwitch = LocalDataManager.getFindPhoneSwitch();

        //开启和铃声有关的服务
        if (noticeOnOff != null && (noticeOnOff.isCallonOff() || noticeOnOff.isMsgonOff()) || isFindSwitch) {
            DebugLog.d("开启服务---启动和铃声有关的服务");
            startService(new Intent(this, AssistService.class));
        }
        notificationServiceManager.bindIntelligentNotificationService(this);
        isBloodPressure = BleSdkWrapper.getSupportFunctionInfo().BloodPressure;
        isSupportTimeLine = BleSdkWrapper.getSupportFunctionInfo().timeLine;
        // A menu left open when another screen was launched is reset without animation here. The
        // rotation runs with duration 0, so the icon snaps back to fromDegrees.
        if (rlMenuContent.getVisibility() == View.VISIBLE) {
            ivRun.startAnimation(mainArcMenu.getRotateAnimation(toDegrees, fromDegrees, 0, 0));
            rlMenuContent.setVisibility(View.GONE);
            rbTabRun.setVisibility(View.VISIBLE);
            menuBg.setVisibility(View.GONE);
            //清除动画对象
            mainArcMenu.clear();
        }
        //有时间线，就显示跑步按钮
        if (isSupportTimeLine) {
            rbTabRun.setVisibility(View.VISIBLE);
            if (isBloodPressure) {
                rlMenuRun.setVisibility(View.GONE);
                rlBloodPressure.setVisibility(View.VISIBLE);
            } else {
                rlMenuRun.setVisibility(View.VISIBLE);
                rlBloodPressure.setVisibility(View.GONE);
            }
        } else {
            // Without timeline support the run button is hidden unless CacheHelper says the menu
            // should still be shown.
            rbTabRun.setVisibility(View.GONE);
            if (CacheHelper.isShowMenu()) {
                rbTabRun.setVisibility(View.VISIBLE);
            }
        }
        // The menu gets the current support flags and its three view groups on every resume, so it
        // reflects the device now connected.
        mainArcMenu.setSupportBloodBressure(isBloodPressure);
        mainArcMenu.setTimeLine(isSupportTimeLine);
        mainArcMenu.setViewgroup(rlBloodPressure, rlMenuRun, rl_only_weight);
        upgradeAppVersionUtil.againShowAppUpgradeDialog();
        // The heat log is requested only when support info exists and the device reports that
        // feature.
        if(LocalDataManager.getSupportFunctionInfo() != null && LocalDataManager.getSupportFunctionInfo().ex_table_main8_v3_get_heat_log){//发送获取发热数据
            BLEManager.getDeviceHeatLog();
            LogUtil.d("BLEManager.getDeviceHeatLog() onResume()  heatStart ");
        }
    }

    /**
     * Each code routes a result in onRequestPermissionsResult; they must stay distinct from each
     * other and from REQUEST_CAMERA_PERMISSION_CODE.
     */
    private static final int REQUEST_BT_NEARBY_DEVICE_REQUEST_CODE = 10000;
    private static final int LOCATION_PERMISSION_REQUEST_CODE = 300;
    private static final int REQUEST_NOTIFICATION_PERMISSION_CODE = 1000;
    private static final int REQUEST_MEAIA_STORAGE_PERMISSION_CODE = 2;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_BT_NEARBY_DEVICE_REQUEST_CODE) {
            boolean result = checkSelfPermission(PermissionUtil.getBluetoothScan());
            LogUtil.dAndSave("checkBlePermission S, 安卓12蓝牙权限授权结果：" + result, LogPath.BUG_PATH);
            if (result) {
                autoConnectWhenGranted();
            } else {
                showNearbyDeviceAccessDialog();
            }
            checkPostNotificationPermission();
        } else if (requestCode == LOCATION_PERMISSION_REQUEST_CODE) {
            boolean result = checkSelfPermission(PermissionUtil.getLocationPermission());
            LogUtil.dAndSave("checkBlePermission, 定位权限授权结果：" + result, LogPath.BUG_PATH);
            if (result) {
                autoConnectWhenGranted();
            } else {
                showLocationAccessDialog();
            }
            checkPostNotificationPermission();
        } else if (requestCode == REQUEST_NOTIFICATION_PERMISSION_CODE) {
            boolean result = checkSelfPermission(new String[]{Manifest.permission.POST_NOTIFICATIONS});
            LogUtil.dAndSave("checkPostNotificationPermission, 通知权限授权结果：" + result, LogPath.BUG_PATH);
            checkMediaPermission();
        }
    }

    /**
     * 授权获得之后，自动连接手环
     */
    private void autoConnectWhenGranted() {
        if (BleHelper.isBluetoothOpen()) {
            LogUtil.dAndSave("checkBlePermission, 蓝牙已经打开", LogPath.BUG_PATH);

            if (AppUtil.isFineGpsOpen(this)) {
                if (BLEManager.isBind() && !BLEManager.isConnected()) {
                    BLEManager.autoConnect();
                }
            } else {
                LogUtil.dAndSave("checkBlePermission, GPS未开启", LogPath.BUG_PATH);
            }
        } else {
            LogUtil.dAndSave("checkBlePermission, 蓝牙未开启", LogPath.BUG_PATH);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        googleFitPresenter.handleSignInResult(requestCode, data);
        LogUtil.d("onActivityResult  requestCode " + requestCode + ",resultCode " + resultCode);
        if (requestCode == BleHelper.REQUEST_OPEN_BLE) {
            if (BleHelper.isBluetoothOpen()) {
                mainFragment.checkPermissionLocationGps();
            } else {
                ToastUtil.showToast(R.string.fresh_ble_close);
                mainFragment.refreshRelativeLayout.resetTopView();
            }
        }
    }

    /**
     * Google Fit 连接数据
     */
    public void initUploadDataManager() {
        googleFitPresenter.connectGoogle();
    }

    /**
     * Google FIt 上传数据
     */
    public void uploadData() {
        googleFitPresenter.saveData();
    }

    @Override
    public void onBackPressed() {
        if (mainArcMenu.isShown()) {
            closeSectorMenu(10);
            mainArcMenu.clear();
        } else if (System.currentTimeMillis() - lastOnBackTime < 2000L) {
            moveTaskToBack(true);
        } else {
            lastOnBackTime = System.currentTimeMillis();
            showToast(R.string.exit_app);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtil.d("onDestroy");
        CacheHelper.getInstance().clearCache();
        DeviceSynchPresenter.getInstance().closeResouce();
        BLEManager.unregisterDeviceControlAppCallBack(callBack);
        googleFitPresenter.close();
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * 添加或者显示底部tab切换下的对应页面
     *
     * @param transaction fragment的事务
     * @param fragment    要显示的fragment
     */
    private void addOrShow(@NonNull FragmentTransaction transaction, @NonNull Fragment fragment) {
        try {
            if (!fragment.isAdded()) {
                transaction.add(R.id.home_framlayout_content, fragment, null);
            } else {
                transaction.show(fragment);
            }
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_main;
    }

    @Override
    public void requestPermissionsSuccess(int requestCode) {
        super.requestPermissionsSuccess(requestCode);
        if (requestCode == REQUEST_CAMERA_PERMISSION_CODE) {
            Intent intent = new Intent(MainActivity.this, CameraActivity.class);
            intent.putExtra("isSendCmd", false);
            startActivity(intent);
        } else if (requestCode == MainFragment.REQUEST_LOCATION && null != mainFragment) {
            mainFragment.requestPermissionsSuccess(requestCode);
        }
    }

    @Override
    public void requestPermissionsFail(int requestCode) {
        super.requestPermissionsFail(requestCode);
        if (requestCode == REQUEST_CAMERA_PERMISSION_CODE) {
            BLEManager.exitCameraMode();
        } else if (requestCode == MainFragment.REQUEST_LOCATION && null != mainFragment) {
            mainFragment.requestPermissionsFail(requestCode);
        }
    }

    @Override
    protected void setNavigationBar() {

    }
}
