/*
 * Stand-in for the watch SDK (a device these machines lack): the one simulated watch behind
 * BLEManager. It is off by default, so the app behaves as with no watch near; the start command and
 * tests switch it on, give it its readings and look at what it was sent, through these static
 * methods.
 */
package com.vallelia.ble;

import com.vallelia.ble.bluetooth.device.BLEDevice;
import com.vallelia.ble.callback.AppExchangeDataCallBack;
import com.vallelia.ble.callback.DeviceControlAppCallBack;
import com.vallelia.ble.protocol.model.DeviceNoticeAppExchangeDataPausePara;
import com.vallelia.ble.protocol.model.DeviceNoticeAppExchangeDataResumePara;
import com.vallelia.ble.protocol.model.DeviceNoticeAppExchangeDataStopPara;
import com.vallelia.ble.protocol.model.BasicInfo;
import com.vallelia.ble.protocol.model.CalorieAndDistanceGoal;
import com.vallelia.ble.protocol.model.Goal;
import com.vallelia.ble.protocol.model.Units;
import com.vallelia.ble.protocol.model.UserInfo;
import com.vallelia.ble.protocol.model.HealthActivity;
import com.vallelia.ble.protocol.model.HealthSwimming;
import com.vallelia.ble.protocol.model.SupportFunctionInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class SimulatedWatch {

    static boolean on;
    static final BLEDevice device = new BLEDevice();
    static final BasicInfo basicInfo = new BasicInfo();
    static final SupportFunctionInfo functions = new SupportFunctionInfo();
    /** The settings the watch holds, which a connection reads unless the phone keeps its own. */
    static final Units units = new Units();
    static final UserInfo userInfo = new UserInfo();
    static final Goal goal = new Goal();
    static final CalorieAndDistanceGoal calorieGoal = new CalorieAndDistanceGoal();
    /** What the watch was last sent, by type. */
    static final Map<Class<?>, Object> received = new HashMap<>();
    /** Names of the files transferred to the watch, in order. */
    static final List<String> files = new ArrayList<>();
    /** The watch faces it holds: built-in "time_plateN", a wallpaper "wallpaper.z", cloud "x.iwf". */
    static final List<String> plates = new ArrayList<>();
    static String currentPlate;
    static boolean sessionRunning;
    static int heartRate, steps, distance, calories;
    static boolean measuring;
    /** Sessions and swims recorded on the watch and not synced yet. */
    static final List<Object> records = new ArrayList<>();
    static int systolic, diastolic;

    static {
        reset();
    }

    private SimulatedWatch() {
    }

    /**
     * Puts a watch in range. It keeps what it was sent until reset().
     */
    public static void switchOn(String name, String mac, int deviceId) {
        device.mDeviceName = name;
        device.mDeviceAddress = mac;
        device.mDeviceId = deviceId;
        device.mRssi = -50;
        basicInfo.deivceId = deviceId;
        on = true;
    }

    /**
     * Takes the watch out of range; a connection to it breaks.
     */
    public static void switchOff() {
        on = false;
        BLEManager.linkLost();
    }

    public static boolean isOn() {
        return on;
    }

    /** The watch's basic information (firmware version, battery energe, device id), to change. */
    public static BasicInfo basicInfo() {
        return basicInfo;
    }

    /** The functions the watch reports, to change before it connects. */
    public static SupportFunctionInfo functions() {
        return functions;
    }

    /** The last value of this type that the watch received, or null. */
    public static <T> T lastReceived(Class<T> type) {
        return type.cast(received.get(type));
    }

    /** Names of the files transferred to the watch, oldest first. */
    public static List<String> files() {
        return files;
    }

    /** The watch face it shows. */
    public static String currentPlate() {
        return currentPlate;
    }

    /** The watch faces it holds. */
    public static List<String> plates() {
        return plates;
    }

    /**
     * A button or menu of the watch asks the phone for something (camera, answer or reject a call).
     */
    public static void control(final DeviceControlAppCallBack.DeviceControlEventType type) {
        cameraMode |= type == DeviceControlAppCallBack.DeviceControlEventType.OPEN_CAMERA;
        BLEManager.post(new Runnable() {
            @Override
            public void run() {
                for (DeviceControlAppCallBack.ICallBack c : BLEManager.controlCallBacks()) {
                    c.onControlEvent(type, 0);
                }
            }
        }, 0);
    }

    /**
     * The watch starts or stops looking for the phone.
     */
    public static void findPhone(final boolean start) {
        BLEManager.post(new Runnable() {
            @Override
            public void run() {
                for (DeviceControlAppCallBack.ICallBack c : BLEManager.controlCallBacks()) {
                    c.onFindPhone(start, System.currentTimeMillis());
                }
            }
        }, 0);
    }

    /**
     * What the watch measures during an exercise session run with the phone: heart rate (bpm) and
     * the session's running totals of steps, distance (m) and calories (kcal).
     */
    public static void session(int heartRate, int steps, int distance, int calories) {
        SimulatedWatch.heartRate = heartRate;
        SimulatedWatch.steps = steps;
        SimulatedWatch.distance = distance;
        SimulatedWatch.calories = calories;
    }

    /**
     * Whether the watch is in an exercise session run with the phone.
     */
    public static boolean isSessionRunning() {
        return sessionRunning;
    }

    /**
     * The watch itself pauses (true) or resumes (false) the session run with the phone.
     */
    public static void pauseSession(final boolean pause) {
        BLEManager.post(new Runnable() {
            @Override
            public void run() {
                for (AppExchangeDataCallBack.ICallBack c : BLEManager.exchangeCallBacks()) {
                    if (pause) {
                        c.onDeviceNoticeAppPause(new DeviceNoticeAppExchangeDataPausePara());
                    } else {
                        c.onDeviceNoticeAppResume(new DeviceNoticeAppExchangeDataResumePara());
                    }
                }
            }
        }, 0);
    }

    /**
     * The watch itself ends the session run with the phone, asking it to keep it or not.
     */
    public static void endSession(boolean save) {
        final DeviceNoticeAppExchangeDataStopPara para = new DeviceNoticeAppExchangeDataStopPara();
        para.is_save = save ? 1 : 0;
        BLEManager.post(new Runnable() {
            @Override
            public void run() {
                for (AppExchangeDataCallBack.ICallBack c : BLEManager.exchangeCallBacks()) {
                    c.onDeviceNoticeAppStop(para);
                }
            }
        }, 0);
    }

    /**
     * The reading the watch's next blood-pressure measurement ends with (mmHg); 0 keeps it
     * measuring.
     */
    public static void bloodPressure(int systolic, int diastolic) {
        SimulatedWatch.systolic = systolic;
        SimulatedWatch.diastolic = diastolic;
    }

    /**
     * The watch records an exercise session on its own; the next sync hands it over.
     */
    public static void record(HealthActivity activity) {
        records.add(activity);
    }

    /**
     * The watch records a swim; the next sync hands it over.
     */
    public static void record(HealthSwimming swimming) {
        records.add(swimming);
    }

    static boolean cameraMode;

    /** Whether the watch shows its camera remote (from OPEN_CAMERA until the phone ends it). */
    public static boolean inCameraMode() {
        return cameraMode;
    }

    /** The watch waits in update mode, as after an update that broke off. */
    public static void updateMode() {
        device.mIsInDfuMode = true;
    }

    /** Back to a watch that is off, out of link and has received nothing. */
    public static void reset() {
        on = false;
        BLEManager.reset();
        received.clear();
        records.clear();
        sessionRunning = false;
        measuring = false;
        session(0, 0, 0, 0);
        bloodPressure(0, 0);
        files.clear();
        plates.clear();
        for (int i = 1; i <= 4; i++) {
            plates.add("time_plate" + i);
        }
        currentPlate = "time_plate1";
        device.mIsInDfuMode = false;
        cameraMode = false;
        basicInfo.firmwareVersion = 100;
        basicInfo.energe = 80;
        units.dist = 1;
        units.weight = 1;
        units.language = 2;
        units.timeMode = 1;
        userInfo.year = 1990;
        userInfo.month = 1;
        userInfo.day = 1;
        userInfo.height = 170;
        userInfo.weight = 65;
        goal.sport_step = 8000;
        goal.sleep_time = 480;
        calorieGoal.calorie = 500;
        calorieGoal.distance = 5000;
        SupportFunctionInfo f = functions;
        f.timeLine = true;
        f.BloodPressure = true;
        f.ex_gps = true;
        f.ex_main3_calorie_goal = true;
        f.ex_main3_distance_goal = true;
        f.sport_mode_sort = true;
        f.sport_show_num = 8;
        f.V3_support_missed_calls = true;
        f.ex_notify_v3 = true;
        f.ex_spo2_remind = true;
        f.ex_watch_plate = true;
        f.ex_wallpaper = true;
        f.ex_sport_mode_drag = true;
    }

    /** The watch as a scan sees it. */
    public static BLEDevice copyOfDevice() {
        return copyDevice();
    }

    static BLEDevice copyDevice() {
        BLEDevice copy = new BLEDevice();
        copy.mDeviceName = device.mDeviceName;
        copy.mDeviceAddress = device.mDeviceAddress;
        copy.mDeviceId = device.mDeviceId;
        copy.mRssi = device.mRssi;
        copy.mIsInDfuMode = device.mIsInDfuMode;
        return copy;
    }
}
