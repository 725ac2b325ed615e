/*
 * Singleton BaseDataPresenter for ProHealthGpsItem rows. getPresenter returns the shared instance,
 * and its getDao feeds the base class's getTotalSize.
 */
package com.vallelia.veryfitpro.data.database.presenter.device;

import com.vallelia.veryfitpro.data.database.ProHealthDataManager;
import com.vallelia.veryfitpro.data.database.bean.ProHealthGpsItem;
import com.vallelia.veryfitpro.data.database.presenter.BaseDataPresenter;

import org.greenrobot.greendao.AbstractDao;

/**
 * The ProHealthGpsItem table.
 */
public class ProHealthGpsItemDataPresenter extends BaseDataPresenter<ProHealthGpsItem> {

    /**
     * Built eagerly at class load, so getPresenter never returns null and needs no locking.
     */
    private static final ProHealthGpsItemDataPresenter PRESENTER = new ProHealthGpsItemDataPresenter();

    public static ProHealthGpsItemDataPresenter getPresenter() {
        return PRESENTER;
    }

    @Override
    public AbstractDao<ProHealthGpsItem, Long> getDao() {
        // Fetched from the session on every call rather than kept in a field.
        return ProHealthDataManager.getDaoSession().getProHealthGpsItemDao();
    }
}
