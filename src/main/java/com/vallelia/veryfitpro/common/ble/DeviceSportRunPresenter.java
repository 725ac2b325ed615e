/*
 * Runs one workout session shared across the app, either computed on the phone or mirrored with a
 * connected band over BLE, and reports progress to a UI callback. startRun records the start time,
 * then either starts at once or sends a start command whose reply reaches handlerReplay;
 * sportStartSuccess builds the activity record, subscribes to location events and starts a
 * one-second update loop. Each tick adds elapsed seconds, fills in calories when the phone is
 * doing the work, pushes the record to the UI and, on every second tick, sends running data to the
 * band. Location messages pass through the native GPS filter to build the track and total
 * distance. Pause, resume and stop can come from the UI or from the band, and both paths end in
 * the same *Success methods that move sportState; stopSuccess tears everything down and saves the
 * record.
 */
package com.vallelia.veryfitpro.common.ble;

import android.os.Handler;
import android.text.format.Time;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.id.app.comm.lib.log.LogUtil;
import com.id.app.comm.lib.utils.DateUtil;
import com.id.app.comm.lib.utils.LogPath;
import com.id.app.comm.lib.utils.ThreadUtil;
import com.vallelia.ble.protocol.model.AppExchangeDataIngDeviceReplyData;
import com.vallelia.ble.protocol.model.AppExchangeDataIngPara;
import com.vallelia.ble.protocol.model.AppExchangeDataPauseDeviceReplyData;
import com.vallelia.ble.protocol.model.AppExchangeDataResumeDeviceReplyData;
import com.vallelia.ble.protocol.model.AppExchangeDataStartDeviceReplyData;
import com.vallelia.ble.protocol.model.AppExchangeDataStartPara;
import com.vallelia.ble.protocol.model.AppExchangeDataStopDeviceReplyData;
import com.vallelia.ble.protocol.model.DeviceNoticeAppExchangeDataPauseAppReplyData;
import com.vallelia.ble.protocol.model.DeviceNoticeAppExchangeDataPausePara;
import com.vallelia.ble.protocol.model.DeviceNoticeAppExchangeDataResumeAppReplyData;
import com.vallelia.ble.protocol.model.DeviceNoticeAppExchangeDataResumePara;
import com.vallelia.ble.protocol.model.DeviceNoticeAppExchangeDataStopAppReplyData;
import com.vallelia.ble.protocol.model.DeviceNoticeAppExchangeDataStopPara;
import com.vallelia.veryfitpro.common.bean.LatLngBean;
import com.vallelia.veryfitpro.common.location.LocationHelper;
import com.vallelia.veryfitpro.common.location.LocationMessage;
import com.vallelia.veryfitpro.common.map.MapHelper;
import com.vallelia.veryfitpro.data.CacheHelper;
import com.vallelia.veryfitpro.data.database.ProHealthDataManager;
import com.vallelia.veryfitpro.data.database.bean.ProAppGpsTrace;
import com.vallelia.veryfitpro.data.database.bean.ProHealthActivity;
import com.vallelia.veryfitpro.util.DebugLog;
import com.vallelia.veryfitpro.util.EventBusHelper;
import com.veryfit.multi.nativeprotocol.Protocol;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class DeviceSportRunPresenter {

    private final int SPORT_STATE_NONE = 0;     // 默认状态
    private final int SPORT_STATE_RUNNING = 1;  // 运动中
    private final int SPORT_STATE_STOP = 2;     // 结束运动
    private final int SPORT_STATE_PAUSE = 3;    // 暂停中

    /**
     * Update loop period in milliseconds: one tick per second.
     */
    private final int UPDATE_DATA_INTEVALE = 1 * 1000;
    /**
     * Shared instance created lazily by getDefault.
     */
    static DeviceSportRunPresenter defaultInstance;

    private int type;
    private int target_type;
    private int target_value;
    private boolean isAppComplete;
    private int heartRate;
    private long changeIndex;
    private boolean setConTimeOut;
    private ProHealthActivity trainDomain;
    /**
     * Filtered track points for the current session; cleared on each start and written out as GPS
     * trace rows by saveSportRunData.
     */
    public List<LatLngBean> latLngDomainList = new ArrayList<>();
    private ISportConnectCallBack connectCallBack;
    private ISportStartCallBack iSportStart;
    /**
     * One reused task instance, so removeCallbacks(runTimerTask) cancels whatever tick is pending
     * before a new one is posted.
     */
    RunTimerTask runTimerTask = new RunTimerTask();
    private AppExchangeDataStartPara switchDataAppStart = new AppExchangeDataStartPara();
    private AppExchangeDataIngPara switchDataAppIng = new AppExchangeDataIngPara();
    /**
     * Session state moved only by initSportValue, sportStartSuccess, pauseSuccess, resumeSuccess
     * and stopSuccess; the update loop does nothing unless this is SPORT_STATE_RUNNING.
     */
    private int sportState = SPORT_STATE_NONE;
    private ISportRunCallBack sportRunCallBack;
    /**
     * Last gpsAccuracyStatus from the location stream; passed to the UI and mapped to the band
     * status in changeCmd.
     */
    private int gpsSignValue = 0;

    /**
     * 是否显示地图
     */
    private boolean mIsLoadMap;
    protected LatLngBean lastLatlng;
    /**
     * Heart rate arrays from the band keyed by their serial number; a repeated serial replaces its
     * entry.
     */
    private LinkedHashMap<Integer, int[]> serialHeartRate = new LinkedHashMap<>();
    /**
     * A no-argument Handler binds to the Looper of the thread that builds the instance, so the
     * update loop runs on that thread.
     */
    private Handler updateHandler = new Handler();
    private String fileName;
    public Protocol mProtocol;
    private List<Integer> heartRateList = new ArrayList<>();
    /**
     * Wall-clock time of the previous tick in seconds, not milliseconds; startUpdateTimer resets
     * it so time spent paused is never added to the duration.
     */
    private long lastCurrentTimeMillis = 0;

    private Handler handler = new Handler();
    /**
     * Decides whether saveSportRunData writes anything; set by stopRun and by the band's stop
     * notice.
     */
    private boolean isSaveData = true;
    /**
     * Ensures only the first disconnect after a connection or after disConnectRunning is passed to
     * the UI and can arm the timeout.
     */
    private boolean isFirstDisConnt = false;

    private boolean isLocation = false;
    public boolean isAppComplete() {
        return isAppComplete;
    }

    public boolean isLocation() {
        return isLocation;
    }

    public void setLocation(boolean location) {
        isLocation = location;
    }

    public boolean isRunning() {
        return isRunning;
    }

    public void setRunning(boolean running) {
        isRunning = running;
    }

    protected boolean isRunning = false;

    /**
     * Stays true until a start succeeds and becomes true again in stopSuccess.
     */
    protected boolean isCompleteRun = true;

    public boolean isCompleteRun() {
        return isCompleteRun;
    }

    public boolean isSetConTimeOut() {
        return setConTimeOut;
    }

    public void setSetConTimeOut(boolean setConTimeOut) {
        this.setConTimeOut = setConTimeOut;
    }

    /**
     * Double-checked creation: the outer check skips locking once the instance exists, and the
     * inner check stops two threads from both creating one.
     */
    public static DeviceSportRunPresenter getDefault() {
        if (null == defaultInstance) {
            synchronized (DeviceSportRunPresenter.class) {
                if (null == defaultInstance) {
                    defaultInstance = new DeviceSportRunPresenter();
                }
            }
        }
        return defaultInstance;
    }

    /**
     * Runs one GPS fix, given as JSON, through the native filter and logs input and output.
     * mProtocol is only assigned in initTrainDomain, so a session must have started first.
     */
    public String appGpsAlgProcessRealtime(String value) {
        LogUtil.dAndSave("appGpsAlgProcessRealtime, gpsData = " + value, LogPath.LOCATION_PATH);
        String result = mProtocol.appGpsAlgProcessRealtime(value);
        LogUtil.dAndSave("appGpsAlgProcessRealtime, result = " + result, LogPath.LOCATION_PATH);
        return result;
    }

    public void savePicImg(String img) {

    }

    /**
     * 地图每回轨迹
     */
    private LatLngBean currentLatLng;
    /**
     * 是否要去除地图起始点
     */
    private static boolean mIsRemoveFirstPoint = false;

    /**
     * Resets distance and heart rate, then records the start time in initSwithchData. In app mode
     * the session starts at once. In band mode a start command is sent and the BLE callbacks are
     * registered, so the band's reply reaches handlerReplay, which decides whether the session
     * really starts.
     */
    public void startRun(int type, int target_type, int target_value, boolean isAppComplete, ISportStartCallBack iSportStart) {
        this.isAppComplete = isAppComplete;
        this.type = type;
        LogUtil.dAndSave("startRun, type = " + type + ", isApp = " + isAppComplete
                + ", target_type = " + target_type + ", target_value = " + target_value, LogPath.LOCATION_PATH);
        initSportValue(type, target_type, target_value);
        initSwithchData(type, target_type, target_value, AppExchangeDataStartPara.FORCE_START_INVALID);
        totalDistance = 0;
        lastLatlng = null;
        this.iSportStart = iSportStart;
        maxHeartRate = 0;
        heartRate = 0;

        if (!isAppComplete) {
            startCmd(AppExchangeDataStartPara.FORCE_START_INVALID);
            BleSdkWrapper.registerAppExchangeDataCallBack(changCallBack);
            BleSdkWrapper.registerConnectCallBack(connCallBack);
        } else {
            sportStartSuccess();
        }
    }

    /**
     * Drops the start listener so later start replies reach nobody.
     */
    public void removeSportStartCallback() {
        iSportStart = null;
    }


    /**
     * Posts LocationHelper.START when isStart is true and STOP otherwise, only while isLocation
     * is set.
     */
    private void locationState(boolean isStart) {
        if (isLocation) {
            EventBusHelper.post(isStart ? LocationHelper.START : LocationHelper.STOP);
        }
    }

    /**
     * In band mode the session is paused locally before the pause command goes out, so the timer
     * stops even if no reply comes; a successful reply then runs pauseSuccess again with the same
     * result. The command carries the session's start day and time, which names the session.
     */
    public void pauserRun() {
        isSendCmd = true;
        if(!isAppComplete&&BleSdkWrapper.isConnected()) {
            LogUtil.d("*************************pauserRun");
            pauseSuccess();//-----先本地暂停，再发送暂停指令
            BleSdkWrapper.appSwitchPause(switchDataAppStart.day, switchDataAppStart.hour,
                    switchDataAppStart.minute, switchDataAppStart.second);
        }else {
            pauseSuccess();
        }
    }

    /**
     * Toggles the session: it resumes when paused and pauses in every other state.
     */
    public void continueOnPauseRun() {
        isSendCmd = true;
        if (sportState == SPORT_STATE_PAUSE) {
            resumeRun();
        } else {
            pauserRun();
        }
    }

    /**
     * Stops the update loop and location updates; duration stops growing because ticks exit unless
     * the state is running.
     */
    private void pauseSuccess() {
        sportState = SPORT_STATE_PAUSE;
        LogUtil.dAndSave("暂停方法：stopUpdateTimer", LogPath.SPORT_PATH);
        stopUpdateTimer();
        locationState(false);
        if (null != sportRunCallBack) {
            sportRunCallBack.sportPause(true);
        }
    }

    /**
     * isDelay true waits one interval before the first tick; false ticks at once. Either way
     * startUpdateTimer resets the reference time, so the paused gap is not counted.
     */
    private void resumeSuccess(boolean isDelay) {
        sportState = SPORT_STATE_RUNNING;
        startUpdateTimer(isDelay);
        locationState(true);
        if (null != sportRunCallBack) {
            sportRunCallBack.sportResume(true);
        }
    }

    /**
     * Like pauserRun, it resumes locally before telling the band; a successful band reply calls
     * resumeSuccess(false), which replaces the delayed tick with an immediate one.
     */
    public void resumeRun() {
        isSendCmd = true;
        if(!isAppComplete&&BleSdkWrapper.isConnected()){
            resumeSuccess(true);
            BleSdkWrapper.appSwitchRestore(switchDataAppStart.day, switchDataAppStart.hour,
                    switchDataAppStart.minute, switchDataAppStart.second);
        }else {
            resumeSuccess(true);
        }

    }

    public void setSportRunCallBack(ISportRunCallBack sportRunCallBack) {
        this.sportRunCallBack = sportRunCallBack;
    }

    /**
     * Runs on the main thread. With no band involved (app mode or disconnected) it stops locally;
     * otherwise it sends the end command and stopSuccess waits for the band's stop reply, which
     * uses isSaveData as set here.
     */
    public void stopRun(final boolean isSave) {
        LogUtil.dAndSave("结束运动------isAppComplete:" + isAppComplete
                + ",isConnected:" + BleSdkWrapper.isConnected(), LogPath.SPORT_PATH);
        isSaveData = isSave;
        ThreadUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (isAppComplete || !BleSdkWrapper.isConnected()) {
                    stopSuccess(isSave);
                } else {
                    endCmd(isSave ? 1 : 0);
                }
            }
        });
    }

    /**
     * Sends the end command with the session's start stamp and the phone's current totals; isSave
     * is 1 to save and 0 to discard. trainDomain must exist, so a session must have started.
     */
    public void endCmd(int isSave) {
        int duration = trainDomain.getDurations();
        int calories = trainDomain.getCalories();
        int distance = trainDomain.getDistance();

        LogUtil.dAndSave("发送结束运动指令给手环" + trainDomain.toString(), LogPath.SPORT_PATH);
        BleSdkWrapper.appSwitchDataEnd(switchDataAppStart.day, switchDataAppStart.hour,
                switchDataAppStart.minute, switchDataAppStart.second, type, duration, calories, distance, isSave);
    }

    /**
     * Single teardown path for every stop: unsubscribes from location events, stops the loop and
     * location, removes the BLE callbacks, saves if isSave is true and tells the UI the stop was
     * normal.
     */
    private void stopSuccess(boolean isSave) {
        LogUtil.d("stopSuccess");
        EventBusHelper.unregister(this);
        isCompleteRun = true;
        CacheHelper.getInstance().setNeedRefreshTimeLineData(isSaveData);
        sportState = SPORT_STATE_STOP;
        isSaveData = isSave;
        stopUpdateTimer();
        LogUtil.dAndSave("停止运动成功：stopUpdateTimer", LogPath.SPORT_PATH);
        locationState(false);
        BleSdkWrapper.unregisterConnectCallBack(connCallBack);
        BleSdkWrapper.unregisterAppExchangeDataCallBack(changCallBack);
        saveSportRunData();
        if (null != sportRunCallBack) {
            sportRunCallBack.sportStop(true);
        }
    }

    /**
     * EventBus delivers location messages on the main thread only while registered, that is
     * between sportStartSuccess and stopSuccess.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleMessage(LocationMessage message) {
        if (message.getType() == LocationMessage.TYPE) {
            locationChange(message);
        }
    }

    /**
     * Sends lat, lon, accuracy, status and a Unix timestamp in seconds to the native filter and
     * writes the filtered coordinates back into the same bean. If the bean's time string cannot be
     * parsed, the point is returned unfiltered. A result latitude within 0.1 of 180.0, or an
     * unparsable result, gives null, and the caller drops the point.
     */
    public LatLngBean filterGps(LatLngBean latLngBean, double accuracy, int gpsAccuracyStatus) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("lat", latLngBean.getLatitude());
        jsonObject.addProperty("lon", latLngBean.getLongitude());
        jsonObject.addProperty("accuracy", (float) (accuracy));
        jsonObject.addProperty("gpsaccuracystatus", gpsAccuracyStatus);
        long timestamp = 0;
        try {
            timestamp = DateUtil.simpleDateFormat.parse(latLngBean.getCurrentTimeMillis()).getTime();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.dAndSave("filterGps ex: " + e, LogPath.LOCATION_PATH);
            return latLngBean;
        }
        // Milliseconds are divided by 1000 and cast to int, so the filter gets whole seconds.
        jsonObject.addProperty("timestamp", (int) (timestamp / 1000L));

        String result = appGpsAlgProcessRealtime(jsonObject.toString());
        try {
            JSONObject resultObject = new JSONObject(result);
            if (Math.abs(resultObject.getDouble("lat") - 180.0) < 0.1) {
                return null;
            }
            latLngBean.setLatitude(resultObject.getDouble("lat"));
            latLngBean.setLongitude(resultObject.getDouble("lon"));
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return latLngBean;
    }

    /**
     * 保存运动数据
     */
    private void saveSportRunData() {
        LogUtil.dAndSave("开始保存运动数据, isSaveData = " + isSaveData, LogPath.SPECIAL_PATH);
        if (isSaveData) {
            // Heart rate samples are stored on the activity as a Gson JSON array, for example
            // [80,90,95].
            trainDomain.setHr_data_vlaue_json(new Gson().toJson(heartRateList));
            DebugLog.d("----经纬度---" + latLngDomainList.size());
            for (LatLngBean bean : latLngDomainList) {
                ProAppGpsTrace trace = new ProAppGpsTrace();
                // Each trace row is keyed by the activity's start time so it can be matched to
                // this activity.
                trace.setStartDate(trainDomain.getDate().getTime());
                trace.setLatitude(bean.latitude);
                trace.setLongitude(bean.longitude);
                trace.setCreateTimeString(bean.currentTimeMillis);
                ProHealthDataManager.addProAppGpsTraceData(trace);
            }
            // The activity itself is saved after its trace points.
            ProHealthDataManager.addDataFromApp(trainDomain);
        }
    }

    /**
     * Detaches the UI callbacks, the disconnect timeout, the update loop and the exchange callback
     * without changing sportState or saving anything.
     */
    public void close() {
        sportRunCallBack = null;
        connectCallBack = null;
        unRegisterConnectCallBcak();
        LogUtil.dAndSave("关闭：stopUpdateTimer", LogPath.SPORT_PATH);
        stopUpdateTimer();
        BleSdkWrapper.unregisterAppExchangeDataCallBack(changCallBack);
    }

    /**
     * Sends the start command again with force_start set to 1, reusing the start stamp from the
     * last initSwithchData.
     */
    public void forceStartRun() {
        startCmd(1);
    }


    private void initSportValue(int type, int target_type, int target_value) {
        this.type = type;
        this.target_type = target_type;
        this.target_value = target_value;
        sportState = SPORT_STATE_NONE;
    }

    public void setConnectCallBack(ISportConnectCallBack connectCallBack) {
        this.connectCallBack = connectCallBack;
    }

    public void unRegisterConnectCallBcak() {
        handler.removeCallbacks(disConnRun);
        BleSdkWrapper.unregisterConnectCallBack(connCallBack);
    }

    /**
     * Clears the first-disconnect flag so the next break is reported again, and listens for
     * connection events.
     */
    public void disConnectRunning() {
        isFirstDisConnt = false;
        BleSdkWrapper.registerConnectCallBack(connCallBack);
    }

    /**
     * Maps the band's start reply: 0 starts the session, while 1, 2 and 3 each call their own
     * failure method on the start listener. Any other code is ignored.
     */
    private void handlerReplay(int errCode) {
        switch (errCode) {
            case 0:
                sportStartSuccess();
                break;
            case 1:
                if (iSportStart != null) {
                    iSportStart.sportStartFaild();
                }
                break;
            case 2:
                if (iSportStart != null) {
                    iSportStart.sportStartFaildByLowPower();
                }
                break;
            case 3:
                if (iSportStart != null) {
                    iSportStart.sportChagerPower();
                }
                break;
        }
    }

    public void sportStart() {
        sportStartSuccess();
    }

    // 开始运动成功
    private void sportStartSuccess() {
        LogUtil.dAndSave("sportStartSuccess", LogPath.LOCATION_PATH);
        sportState = SPORT_STATE_RUNNING;
        isCompleteRun = false;
        initTrainDomain();
        EventBusHelper.register(this);
        changeIndex = 0;
        gpsSignValue = 0;
        latLngDomainList.clear();
        heartRateList.clear();
        serialHeartRate.clear();
        LogUtil.dAndSave("开启运动：stopUpdateTimer", LogPath.SPORT_PATH);
        stopUpdateTimer();
        startUpdateTimer(true);
        if (type <= 4) {
            locationState(true);
        }
        if (null != iSportStart) {
            iSportStart.sportStartSuccess();
        }
    }

    /**
     * Builds a fresh activity record dated today at the start hour, minute and second captured by
     * initSwithchData, so that method must run first. It also resets the native algorithm for this
     * sport type and marks the first map point for removal until a filtered point arrives.
     */
    private void initTrainDomain() {
        trainDomain = new ProHealthActivity();
        trainDomain.setType(type);
        trainDomain.setDate(DateUtil.getDateByHMS(switchDataAppStart.hour, switchDataAppStart.minute, switchDataAppStart.second));
        trainDomain.setDataFrom(1);

        int[] times = DateUtil.todayYearMonthDay();
        trainDomain.setYear(times[0]);
        trainDomain.setMonth(times[1]);

        trainDomain.setDay(times[2]);
        trainDomain.setHour(switchDataAppStart.hour);
        trainDomain.setMinute(switchDataAppStart.minute);
        trainDomain.setSecond(switchDataAppStart.second);
        trainDomain.setMacAddress(BleSdkWrapper.getBindMac());
        mProtocol = Protocol.getInstance();
        //设置运动数据计算类型
        mProtocol.initType(type);
        mProtocol.initParameter();
        mIsLoadMap = false;
        mIsRemoveFirstPoint = true;
    }

    /**
     * When the band is connected in band mode, the calories it reported are kept; otherwise they
     * are recomputed on the phone from type, distance and duration.
     */
    private void completeCalorie() {
        int carloy = trainDomain.getCalories();
        if (isAppComplete || !BleSdkWrapper.isConnected()) { //手机端卡路里计算
            carloy = SportDataHelper.completCarloy(type, trainDomain.getDistance(), trainDomain.getDurations());
        }
        trainDomain.setCalories(carloy);
    }

    /**
     * 开始运动数据更新timer
     *
     * @param isDwlay true:1秒后开始更新；false:立刻更新
     */
    public void startUpdateTimer(boolean isDwlay) {
        // 首次进来1秒经过
        lastCurrentTimeMillis = System.currentTimeMillis()/1000;
        updateHandler.removeCallbacks(runTimerTask);
        if (isDwlay) {
            updateHandler.postDelayed(runTimerTask, UPDATE_DATA_INTEVALE);
        } else {
            updateHandler.post(runTimerTask);
        }
    }

    /**
     * Posted through updateHandler as a plain Runnable and re-posted at the end of each run. It
     * stops by itself once the state leaves running, and stopUpdateTimer can cancel it at any
     * time.
     */
    private class RunTimerTask extends TimerTask {
        @Override
        public void run() {
            long currentMillis = System.currentTimeMillis()/1000;
            if(sportState != SPORT_STATE_RUNNING){
                return;
            }

            // Adds whole seconds since the last tick, at least 1. For example, last=100 and
            // now=103 after a late run adds 3, and a tick in the same second still adds 1.
            int duration = (int) (currentMillis - lastCurrentTimeMillis);
            duration = Math.max(1,duration);

            trainDomain.setDurations(trainDomain.getDurations() + duration);

            lastCurrentTimeMillis = currentMillis;
            LogUtil.d("duration:" + trainDomain.getDurations());

            //1.计算卡路里
            completeCalorie();

            ThreadUtil.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    // 2.通过回调返回给界面更新数据展示
                    if (null != sportRunCallBack) {
                        sportRunCallBack.sportRunning(trainDomain, heartRate, currentLatLng, gpsSignValue, mIsRemoveFirstPoint);
                    }
                }
            });

            // changeIndex is cleared on start, so running data goes out on ticks 2, 4, 6 and so
            // on, about every two seconds, only in band mode, while connected and while isSendCmd
            // is true.
            changeIndex += 1;
            // 每两次更新向手环发送一次运动中数据
            if (changeIndex % 2 == 0&&!isAppComplete&&BleSdkWrapper.isConnected()&&isSendCmd) {
                changeCmd();
            }

            updateHandler.postDelayed(this, UPDATE_DATA_INTEVALE);
        }
    }

    /**
     * Maps the GPS status for the band: gpsSignValue 1 becomes 0, 0 becomes 1, and anything else
     * becomes 2. Distance comes from the phone's GPS total in sendDistance, not from trainDomain.
     */
    private void changeCmd() {
        int duration = trainDomain.getDurations();
        int calories = trainDomain.getCalories();

        switchDataAppIng.status = gpsSignValue == 1 ? 0 : (gpsSignValue == 0 ? 1 : 2);
        switchDataAppIng.duration = duration;
        switchDataAppIng.calories = calories;
        switchDataAppIng.distance = sendDistance;
        LogUtil.dAndSave("changeCmd 发给手环的：" + switchDataAppIng, LogPath.SPORT_PATH);
        BleSdkWrapper.appSwitchDataIng(switchDataAppIng);
    }

    /**
     * 停止运动数据更新
     */
    private void stopUpdateTimer() {
        updateHandler.removeCallbacks(runTimerTask);
    }

    /**
     * 发送指令开始运动
     */
    private void startCmd(int force_start) {
        switchDataAppStart.force_start = force_start;
        DebugLog.d("发送开始命令:" + switchDataAppStart.toString());
        BleSdkWrapper.appSwitchDataStart(switchDataAppStart);
    }

    /**
     * Captures the current local day and time as the session's start stamp, and copies it into the
     * running-data parameters so each later packet carries the same stamp.
     */
    public void initSwithchData(int type, int target_type, int target_value, int force_start) {
        Time time = new Time(Time.getCurrentTimezone());
        time.setToNow();
        this.switchDataAppStart.day = time.monthDay;
        this.switchDataAppStart.hour = time.hour;
        this.switchDataAppStart.minute = time.minute;
        this.switchDataAppStart.second = time.second;

        switchDataAppStart.sportType = type;
        switchDataAppStart.target_type = target_type;
        switchDataAppStart.target_value = target_value;
        switchDataAppStart.force_start = force_start;

        switchDataAppIng.day = switchDataAppStart.day;
        switchDataAppIng.hour = switchDataAppStart.hour;
        switchDataAppIng.minute = switchDataAppStart.minute;
        switchDataAppIng.second = switchDataAppStart.second;
    }

    /**
     * Highest heart rate seen; reset only by startRun and raised by band reports.
     */
    private int maxHeartRate = 0;

    /**
     * 位置更新监听
     *
     * @param message
     */
    private void locationChange(LocationMessage message) {
        if (null == message || null == message.getData()) {
            return;
        }
        gpsSignValue = message.gpsAccuracyStatus;
        LatLngBean latLng = message.getData();
        if (gpsSignValue == 1 && !(latLng.getLongitude() == 0 && latLng.getLatitude() == 0)) {
            LogUtil.dAndSave("转换之前的点: " + latLng, LogPath.LOCATION_PATH);
            latLng = filterGps(latLng, message.accurac, message.gpsAccuracyStatus);
            LogUtil.dAndSave("转换之后的点: " + latLng, LogPath.LOCATION_PATH);
            if (latLng == null) { // 此点不可用
                return;
            }
            currentLatLng = latLng;
            if (lastLatlng == null) {
                lastLatlng = currentLatLng;
                LogUtil.dAndSave("第一个有效点：" + currentLatLng, LogPath.LOCATION_PATH);
            } else {
                double d = MapHelper.getDistance(currentLatLng, lastLatlng);
                LogUtil.dAndSave("距离----distance:" + d, LogPath.LOCATION_PATH);
                lastLatlng = currentLatLng;
                totalDistance = totalDistance + d;
            }
            LogUtil.dAndSave("距离----totalDistance:" + totalDistance, LogPath.LOCATION_PATH);
            int distance = (int) totalDistance;
            // Without a connected band the GPS distance goes straight into the record; in band
            // mode it is kept in sendDistance for changeCmd, because the band's replies overwrite
            // the record's distance.
            if (isAppComplete || !BleSdkWrapper.isConnected()) {
                trainDomain.setDistance(distance);
            } else {
                sendDistance = distance;
            }
            mIsLoadMap = true;
            mIsRemoveFirstPoint = false;
            if (currentLatLng != null) {
                latLngDomainList.add(currentLatLng);
            }
        } else {
            // Before any accepted point, the first unusable fix is still shown on the map and
            // flagged for removal; later unusable fixes change nothing.
            if (!mIsLoadMap) {
                LogUtil.dAndSave("locationChange, 先显示第一个无效点: " + gpsSignValue, LogPath.LOCATION_PATH);
                currentLatLng = latLng;
                mIsRemoveFirstPoint = true;
            }
            mIsLoadMap = true;
        }
    }

    /**
     * 手机端总共经过的距离，
     */
    protected double totalDistance = 0;
    /**
     * 超时任务
     */
    private Runnable disConnRun = new Runnable() {
        @Override
        public void run() {
            DebugLog.d("超时了........");
            isAppComplete = true;
            if (null != connectCallBack) {
                connectCallBack.connecetTimeOut();
            }
        }
    };
    private int sendDistance = 0;

    private BaseConnCallBack connCallBack = new BaseConnCallBack() {
        @Override
        public void onInitCompleted(String method) {
            super.onInitCompleted(method);
            DebugLog.d("onInitCompleted....");
            isFirstDisConnt = false;
            isAppComplete = false;
            handler.removeCallbacks(disConnRun);
            if (null != connectCallBack) {
                connectCallBack.bleConnect();
            }
        }

        @Override
        public void onConnectBreak(String method) {
            DebugLog.d("断线了....:"+setConTimeOut);
            // 只处理第一次断线回调，防止多次回调造成界面问题
            if (!isFirstDisConnt) {
                isFirstDisConnt = true;
                if (null != connectCallBack) {
                    connectCallBack.bleDisconnect();
                }
                if(setConTimeOut){
                    handler.postDelayed(disConnRun, 15*1000);
                }
            }
        }

    };

    private AppExchangeDataCallBackWrapper changCallBack = new AppExchangeDataCallBackWrapper() {

        @Override
        public void onReplyExchangeDataStart(final AppExchangeDataStartDeviceReplyData data) {
            ThreadUtil.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    handlerReplay(data.ret_code);
                }
            });
        }

        @Override
        public void onReplyExchangeDateIng(final AppExchangeDataIngDeviceReplyData data) {
            ThreadUtil.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    DebugLog.d("onReplyExchangeDateIng----code=" + data.toString());
                    switch (data.status) {
                        // Only status 1 is handled. New samples are appended to the session list
                        // and the average is recomputed over all of them with integer division,
                        // for example 80, 90 and 95 give 265/3 = 88. Calories, steps and distance
                        // are then taken from the band.
                        case 1:
                            int[] hr_value = data.hr_value;
                            if (hr_value != null && hr_value.length > 0
                                    && data.interval_second > 0) {
                                serialHeartRate.put(data.hr_value_serial, hr_value);
                                for (int i = 0; i < hr_value.length; i++) {
                                    heartRateList.add(hr_value[i]);
                                }
                                int total = 0;
                                for (int i = 0, size = heartRateList.size(); i < size; i++) {
                                    total += heartRateList.get(i);
                                    maxHeartRate = Math.max(maxHeartRate, heartRateList.get(i));
                                }
                                trainDomain.setAvg_hr_value(total / heartRateList.size());
                                trainDomain.setMax_hr_value(maxHeartRate);
                            }
                            trainDomain.setCalories(data.calories);
                            trainDomain.setStep(data.step);
                            trainDomain.setDistance(data.distance);
                            heartRate = data.cur_hr_value;
                            break;
                    }
                }
            });

        }

        @Override
        public void onReplyExchangeDateStop(final AppExchangeDataStopDeviceReplyData data) {
            ThreadUtil.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    DebugLog.d("onReplyExchangeDateStop----code=" + data.toString());
                    // errCode 0 confirms the stop and runs the shared teardown with the save
                    // choice from stopRun; any other code leaves the session as it is and reports
                    // an abnormal stop.
                    if (0 == data.errCode) {
                        stopSuccess(isSaveData);
                    } else {
                        DebugLog.d("onSysEvt_SWITCH_APP_PAUSE");
                        if (sportRunCallBack != null) {
                            sportRunCallBack.sportStop(false);
                        }
                    }
                }
            });

        }

        @Override
        public void onReplyExchangeDatePause(final AppExchangeDataPauseDeviceReplyData data) {
            ThreadUtil.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    LogUtil.d("*************************onReplyExchangeDatePause :"+data.toString());
                    // The local pause already ran in pauserRun, so a success repeats it and a
                    // failure only reports an abnormal pause.
                    if (0 == data.err_code) {
                        pauseSuccess();
                    } else {
                        DebugLog.d("onSysEvt_SWITCH_APP_PAUSE");
                        if (sportRunCallBack != null) {
                            sportRunCallBack.sportPause(false);
                        }
                    }
                }
            });

        }

        @Override
        public void onReplyExchangeDateResume(final AppExchangeDataResumeDeviceReplyData data) {
            DebugLog.d("onReplyExchangeDateResume:" + toString());

            ThreadUtil.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    DebugLog.d("onReplyExchangeDateResume----code=" + data.toString());
                    // A success re-enters running with an immediate tick; a failure only reports
                    // an abnormal resume.
                    if (0 == data.err_code) {
                        resumeSuccess(false);
                    } else {
                        DebugLog.d("onSysEvt_SWITCH_APP_PAUSE");
                        if (sportRunCallBack != null) {
                            sportRunCallBack.sportResume(false);
                        }
                    }
                }
            });
        }

        @Override
        public void onDeviceNoticeAppStop(final DeviceNoticeAppExchangeDataStopPara data) {
            ThreadUtil.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    DebugLog.d("onDeviceNoticeAppStop----code=" + data.toString());

                    // Answers the band's stop notice with the phone's current totals, then saves
                    // only if the band's is_save flag equals 1.
                    DeviceNoticeAppExchangeDataStopAppReplyData replyData = new DeviceNoticeAppExchangeDataStopAppReplyData();
                    replyData.err_code = 0;
                    replyData.calories = trainDomain.getCalories();
                    replyData.duration = trainDomain.getDurations();
                    replyData.distance = trainDomain.getDistance();
                    BleSdkWrapper.replyDeviceNoticeAppExchangeDataStop(replyData);
                    isSaveData = data.is_save == 1;
                    stopSuccess(isSaveData);
                }
            });

        }

        @Override
        public void onDeviceNoticeAppPause(final DeviceNoticeAppExchangeDataPausePara data) {
            ThreadUtil.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    DebugLog.d("onDeviceNoticeAppPause----code=" + data.toString());

                    // Acknowledges the band's pause with code 0 before pausing locally.
                    DeviceNoticeAppExchangeDataPauseAppReplyData replyData = new DeviceNoticeAppExchangeDataPauseAppReplyData();
                    replyData.err_code = 0;
                    BleSdkWrapper.replyDeviceNoticeAppExchangeDataPause(replyData);
                    pauseSuccess();
                }
            });
        }

        @Override
        public void onDeviceNoticeAppResume(final DeviceNoticeAppExchangeDataResumePara data) {
            ThreadUtil.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    DebugLog.d("onDeviceNoticeAppResume----code=" + data.toString());

                    // Acknowledges the band's resume with code 0 and resumes with an immediate
                    // tick.
                    DeviceNoticeAppExchangeDataResumeAppReplyData replyData = new DeviceNoticeAppExchangeDataResumeAppReplyData();
                    replyData.err_code = 0;
                    BleSdkWrapper.replyDeviceNoticeAppExchangeDataResume(replyData);
                    resumeSuccess(false);
                }
            });
        }

    };
    /**
     * Gates the running-data packets in the update loop; pauserRun, resumeRun and
     * continueOnPauseRun set it back to true.
     */
    private boolean isSendCmd=true;

    public void setSendCmd(boolean sendCmd) {
        isSendCmd = sendCmd;
    }


    /**
     * Receives the session's UI updates: one sportRunning per tick on the main thread, and pause,
     * resume and stop results where false means the band rejected the command.
     */
    public interface ISportRunCallBack {

        /**
         * isRemoveFirstPoint is true while currentLatLng is the placeholder unusable fix rather
         * than a filtered point.
         */
        void sportRunning(ProHealthActivity runDomain, int heartRate, LatLngBean currentLatLng, int gpsSignValue, boolean isRemoveFirstPoint);

        void sportPause(boolean isNormal);

        void sportResume(boolean isNormal);

        void sportStop(boolean isNormal);

    }

    /**
     * Receives the outcome of a start: success, or one of the three failure codes mapped in
     * handlerReplay.
     */
    public interface ISportStartCallBack {

        void sportStartSuccess();

        void sportStartFaild();

        void sportStartFaildByLowPower();

        void sportChagerPower();

    }

    /**
     * Receives connection changes during a session; connecetTimeOut fires after the 15-second
     * timeout, once the session has switched to phone-side calculation.
     */
    public interface ISportConnectCallBack {
        void bleDisconnect();
        void bleConnect();

        void connecetTimeOut();
    }

}
