/*
 * Singleton BaseDataPresenter for ProHealthBloodPressed rows. getPresenter hands out the one
 * shared instance, whose getDao supplies the DAO that the base class's getTotalSize counts.
 */
package com.vallelia.veryfitpro.data.database.presenter.device;

import com.vallelia.veryfitpro.data.database.ProHealthDataManager;
import com.vallelia.veryfitpro.data.database.bean.ProHealthBloodPressed;
import com.vallelia.veryfitpro.data.database.presenter.BaseDataPresenter;

import org.greenrobot.greendao.AbstractDao;

/**
 * The ProHealthBloodPressed table.
 */
public class ProHealthBloodPressedDataPresenter extends BaseDataPresenter<ProHealthBloodPressed> {

    /**
     * Built eagerly at class load, so getPresenter never returns null and needs no locking.
     */
    private static final ProHealthBloodPressedDataPresenter PRESENTER = new ProHealthBloodPressedDataPresenter();

    public static ProHealthBloodPressedDataPresenter getPresenter() {
        return PRESENTER;
    }

    @Override
    public AbstractDao<ProHealthBloodPressed, Long> getDao() {
        // Fetched from the session on each call; nothing is cached here.
        return ProHealthDataManager.getDaoSession().getProHealthBloodPressedDao();
    }
}
