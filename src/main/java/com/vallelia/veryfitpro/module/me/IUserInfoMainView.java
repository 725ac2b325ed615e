package com.vallelia.veryfitpro.module.me;

import com.vallelia.veryfitpro.base.IBaseView;

/**
 * The Me page, as its presenter drives it.
 */
public interface IUserInfoMainView extends IBaseView {
    /**
     * uploadTime is null when the backup failed.
     */
    void backUpSuccess(String uploadTime);

    void getUserInfo(UserVO vo);

    void clearDataSuccess();

    void recoverProgress(int progress);

    /**
     * message: how the restore ended.
     */
    void recoverEnd(int message);
}
