/*
 * Static access to the weighings table. add stamps a new ProWeight with the current time and
 * inserts it, getAll reads every row back sorted on that timestamp, and getTotalSize counts rows.
 * Each call takes the DAO from ProHealthDataManager's session afresh; nothing is cached here.
 */
package com.vallelia.veryfitpro.data.database.presenter.app;

import com.vallelia.veryfitpro.data.database.ProHealthDataManager;
import com.vallelia.veryfitpro.data.database.bean.ProWeight;
import com.vallelia.veryfitpro.data.database.bean.ProWeightDao;

import org.greenrobot.greendao.AbstractDao;

import java.util.Calendar;
import java.util.List;

/**
 * The weighings.
 */
public class ProWeightDataPresenter {

    public static AbstractDao<ProWeight, Long> getDao() {
        return ProHealthDataManager.getDaoSession().getProWeightDao();
    }

    public static long getTotalSize() {
        return getDao().count();
    }

    /**
     * Stores a weighing (kg) made now; mac is the scale's, empty for one entered by hand.
     */
    public static ProWeight add(float weight, String mac) {
        // One Calendar reading, so date and the split fields describe the same instant. For
        // example, 14:05 on 3 March gives month 3, day 3, hour 14, minute 5.
        Calendar now = Calendar.getInstance();
        ProWeight item = new ProWeight();
        item.setDate(now.getTime());
        item.setYear(now.get(Calendar.YEAR));
        // Calendar.MONTH counts from 0 (January is 0), so 1 is added to store 1 to 12.
        item.setMonth(now.get(Calendar.MONTH) + 1);
        item.setDay(now.get(Calendar.DAY_OF_MONTH));
        item.setHour(now.get(Calendar.HOUR_OF_DAY));
        item.setMinute(now.get(Calendar.MINUTE));
        item.setWeight(weight);
        item.setMacAddress(mac);
        // Inserting gives item the new row id through updateKeyAfterInsert, so the returned object
        // carries its key.
        getDao().insert(item);
        return item;
    }

    /**
     * The weighings, newest first.
     */
    public static List<ProWeight> getAll() {
        // Descending on the epoch-millisecond DATE column puts the latest weighing first. In
        // SQLite, rows with a NULL date sort last in descending order.
        return getDao().queryBuilder().orderDesc(ProWeightDao.Properties.Date).list();
    }
}
