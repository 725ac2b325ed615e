/*
 * Gives the app one greenDAO session over the pro_health.db database and wraps the queries the
 * screens and the backup code use. Every helper goes through getDaoSession, which opens the
 * database on first use. It opens it again whenever the application context object differs from
 * the one the session was opened with. getBackupDaos fixes which tables the upload and restore
 * code walk, and in what order. The other methods store or read daily goals, exercise sessions and
 * their tracks, swims and blood-pressure readings.
 */
package com.vallelia.veryfitpro.data.database;

import android.content.Context;

import com.id.app.comm.lib.IdoApp;
import com.vallelia.veryfitpro.data.database.bean.DaoMaster;
import com.vallelia.veryfitpro.data.database.bean.DaoSession;
import com.vallelia.veryfitpro.data.database.bean.ProAppGpsTrace;
import com.vallelia.veryfitpro.data.database.bean.ProAppGpsTraceDao;
import com.vallelia.veryfitpro.data.database.bean.ProDailyGoal;
import com.vallelia.veryfitpro.data.database.bean.ProDailyGoalDao;
import com.vallelia.veryfitpro.data.database.bean.ProHealthActivity;
import com.vallelia.veryfitpro.data.database.bean.ProHealthActivityDao;
import com.vallelia.veryfitpro.data.database.bean.ProHealthBloodPressedItem;
import com.vallelia.veryfitpro.data.database.bean.ProHealthBloodPressedItemDao;
import com.vallelia.veryfitpro.data.database.bean.ProHealthGpsItem;
import com.vallelia.veryfitpro.data.database.bean.ProHealthGpsItemDao;
import com.vallelia.veryfitpro.data.database.bean.ProHealthSwimming;
import com.vallelia.veryfitpro.data.database.bean.ProHealthSwimmingDao;
import com.vallelia.veryfitpro.data.database.bean.ProHealthSwimmingDetail;
import com.vallelia.veryfitpro.data.database.bean.ProHealthSwimmingDetailDao;

import com.vallelia.veryfitpro.data.database.presenter.app.ProWeightDataPresenter;
import com.vallelia.veryfitpro.data.database.presenter.device.ProHealthActivityDataPresenter;
import com.vallelia.veryfitpro.data.database.presenter.device.ProHealthBloodPressedDataPresenter;
import com.vallelia.veryfitpro.data.database.presenter.device.ProHealthBloodPressedItemDataPresenter;
import com.vallelia.veryfitpro.data.database.presenter.device.ProHealthGpsDataPresenter;
import com.vallelia.veryfitpro.data.database.presenter.device.ProHealthGpsItemDataPresenter;
import com.vallelia.veryfitpro.data.database.presenter.device.ProHealthHeartRateDataPresenter;
import com.vallelia.veryfitpro.data.database.presenter.device.ProHealthHeartRateItemDataPresenter;
import com.vallelia.veryfitpro.data.database.presenter.device.ProHealthSleepDataPresenter;
import com.vallelia.veryfitpro.data.database.presenter.device.ProHealthSleepItemDataPresenter;
import com.vallelia.veryfitpro.data.database.presenter.device.ProHealthSportDataPresenter;
import com.vallelia.veryfitpro.data.database.presenter.device.ProHealthSportItemDataPresenter;

import org.greenrobot.greendao.AbstractDao;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * The app's health store (greenDAO over SQLite "pro_health.db").
 */
public class ProHealthDataManager {

    public static final String DB_NAME = "pro_health.db";

    /**
     * The cached session and the context it was opened with. In this code both are read and
     * written only inside the synchronized getDaoSession.
     */
    private static DaoSession daoSession;
    private static Context sessionContext;

    /**
     * The session of the app context's store (opened again for a new app context).
     */
    public static synchronized DaoSession getDaoSession() {
        Context context = IdoApp.getAppContext();
        // Compared by identity, so any different Context object opens a new helper and session.
        if (daoSession == null || sessionContext != context) {
            DaoMaster.OpenHelper helper = new DaoMaster.OpenHelper(context, DB_NAME) {
            };
            // getWritableDb opens or creates the database file here, on the calling thread.
            daoSession = new DaoMaster(helper.getWritableDb()).newSession();
            sessionContext = context;
        }
        return daoSession;
    }

    /**
     * The tables a cloud backup holds, in the order the backup counts them.
     */
    public static List<AbstractDao<?, ?>> getBackupDaos() {
        // The upload and restore code both walk this list by index, so adding, removing or
        // reordering entries changes what a backup holds and how it is restored. The weight table
        // comes from a static getDao rather than from a presenter instance.
        return Arrays.<AbstractDao<?, ?>>asList(
                ProHealthSportDataPresenter.getPresenter().getDao(), ProHealthSportItemDataPresenter.getPresenter().getDao(),
                ProHealthSleepDataPresenter.getPresenter().getDao(), ProHealthSleepItemDataPresenter.getPresenter().getDao(),
                ProHealthHeartRateDataPresenter.getPresenter().getDao(), ProHealthHeartRateItemDataPresenter.getPresenter().getDao(),
                ProHealthBloodPressedDataPresenter.getPresenter().getDao(), ProHealthBloodPressedItemDataPresenter.getPresenter().getDao(),
                ProHealthActivityDataPresenter.getPresenter().getDao(),
                ProHealthGpsDataPresenter.getPresenter().getDao(), ProHealthGpsItemDataPresenter.getPresenter().getDao(),
                ProWeightDataPresenter.getDao());
    }

    // ---- daily goals ----

    /**
     * Keeps one goal per day: replaces the goal of the same year, month and day.
     */
    public static void addOrUpdateProDailyGoal(ProDailyGoal goal) {
        // Looks up the goal stored for that day. The new goal takes its id, so insertOrReplace
        // overwrites that row. With no match the id is null and SQLite assigns a new one. If a
        // goal for some day is stored with id 5, a new goal for the same day gets id 5 and
        // replaces it.
        ProDailyGoal old = getProDailyGoalByDay(goal.getYear(), goal.getMonth(), goal.getDay());
        goal.setId(old == null ? null : old.getId());
        getDaoSession().getProDailyGoalDao().insertOrReplace(goal);
    }

    public static ProDailyGoal getProDailyGoalByDay(int year, int month, int day) {
        // limit(1) keeps unique from failing on duplicates: it returns the first matching goal for
        // that day, or null.
        return getDaoSession().getProDailyGoalDao().queryBuilder()
                .where(ProDailyGoalDao.Properties.Year.eq(year), ProDailyGoalDao.Properties.Month.eq(month),
                        ProDailyGoalDao.Properties.Day.eq(day))
                .limit(1).unique();
    }

    /**
     * Oldest day first.
     */
    public static List<ProDailyGoal> getProDailyGoalAllData() {
        // Sorted by year, then month, then day, so numeric order gives calendar order.
        return getDaoSession().getProDailyGoalDao().queryBuilder()
                .orderAsc(ProDailyGoalDao.Properties.Year, ProDailyGoalDao.Properties.Month, ProDailyGoalDao.Properties.Day)
                .list();
    }

    // ---- exercise sessions ----

    /**
     * Stores a session run with the phone.
     */
    public static void addDataFromApp(ProHealthActivity activity) {
        getDaoSession().getProHealthActivityDao().insert(activity);
    }

    /**
     * Every session, newest first.
     */
    public static List<ProHealthActivity> getAllActivity() {
        return getDaoSession().getProHealthActivityDao().queryBuilder()
                .orderDesc(ProHealthActivityDao.Properties.Date).list();
    }

    public static void addProAppGpsTraceData(ProAppGpsTrace trace) {
        getDaoSession().getProAppGpsTraceDao().insert(trace);
    }

    /**
     * The phone's track of the session that started at startMillis, in recorded order.
     */
    public static List<ProAppGpsTrace> getProAppGpsTraceDataByDate(long startMillis) {
        // Matched on the exact start time in milliseconds and returned in id order.
        return getDaoSession().getProAppGpsTraceDao().queryBuilder()
                .where(ProAppGpsTraceDao.Properties.StartDate.eq(startMillis))
                .orderAsc(ProAppGpsTraceDao.Properties.Id).list();
    }

    /**
     * The watch's track of the session that started at startMillis, in recorded order.
     */
    public static List<ProHealthGpsItem> getGpsItemsByDate(long startMillis) {
        // Ordered by each point's offset in seconds from the start, not by id.
        return getDaoSession().getProHealthGpsItemDao().queryBuilder()
                .where(ProHealthGpsItemDao.Properties.StartDate.eq(startMillis))
                .orderAsc(ProHealthGpsItemDao.Properties.OffsetSecond).list();
    }

    /**
     * Every swim, newest first.
     */
    public static List<ProHealthSwimming> getAllSwimming() {
        return getDaoSession().getProHealthSwimmingDao().queryBuilder()
                .orderDesc(ProHealthSwimmingDao.Properties.Date).list();
    }

    public static List<ProHealthSwimmingDetail> getSwimmingDetails(Long swimmingId) {
        // A swim without an id has no details, so an empty list is returned instead of querying
        // with null.
        if (swimmingId == null) {
            return new ArrayList<>();
        }
        return getDaoSession().getProHealthSwimmingDetailDao().queryBuilder()
                .where(ProHealthSwimmingDetailDao.Properties.SwimmingId.eq(swimmingId))
                .orderAsc(ProHealthSwimmingDetailDao.Properties.Id).list();
    }

    // ---- blood pressure ----

    /**
     * Stores a reading taken at the given time (month 1-12).
     */
    public static void addProHealthBloodPressedItemData(int year, int month, int day, int hour, int minute, int systolic, int diastolic) {
        Calendar c = Calendar.getInstance();
        // clear() zeroes seconds and milliseconds, so the record date falls exactly on the given
        // minute. The month is shifted to Calendar's 0-based months, so month 3 is set as Calendar
        // month 2. Hour 14 and minute 30 become 14:30:00.000 local time.
        c.clear();
        c.set(year, month - 1, day, hour, minute);
        ProHealthBloodPressedItem item = new ProHealthBloodPressedItem();
        item.setRecordDate(c.getTime());
        // The separate date fields are stored as passed in, next to the combined recordDate.
        item.setYear(year);
        item.setMonth(month);
        item.setDay(day);
        item.setHour(hour);
        item.setMinute(minute);
        item.setSys_blood(systolic);
        item.setDias_blood(diastolic);
        getDaoSession().getProHealthBloodPressedItemDao().insert(item);
    }

    /**
     * Every reading, oldest first.
     */
    public static List<ProHealthBloodPressedItem> getProHealthBloodPresseItemdAllData() {
        // Ordered by recordDate, so readings stored out of order still come back in time order.
        return getDaoSession().getProHealthBloodPressedItemDao().queryBuilder()
                .orderAsc(ProHealthBloodPressedItemDao.Properties.RecordDate).list();
    }
}
