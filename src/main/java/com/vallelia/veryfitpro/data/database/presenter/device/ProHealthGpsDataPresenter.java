/*
 * Singleton BaseDataPresenter for ProHealthGps rows. getPresenter returns the shared instance, and
 * its getDao feeds the base class's getTotalSize.
 */
package com.vallelia.veryfitpro.data.database.presenter.device;

import com.vallelia.veryfitpro.data.database.ProHealthDataManager;
import com.vallelia.veryfitpro.data.database.bean.ProHealthGps;
import com.vallelia.veryfitpro.data.database.presenter.BaseDataPresenter;

import org.greenrobot.greendao.AbstractDao;

/**
 * The ProHealthGps table.
 */
public class ProHealthGpsDataPresenter extends BaseDataPresenter<ProHealthGps> {

    /**
     * Built eagerly at class load, so getPresenter never returns null and needs no locking.
     */
    private static final ProHealthGpsDataPresenter PRESENTER = new ProHealthGpsDataPresenter();

    public static ProHealthGpsDataPresenter getPresenter() {
        return PRESENTER;
    }

    @Override
    public AbstractDao<ProHealthGps, Long> getDao() {
        // Fetched from the session on every call; no DAO is cached.
        return ProHealthDataManager.getDaoSession().getProHealthGpsDao();
    }
}
