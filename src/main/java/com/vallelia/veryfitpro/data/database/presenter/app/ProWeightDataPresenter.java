package com.vallelia.veryfitpro.data.database.presenter.app;

import com.vallelia.veryfitpro.data.database.ProHealthDataManager;
import com.vallelia.veryfitpro.data.database.bean.ProWeight;

import org.greenrobot.greendao.AbstractDao;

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
}
