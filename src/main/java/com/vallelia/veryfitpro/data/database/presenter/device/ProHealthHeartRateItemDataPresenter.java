/*
 * Singleton BaseDataPresenter for ProHealthHeartRateItem rows. getPresenter hands out the one
 * shared instance, and getDao gives the base class's getTotalSize the DAO it counts.
 */
package com.vallelia.veryfitpro.data.database.presenter.device;

import com.vallelia.veryfitpro.data.database.ProHealthDataManager;
import com.vallelia.veryfitpro.data.database.bean.ProHealthHeartRateItem;
import com.vallelia.veryfitpro.data.database.presenter.BaseDataPresenter;

import org.greenrobot.greendao.AbstractDao;

/**
 * The ProHealthHeartRateItem table.
 */
public class ProHealthHeartRateItemDataPresenter extends BaseDataPresenter<ProHealthHeartRateItem> {

    /**
     * Built eagerly at class load, so getPresenter never returns null and needs no locking.
     */
    private static final ProHealthHeartRateItemDataPresenter PRESENTER = new ProHealthHeartRateItemDataPresenter();

    public static ProHealthHeartRateItemDataPresenter getPresenter() {
        return PRESENTER;
    }

    @Override
    public AbstractDao<ProHealthHeartRateItem, Long> getDao() {
        // Fetched from the session on every call rather than held in a field.
        return ProHealthDataManager.getDaoSession().getProHealthHeartRateItemDao();
    }
}
