/*
 * Application entry point that, in every process, stores the shared app instance and runs the
 * keep-alive hook, then does full startup only in the main process, whose name equals the package
 * name. Startup creates the cache folder, initializes several SDKs, starts local services, and
 * registers receivers for Bluetooth state, clock and configuration changes. The
 * clock/configuration receiver sends time, goal and unit settings to the connected device. The
 * resource accessors let debuggable builds throw on bad ids while other builds fall back to empty
 * values.
 */
package com.vallelia.veryfitpro;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.os.Process;
import android.os.StrictMode;
import android.util.Base64;
import android.util.Log;

import androidx.multidex.MultiDexApplication;

import com.facebook.FacebookSdk;
import com.facebook.stetho.Stetho;
import com.id.app.comm.lib.IdoApp;
import com.id.app.comm.lib.log.LogUtil;
import com.id.app.comm.lib.utils.AppSharedPreferencesUtils;
import com.id.app.comm.lib.utils.AppUtil;
import com.id.app.comm.lib.utils.CrashHandlerUtil;
import com.vallelia.ble.BLEManager;
import com.vallelia.ble.LocalDataManager;
import com.vallelia.ble.protocol.model.Goal;
import com.vallelia.veryfitpro.common.ac.ACHelper;
import com.vallelia.veryfitpro.common.ble.DeviceConfigHelper;
import com.vallelia.veryfitpro.common.blockmonitor.BlockDetectByPrinter;
import com.vallelia.veryfitpro.common.keeplive.JobHandlerService;
import com.vallelia.veryfitpro.common.keeplive.LocalService;
import com.vallelia.veryfitpro.common.location.LocationHelper;
import com.vallelia.veryfitpro.data.migration.old.utils.OldDeviceSpUtils;
import com.vallelia.veryfitpro.module.home.BleReceiver;
import com.vallelia.veryfitpro.util.DebugLog;
import com.vallelia.veryfitpro.util.LeakCanaryHelper;
import com.yolanda.health.qnblesdk.listener.QNResultCallback;
import com.yolanda.health.qnblesdk.out.QNBleApi;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class VeryFitProApp extends MultiDexApplication {

    private static VeryFitProApp app;


    @Override
    public void onCreate() {
        super.onCreate();


        // Set first so getApp() returns this instance in every process, including those that skip
        // initApp.
        app = this;

        initKeepLiveService();

        // Any process name other than the package name, null included, makes the equals check fail
        // and skips initApp.
        String currentProcessName = AppUtil.getProcessName(this, Process.myPid());

        if (getPackageName().equals(currentProcessName)) {
            initApp();
        }

    }

    /**
     * Null until onCreate has run.
     */
    public static VeryFitProApp getApp() {
        return app;
    }

    private void initApp() {
        initDirs();
        intIdoAppSDK();
        LogUtil.d("initApp");
        // Taken after the first SDK init, so that call is not counted in the duration logged at
        // the end.
        long startTime = System.currentTimeMillis();
        intIdoAppSDK();

        BlockDetectByPrinter.start();

        getSHA();

        initBaiduSDK();

        init7_0_Camera();

        initFacebook();
        initCrashHandler();

        initLocalBindService();
        //轻牛sdk初始化
        initQNApi();
        AppSharedPreferencesUtils.getInstance().init(this);

        initAC();

        // Uses the two actions from addIntentFilter; the matching unregister is in onTerminate.
        registerReceiver(systemReceiver, addIntentFilter());

        // 初始化缓存数据
        initCacheData();

        initBleReceive();
        LocationHelper.getInstance().register();
        OldDeviceSpUtils.getInstance().init(this);
        LogUtil.d("initApp finished " + (System.currentTimeMillis() - startTime) + " ms");


        // Registered last, after every SDK and receiver is set up.
        registerActivityLifecycleCallbacks(VeryFitProActivityLifecycleCallbacks.getInstance());
    }

    /**
     * 获取签名SHA并打印
     */
    private void getSHA() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                // A fresh digest per signature; each hash is Base64-encoded with DEFAULT flags,
                // which appends a line break, and logged at error level. Lookup failures are
                // ignored so startup continues.
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                String str = Base64.encodeToString(md.digest(), Base64.DEFAULT);
                Log.e("=========", str);
            }
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
        }
    }

    /**
     * 生成APP缓存目录
     */
    private void initDirs() {
        File appFiles = null;

        //优先使用app私有的外部存储目录，保证APP卸载后数据删除
        //当手机没有外部存储（存储卡），使用app内部私有存储
        if (getExternalFilesDir(null) != null) {
            // Falls back to internal private storage when external storage is unavailable; both
            // roots get the same subfolder name.
            appFiles = new File(getExternalFilesDir(null).getPath() + "/BoAtProGear");
        } else {
            appFiles = new File(getFilesDir().getAbsolutePath() + "/BoAtProGear");
        }

        if (!appFiles.exists()) {
            // mkdirs also creates missing parent folders; its boolean result is not checked.
            appFiles.mkdirs();
        }
    }

    private void initBleReceive() {
        BleReceiver receiver = new BleReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        // Listens for Bluetooth adapter on/off changes; no unregister call for this receiver
        // appears in this class.
        registerReceiver(receiver, filter);
    }

    private void initCacheData() {
    }

    /**
     * 初始化空调遥控
     */
    private void initAC() {
        ACHelper.getInstance().init(this);
    }

    /**
     * 轻牛sdk初始化
     */
    private void initQNApi() {
        //第一个参数是权限码
        //第二个参数为轻牛sdk在assets目录下的资源文件
        //第三个参数为回调
        QNBleApi.getInstance(this).initSdk("123456789", "file:///android_asset/" + "123456789.qn", new QNResultCallback() {
            @Override
            public void onResult(int code, String message) {
                // Only logs the result code; startup does not wait for or depend on it.
                DebugLog.d("------------轻牛 sdk初始化文件------------" + code);
            }
        });
    }


    /**
     * 启动本地服务绑定
     */
    private void initLocalBindService() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android O, background starts need startForegroundService, and the service must
            // then call startForeground within a short time or the system stops the app.
            startForegroundService(new Intent(this, LocalService.class));
        } else {
            startService(new Intent(this, LocalService.class));
        }

        // The job service is started only on Lollipop and later, the API level that added
        // JobScheduler.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            startService(new Intent(this, JobHandlerService.class));
    }

    /**
     * 初始化崩溃异常捕获
     */
    private void initCrashHandler() {
        LogUtil.d("BuildConfig.DEBUG:false");
        // Installed in every build type, debuggable or not.
        CrashHandlerUtil.getInstance().init(this);
        // 崩溃文件路径
        CrashHandlerUtil.getInstance().setCrashDir(Constants.CRASH_PATH);
    }

    /**
     * 初始化APP SDK
     */
    private void intIdoAppSDK() {
        IdoApp.init(this);
    }

    /**
     * 初始化FB
     */
    private void initFacebook() {
        // The Stetho debugging bridge is enabled only when the installed build is debuggable.
        if (GlobalParas.isDebug())
            Stetho.initializeWithDefaults(this);
        FacebookSdk.sdkInitialize(this);
        if (!GlobalParas.isCustomization) {//客制化不需要内存泄漏检测
            LeakCanaryHelper.getInstance().install(this);
        }
    }

    private void initBaiduSDK() {
    }


    /**
     * 重置VmPolicy，允许暴露file Uri
     */
    private void init7_0_Camera() {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        // An empty policy is installed, which turns off VM-policy checks such as file Uri
        // exposure; the detect call after it changes only the builder, not the installed policy.
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();

    }


    private BroadcastReceiver systemReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Every branch below sends settings to the device, so events are dropped while nothing
            // is connected.
            if (!BLEManager.isConnected())
                return;
            String action = intent.getAction();
            if (Intent.ACTION_TIME_CHANGED.equals(action)) {
                // A clock change resends the time, then the stored goal if one exists, then the
                // unit settings.
                BLEManager.setTime();
                Goal goal = LocalDataManager.getGoal();
                if (goal != null)
                    BLEManager.setGoal(goal);
                setUnits();
            } else if (Intent.ACTION_CONFIGURATION_CHANGED.equals(action)) {
                // Configuration changes, such as a locale switch, resend only the unit settings.
                setUnits();
            }
        }
    };

    private void setUnits() {
        DeviceConfigHelper.setUnitsFlowSystem(this, true);
    }

    private IntentFilter addIntentFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        filter.addAction(Intent.ACTION_CONFIGURATION_CHANGED);
        return filter;
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Undoes the registrations made in initApp; Android calls onTerminate only in emulated
        // environments, not on production devices.
        unregisterReceiver(systemReceiver);
        unregisterActivityLifecycleCallbacks(VeryFitProActivityLifecycleCallbacks.getInstance());
    }

    /**
     * 初始化保活
     */
    private void initKeepLiveService() {
    }

    public String getResStr(int res) {
        // Debuggable builds call straight through so a bad id throws; other builds catch it, print
        // the trace and return an empty string.
        if (GlobalParas.isDebug())
            return getResources().getString(res);
        try {
            return getResources().getString(res);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public String getResStr(int res, Object... formatArgs) {
        // Same pattern with format arguments: a bad id or a bad format call yields an empty string
        // outside debuggable builds.
        if (GlobalParas.isDebug())
            return getResources().getString(res, formatArgs);

        try {
            return getResources().getString(res, formatArgs);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public int getResColor(int resId) {
        // Outside debuggable builds a failed lookup returns 0, which is fully transparent black.
        if (GlobalParas.isDebug())
            return getResources().getColor(resId);


        try {
            return getResources().getColor(resId);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public String[] getResStrArray(int res) {
        // On failure a zero-length array is returned rather than null, so callers can iterate
        // without a null check.
        if (GlobalParas.isDebug())
            return getResources().getStringArray(res);

        try {
            return getResources().getStringArray(res);
        } catch (Exception e) {
            e.printStackTrace();
            return new String[0];
        }
    }

    /**
     * 用户是否登录
     */
    public boolean isLogin() {
        // Always reports that no user is logged in.
        return false;
    }


}
