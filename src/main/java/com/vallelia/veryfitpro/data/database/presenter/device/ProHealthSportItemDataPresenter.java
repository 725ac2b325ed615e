/*
 * Singleton BaseDataPresenter for ProHealthSportItem rows. getPresenter returns the shared
 * instance, and getDao supplies the DAO the base class's getTotalSize counts.
 */
package com.vallelia.veryfitpro.data.database.presenter.device;

import com.vallelia.veryfitpro.data.database.ProHealthDataManager;
import com.vallelia.veryfitpro.data.database.bean.ProHealthSportItem;
import com.vallelia.veryfitpro.data.database.presenter.BaseDataPresenter;

import org.greenrobot.greendao.AbstractDao;

/**
 * The ProHealthSportItem table.
 */
public class ProHealthSportItemDataPresenter extends BaseDataPresenter<ProHealthSportItem> {

    /**
     * Built eagerly at class load, so getPresenter never returns null and needs no locking.
     */
    private static final ProHealthSportItemDataPresenter PRESENTER = new ProHealthSportItemDataPresenter();

    public static ProHealthSportItemDataPresenter getPresenter() {
        return PRESENTER;
    }

    @Override
    public AbstractDao<ProHealthSportItem, Long> getDao() {
        // Fetched from the session on every call; no DAO is cached.
        return ProHealthDataManager.getDaoSession().getProHealthSportItemDao();
    }
}
