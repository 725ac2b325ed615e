/*
 * Singleton BaseDataPresenter for ProHealthSleep rows. getPresenter returns the shared instance,
 * and its getDao feeds the base class's getTotalSize.
 */
package com.vallelia.veryfitpro.data.database.presenter.device;

import com.vallelia.veryfitpro.data.database.ProHealthDataManager;
import com.vallelia.veryfitpro.data.database.bean.ProHealthSleep;
import com.vallelia.veryfitpro.data.database.presenter.BaseDataPresenter;

import org.greenrobot.greendao.AbstractDao;

/**
 * The ProHealthSleep table.
 */
public class ProHealthSleepDataPresenter extends BaseDataPresenter<ProHealthSleep> {

    /**
     * Built eagerly at class load, so getPresenter never returns null and needs no locking.
     */
    private static final ProHealthSleepDataPresenter PRESENTER = new ProHealthSleepDataPresenter();

    public static ProHealthSleepDataPresenter getPresenter() {
        return PRESENTER;
    }

    @Override
    public AbstractDao<ProHealthSleep, Long> getDao() {
        // Fetched from the session on each call; no DAO is kept here.
        return ProHealthDataManager.getDaoSession().getProHealthSleepDao();
    }
}
