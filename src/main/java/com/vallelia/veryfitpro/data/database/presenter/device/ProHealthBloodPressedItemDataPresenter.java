/*
 * Singleton BaseDataPresenter for ProHealthBloodPressedItem rows. getPresenter hands out the one
 * shared instance, and getDao gives the base class's getTotalSize the DAO it counts.
 */
package com.vallelia.veryfitpro.data.database.presenter.device;

import com.vallelia.veryfitpro.data.database.ProHealthDataManager;
import com.vallelia.veryfitpro.data.database.bean.ProHealthBloodPressedItem;
import com.vallelia.veryfitpro.data.database.presenter.BaseDataPresenter;

import org.greenrobot.greendao.AbstractDao;

/**
 * The ProHealthBloodPressedItem table.
 */
public class ProHealthBloodPressedItemDataPresenter extends BaseDataPresenter<ProHealthBloodPressedItem> {

    /**
     * Built eagerly at class load, so getPresenter never returns null and needs no locking.
     */
    private static final ProHealthBloodPressedItemDataPresenter PRESENTER = new ProHealthBloodPressedItemDataPresenter();

    public static ProHealthBloodPressedItemDataPresenter getPresenter() {
        return PRESENTER;
    }

    @Override
    public AbstractDao<ProHealthBloodPressedItem, Long> getDao() {
        // Fetched from the session on each call rather than held in a field.
        return ProHealthDataManager.getDaoSession().getProHealthBloodPressedItemDao();
    }
}
