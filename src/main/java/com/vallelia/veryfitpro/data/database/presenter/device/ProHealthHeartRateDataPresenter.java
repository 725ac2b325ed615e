/*
 * Singleton BaseDataPresenter for ProHealthHeartRate rows. getPresenter returns the shared
 * instance, and getDao supplies the DAO the base class's getTotalSize counts.
 */
package com.vallelia.veryfitpro.data.database.presenter.device;

import com.vallelia.veryfitpro.data.database.ProHealthDataManager;
import com.vallelia.veryfitpro.data.database.bean.ProHealthHeartRate;
import com.vallelia.veryfitpro.data.database.presenter.BaseDataPresenter;

import org.greenrobot.greendao.AbstractDao;

/**
 * The ProHealthHeartRate table.
 */
public class ProHealthHeartRateDataPresenter extends BaseDataPresenter<ProHealthHeartRate> {

    /**
     * Built eagerly at class load, so getPresenter never returns null and needs no locking.
     */
    private static final ProHealthHeartRateDataPresenter PRESENTER = new ProHealthHeartRateDataPresenter();

    public static ProHealthHeartRateDataPresenter getPresenter() {
        return PRESENTER;
    }

    @Override
    public AbstractDao<ProHealthHeartRate, Long> getDao() {
        // Fetched from the session on every call; nothing is cached.
        return ProHealthDataManager.getDaoSession().getProHealthHeartRateDao();
    }
}
