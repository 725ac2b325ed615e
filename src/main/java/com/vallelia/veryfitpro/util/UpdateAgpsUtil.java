/*
 * Keeps a connected BLE device's AGPS (assisted GPS) data current by downloading data files and
 * sending them to the device. A check method (checkAgpsBinUpdate, checkAGPSOffLineUpdate or
 * checkAgpsOnLineUpdate) downloads a file into Constants.AGPS_PATH. The download callback then
 * marks has_new_version and calls getGpsStatus, and the device's reply reaches goSendFile, which
 * picks the transfer. One of three transfer listeners then clears or counts down state, saves the
 * last update time in SPUtils and closes any progress dialog. The singleton fields isAGPSUpdating,
 * has_new_version, agpsUpdateCount and needCheckOfflineAfterSuccess carry state between these
 * asynchronous steps, and agpsRunnable serves as a timeout watchdog on mHandler.
 */
package com.vallelia.veryfitpro.util;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import com.id.app.comm.lib.http.HttpException;
import com.id.app.comm.lib.http.IHttpCallback;
import com.id.app.comm.lib.http.IHttpProgressCallback;
import com.id.app.comm.lib.log.LogUtil;
import com.id.app.comm.lib.utils.LogPath;
import com.id.app.comm.lib.utils.NetworkUtil;
import com.id.app.comm.lib.utils.SPUtils;
import com.id.app.comm.lib.utils.TimeUtil;
import com.vallelia.ble.BLEManager;
import com.vallelia.ble.LocalDataManager;
import com.vallelia.ble.file.transfer.FileTransferConfig;
import com.vallelia.ble.file.transfer.IFileTransferListener;
import com.vallelia.ble.gps.agps.IAGpsTranslateStateListener;
import com.vallelia.ble.gps.callback.GpsCallBack;
import com.vallelia.ble.gps.model.GPSInfo;
import com.vallelia.ble.gps.model.GpsHotStartParam;
import com.vallelia.ble.gps.model.GpsStatus;
import com.vallelia.veryfitpro.Constants;
import com.vallelia.veryfitpro.GlobalParas;
import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.VeryFitProApp;
import com.vallelia.veryfitpro.common.bean.AgpsInfoBean;
import com.vallelia.veryfitpro.common.ble.BleSdkWrapper;
import com.vallelia.veryfitpro.common.ble.DeviceSynchPresenter;
import com.vallelia.veryfitpro.common.http.HttpClient;
import com.vallelia.veryfitpro.common.keeplive.AlarmManagerUtils;
import com.vallelia.veryfitpro.module.NormalToast;

import java.io.File;
import java.util.Date;

public class UpdateAgpsUtil {

    /**
     * Reports a transfer result; the listeners call it only when hasAgpsUpdateView is also true.
     */
    public interface IAgpsUpdateCallBack {
        void onResult(boolean isSuccess);
    }

    /**
     * updateAgps replaces this callback, and checkAgpsBinUpdate and the offline check clear it, so
     * only the most recent caller is notified.
     */
    private IAgpsUpdateCallBack iAgpsUpdateCallBack;

    public void setiAgpsUpdateCallBack(IAgpsUpdateCallBack iAgpsUpdateCallBack) {
        this.iAgpsUpdateCallBack = iAgpsUpdateCallBack;
    }

    /**
     * Static flag, set true by each listener's onStart and false on success, failure or timeout.
     * Both online and offline checks return early while it is true, so a download is not started
     * during a transfer.
     */
    public static boolean isAGPSUpdating = false;  /* 当前是否正在升级 */
    static UpdateAgpsUtil instance;
    /**
     * Set true once a download completes or the cached bin file exists. autoUpdateAgps and
     * autoUpdateOnLineAgps require it, and each success listener clears it.
     */
    public boolean has_new_version;  /* 是否有新文件 */
    /**
     * Example: from 2, a first failure leaves 1 and auto mode retries through getGpsStatus; a
     * second failure leaves 0 and the send paths stop. checkAgpsOnLineUpdate and
     * mAGPSListener.onSuccess reset it to 2.
     */
    public int agpsUpdateCount = 2; /* 升级agps的次数，失败减一次，当剩余升级次数为0，则不再升级 */

    //true 表示当前为online数据的升级，false 表示offline/bin文件的升级
    private boolean isUpdateOnLine = false;
    /**
     * Guards registerGetGpsInfoCallBack so the GPS status callback is registered once for this
     * instance.
     */
    boolean isRegister = false;
    /**
     * When true, the next offline outcome (success, final failure, download error or a skipped
     * offline check) starts one online check. Each consumer clears it before that call, so the
     * chain runs at most once per set.
     */
    private boolean needCheckOfflineAfterSuccess = false;

    /**
     * 获取Agps实例
     */
    public synchronized static UpdateAgpsUtil getInstance() {
        if (instance == null) {
            instance = new UpdateAgpsUtil();
        }
        return instance;
    }

    /**
     * True when no offline update time is stored (default 0) or when more than 86,400,000 ms (24
     * h) have passed since the time saved by the offline and bin success listeners. The debug and
     * release branches give the same answer.
     */
    public boolean isOverOneDay(){
        long startTime = (long) SPUtils.get("agps_update_time", 0l);
        if (GlobalParas.isDebug()){
            if (startTime == 0l){
                return true;
            }
            return new Date().getTime() - startTime > 1000 * 60 * 60 * 24;
        }
        if (startTime == 0l){
            return true;
        }
        return new Date().getTime() - startTime > 1000 * 60 * 60 * 24;
    }

    /**
     * Reads the time of the last online success. Four hours is 14,400,000 ms, so a success at
     * 10:00 allows the next online download after 14:00.
     */
    public boolean isOverFourHour(){
        long startTime = (long) SPUtils.get("agps_online_update_time", 0l);
        // 夜间不更新
        int hour = TimeUtil.getHour();
        // An hour of 23, or of 0 to 4, returns false before the stored time is read, so no online
        // download starts at night even when nothing was stored yet.
        if (hour > 22 || hour < 5){
            return false;
        }
        if (startTime == 0l){
            return true;
        }
        return new Date().getTime() - startTime > 1000 * 60 * 60 * 4;
    }

    /**
     * Gates the progress dialog, the tip dialog and the result callbacks. Only updateAgps sets it
     * true; the two Activity check methods set it false.
     */
    private boolean hasAgpsUpdateView;

    /**
     * Context for toasts and dialogs, set by checkAgpsBinUpdate and checkAGPSOffLineUpdate.
     * updateAgps and the dialogs need it set first.
     */
    Activity mActivity;

    public void setHasAgpsUpdateView(boolean hasAgpsUpdateView) {
        this.hasAgpsUpdateView = hasAgpsUpdateView;
    }

    /**
     * 供手动触发，更新agps
     */
    public void updateAgps(IAgpsUpdateCallBack iAgpsUpdateCallBack) {
        this.iAgpsUpdateCallBack = iAgpsUpdateCallBack;
        if (!BLEManager.isConnected()) {
            // mActivity must already be set, because the toast reads its resources.
            NormalToast.showToast(mActivity, mActivity.getResources().getString(R.string.disConnected), 2000);
            return;
        }
        // Set before the transfer starts so that onStart in either listener opens the progress
        // dialog.
        hasAgpsUpdateView = true;
        if (FunctionHelper.isSupportUBloxAGPS()) {
            FileTransferConfig config = FileTransferConfig.getDefaultUbloxAGpsFileConfig(Constants.AGPS_PATH + "agps.ubx", offLineUbxListener);
            config.firmwareSpecName = "agps.ubx";
            BLEManager.startTranCommonFile(config);
        } else {
            BLEManager.startTranAgpsFile(Constants.AGPS_PATH + "cep_pak.bin", mAGPSListener);
        }
    }


    /**
     * 更新模式
     * 0 自动更新
     * 1 手动更新
     */
    public boolean isAutoUpdate() {
        // An unset preference reads as 0, so auto mode is the default.
        return (int) SPUtils.get("agps_update_mode", 0) == 0;
    }





    /**
     * mAGPSListener and onLineUbxListener rearm this on every start and progress event, so a
     * transfer times out only after 60 s with no progress.
     */
    final long AGPS_TIME_OUT = 60000; //agps更新超时监测，ms

    /**
     * checkAgpsBinUpdate checks this bin file to decide whether a download can be skipped, and
     * mAGPSListener deletes it after success.
     */
    File agpsFile = new File(Constants.AGPS_PATH, "cep_pak.bin");

    /**
     * Sends only when a new file exists, attempts remain and the device is connected; otherwise it
     * logs and returns. goSendFile reaches it in auto mode once the device reports an idle GPS.
     */
    public void autoUpdateAgps() {
        Log.d("agps", "has_new_version=" + has_new_version + "；isAGPSUpdating=" + isAGPSUpdating + "；agpsUpdateCount=" + agpsUpdateCount + "；BLEManager.isConnected()=" + BLEManager.isConnected()+"isSynchDataIng = "+DeviceSynchPresenter.getInstance().isSynchDataIng());
        if (has_new_version && agpsUpdateCount > 0 && BLEManager.isConnected()) {
            if (FunctionHelper.isSupportUBloxAGPS()) {
                LogUtil.dAndSave("开始传输offline/bin到手环", LogPath.SPECIAL_PATH);
                FileTransferConfig config = FileTransferConfig.getDefaultUbloxAGpsFileConfig(Constants.AGPS_PATH + "agps.ubx", offLineUbxListener);
                config.firmwareSpecName = "agps.ubx";
                BLEManager.startTranCommonFile(config);
            } else {
                BLEManager.startTranAgpsFile(Constants.AGPS_PATH + "cep_pak.bin", mAGPSListener);
            }
        }
    }

    /**
     * Uses the same three conditions as autoUpdateAgps, but always sends online.ubx with
     * onLineUbxListener, whatever the device type.
     */
    public void autoUpdateOnLineAgps(){
        if (has_new_version && agpsUpdateCount > 0 && BLEManager.isConnected()) {
            LogUtil.dAndSave("开始传输online到手环", LogPath.SPECIAL_PATH);
            FileTransferConfig config = FileTransferConfig.getDefaultUbloxAGpsFileConfig(Constants.AGPS_PATH + "online.ubx",  onLineUbxListener);
            config.firmwareSpecName = "online.ubx";
            BLEManager.startTranCommonFile(config);
        } else {
            LogUtil.dAndSave("不在传输，请重启，agpsUpdateCount="+agpsUpdateCount, LogPath.SPECIAL_PATH);
        }
    }

    /**
     * Asks the device for its GPS state. The answer arrives later in
     * mIGetGpsInfoCallBack.onGetGpsStatus, which decides whether to send and what to send.
     */
    public void getGpsStatus() {
        if (BleSdkWrapper.isConnected()&&LocalDataManager.getSupportFunctionInfo() != null&&LocalDataManager.getSupportFunctionInfo().ex_gps) {
            LogUtil.dAndSave("getGpsStatus()方法开始,isBind(),ex_gps==true", LogPath.SPECIAL_PATH);
            if (!isRegister) {
                BLEManager.registerGetGpsInfoCallBack(mIGetGpsInfoCallBack);
                isRegister = true;
            }
            BLEManager.getGpsStatus();
        } else {
            LogUtil.dAndSave("getGpsStatus()方法开始,isBind()" + BleSdkWrapper.isBind(), LogPath.SPECIAL_PATH);
            // Without a connected GPS device the pending file is dropped, so later auto sends are
            // skipped.
            getInstance().has_new_version = false;
        }
    }

    /**
     * Bin path: asks the server for the current file's MD5 and URL and compares them with the
     * stored AGPS_CHECK_CODE. It clears the callback and the view flag, so its results never reach
     * an earlier manual caller.
     */
    public void checkAgpsBinUpdate(final Activity activity) {
        mActivity = activity;
        iAgpsUpdateCallBack = null;
        hasAgpsUpdateView = false;
        if (!NetworkUtil.checkNetworkConnect(activity)) {
            return;
        }
        if (!BleSdkWrapper.isBind()) {
            return;
        }
        if (LocalDataManager.getSupportFunctionInfo() == null || !LocalDataManager.getSupportFunctionInfo().ex_gps) {
            return;
        }

        HttpClient.getInstance().checkAgpsFile(new IHttpCallback<AgpsInfoBean>() {
            @Override
            public void onSuccess(AgpsInfoBean bean) {
                String md5 = (String) SPUtils.get("AGPS_CHECK_CODE", "");
                String newMd5 = bean.getMd5();
                String url = bean.getUrl();
                SPUtils.put("agps_file_download_url", url);
                // An empty server MD5, or any mismatch, triggers a new download. The new MD5 is
                // stored only when the download reaches 100, so an interrupted download is tried
                // again next time.
                if (TextUtils.isEmpty(newMd5) || !newMd5.equals(md5)) {
                    String path = Constants.AGPS_PATH + "cep_pak.bin";
                    IHttpProgressCallback callBack = getAGPSDownloadCallBack(newMd5);
                    HttpClient.getInstance().downFile(url, path, callBack);
                } else {
                    // With the same MD5 and the file still on disk, the file is reused without
                    // downloading, but only while the device is connected.
                    if (agpsFile.exists()) {
                        LogUtil.dAndSave("AGPS====> 文件最新，不需要下载", LogPath.SPECIAL_PATH);
                        if (BleSdkWrapper.isConnected()) {
                            has_new_version = true;
                            getGpsStatus();
                        } else {
                            has_new_version = false;
                        }
                    } else {
                        has_new_version = false;
                    }
                }
            }

            @Override
            public void onFaild(HttpException e) {
                // Failure is only logged, and has_new_version keeps its previous value.
                LogUtil.dAndSave("校验AGPS文件失败 , " + e.getMessage(), LogPath.SPECIAL_PATH);
            }
        });
    }

    /**
     * Lets a caller chain one online check after the next offline run; see
     * needCheckOfflineAfterSuccess.
     */
    public void setNeedCheckOffLineAfterSuccess(boolean needCheckOfflineAfterSuccess) {
        this.needCheckOfflineAfterSuccess = needCheckOfflineAfterSuccess;
    }

    /**
     * Online path: at most once per four daytime hours, on a bound GPS device with
     * isSupportUBloxAGPS true and a network, it deletes the old online.ubx and downloads a fresh
     * one. isFromSdkUpgrade is not read.
     */
    public void checkAgpsOnLineUpdate(boolean isFromSdkUpgrade){
        if (isAGPSUpdating){
            LogUtil.dAndSave("已在升级,不重复升级", LogPath.SPECIAL_PATH);
            return;
        }
        if (isOverFourHour()&&BleSdkWrapper.isBind()&&LocalDataManager.getSupportFunctionInfo() != null&&LocalDataManager.getSupportFunctionInfo().ex_gps) {
            if (FunctionHelper.isSupportUBloxAGPS()&&NetworkUtil.checkNetworkConnect(VeryFitProApp.getApp())){
                LogUtil.dAndSave("onLine升级", LogPath.SPECIAL_PATH);
                // Makes goSendFile take the online branch when the GPS status arrives.
                isUpdateOnLine = true;
                // Each online round starts with a fresh budget of two attempts.
                agpsUpdateCount = 2;
                File saveDirPath = new File(Constants.AGPS_PATH);
                if (!saveDirPath.exists()) {
                    saveDirPath.mkdirs();
                }
                String filePath = Constants.AGPS_PATH + "online.ubx";
                File file = new File(filePath);
                if (file.exists()) {
                    file.delete();
                }
                // No MD5 is passed, so finishing this download leaves AGPS_CHECK_CODE unchanged.
                HttpClient.getInstance().downFile("http://online-live1.services.u-blox.com/GetOnlineData.ashx?token=YOUR_UBLOX_TOKEN&gnss=gps,qzss,glo,bds,gal&datatype=eph&format=mga", filePath, getAGPSDownloadCallBack(null));
            }
        }
    }

    /**
     * Offline path: at most once per day it downloads agps.ubx and clears isUpdateOnLine so
     * goSendFile takes the offline branch. When the day gate or another condition fails, it still
     * runs the pending online check if needCheckOfflineAfterSuccess is set, so a chained online
     * update is not lost.
     */
    public void checkAGPSOffLineUpdate(final Activity activity) {
        if (isAGPSUpdating){
            LogUtil.dAndSave("已在升级,不重复升级", LogPath.SPECIAL_PATH);
            return;
        }
        mActivity = activity;
        if (isOverOneDay() && NetworkUtil.checkNetworkConnect(activity) && BleSdkWrapper.isBind()
                && LocalDataManager.getSupportFunctionInfo() != null && LocalDataManager.getSupportFunctionInfo().ex_gps
                && FunctionHelper.isSupportUBloxAGPS()){
            LogUtil.dAndSave("OffLine升级", LogPath.SPECIAL_PATH);
            // This is an automatic run, so no caller or dialog receives its results.
            iAgpsUpdateCallBack = null;
            hasAgpsUpdateView = false;
            isUpdateOnLine = false;
            File saveDirPath = new File(Constants.AGPS_PATH);
            if (!saveDirPath.exists()) {
                saveDirPath.mkdirs();
            }
            String filePath = Constants.AGPS_PATH + "agps.ubx";
            File file = new File(filePath);
            if (file.exists()) {
                file.delete();
            }
            HttpClient.getInstance().downFile("http://offline-live1.services.u-blox.com/GetOfflineData.ashx?token=YOUR_UBLOX_TOKEN&gnss=gps,glo&period=1&resolution=1", filePath, getAGPSDownloadCallBack(null));
            return;
        }
        if (needCheckOfflineAfterSuccess) {
            needCheckOfflineAfterSuccess = false;
            checkAgpsOnLineUpdate(false);
        }
    }

    /**
     * 下载AGPS文件的回调
     */
    private IHttpProgressCallback getAGPSDownloadCallBack(final String newMd5) {
        return new IHttpProgressCallback() {
            @Override
            public void onProgress(int pro) {
                if (pro == 100) {
                    has_new_version = true;
                    // Null for both ubx downloads, so only the bin check updates the stored MD5.
                    if (!TextUtils.isEmpty(newMd5)) {
                        SPUtils.put("AGPS_CHECK_CODE", newMd5);
                    }
                    if (BleSdkWrapper.isConnected()) {
                        getGpsStatus();
                    }
                }
            }

            @Override
            public void onDownloadFileSize(long fileSize) {
                LogUtil.dAndSave("size="+fileSize, LogPath.SPECIAL_PATH);
            }

            @Override
            public void onError(HttpException e) {
                LogUtil.dAndSave("下载失败", LogPath.SPECIAL_PATH);
                // A failed download still releases a chained online check.
                if (needCheckOfflineAfterSuccess){
                    needCheckOfflineAfterSuccess = false;
                    checkAgpsOnLineUpdate(false);
                }
            }
        };
    }

    /**
     * Listener for the bin transfer, used when isSupportUBloxAGPS is false.
     */
    IAGpsTranslateStateListener mAGPSListener = new IAGpsTranslateStateListener() {
        @Override
        public void onStart() {
            if (hasAgpsUpdateView) {
                initProgressDialog();
                mProgressTv.setText("0%");
                mDialog.show();
            }
            isAGPSUpdating = true;
            LogUtil.dAndSave("111111", LogPath.SPECIAL_PATH);
            mHandler.removeCallbacks(agpsRunnable);
            // Cancelling before posting keeps a single pending timeout and moves it to 60 s after
            // the latest event.
            mHandler.postDelayed(agpsRunnable, AGPS_TIME_OUT);
        }

        @Override
        public void onProgress(int progress) {
            if (hasAgpsUpdateView) {
                mProgressTv.setText(progress + "%");
            }
            mHandler.removeCallbacks(agpsRunnable);
            mHandler.postDelayed(agpsRunnable, AGPS_TIME_OUT);
        }

        @Override
        public void onSuccess() {
            // Success restores the retry budget and stamps agps_update_time, which isOverOneDay
            // reads.
            agpsUpdateCount = 2;
            isAGPSUpdating = false;
            has_new_version = false;
            if (agpsFile.exists()) {
                agpsFile.delete();
            }
            mHandler.removeCallbacks(agpsRunnable);
            SPUtils.put("agps_update_time", System.currentTimeMillis());
            // The callback and dialog are handled only when a manual view is showing; automatic
            // runs end silently.
            if (iAgpsUpdateCallBack != null && hasAgpsUpdateView) {
                iAgpsUpdateCallBack.onResult(true);
                if (mDialog != null) {
                    mDialog.dismiss();
                    mDialog = null;
                }
            }
        }

        @Override
        public void onFailed(String msg) {
            isAGPSUpdating = false;
            agpsUpdateCount--;
            mHandler.removeCallbacks(agpsRunnable);
            if (iAgpsUpdateCallBack != null && hasAgpsUpdateView) {
                iAgpsUpdateCallBack.onResult(false);
                if (mDialog != null) {
                    mDialog.dismiss();
                    mDialog = null;
                }
            }
            // Auto mode retries through a new GPS status query while attempts remain. Example from
            // 2: the first failure leaves 1 and retries; the next leaves 0 and stops.
            if (isAutoUpdate()) {
                if (agpsUpdateCount != 0) {
                    if (BleSdkWrapper.isConnected()) {
                        getGpsStatus();
                    }
                }
            }
        }
    };

    /**
     * Listener for agps.ubx, used by both manual and auto sends. Its onStart does not arm the
     * timeout, but success and failure still cancel any pending one.
     */
    IFileTransferListener offLineUbxListener = new IFileTransferListener() {
        @Override
        public void onStart() {
            isAGPSUpdating = true;
            if (hasAgpsUpdateView) {
                initProgressDialog();
                mProgressTv.setText("0%");
                mDialog.show();
            }
            LogUtil.dAndSave("222222", LogPath.SPECIAL_PATH);
        }

        @Override
        public void onProgress(int progress) {
            if (hasAgpsUpdateView) {
                mProgressTv.setText(progress + "%");
            }
        }

        @Override
        public void onSuccess() {
            isAGPSUpdating = false;
            LogUtil.dAndSave("offline成功升级", LogPath.SPECIAL_PATH);
            has_new_version = false;
            File file = new File(Constants.AGPS_PATH, "agps.ubx");
            if (file.exists()) {
                file.delete();
            }
            mHandler.removeCallbacks(agpsRunnable);
            // Shares agps_update_time with the bin path, so either success restarts the one-day
            // gate.
            SPUtils.put("agps_update_time", System.currentTimeMillis());
            if (iAgpsUpdateCallBack != null && hasAgpsUpdateView) {
                iAgpsUpdateCallBack.onResult(true);
                if (mDialog != null) {
                    mDialog.dismiss();
                    mDialog = null;
                }
            }

            // After an offline success, the chained online check runs.
            if (needCheckOfflineAfterSuccess){
                needCheckOfflineAfterSuccess = false;
                checkAgpsOnLineUpdate(false);
            }
        }

        @Override
        public void onFailed(String msg) {
            isAGPSUpdating = false;
            agpsUpdateCount--;
            mHandler.removeCallbacks(agpsRunnable);
            if (iAgpsUpdateCallBack != null && hasAgpsUpdateView) {
                iAgpsUpdateCallBack.onResult(false);
                if (mDialog != null) {
                    mDialog.dismiss();
                    mDialog = null;
                }
            }
            LogUtil.dAndSave("offline失败,agpsUpdateCount = "+agpsUpdateCount, LogPath.SPECIAL_PATH);
            // While attempts remain, auto mode retries through getGpsStatus. When none remain, the
            // chained online check runs instead, so the online step follows either success or
            // final failure.
            if (agpsUpdateCount != 0) {
                if (isAutoUpdate()) {
                    LogUtil.dAndSave("offline失败,调用getGpsStatus()重试", LogPath.SPECIAL_PATH);
                    if (BleSdkWrapper.isConnected()) {
                        getGpsStatus();
                    }
                }
            }else {
                if (needCheckOfflineAfterSuccess){
                    needCheckOfflineAfterSuccess = false;
                    checkAgpsOnLineUpdate(false);
                }
            }
        }
    };

    /**
     * Listener for online.ubx. It never opens a dialog, and agpsRunnable guards its timing.
     */
    IFileTransferListener onLineUbxListener = new IFileTransferListener() {
        @Override
        public void onStart() {
            isAGPSUpdating = true;
            LogUtil.dAndSave("33333333", LogPath.SPECIAL_PATH);
            mHandler.removeCallbacks(agpsRunnable);
            mHandler.postDelayed(agpsRunnable, AGPS_TIME_OUT);
        }

        @Override
        public void onProgress(int progress) {
            mHandler.removeCallbacks(agpsRunnable);
            mHandler.postDelayed(agpsRunnable, AGPS_TIME_OUT);
        }

        @Override
        public void onSuccess() {
            isAGPSUpdating = false;
            has_new_version = false;
            isUpdateOnLine = false;
            File file = new File(Constants.AGPS_PATH, "online.ubx");
            if (file.exists()) {
                file.delete();
            }
            mHandler.removeCallbacks(agpsRunnable);
            // Stamps agps_online_update_time, which isOverFourHour reads.
            SPUtils.put("agps_online_update_time", System.currentTimeMillis());

            LogUtil.dAndSave("online成功,4小时后重新开始online数据的更新", LogPath.SPECIAL_PATH);
            // Cancels and recreates the AlarmManagerUtils alarm; the log text places the next
            // online round four hours ahead.
            AlarmManagerUtils alarmManagerUtils = AlarmManagerUtils.getInstance(VeryFitProApp.getApp());
            alarmManagerUtils.cacelAlarmManager();
            alarmManagerUtils.createGetUpAlarmManager();
            alarmManagerUtils.getUpAlarmManagerWorkOnOthers();
        }

        @Override
        public void onFailed(String msg) {
            isAGPSUpdating = false;
            LogUtil.dAndSave("onLine的传输失败", LogPath.SPECIAL_PATH);
            // No GPS status retry starts here; the alarm is recreated just as on success.
            agpsUpdateCount--;
            mHandler.removeCallbacks(agpsRunnable);
            if (iAgpsUpdateCallBack != null && hasAgpsUpdateView) {
                iAgpsUpdateCallBack.onResult(false);
            }
            AlarmManagerUtils alarmManagerUtils = AlarmManagerUtils.getInstance(VeryFitProApp.getApp());
            alarmManagerUtils.cacelAlarmManager();
            alarmManagerUtils.createGetUpAlarmManager();
            alarmManagerUtils.getUpAlarmManagerWorkOnOthers();
        }
    };

    //进度框
    private Dialog mDialog;
    private TextView mProgressTv;

    /**
     * Creates the dialog and finds its progress TextView only once. Success and failure set
     * mDialog to null, so the next transfer builds a new dialog.
     */
    private void initProgressDialog() {
        if (mDialog == null) {
            mDialog = DialogUtil.showAgpsDialog(mActivity);
            mProgressTv = mDialog.findViewById(R.id.tv_progress);
        }
    }

    /**
     * A no-argument Handler binds to the Looper of the thread that built the singleton, and the
     * timeouts run there.
     */
    private Handler mHandler = new Handler();

    /**
     * Timeout action: stops whichever transfer channel the device uses and clears isAGPSUpdating.
     */
    private Runnable agpsRunnable = new Runnable() {
        @Override
        public void run() {
            if (FunctionHelper.isSupportUBloxAGPS()) {
                BLEManager.stopTranCommonFile();
            } else {
                BLEManager.stopTranAgpsFile();
            }
            isAGPSUpdating = false;
            // With a manual view, the caller gets false and the attempt is not counted; automatic
            // runs lose one attempt. The dialog is dismissed, but mDialog stays set, so
            // initProgressDialog reuses it.
            if (iAgpsUpdateCallBack != null && hasAgpsUpdateView) {
                iAgpsUpdateCallBack.onResult(false);
                if (mDialog != null) {
                    mDialog.dismiss();
                }
            } else {
                agpsUpdateCount--;
            }
            LogUtil.dAndSave("更新AGPS超时", LogPath.SPECIAL_PATH);
            // The retry keeps the count that is left, so retries end when it reaches 0.
            if (agpsUpdateCount > 0) {
                int left = agpsUpdateCount;
                // checkAgpsOnLineUpdate sets the count to 2 when it starts a download. Example:
                // left is 1, the call sets 2, and the next line restores 1.
                checkAgpsOnLineUpdate(false);
                agpsUpdateCount = left;
            }
        }
    };


    /**
     * Created once and reused to show the GPS-busy tip.
     */
    private Dialog apgsTipDialog;

    /**
     * Only onGetGpsStatus does work here; it turns the device's GPS state into the send decision.
     */
    private GpsCallBack.IGetGpsInfoCallBack mIGetGpsInfoCallBack = new GpsCallBack.IGetGpsInfoCallBack() {
        // Owns the delayed dismiss of the tip dialog.
        private Handler hidDialog = new Handler();

        @Override
        public void onGetGpsInfo(GPSInfo gpsInfo) {
        }

        @Override
        public void onGetGpsStatus(GpsStatus gpsStatus) {
            LogUtil.dAndSave("回调到onGetGpsStatus()", LogPath.SPECIAL_PATH);
            // A gps_run_status of 0 counts as idle, the only state in which a send starts.
            goSendFile(gpsStatus.gps_run_status==0);
        }

        @Override
        public void onGetHotStartGpsPara(GpsHotStartParam gpsHotStartParam) {
        }

        // Has three branches. The online branch sends only when the GPS is idle. Offline in manual
        // mode shows a busy tip or calls updateAgps. Offline in auto mode sends through
        // autoUpdateAgps or else runs the chained online check.
        private void goSendFile(boolean runState) {
            LogUtil.dAndSave("回调到goSendFile状态方法", LogPath.SPECIAL_PATH);
            if (isUpdateOnLine){
                LogUtil.dAndSave("runState = gps状态="+runState, LogPath.SPECIAL_PATH);
                if (runState){
                    autoUpdateOnLineAgps();
                }
            }else {
                if (!isAutoUpdate()){
                    // In manual mode the chained online check runs at once, before and regardless
                    // of the offline send.
                    if (needCheckOfflineAfterSuccess){
                        needCheckOfflineAfterSuccess = false;
                        LogUtil.dAndSave("offline是手动的情况下开始onLine的升级", LogPath.SPECIAL_PATH);
                        checkAgpsOnLineUpdate(false);
                    }
                    if (hasAgpsUpdateView) {
                        if (!runState) {
                            // A busy GPS gets a 2 s tip instead of a send.
                            // removeCallbacksAndMessages drops any older hide, so only the newest
                            // 2 s timer counts.
                            if (apgsTipDialog == null) {
                                apgsTipDialog = DialogUtil.showAgpsTipsDialog(mActivity);
                            }
                            if (!apgsTipDialog.isShowing()) {
                                TextView progressTv = apgsTipDialog.findViewById(R.id.tv_progress);
                                progressTv.setText(R.string.device_sport_agps_tips);
                                apgsTipDialog.show();
                                hidDialog.removeCallbacksAndMessages(null);
                                hidDialog.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        apgsTipDialog.dismiss();
                                    }
                                }, 2000);
                            }
                        } else {
                            // An idle GPS starts the manual transfer with the same stored
                            // callback.
                            updateAgps(iAgpsUpdateCallBack);
                        }
                    }
                }else {
                    LogUtil.dAndSave("自动的,runState="+runState+",agpsUpdateCount = "+agpsUpdateCount+",needCheckOfflineAfterSuccess = "+needCheckOfflineAfterSuccess, LogPath.SPECIAL_PATH);
                    // Example: an idle GPS with a count of 1 sends. A busy GPS or a count of 0
                    // skips the send and releases the chained online check instead.
                    if (runState && agpsUpdateCount!=0){
                        autoUpdateAgps();
                    }else {
                        if (needCheckOfflineAfterSuccess){
                            needCheckOfflineAfterSuccess = false;
                            checkAgpsOnLineUpdate(false);
                        }
                    }
                }
            }
        }
    };

}
