/*
 * Singleton BaseDataPresenter for ProHealthSport rows. getPresenter returns the shared instance,
 * and its getDao feeds the base class's getTotalSize.
 */
package com.vallelia.veryfitpro.data.database.presenter.device;

import com.vallelia.veryfitpro.data.database.ProHealthDataManager;
import com.vallelia.veryfitpro.data.database.bean.ProHealthSport;
import com.vallelia.veryfitpro.data.database.presenter.BaseDataPresenter;

import org.greenrobot.greendao.AbstractDao;

/**
 * The ProHealthSport table.
 */
public class ProHealthSportDataPresenter extends BaseDataPresenter<ProHealthSport> {

    /**
     * Built eagerly at class load, so getPresenter never returns null and needs no locking.
     */
    private static final ProHealthSportDataPresenter PRESENTER = new ProHealthSportDataPresenter();

    public static ProHealthSportDataPresenter getPresenter() {
        return PRESENTER;
    }

    @Override
    public AbstractDao<ProHealthSport, Long> getDao() {
        // Fetched from the session on each call rather than stored in a field.
        return ProHealthDataManager.getDaoSession().getProHealthSportDao();
    }
}
