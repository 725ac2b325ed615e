/*
 * Stand-in for the watch SDK (a device these machines lack). Talks to SimulatedWatch instead of a
 * Bluetooth radio: commands reach it only while connected, answers come through the registered
 * callbacks on the main looper after a short delay, and what is set is kept by LocalDataManager.
 */
package com.vallelia.ble;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.vallelia.ble.bluetooth.device.BLEDevice;
import com.vallelia.ble.callback.AppExchangeDataCallBack;
import com.vallelia.ble.callback.BindCallBack;
import com.vallelia.ble.callback.BloodPressureCallBack;
import com.vallelia.ble.protocol.model.AppExchangeDataIngDeviceReplyData;
import com.vallelia.ble.protocol.model.AppExchangeDataIngPara;
import com.vallelia.ble.protocol.model.AppExchangeDataPauseDeviceReplyData;
import com.vallelia.ble.protocol.model.AppExchangeDataResumeDeviceReplyData;
import com.vallelia.ble.protocol.model.AppExchangeDataStartDeviceReplyData;
import com.vallelia.ble.protocol.model.AppExchangeDataStartPara;
import com.vallelia.ble.protocol.model.AppExchangeDataStopDeviceReplyData;
import com.vallelia.ble.protocol.model.BloodPressureAdjustDeviceReplyInfo;
import com.vallelia.ble.protocol.model.BloodPressureMeasureDeviceReplyData;
import com.vallelia.ble.protocol.model.DeviceNoticeAppExchangeDataPauseAppReplyData;
import com.vallelia.ble.protocol.model.DeviceNoticeAppExchangeDataResumeAppReplyData;
import com.vallelia.ble.protocol.model.DeviceNoticeAppExchangeDataStopAppReplyData;
import com.vallelia.ble.callback.ConnectCallBack;
import com.vallelia.ble.callback.DeviceControlAppCallBack;
import com.vallelia.ble.callback.DeviceResponseCommonCallBack;
import com.vallelia.ble.callback.OtherProtocolCallBack;
import com.vallelia.ble.callback.ScanCallBack;
import com.vallelia.ble.callback.SettingCallBack;
import com.vallelia.ble.callback.SyncCallBack;
import com.vallelia.ble.dfu.BleDFUConfig;
import com.vallelia.ble.dfu.BleDFUState;
import com.vallelia.ble.file.transfer.FileTransferConfig;
import com.vallelia.ble.file.transfer.IFileTransferListener;
import com.vallelia.ble.gps.agps.IAGpsTranslateStateListener;
import com.vallelia.ble.gps.callback.GpsCallBack;
import com.vallelia.ble.gps.model.GpsStatus;
import com.vallelia.ble.protocol.model.CalorieAndDistanceGoal;
import com.vallelia.ble.protocol.model.Goal;
import com.vallelia.ble.protocol.model.HealthActivity;
import com.vallelia.ble.protocol.model.HealthSwimming;
import com.vallelia.ble.protocol.model.IncomingCallInfo;
import com.vallelia.ble.protocol.model.NewMessageInfo;
import com.vallelia.ble.protocol.model.SportModeSort;
import com.vallelia.ble.protocol.model.Units;
import com.vallelia.ble.protocol.model.UserInfo;
import com.vallelia.ble.protocol.model.V3MessageNotice;
import com.vallelia.ble.protocol.model.WeatherInfo;
import com.vallelia.ble.watch.custom.callback.WatchPlateCallBack;
import com.vallelia.ble.watch.custom.model.WatchPlateFileInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class BLEManager {

    static final long REPLY_DELAY = 100;
    static final long CONNECT_DELAY = 500;
    private static final String PENDING = "pending_settings";

    private static Context context;
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static boolean connected;
    private static int transferId;

    private static final List<ConnectCallBack.ICallBack> connectCallBacks = new CopyOnWriteArrayList<>();
    private static final List<DeviceControlAppCallBack.ICallBack> controlCallBacks = new CopyOnWriteArrayList<>();
    private static final List<OtherProtocolCallBack.ICallBack> otherCallBacks = new CopyOnWriteArrayList<>();
    private static final List<DeviceResponseCommonCallBack.ICallBack> responseCallBacks = new CopyOnWriteArrayList<>();
    private static final List<WatchPlateCallBack.IOperateCallBack> plateCallBacks = new CopyOnWriteArrayList<>();
    private static final List<GpsCallBack.IGetGpsInfoCallBack> gpsCallBacks = new CopyOnWriteArrayList<>();
    private static final List<BleDFUState.IListener> dfuListeners = new CopyOnWriteArrayList<>();

    public static void onApplicationCreate(Application application) {
        context = application.getApplicationContext();
    }

    /**
     * The application; before onApplicationCreate the SDK finds it itself.
     */
    static Context context() {
        try {
            Context current = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            return current != null ? current : context;
        } catch (ReflectiveOperationException e) {
            return context;
        }
    }

    static void post(Runnable runnable, long delay) {
        handler.postDelayed(runnable, delay);
    }

    static <T> void register(List<T> list, T callBack) {
        if (callBack != null && !list.contains(callBack)) {
            list.add(callBack);
        }
    }

    // ---- link ----

    public static boolean isConnected() {
        return connected && SimulatedWatch.on;
    }

    public static boolean isBind() {
        return !LocalDataManager.getBindMacAddress().isEmpty();
    }

    public static void registerConnectCallBack(ConnectCallBack.ICallBack callBack) {
        register(connectCallBacks, callBack);
    }

    public static void unregisterConnectCallBack(ConnectCallBack.ICallBack callBack) {
        connectCallBacks.remove(callBack);
    }

    /**
     * Reconnects the bound watch, if it is in range.
     */
    public static void autoConnect() {
        if (isBind() && !isConnected()) {
            connect(LocalDataManager.getBindMacAddress());
        }
    }

    // ---- scan and bind ----

    public static final long SCAN_TIME = 3000;
    private static int scanId;

    /**
     * Finds the simulated watch when it is in range; the scan ends after SCAN_TIME.
     */
    public static void startScanDevices(final ScanCallBack.ICallBack callBack) {
        final int id = ++scanId;
        callBack.onStartScan();
        post(new Runnable() {
            @Override
            public void run() {
                if (id == scanId && SimulatedWatch.on) {
                    callBack.onFindDevice(SimulatedWatch.copyDevice());
                }
            }
        }, REPLY_DELAY * 5);
        post(new Runnable() {
            @Override
            public void run() {
                if (id == scanId) {
                    callBack.onScanFinished();
                }
            }
        }, SCAN_TIME);
    }

    public static void stopScanDevices() {
        scanId++;
    }

    public static void connect(BLEDevice device) {
        connect(device.mDeviceAddress);
    }

    /**
     * Binds the connected watch; one that asks for a confirmation (BindAuth) gets it from its
     * wearer after AUTH_TIME.
     */
    public static void bind(final BindCallBack.ICallBack callBack) {
        final boolean auth = SimulatedWatch.functions.BindAuth;
        if (auth && isConnected()) {
            callBack.onNeedAuth(30);
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (!isConnected()) {
                    callBack.onBindFailed();
                    return;
                }
                LocalDataManager.setBindMacAddress(SimulatedWatch.device.mDeviceAddress);
                callBack.onBindSuccess();
            }
        }, auth ? AUTH_TIME : REPLY_DELAY);
    }

    static final long AUTH_TIME = 3000;

    static void connect(final String mac) {
        for (ConnectCallBack.ICallBack c : connectCallBacks) {
            c.onConnectStart(mac);
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (!SimulatedWatch.on || !mac.equalsIgnoreCase(SimulatedWatch.device.mDeviceAddress)) {
                    for (ConnectCallBack.ICallBack c : connectCallBacks) {
                        c.onConnectFailed(mac);
                    }
                    return;
                }
                connected = true;
                for (ConnectCallBack.ICallBack c : connectCallBacks) {
                    c.onConnectSuccess(mac);
                }
                LocalDataManager.save(SimulatedWatch.basicInfo);
                LocalDataManager.save(SimulatedWatch.functions);
                LocalDataManager.save(SimulatedWatch.copyDevice());
                for (Object setting : new Object[]{SimulatedWatch.units, SimulatedWatch.userInfo, SimulatedWatch.goal, SimulatedWatch.calorieGoal}) {
                    if (LocalDataManager.load(setting.getClass()) == null) {
                        LocalDataManager.save(setting);
                    }
                }
                sendPending();
                for (ConnectCallBack.ICallBack c : connectCallBacks) {
                    c.onInitCompleted(mac);
                }
            }
        }, CONNECT_DELAY);
    }

    static void reset() {
        connected = false;
        transferId++;
    }

    static void linkLost() {
        if (!connected) {
            return;
        }
        connected = false;
        String mac = LocalDataManager.getBindMacAddress();
        for (ConnectCallBack.ICallBack c : connectCallBacks) {
            c.onConnectBreak(mac);
        }
    }

    /**
     * The phone's Bluetooth went off: the link drops.
     */
    public static void onBluetoothOff() {
        linkLost();
    }

    /**
     * Forgets the bound watch and drops the link to it.
     */
    public static void unBind() {
        LocalDataManager.setBindMacAddress("");
        linkLost();
    }

    // ---- settings ----

    /**
     * Hands a value to the watch; false when there is no link.
     */
    static boolean send(Object value) {
        if (!isConnected()) {
            return false;
        }
        SimulatedWatch.received.put(value.getClass(), value);
        return true;
    }

    /**
     * Keeps the value locally and sends it now, or on the next connection.
     */
    static void setPending(Object value) {
        LocalDataManager.save(value);
        if (!send(value)) {
            Set<String> pending = new HashSet<>(LocalDataManager.sp().getStringSet(PENDING, new HashSet<String>()));
            pending.add(value.getClass().getName());
            LocalDataManager.sp().edit().putStringSet(PENDING, pending).apply();
        }
    }

    private static void sendPending() {
        for (String name : LocalDataManager.sp().getStringSet(PENDING, new HashSet<String>())) {
            try {
                Object value = LocalDataManager.load(Class.forName(name));
                if (value != null) {
                    send(value);
                }
            } catch (ClassNotFoundException ignored) {
            }
        }
        LocalDataManager.sp().edit().remove(PENDING).apply();
    }

    /**
     * Sends a setting (Units, Goal, SPO2Param, SleepMonitoringPara, ActivitySwitch, ShortCut,
     * DisplayMode): with a link the watch takes it, LocalDataManager keeps it and the callback hears
     * onSuccess; without one, onFailed.
     */
    public static void setParameter(final Object value, final SettingCallBack.ICallBack callBack) {
        final boolean sent = send(value);
        if (sent) {
            LocalDataManager.save(value);
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (sent) {
                    callBack.onSuccess(value);
                } else {
                    callBack.onFailed(value);
                }
            }
        }, REPLY_DELAY);
    }

    public static void setTime() {
        send(new Date());
    }

    public static void setGoal(Goal goal) {
        if (send(goal)) {
            LocalDataManager.save(goal);
        }
    }

    public static void setGoalPending(Goal goal) {
        setPending(goal);
    }

    public static void setUnitPending(Units units) {
        setPending(units);
    }

    public static void setUserInfoPending(UserInfo userInfo) {
        setPending(userInfo);
    }

    public static void setCalorieAndDistanceGoalPending(CalorieAndDistanceGoal goal) {
        setPending(goal);
    }

    public static void setCalorieAndDistanceGoal(final CalorieAndDistanceGoal goal) {
        final boolean sent = send(goal);
        if (sent) {
            LocalDataManager.save(goal);
        }
        post(new Runnable() {
            @Override
            public void run() {
                for (OtherProtocolCallBack.ICallBack c : otherCallBacks) {
                    if (sent) {
                        c.onSuccess(OtherProtocolCallBack.SettingType.CALORIE_DISTANCE_GOAL);
                    } else {
                        c.onFailed(OtherProtocolCallBack.SettingType.CALORIE_DISTANCE_GOAL);
                    }
                }
            }
        }, REPLY_DELAY);
    }

    public static void registerOtherProtocolCallBack(OtherProtocolCallBack.ICallBack callBack) {
        register(otherCallBacks, callBack);
    }

    public static void unregisterOtherProtocolCallBack(OtherProtocolCallBack.ICallBack callBack) {
        otherCallBacks.remove(callBack);
    }

    public static void setWeather(WeatherInfo weather) {
        send(weather);
    }

    public static void setSportModeSortInfo(SportModeSort sort) {
        setPending(sort);
    }

    public static void setQuickSportMode(boolean[] modes) {
        setPending(modes);
    }

    // ---- the watch controls the phone ----

    public static void registerDeviceControlAppCallBack(DeviceControlAppCallBack.ICallBack callBack) {
        register(controlCallBacks, callBack);
    }

    public static void unregisterDeviceControlAppCallBack(DeviceControlAppCallBack.ICallBack callBack) {
        controlCallBacks.remove(callBack);
    }

    static List<DeviceControlAppCallBack.ICallBack> controlCallBacks() {
        return controlCallBacks;
    }

    public static void exitCameraMode() {
        if (isConnected()) {
            SimulatedWatch.cameraMode = false;
        }
    }

    /**
     * Asks for the watch's heat log; this watch keeps none, so nothing answers.
     */
    public static void getDeviceHeatLog() {
    }

    // ---- calls and messages ----

    public static void setIncomingCallInfo(IncomingCallInfo info) {
        send(info);
    }

    public static void setStopInComingCall() {
        SimulatedWatch.received.remove(IncomingCallInfo.class);
    }

    public static void setNewMessageDetailInfo(NewMessageInfo info) {
        send(info);
    }

    public static void setV3MessageNotice(V3MessageNotice notice) {
        send(notice);
    }

    // ---- files ----

    public static void registerDeviceResponseCommonCallBack(DeviceResponseCommonCallBack.ICallBack callBack) {
        register(responseCallBacks, callBack);
    }

    public static void unregisterDeviceResponseCommonCallBack(DeviceResponseCommonCallBack.ICallBack callBack) {
        responseCallBacks.remove(callBack);
    }

    public static void startTranCommonFile(FileTransferConfig config) {
        transfer(config.filePath, config.firmwareSpecName, config.iFileTransferListener);
    }

    /**
     * A command given as a type and JSON. 5500 converts a picture for the watch: fileName,
     * scaled to the watch's 240x240 screen, is written to saveFileName as a PNG. The answer comes to
     * the DeviceResponseCommonCallBack (state 0 done, 1 failed).
     */
    public static void setParaToDeviceByTypeAndJson(final int type, final String json) {
        int state = 1;
        if (type == 5500) {
            try {
                org.json.JSONObject para = new org.json.JSONObject(json);
                android.graphics.Bitmap picture = android.graphics.BitmapFactory.decodeFile(para.getString("fileName"));
                File out = new File(para.getString("saveFileName"));
                out.getParentFile().mkdirs();
                try (java.io.FileOutputStream stream = new java.io.FileOutputStream(out)) {
                    android.graphics.Bitmap.createScaledBitmap(picture, 240, 240, true)
                            .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, stream);
                }
                state = 0;
            } catch (org.json.JSONException | java.io.IOException | RuntimeException e) {
                state = 1;
            }
        }
        final int answer = state;
        post(new Runnable() {
            @Override
            public void run() {
                for (DeviceResponseCommonCallBack.ICallBack c : responseCallBacks) {
                    c.onResponse(answer, json);
                }
            }
        }, REPLY_DELAY);
    }

    public static void stopTranCommonFile() {
        transferId++;
    }

    public static void startTranAgpsFile(String path, final IAGpsTranslateStateListener listener) {
        transfer(path, new File(path).getName(), new IFileTransferListener() {
            @Override
            public void onStart() {
                listener.onStart();
            }

            @Override
            public void onProgress(int progress) {
                listener.onProgress(progress);
            }

            @Override
            public void onSuccess() {
                listener.onSuccess();
            }

            @Override
            public void onFailed(String reason) {
                listener.onFailed(reason);
            }
        });
    }

    public static void stopTranAgpsFile() {
        transferId++;
    }

    /**
     * Reports start, progress in steps of 10 and success, and the watch keeps the file's name;
     * fails at once without a link or a file.
     */
    private static void transfer(String path, final String name, final IFileTransferListener listener) {
        final int id = ++transferId;
        final String failure = !isConnected() ? "device not connected"
                : path == null || !new File(path).isFile() ? "file not found: " + path : null;
        post(new Runnable() {
            int progress = -1;

            @Override
            public void run() {
                if (id != transferId) {
                    return;
                }
                if (failure != null) {
                    listener.onFailed(failure);
                    return;
                }
                if (!isConnected()) {
                    listener.onFailed("device disconnected");
                    return;
                }
                if (progress < 0) {
                    listener.onStart();
                    progress = 0;
                } else if (progress < 100) {
                    progress += 10;
                    listener.onProgress(progress);
                } else {
                    SimulatedWatch.files.add(name);
                    if (name.endsWith(".iwf") || name.equals("wallpaper.z")) {
                        // a watch face or wallpaper is installed and shown
                        if (!SimulatedWatch.plates.contains(name)) {
                            SimulatedWatch.plates.add(name);
                        }
                        SimulatedWatch.currentPlate = name;
                    }
                    listener.onSuccess();
                    return;
                }
                post(this, REPLY_DELAY);
            }
        }, REPLY_DELAY);
    }

    // ---- GPS ----

    public static void registerGetGpsInfoCallBack(GpsCallBack.IGetGpsInfoCallBack callBack) {
        register(gpsCallBacks, callBack);
    }

    /**
     * Answers onGetGpsStatus with an idle GPS.
     */
    public static void getGpsStatus() {
        if (!isConnected()) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                GpsStatus status = new GpsStatus();
                status.gps_run_status = 0;
                for (GpsCallBack.IGetGpsInfoCallBack c : gpsCallBacks) {
                    c.onGetGpsStatus(status);
                }
            }
        }, REPLY_DELAY);
    }

    // ---- firmware update ----

    public static void addDFUStateListener(BleDFUState.IListener listener) {
        register(dfuListeners, listener);
    }

    public static void removeDFUStateListener(BleDFUState.IListener listener) {
        dfuListeners.remove(listener);
    }

    /**
     * Updates the watch with the file: prepare, progress to 100, success, and the watch's firmware
     * version goes up by one. Fails when the file or the watch cannot be found.
     */
    public static void startDFU(final BleDFUConfig config) {
        final int id = ++transferId;
        post(new Runnable() {
            int progress = -1;

            @Override
            public void run() {
                if (id != transferId) {
                    return;
                }
                if (progress < 0) {
                    for (BleDFUState.IListener l : dfuListeners) {
                        l.onPrepare();
                    }
                    BleDFUState.FailReason reason = config.getFilePath() == null || !new File(config.getFilePath()).isFile()
                            ? BleDFUState.FailReason.FILE_NOT_FOUND
                            : !SimulatedWatch.on || !String.valueOf(config.getMacAddress()).equalsIgnoreCase(SimulatedWatch.device.mDeviceAddress)
                            ? BleDFUState.FailReason.DEVICE_NOT_FOUND : null;
                    if (reason != null) {
                        for (BleDFUState.IListener l : dfuListeners) {
                            l.onFailed(reason);
                        }
                        return;
                    }
                    progress = 0;
                } else if (progress < 100) {
                    progress += 10;
                    for (BleDFUState.IListener l : dfuListeners) {
                        l.onProgress(progress);
                    }
                } else {
                    SimulatedWatch.basicInfo.firmwareVersion = firmwareVersion(new File(config.getFilePath()));
                    SimulatedWatch.device.mIsInDfuMode = false;
                    SimulatedWatch.files.add(new File(config.getFilePath()).getName());
                    linkLost();
                    for (BleDFUState.IListener l : dfuListeners) {
                        l.onSuccess();
                    }
                    return;
                }
                post(this, REPLY_DELAY);
            }
        }, REPLY_DELAY);
    }

    /**
     * The version a firmware file names at its end ("... v102"); one more than the watch's when it
     * names none.
     */
    private static int firmwareVersion(File file) {
        try {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("v(\\d+)\\s*$")
                    .matcher(new String(java.nio.file.Files.readAllBytes(file.toPath()), "UTF-8"));
            if (m.find()) {
                return Integer.parseInt(m.group(1));
            }
        } catch (java.io.IOException ignored) {
        }
        return SimulatedWatch.basicInfo.firmwareVersion + 1;
    }

    public static void cancelDFU() {
        transferId++;
        for (BleDFUState.IListener l : dfuListeners) {
            l.onCanceled();
        }
    }

    // ---- watch faces ----

    public static void registerWatchOperateCallBack(WatchPlateCallBack.IOperateCallBack callBack) {
        register(plateCallBacks, callBack);
    }

    public static void unregisterWatchOperateCallBack(WatchPlateCallBack.IOperateCallBack callBack) {
        plateCallBacks.remove(callBack);
    }

    public static void getWatchPlateList() {
        if (!isConnected()) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                WatchPlateFileInfo info = new WatchPlateFileInfo();
                info.fileNameList = new ArrayList<>(SimulatedWatch.plates);
                for (WatchPlateCallBack.IOperateCallBack c : plateCallBacks) {
                    c.onGetPlateFileInfo(info);
                }
            }
        }, REPLY_DELAY);
    }

    public static void getCurrentWatchPlate() {
        if (!isConnected()) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                for (WatchPlateCallBack.IOperateCallBack c : plateCallBacks) {
                    c.onGetCurrentPlate(SimulatedWatch.currentPlate);
                }
            }
        }, REPLY_DELAY);
    }

    public static void setWatchPlate(final String name) {
        final boolean ok = isConnected() && SimulatedWatch.plates.contains(name);
        if (ok) {
            SimulatedWatch.currentPlate = name;
        }
        post(new Runnable() {
            @Override
            public void run() {
                for (WatchPlateCallBack.IOperateCallBack c : plateCallBacks) {
                    c.onSetPlate(ok);
                }
            }
        }, REPLY_DELAY);
    }

    public static void deleteWatchPlate(final String name) {
        final boolean ok = isConnected() && SimulatedWatch.plates.remove(name);
        post(new Runnable() {
            @Override
            public void run() {
                for (WatchPlateCallBack.IOperateCallBack c : plateCallBacks) {
                    c.onDeletePlate(ok);
                }
            }
        }, REPLY_DELAY);
    }

    // ---- an exercise session run with the phone ----

    private static final List<AppExchangeDataCallBack.ICallBack> exchangeCallBacks = new CopyOnWriteArrayList<>();
    private static int hrSerial;

    public static void registerAppExchangeDataCallBack(AppExchangeDataCallBack.ICallBack callBack) {
        register(exchangeCallBacks, callBack);
    }

    public static void unregisterAppExchangeDataCallBack(AppExchangeDataCallBack.ICallBack callBack) {
        exchangeCallBacks.remove(callBack);
    }

    static List<AppExchangeDataCallBack.ICallBack> exchangeCallBacks() {
        return exchangeCallBacks;
    }

    /**
     * The watch's answer to a session command, to every registered callback.
     */
    private static void exchange(final java.util.function.Consumer<AppExchangeDataCallBack.ICallBack> answer) {
        post(() -> {
            for (AppExchangeDataCallBack.ICallBack c : exchangeCallBacks) {
                answer.accept(c);
            }
        }, REPLY_DELAY);
    }

    /**
     * Answers ret_code 0 and starts the session; 2 when the battery is below 10 %.
     */
    public static void appSwitchDataStart(AppExchangeDataStartPara para) {
        if (!send(para)) {
            return;
        }
        final AppExchangeDataStartDeviceReplyData reply = new AppExchangeDataStartDeviceReplyData();
        reply.ret_code = SimulatedWatch.basicInfo.energe < 10 ? 2 : 0;
        SimulatedWatch.sessionRunning = reply.ret_code == 0;
        hrSerial = 0;
        exchange(c -> c.onReplyExchangeDataStart(reply));
    }

    /**
     * Answers with the watch's current session readings (SimulatedWatch.session).
     */
    public static void appSwitchDataIng(AppExchangeDataIngPara para) {
        if (!send(para) || !SimulatedWatch.sessionRunning) {
            return;
        }
        final AppExchangeDataIngDeviceReplyData reply = new AppExchangeDataIngDeviceReplyData();
        reply.status = 1;
        reply.cur_hr_value = SimulatedWatch.heartRate;
        if (SimulatedWatch.heartRate > 0) {
            reply.hr_value = new int[]{SimulatedWatch.heartRate};
            reply.interval_second = 2;
            reply.hr_value_serial = ++hrSerial;
        }
        reply.step = SimulatedWatch.steps;
        reply.distance = SimulatedWatch.distance;
        reply.calories = SimulatedWatch.calories;
        exchange(c -> c.onReplyExchangeDateIng(reply));
    }

    public static void appSwitchPause(int day, int hour, int minute, int second) {
        if (!send(new AppExchangeDataPauseDeviceReplyData())) {
            return;
        }
        final AppExchangeDataPauseDeviceReplyData reply = new AppExchangeDataPauseDeviceReplyData();
        exchange(c -> c.onReplyExchangeDatePause(reply));
    }

    public static void appSwitchRestore(int day, int hour, int minute, int second) {
        if (!send(new AppExchangeDataResumeDeviceReplyData())) {
            return;
        }
        final AppExchangeDataResumeDeviceReplyData reply = new AppExchangeDataResumeDeviceReplyData();
        exchange(c -> c.onReplyExchangeDateResume(reply));
    }

    public static void appSwitchDataEnd(int day, int hour, int minute, int second, int type, int duration,
                                        int calories, int distance, int isSave) {
        if (!send(new AppExchangeDataStopDeviceReplyData())) {
            return;
        }
        SimulatedWatch.sessionRunning = false;
        final AppExchangeDataStopDeviceReplyData reply = new AppExchangeDataStopDeviceReplyData();
        exchange(c -> c.onReplyExchangeDateStop(reply));
    }

    public static void replyDeviceNoticeAppExchangeDataStop(DeviceNoticeAppExchangeDataStopAppReplyData reply) {
        SimulatedWatch.sessionRunning = false;
        send(reply);
    }

    public static void replyDeviceNoticeAppExchangeDataPause(DeviceNoticeAppExchangeDataPauseAppReplyData reply) {
        send(reply);
    }

    public static void replyDeviceNoticeAppExchangeDataResume(DeviceNoticeAppExchangeDataResumeAppReplyData reply) {
        send(reply);
    }

    // ---- blood pressure ----

    private static final List<BloodPressureCallBack.IMeasureCallBack> measureCallBacks = new CopyOnWriteArrayList<>();
    private static final List<BloodPressureCallBack.IQueryStatusCallBack> queryCallBacks = new CopyOnWriteArrayList<>();

    public static void registerBloodPressureMeasureCallBack(BloodPressureCallBack.IMeasureCallBack callBack) {
        register(measureCallBacks, callBack);
    }

    public static void unregisterBloodPressureMeasureCallBack(BloodPressureCallBack.IMeasureCallBack callBack) {
        measureCallBacks.remove(callBack);
    }

    public static void registerQueryStatusCallBack(BloodPressureCallBack.IQueryStatusCallBack callBack) {
        register(queryCallBacks, callBack);
    }

    public static void unregisterQueryStatusCallBack(BloodPressureCallBack.IQueryStatusCallBack callBack) {
        queryCallBacks.remove(callBack);
    }

    /**
     * The watch starts measuring and answers status 1.
     */
    public static void startMeasureBloodPressure() {
        if (send(new BloodPressureMeasureDeviceReplyData())) {
            SimulatedWatch.measuring = true;
            replyMeasure(1, 0, 0);
        }
    }

    /**
     * Status 2 with the reading once the watch has one (SimulatedWatch.bloodPressure), else 1.
     */
    public static void getBloodPressureData() {
        if (!isConnected() || !SimulatedWatch.measuring) {
            return;
        }
        if (SimulatedWatch.systolic > 0) {
            SimulatedWatch.measuring = false;
            replyMeasure(2, SimulatedWatch.systolic, SimulatedWatch.diastolic);
        } else {
            replyMeasure(1, 0, 0);
        }
    }

    public static void endMeasureBloodPressed() {
        SimulatedWatch.measuring = false;
    }

    private static void replyMeasure(int status, int systolic, int diastolic) {
        final BloodPressureMeasureDeviceReplyData data = new BloodPressureMeasureDeviceReplyData();
        data.status = status;
        data.systolic_bp = systolic;
        data.diastolic_bp = diastolic;
        post(new Runnable() {
            @Override
            public void run() {
                for (BloodPressureCallBack.IMeasureCallBack c : measureCallBacks) {
                    c.onReply(data);
                }
            }
        }, REPLY_DELAY);
    }

    /**
     * The watch takes the pair as its calibration.
     */
    public static void setBloodPressureAdjustPara(int systolic, int diastolic) {
        send(new int[]{systolic, diastolic});
    }

    /**
     * SUCCESS once the watch holds a calibration, FAILED without a link.
     */
    public static void queryBloodPressureAdjustResult() {
        final BloodPressureAdjustDeviceReplyInfo.BloodAdjustResult result = !isConnected()
                ? BloodPressureAdjustDeviceReplyInfo.BloodAdjustResult.FAILED
                : SimulatedWatch.received.containsKey(int[].class)
                ? BloodPressureAdjustDeviceReplyInfo.BloodAdjustResult.SUCCESS
                : BloodPressureAdjustDeviceReplyInfo.BloodAdjustResult.STATUS_INVALID;
        post(new Runnable() {
            @Override
            public void run() {
                for (BloodPressureCallBack.IQueryStatusCallBack c : queryCallBacks) {
                    c.onQueryBloodAdjustResult(result);
                }
            }
        }, REPLY_DELAY);
    }

    // ---- sync ----

    /**
     * Hands over what the watch recorded since the last sync, one record at a time with progress;
     * fails without a link.
     */
    public static void startSyncHealthData(final SyncCallBack.ICallBack callBack) {
        post(new Runnable() {
            @Override
            public void run() {
                if (!isConnected()) {
                    callBack.onSyncFailed();
                    return;
                }
                callBack.onSyncStart();
                List<Object> records = new ArrayList<>(SimulatedWatch.records);
                SimulatedWatch.records.clear();
                for (int i = 0; i < records.size(); i++) {
                    Object record = records.get(i);
                    if (record instanceof HealthActivity) {
                        callBack.onGetActivity((HealthActivity) record);
                    } else {
                        callBack.onGetSwimming((HealthSwimming) record);
                    }
                    callBack.onSyncProgress(100 * (i + 1) / records.size());
                }
                callBack.onSyncComplete();
            }
        }, CONNECT_DELAY);
    }
}
