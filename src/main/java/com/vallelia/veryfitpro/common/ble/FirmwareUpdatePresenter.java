/*
 * Runs a firmware over-the-air update for the bound band. If the package file at filePath is
 * complete, it goes straight to updating. Otherwise it asks the server to record the download,
 * downloads the file, and then calls the private update(). That method may first run a data sync
 * through DeviceSynchPresenter and then hands the file to BLEManager's DFU service. The flags
 * isUpdating, isDfuMode and isNeedSyn, the file at filePath and the OTA_FILE_SIZE preference are
 * shared by the download, sync, DFU and timeout callbacks. Callers must set filePath before update
 * and call closeResource to undo the registrations made in the constructor.
 */
package com.vallelia.veryfitpro.common.ble;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.text.TextUtils;

import com.id.app.comm.lib.IdoApp;
import com.id.app.comm.lib.http.HttpException;
import com.id.app.comm.lib.http.IHttpCallback;
import com.id.app.comm.lib.http.IHttpDownloadCallback;
import com.id.app.comm.lib.log.LogUtil;
import com.id.app.comm.lib.utils.LogPath;
import com.id.app.comm.lib.utils.NetworkUtil;
import com.id.app.comm.lib.utils.SPUtils;
import com.vallelia.ble.BLEManager;
import com.vallelia.ble.LocalDataManager;
import com.vallelia.ble.bluetooth.device.BLEDevice;
import com.vallelia.ble.dfu.BleDFUConfig;
import com.vallelia.ble.dfu.BleDFUState;
import com.vallelia.ble.protocol.model.BasicInfo;
import com.vallelia.veryfitpro.Constants;
import com.vallelia.veryfitpro.GlobalParas;
import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.common.bean.DeviceUpdateInfo;
import com.vallelia.veryfitpro.common.bean.ResultBean;
import com.vallelia.veryfitpro.common.bean.UpgradeBean;
import com.vallelia.veryfitpro.common.bean.UpgradeFirmwareBean;
import com.vallelia.veryfitpro.common.http.HttpClient;
import com.vallelia.veryfitpro.util.DebugLog;

import java.io.File;

public class FirmwareUpdatePresenter {
  public static final String DFU_MODEL = "DFU_MODEL";
  /**
   * 600_000 ms is ten minutes, counted from the moment startDfuService hands the file to
   * BLEManager.
   */
  private static final int UPDATE_TIME_OUT = 600_000; // 升级超时
  private final Context mContext;
  private Handler outTimeHandler = new Handler();
  private IDeviceUpdateListener deviceUpdateListener;
  private boolean isUpdateSuccess;
  private boolean isUpdating = false;
  private boolean isDfuMode = false;
  private String filePath;
  private DeviceSynchPresenter deviceSynchPresenter = DeviceSynchPresenter.getInstance();
  private UpgradeFirmwareBean mUpgradeFirmwareBean;
  private int deviceId;
  private IGetDeviceUpdateInfoListener iGetDeviceUpdateInfoListener;

  private boolean isNeedSyn = true;
  BasicInfo basicInfo;
  BLEDevice bleDevice;

  /**
   * Registers a Bluetooth state receiver and a sync callback, so every instance needs a matching
   * closeResource. Empty BasicInfo and BLEDevice objects stand in when nothing is stored, so the
   * updateOTANumber reports always get non-null arguments.
   */
  public FirmwareUpdatePresenter() {
    mContext = IdoApp.getAppContext();
    IntentFilter filter = new IntentFilter();
    filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
    mContext.registerReceiver(mBluetoothStatusReceiver, filter);
    deviceSynchPresenter.addSynchDeviceCallback(iSynchDeviceCallback);

    basicInfo = LocalDataManager.getBasicInfo();
    if (null == basicInfo) {
      basicInfo = new BasicInfo();
    }

    bleDevice = LocalDataManager.getLastConnectedDeviceInfo();
    if (null == bleDevice) {
      bleDevice = new BLEDevice();
    }
  }

  public void setDeviceUpdateListener(IDeviceUpdateListener deviceUpdateListener) {
    this.deviceUpdateListener = deviceUpdateListener;
  }

  public void closeResource() {
    mContext.unregisterReceiver(mBluetoothStatusReceiver);
    deviceSynchPresenter.removeiSynchDeviceCallback(iSynchDeviceCallback);
  }

  /**
   * A file already present with the expected size skips the download entirely. Otherwise the
   * server is asked first and the download starts only if it allows it.
   */
  public void update(DeviceUpdateInfo updateInfo) {
    if (getFileIsFull()) {
      update();
    } else {
      downLoadFileAndUpdate(updateInfo);
    }
  }

  /**
   * Scratch string shared by every logging step below, overwritten before each write.
   */
  String log;

  /**
   * When isDfuMode is set, the device is already in DFU, so syncing is skipped. On the first
   * normal attempt isNeedSyn is true, so only a sync is started here. The DFU then starts from
   * synchSuccess or synchFaild, which clear isNeedSyn, so a later call goes straight to DFU.
   */
  private void update() {
    isUpdating = true;
    log = "update  isDfuMode:" + isDfuMode + ",isNeedSyn:" + isNeedSyn;
    LogUtil.dAndSave(log, Constants.DEVICE_UPDATE_PATH);
    if (isDfuMode) {
      startDfuService();
    } else {
      if (isNeedSyn) {
        isSynComplted = false;
        deviceSynchPresenter.startSynch();
      } else {
        startDfuService();
      }
    }
  }

  public void setIGetDeviceUpdateInfoListener(
      IGetDeviceUpdateInfoListener iGetDeviceUpdateInfoListener) {
    this.iGetDeviceUpdateInfoListener = iGetDeviceUpdateInfoListener;
  }

  private void startDfuService() {
    LogUtil.dAndSave("startDfuService", Constants.DEVICE_UPDATE_PATH);
    // isUpdateSuccess is only read in the shown code, so the else branch below is the one that
    // runs unless something outside sets it.
    if (isUpdateSuccess() && mContext != null) {
      // already upgraded, nothing to do
    } else {
      // With Bluetooth off, only the update listener is told. This early return does not go
      // through updateFail, so iGetDeviceUpdateInfoListener hears nothing.
      if (!BleHelper.isBluetoothOpen()) {
        isUpdating = false;
        if (deviceUpdateListener != null) {
          deviceUpdateListener.updateFailed(-1, mContext.getString(R.string.upgrade_failed));
        }
        return;
      }

      // A MAC given through setDeviceAdd wins. The stored bound MAC is used only when none was
      // given.
      String binMac = deviceAdd;

      if (TextUtils.isEmpty(binMac)) {
        binMac = LocalDataManager.getBindMacAddress();
        if (TextUtils.isEmpty(binMac)) {
          DebugLog.i("设备都没有，不升级");
          updateFail();
          return;
        }
      }

      if (TextUtils.isEmpty(getFilePath())) {
        DebugLog.i("升级文件没有，不升级");
        updateFail();
        return;
      }
      // Checked again here because the sync or download path may run long after update() first
      // checked it. A size mismatch also deletes the file inside getFileIsFull.
      boolean fileIsFull = getFileIsFull();
      if (!fileIsFull) {
        DebugLog.i("升级文件下载不完整，不升级");
        updateFail();
        return;
      }
      BLEDevice device = LocalDataManager.getLastConnectedDeviceInfo();
      String lastMac = null;
      if (device != null) {
        lastMac = device.mDeviceAddress;
      }
      // binMac is known to be non-empty at this point, so DFU_MODEL is written as true whenever
      // execution gets here.
      if (!TextUtils.isEmpty(binMac) || (!TextUtils.isEmpty(lastMac) && lastMac.equals(binMac))) {
        SPUtils.put(DFU_MODEL, true);
      }
      BleDFUConfig bleDfuConfig = new BleDFUConfig();
      bleDfuConfig.setMacAddress(binMac);
      bleDfuConfig.setFilePath(getFilePath());
      try {
        // A deviceId of 0 means none was set, so the last connected device's id is used. If that
        // lookup throws, the config is sent without a device id.
        if (deviceId == 0) {
          bleDfuConfig.setDeviceId(String.valueOf(LocalDataManager.getLastConnectedDeviceInfo().mDeviceId));
        } else {
          bleDfuConfig.setDeviceId(String.valueOf(deviceId));
        }
      } catch (Exception ignore) {
      }
      // Removing before posting leaves exactly one pending timeout even when startDfuService runs
      // more than once.
      outTimeHandler.removeCallbacks(outTimeTask);
      outTimeHandler.postDelayed(outTimeTask, UPDATE_TIME_OUT);
      LogUtil.dAndSave("startDFU", Constants.DEVICE_UPDATE_PATH);
      // The state listener is added before startDFU so that the earliest state callbacks already
      // reach iListener.
      BLEManager.addDFUStateListener(iListener);
      BLEManager.startDFU(bleDfuConfig);
    }
  }

  /**
   * Reports a refused start to both listeners and clears isUpdating, so the sync callbacks will
   * not start DFU again.
   */
  private void updateFail() {
    if (null != iGetDeviceUpdateInfoListener) {
      iGetDeviceUpdateInfoListener.getUpdateDeviceFaild();
    }
    if (deviceUpdateListener != null) {
      deviceUpdateListener.updateFailed(-1, mContext.getString(R.string.upgrade_failed));
    }
    isUpdating = false;
  }

  public String getFilePath() {
    return filePath;
  }

  /**
   * The stored size and the real length are compared as decimal strings. For example, a stored
   * "1048576" and a 1048576-byte file give true. A mismatch deletes the file and resets the stored
   * size to "0", so the next update downloads again. A missing file returns false and leaves the
   * preference alone.
   */
  public boolean getFileIsFull() {
    File file = new File(filePath);
    if (file.exists() && file.isFile()) {
      Object number =
          SPUtils.get(SPUtils.OTA_FILE_SIZE, "0");
      String size = number.toString();
      String length = file.length() + "";
      if (length.equals(size)) {
        return true;
      } else {
        file.delete();
        SPUtils.put(SPUtils.OTA_FILE_SIZE, "0");
      }
    }
    return false;
  }

  public void setFilePath(String filePath) {
    this.filePath = filePath;
  }

  public Handler getHandler() {
    return outTimeHandler;
  }

  /**
   * Later removeCallbacks calls go to the new handler, so a timeout already posted on the old one
   * stays pending there.
   */
  public void setHandler(Handler handler) {
    this.outTimeHandler = handler;
  }

  public boolean isUpdateSuccess() {
    return isUpdateSuccess;
  }

  /**
   * Only logs Bluetooth changes. A failed or cancelled transfer is handled by the DFU callbacks,
   * not here.
   */
  private BroadcastReceiver mBluetoothStatusReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      String action = intent.getAction();
      d(action);
      if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {

        int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF);
        switch (state) {
          case BluetoothAdapter.STATE_ON:
            break;
          case BluetoothAdapter.STATE_OFF:
            d("蓝牙已断开");
            break;
        }
      }
    }
  };

  private void d(String msg) {
    DebugLog.d(msg);
  }

  BleDFUState.IListener iListener = new BleDFUState.IListener() {
    @Override
    public void onPrepare() {
      // Marking DFU mode means a retried update skips the sync and uses the no-limit download
      // record. isFirstProgress is re-armed so that step 3 is reported once per attempt.
      setIsDfuMode(true);
      isFirstProgress = true;
      if (deviceUpdateListener != null) {
        deviceUpdateListener.prepare();
      }
      log = "onPrepare....";
      LogUtil.dAndSave(log, Constants.DEVICE_UPDATE_PATH);
    }

    @Override
    public void onCanceled() {
      // Every ending callback cancels the timeout, clears isUpdating and unregisters this
      // listener, so a later startDfuService begins with a fresh registration.
      outTimeHandler.removeCallbacks(outTimeTask);
      isUpdating = false;
      log = "onCanceled....";
      LogUtil.dAndSave(log, Constants.DEVICE_UPDATE_PATH);
      BLEManager.removeDFUStateListener(iListener);
    }

    @Override
    public void onDeviceInDFUMode() {
      // The server report sequence runs step 1 at download, step 2 here when the device enters
      // DFU, step 3 on first real progress, and step 4 on success.
      HttpClient.getInstance().updateOTANumber(basicInfo, bleDevice, "firmware/recordStep2", null);
    }

    boolean isFirstProgress;

    @Override
    public void onProgress(int i) {
      if (deviceUpdateListener != null) {
        // true marks DFU progress, while download and sync progress pass false.
        deviceUpdateListener.updateProgressBar(i, true);
      }
      log = "onProgress...." + i;
      LogUtil.dAndSave(log, Constants.DEVICE_UPDATE_PATH);
      // Progress reported as 0, 0, then 5 sends step 3 only at 5 and never again for this attempt.
      if (isFirstProgress) {
        if (i > 0) {
          HttpClient.getInstance().updateOTANumber(basicInfo, bleDevice, "firmware/recordStep3", null);
          isFirstProgress = false;
        }
      }
    }

    @Override
    public void onRetry(int i) {
      log = "onRetry...." + i;
      LogUtil.dAndSave(log, Constants.DEVICE_UPDATE_PATH);
      if (deviceUpdateListener != null) {
        deviceUpdateListener.retry(i);
      }
    }

    @Override
    public void onFailed(BleDFUState.FailReason failReason) {
      outTimeHandler.removeCallbacks(outTimeTask);
      isUpdating = false;
      log = "onFailed...." + failReason.toString();
      LogUtil.dAndSave(log, Constants.DEVICE_UPDATE_PATH);

      if (deviceUpdateListener != null) {
        deviceUpdateListener.updateFailed(-1, mContext.getString(R.string.upgrade_failed));
      }

      // The package is discarded only while Bluetooth is on. A failure caused by Bluetooth being
      // off keeps the downloaded file for the next attempt.
      if (BleHelper.isBluetoothOpen()) {
        File file = new File(filePath);
        if (file.exists()) {
          file.delete();
          SPUtils.put(SPUtils.OTA_FILE_SIZE, "0");
        }
      }
      BLEManager.removeDFUStateListener(iListener);
    }

    @Override
    public void onSuccess() {
      outTimeHandler.removeCallbacks(outTimeTask);
      isUpdating = false;
      if (deviceUpdateListener != null) {
        deviceUpdateListener.updateSuccess();
      }
      log = "onSuccess....";
      LogUtil.dAndSave(log, Constants.DEVICE_UPDATE_PATH);
      // The flashed package is deleted and its stored size reset, so a later update must download
      // a new file.
      File file = new File(filePath);
      if (file.exists()) {
        file.delete();
        SPUtils.put(SPUtils.OTA_FILE_SIZE, "0");
      }
      HttpClient.getInstance().updateOTANumber(basicInfo, bleDevice, "firmware/recordStep4", null);
      BLEManager.removeDFUStateListener(iListener);
    }

    @Override
    public void onSuccessAndNeedToPromptUser() {
      // Reports step 4 like onSuccess, but tells the listener through successAndNeedToPromptUser
      // instead of updateSuccess.
      outTimeHandler.removeCallbacks(outTimeTask);
      isUpdating = false;
      HttpClient.getInstance().updateOTANumber(basicInfo, bleDevice, "firmware/recordStep4", null);
      log = "onSuccessAndNeedToPromptUser....";
      LogUtil.dAndSave(log, Constants.DEVICE_UPDATE_PATH);

      File file = new File(filePath);
      if (file.exists()) {
        file.delete();
        SPUtils.put(SPUtils.OTA_FILE_SIZE, "0");
      }
      if (deviceUpdateListener != null) {
        deviceUpdateListener.successAndNeedToPromptUser();
      }
      BLEManager.removeDFUStateListener(iListener);
    }
  };

  public boolean isUpdating() {
    return isUpdating;
  }

  public void setIsDfuMode(boolean isDfuMode) {
    this.isDfuMode = isDfuMode;
  }

  // 如果升级的时候，开始没有连接设备，需要指定升级的设备的mac
  private String deviceAdd;

  public String getDeviceAdd() {
    return deviceAdd;
  }

  public void setDeviceAdd(String deviceAdd) {
    this.deviceAdd = deviceAdd;
  }

  public void setDeviceId(int deviceId) {
    this.deviceId = deviceId;
  }

  private boolean isSynComplted;

  DeviceSynchPresenter.ISynchDeviceCallback iSynchDeviceCallback = new DeviceSynchPresenter.ISynchDeviceCallback() {
    @Override
    public void synchStart() {
      log = "synchStart....";
      LogUtil.dAndSave(log, Constants.DEVICE_UPDATE_PATH);
    }

    @Override
    public void synchProgress(int progress) {
      if (deviceUpdateListener != null) {
        deviceUpdateListener.updateProgressBar(progress, false);
      }
    }

    @Override
    public void synchFaild() {
      // A failed sync still moves on to DFU, and clearing isNeedSyn keeps a later update() from
      // syncing again. Nothing starts if isUpdating was cleared in the meantime.
      isNeedSyn = false;
      log = "synchFaild....";
      LogUtil.dAndSave(log, Constants.DEVICE_UPDATE_PATH);
      if (isUpdating()) {
        startDfuService();
      }
    }

    @Override
    public void synchSuccess() {
      log = "synchSuccess....";
      LogUtil.dAndSave(log, Constants.DEVICE_UPDATE_PATH);
      // Clearing isNeedSyn before starting DFU means that a repeat call to update() skips the
      // sync.
      isNeedSyn = false;
      if (isUpdating()) {
        startDfuService();
      }
    }

  };

  /**
   * 开始下载判断，是否被限制
   *
   * @param updateInfo
   */
  private void downLoadFileAndUpdate(DeviceUpdateInfo updateInfo) {
    // Without a network, the listener gets the connection-error text and isUpdating is left as it
    // was.
    if (!NetworkUtil.checkNetworkConnect(IdoApp.getAppContext())) {
      updateFailedCallback(-1, mContext.getString(R.string.httpConnError));
      return;
    }


    // In DFU mode the firmware version is reported as -1 and the no-limit record is used. The
    // download starts at once without waiting for the server's reply.
    if (isDfuMode) {
      basicInfo.firmwareVersion = -1;
      HttpClient.getInstance().updateOTANumber(basicInfo, bleDevice, "firmware/recordStep1WithoutLimit", null);
      downFile(updateInfo);
    } else {
      HttpClient.getInstance().updateOTANumber(basicInfo, bleDevice, "firmware/recordStep1", new IHttpCallback<ResultBean>() {
        @Override
        public void onSuccess(ResultBean bean) {
          // Customized builds read resultCode and others read code. A null body counts as -1, so
          // it falls into the default branch.
          int recordStep1_code;
          if (bean == null) {
            recordStep1_code = -1;
          } else if (GlobalParas.isCustomization) {
            recordStep1_code = bean.resultCode;
          } else {
            recordStep1_code = bean.code;
          }

          LogUtil.dAndSave(bean == null ? "服务器返回null" : bean.toString(), LogPath.SERVER_PATH);
          switch (recordStep1_code) {
            // 1 allows the download, 80010 means the download limit was reached and is passed to
            // the listener as that code, and any other value is reported as a connection error
            // with code -1.
            case 1:
              downFile(updateInfo);
              break;
            case 80010:
              // 超过限制的
              updateFailedCallback(80010, mContext.getString(R.string.downloads_reached_limit));
              break;
            default:
              updateFailedCallback(-1, mContext.getString(R.string.httpConnError));
              SPUtils.put("downloadFailed", false);
              break;
          }
        }

        @Override
        public void onFaild(HttpException e) {
          // The same preference written in the default branch above, set on every server failure
          // path.
          SPUtils.put("downloadFailed", false);
          LogUtil.dAndSave("状态更新失败", LogPath.SERVER_PATH);
          updateFailedCallback(-1, mContext.getString(R.string.httpConnError));
        }
      });
    }
  }

  /**
   * Used for download-stage errors. It also cancels any pending timeout, though the timeout is
   * normally only posted later, by startDfuService.
   */
  private void updateFailedCallback(int code, String errorInfo) {
    outTimeHandler.removeCallbacks(outTimeTask);
    if (deviceUpdateListener != null) {
      deviceUpdateListener.updateFailed(code, errorInfo);
    }
  }

  private void downFile(DeviceUpdateInfo updateInfo) {

    log = "downFile  updateInfo:" + updateInfo.toString()
        + ",getAbsolutePath:" + filePath;
    LogUtil.dAndSave(log, Constants.DEVICE_UPDATE_PATH);
    // The download is saved into Constants.FILE_PATH under filePath's file name, so getFileIsFull
    // afterwards finds it only when filePath points into that directory.
    File path = new File(Constants.FILE_PATH);
    if (!path.exists()) {
      path.mkdirs();
    }
    File file = new File(filePath);

    HttpClient.getInstance().down2(updateInfo.url, Constants.FILE_PATH, file.getName(), new IHttpDownloadCallback<String>() {
      @Override
      public void onSuccess(String s) {
        // The size is not checked here. startDfuService calls getFileIsFull before flashing and
        // refuses a file whose length differs from OTA_FILE_SIZE.
        update();
      }

      @Override
      public void onFaild(HttpException e) {
        e.printStackTrace();
        log = "onError  :" + e.getMessage();
        LogUtil.dAndSave(log, Constants.DEVICE_UPDATE_PATH);
        updateFailedCallback(-1, mContext.getString(R.string.httpConnError));
      }

      @Override
      public void onProgress(int progress) {
        if (deviceUpdateListener != null) {
          deviceUpdateListener.updateProgressBar(progress, false);
        }
      }
    });

  }

  /**
   * Callbacks for the update screen. updateFailed carries -1 or 80010 along with a display string.
   */
  public interface IDeviceUpdateListener {
    void prepare();

    void updateFailed(int errorCode, String errorMsg);

    void updateProgressBar(int progressCode, boolean isFirmware);

    void updateSuccess();

    void successAndNeedToPromptUser();

    void retry(int type);
  }

  /**
   * Results of getDeviceUpdateInfoByDeviceId. getUpdateDeviceFaild is also used by updateFail when
   * startDfuService refuses to start.
   */
  public interface IGetDeviceUpdateInfoListener {
    void getUpdateDeviceInfo(DeviceUpdateInfo deviceUpdateInfo);

    void getUpdateDeviceFaild();
  }

  /**
   * Uses whatever deviceId was last set through setDeviceId. The reply arrives in
   * getUpgradeCallback.
   */
  public void getDeviceUpdateInfoByDeviceId() {
    HttpClient.getInstance().getLatestByFirmwareId(deviceId, getUpgradeCallback);
  }

  IHttpCallback<UpgradeBean> getUpgradeCallback = new IHttpCallback< UpgradeBean>() {


    @Override
    public void onSuccess( UpgradeBean updateInfo) {
      // A null body means the server matched no firmware, and it is reported the same way as a
      // request failure.
      if (null != updateInfo) {
        log = "getLatestByFirmwareId  onSuccess updateInfo:" + updateInfo.toString();
        LogUtil.dAndSave(log, Constants.DEVICE_UPDATE_PATH);
        // Only version, url and the two descriptions are copied. The url is what downFile later
        // downloads.
        DeviceUpdateInfo deviceUpdateInfo = new DeviceUpdateInfo();
        deviceUpdateInfo.version = updateInfo.version;
        deviceUpdateInfo.url = updateInfo.url;
        deviceUpdateInfo.info_ch = updateInfo.descriptionChinese;
        deviceUpdateInfo.info_en = updateInfo.descriptionEnglish;
        if (null != iGetDeviceUpdateInfoListener) {
          iGetDeviceUpdateInfoListener.getUpdateDeviceInfo(deviceUpdateInfo);
        }
      } else {
        log = "getLatestByFirmwareId  onSuccess updateInfo: 未匹配到固件信息";
        LogUtil.dAndSave(log, Constants.DEVICE_UPDATE_PATH);
        if (null != iGetDeviceUpdateInfoListener) {
          iGetDeviceUpdateInfoListener.getUpdateDeviceFaild();
        }
      }
    }

    @Override
    public void onFaild(HttpException e) {
      log = "getLatestByFirmwareId  onFaild :" + e.getMessage();
      LogUtil.dAndSave(log, Constants.DEVICE_UPDATE_PATH);
      if (null != iGetDeviceUpdateInfoListener) {
        iGetDeviceUpdateInfoListener.getUpdateDeviceFaild();
      }
    }


  };




  Runnable outTimeTask = new Runnable() {
    @Override
    public void run() {
      // The timeout does nothing if a DFU callback or updateFail already ended the update, because
      // isUpdating is then false.
      if (!isUpdating) {
        return;
      }


      BLEManager.cancelDFU();

      if (deviceUpdateListener != null) {
        deviceUpdateListener.updateFailed(-1, mContext.getString(R.string.update_outTime));
      }

      // The file is deleted and the stored size reset, so the next attempt downloads a new
      // package.
      File file = new File(filePath);
      if (file.exists()) {
        file.delete();
        SPUtils.put(SPUtils.OTA_FILE_SIZE, "0");
      }

    }
  };


  /**
   * The listener is removed before cancelling, so this presenter takes no part in the cancel's
   * outcome. The Bluetooth receiver and sync callback stay registered until closeResource.
   */
  public void onDestroy() {
    BLEManager.removeDFUStateListener(iListener);
    BLEManager.cancelDFU();
  }
}
