/*
 * Singleton BaseDataPresenter for ProHealthSleepItem rows. getPresenter returns the shared
 * instance, and getDao supplies the DAO the base class's getTotalSize counts.
 */
package com.vallelia.veryfitpro.data.database.presenter.device;

import com.vallelia.veryfitpro.data.database.ProHealthDataManager;
import com.vallelia.veryfitpro.data.database.bean.ProHealthSleepItem;
import com.vallelia.veryfitpro.data.database.presenter.BaseDataPresenter;

import org.greenrobot.greendao.AbstractDao;

/**
 * The ProHealthSleepItem table.
 */
public class ProHealthSleepItemDataPresenter extends BaseDataPresenter<ProHealthSleepItem> {

    /**
     * Built eagerly at class load, so getPresenter never returns null and needs no locking.
     */
    private static final ProHealthSleepItemDataPresenter PRESENTER = new ProHealthSleepItemDataPresenter();

    public static ProHealthSleepItemDataPresenter getPresenter() {
        return PRESENTER;
    }

    @Override
    public AbstractDao<ProHealthSleepItem, Long> getDao() {
        // Fetched from the session on every call; nothing is cached.
        return ProHealthDataManager.getDaoSession().getProHealthSleepItemDao();
    }
}
