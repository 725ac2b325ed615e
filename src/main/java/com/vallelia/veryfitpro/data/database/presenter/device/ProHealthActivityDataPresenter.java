/*
 * Singleton BaseDataPresenter for ProHealthActivity rows. getPresenter returns the one shared
 * instance, and getDao supplies the DAO that the base class's getTotalSize counts.
 */
package com.vallelia.veryfitpro.data.database.presenter.device;

import com.vallelia.veryfitpro.data.database.ProHealthDataManager;
import com.vallelia.veryfitpro.data.database.bean.ProHealthActivity;
import com.vallelia.veryfitpro.data.database.presenter.BaseDataPresenter;

import org.greenrobot.greendao.AbstractDao;

/**
 * The ProHealthActivity table.
 */
public class ProHealthActivityDataPresenter extends BaseDataPresenter<ProHealthActivity> {

    /**
     * Built eagerly when the class loads, so getPresenter never returns null and needs no locking.
     */
    private static final ProHealthActivityDataPresenter PRESENTER = new ProHealthActivityDataPresenter();

    public static ProHealthActivityDataPresenter getPresenter() {
        return PRESENTER;
    }

    @Override
    public AbstractDao<ProHealthActivity, Long> getDao() {
        // Fetched from the session on every call rather than stored here.
        return ProHealthDataManager.getDaoSession().getProHealthActivityDao();
    }
}
