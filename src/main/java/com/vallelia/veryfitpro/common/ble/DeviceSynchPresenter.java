/*
 * A single shared instance runs at most one sync at a time. startSynch hands syncCallBack to the
 * SDK, and each SDK event is both posted as an app message and passed to the registered
 * ISynchDeviceCallback listeners. Each activity and swim record is written to the database as soon
 * as it arrives, before completion is reported. The synching flag blocks a second start and is
 * cleared on completion, on failure or by closeResouce. On completion the time line cache is
 * marked stale.
 */
package com.vallelia.veryfitpro.common.ble;

import com.id.app.comm.lib.utils.GsonUtil;
import com.vallelia.ble.BLEManager;
import com.vallelia.ble.callback.SyncCallBack;
import com.vallelia.ble.protocol.model.HealthActivity;
import com.vallelia.ble.protocol.model.HealthSwimming;
import com.vallelia.veryfitpro.base.BaseMessage;
import com.vallelia.veryfitpro.data.CacheHelper;
import com.vallelia.veryfitpro.data.database.ProHealthDataManager;
import com.vallelia.veryfitpro.data.database.bean.DaoSession;
import com.vallelia.veryfitpro.data.database.bean.ProHealthActivity;
import com.vallelia.veryfitpro.data.database.bean.ProHealthGps;
import com.vallelia.veryfitpro.data.database.bean.ProHealthGpsItem;
import com.vallelia.veryfitpro.data.database.bean.ProHealthSwimming;
import com.vallelia.veryfitpro.data.database.bean.ProHealthSwimmingDetail;
import com.vallelia.veryfitpro.util.EventBusHelper;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Syncs what the watch recorded into the health store. The home screen hears of it through app
 * messages: 400 started, 401 progress (an Integer percent), 402 ended, 101 synced.
 */
public class DeviceSynchPresenter {

    /**
     * SYNC_END is posted on both success and failure, and SYNC_SUCCESS only on success.
     */
    public static final int SYNC_START = 400;
    public static final int SYNC_PROGRESS = 401;
    public static final int SYNC_END = 402;
    public static final int SYNC_SUCCESS = 101;

    /**
     * synchFaild is also called when startSynch finds no connected watch, and in that case no
     * SYNC_START comes before it.
     */
    public interface ISynchDeviceCallback {
        void synchStart();

        void synchProgress(int progress);

        void synchFaild();

        void synchSuccess();
    }

    private static final DeviceSynchPresenter INSTANCE = new DeviceSynchPresenter();
    /**
     * Copy-on-write lets a listener add or remove itself while an event is being delivered, and
     * iterating needs no lock.
     */
    private final List<ISynchDeviceCallback> callbacks = new CopyOnWriteArrayList<>();
    /**
     * True from startSynch until onSyncComplete, onSyncFailed or closeResouce.
     */
    private boolean synching;

    public static DeviceSynchPresenter getInstance() {
        return INSTANCE;
    }

    public boolean isSynchDataIng() {
        return synching;
    }

    public void addSynchDeviceCallback(ISynchDeviceCallback callback) {
        // Adding the same listener twice is ignored, so each event reaches it once.
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void removeiSynchDeviceCallback(ISynchDeviceCallback callback) {
        callbacks.remove(callback);
    }

    /**
     * Starts a sync unless one runs; fails at once without a connected watch.
     */
    public void startSynch() {
        // A call while a sync is running does nothing, and its caller gets no callback.
        if (synching) {
            return;
        }
        // Without a connection every listener is told of the failure at once, and no app message
        // is posted.
        if (!BleSdkWrapper.isConnected()) {
            for (ISynchDeviceCallback c : callbacks) {
                c.synchFaild();
            }
            return;
        }
        synching = true;
        BLEManager.startSyncHealthData(syncCallBack);
    }

    /**
     * Stops listening to a running sync.
     */
    public void closeResouce() {
        synching = false;
        // Nothing here tells the SDK to stop, so any events it still delivers are saved and
        // posted, and with the flag cleared a new startSynch can begin.
        callbacks.clear();
    }

    private final SyncCallBack.ICallBack syncCallBack = new SyncCallBack.ICallBack() {
        @Override
        public void onSyncStart() {
            EventBusHelper.post(SYNC_START);
            for (ISynchDeviceCallback c : callbacks) {
                c.synchStart();
            }
        }

        @Override
        public void onSyncProgress(int progress) {
            // Progress travels as a BaseMessage that carries the Integer percent; for example,
            // progress 40 posts code 401 with 40.
            EventBusHelper.post(new BaseMessage(SYNC_PROGRESS, progress));
            for (ISynchDeviceCallback c : callbacks) {
                c.synchProgress(progress);
            }
        }

        @Override
        public void onGetActivity(HealthActivity a) {
            // Each record is saved at once, so a sync that fails later keeps what was already
            // written.
            saveActivity(a);
        }

        @Override
        public void onGetSwimming(HealthSwimming s) {
            saveSwimming(s);
        }

        @Override
        public void onSyncComplete() {
            synching = false;
            // Marks the time line's cached data as stale so it knows to reload what this sync
            // added.
            CacheHelper.getInstance().setNeedRefreshTimeLineData(true);
            EventBusHelper.post(SYNC_END);
            // SYNC_END is posted before SYNC_SUCCESS, so a listener for both sees the end first.
            EventBusHelper.post(SYNC_SUCCESS);
            for (ISynchDeviceCallback c : callbacks) {
                c.synchSuccess();
            }
        }

        @Override
        public void onSyncFailed() {
            synching = false;
            EventBusHelper.post(SYNC_END);
            for (ISynchDeviceCallback c : callbacks) {
                c.synchFaild();
            }
        }
    };

    /**
     * Builds a local-time Date from the watch's fields. clear() zeroes the milliseconds, so equal
     * fields give equal Dates. The watch's month starts at 1 and Calendar's at 0; for example,
     * month 3 becomes Calendar.MARCH.
     */
    private static Date date(int year, int month, int day, int hour, int minute, int second) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day, hour, minute, second);
        return c.getTime();
    }

    /**
     * A session of the watch, with its heart rates and its track (ProHealthGps and its items under
     * the session's start time).
     */
    static void saveActivity(HealthActivity a) {
        DaoSession session = ProHealthDataManager.getDaoSession();
        ProHealthActivity activity = new ProHealthActivity();
        // This start Date ties the session to its ProHealthGps row and to every ProHealthGpsItem
        // through getTime(), and SportDataHelper.getLatLngBeans looks the track up by that same
        // value.
        Date start = date(a.year, a.month, a.day, a.hour, a.minute, a.second);
        activity.setDate(start);
        activity.setYear(a.year);
        activity.setMonth(a.month);
        activity.setDay(a.day);
        activity.setHour(a.hour);
        activity.setMinute(a.minute);
        activity.setSecond(a.second);
        activity.setType(a.type);
        activity.setDurations(a.durations);
        activity.setDistance(a.distance);
        activity.setCalories(a.calories);
        activity.setStep(a.step);
        activity.setAvg_hr_value(a.avgHr);
        activity.setMax_hr_value(a.maxHr);
        // Heart rates are stored as JSON, or null when there are none, and
        // SportDataHelper.resovleHeartRate reads them back.
        activity.setHr_data_vlaue_json(a.hrValues == null ? null : GsonUtil.toJson(a.hrValues));
        activity.setWarmUpMins(a.warmUpMins);
        activity.setAerobic_mins(a.aerobicMins);
        activity.setAnaerobicMins(a.anaerobicMins);
        activity.setBurn_fat_mins(a.burnFatMins);
        activity.setLimit_mins(a.limitMins);
        // Records which bound watch the session came from.
        activity.setMacAddress(BleSdkWrapper.getBindMac());
        session.getProHealthActivityDao().insert(activity);
        // A session without GPS points ends here, with no ProHealthGps row and no items.
        if (a.gps.isEmpty()) {
            return;
        }
        ProHealthGps gps = new ProHealthGps();
        gps.setDate(start);
        gps.setYear(a.year);
        gps.setMonth(a.month);
        gps.setDay(a.day);
        gps.setHour(a.hour);
        gps.setMinute(a.minute);
        gps.setSecond(a.second);
        gps.setItemCount(a.gps.size());
        gps.setMacAddress(activity.getMacAddress());
        session.getProHealthGpsDao().insert(gps);
        // A point's offset is its index in seconds; for example, the tenth point (i 9) is later
        // timed at start plus 9 s.
        for (int i = 0; i < a.gps.size(); i++) {
            ProHealthGpsItem item = new ProHealthGpsItem();
            item.setStartDate(start.getTime());
            item.setOffsetSecond(i);
            // Each point is a pair: index 0 holds the latitude and index 1 the longitude.
            item.setLatitude(a.gps.get(i)[0]);
            item.setLongitude(a.gps.get(i)[1]);
            session.getProHealthGpsItemDao().insert(item);
        }
    }

    static void saveSwimming(HealthSwimming s) {
        DaoSession session = ProHealthDataManager.getDaoSession();
        ProHealthSwimming swimming = new ProHealthSwimming();
        // Swims have no seconds field, so their start is set to second zero of the minute.
        swimming.setDate(date(s.year, s.month, s.day, s.hour, s.minute, 0));
        swimming.setYear(s.year);
        swimming.setMonth(s.month);
        swimming.setDay(s.day);
        swimming.setHour(s.hour);
        swimming.setMinute(s.minute);
        swimming.setType(s.type);
        swimming.setDuration(s.duration);
        swimming.setCalories(s.calories);
        swimming.setDistance(s.distance);
        // Trips is the number of laps received, not a separate value from the watch.
        swimming.setTrips(s.laps.size());
        swimming.setPoolDistance(s.poolDistance);
        swimming.setAverageSWOLF(s.averageSWOLF);
        swimming.setSwimmingPosture(s.swimmingPosture);
        swimming.setMacAddress(BleSdkWrapper.getBindMac());
        // The id returned by insert links each lap detail row to this swim.
        long id = session.getProHealthSwimmingDao().insert(swimming);
        for (int[] lap : s.laps) {
            ProHealthSwimmingDetail detail = new ProHealthSwimmingDetail();
            detail.setSwimmingId(id);
            // Each lap array holds strokes, duration and SWOLF at indexes 0, 1 and 2.
            detail.setStrokesNumber(lap[0]);
            detail.setDuration(lap[1]);
            detail.setSwolf(lap[2]);
            session.getProHealthSwimmingDetailDao().insert(detail);
        }
    }
}
