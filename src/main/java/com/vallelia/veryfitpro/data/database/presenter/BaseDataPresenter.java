package com.vallelia.veryfitpro.data.database.presenter;

import org.greenrobot.greendao.AbstractDao;

/**
 * One table of the store, as the backup sees it.
 */
public abstract class BaseDataPresenter<T> {

    public abstract AbstractDao<T, Long> getDao();

    /**
     * The table's row count.
     */
    public long getTotalSize() {
        return getDao().count();
    }
}
