package com.vallelia.veryfitpro.module.me;

import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.id.app.comm.lib.utils.SPUtils;
import com.vallelia.veryfitpro.base.BasePresenter;
import com.vallelia.veryfitpro.data.CacheHelper;
import com.vallelia.veryfitpro.data.backup.upload.HealthDataUploadManager;
import com.vallelia.veryfitpro.data.backup.upload.IHealthDataUploadStateListener;
import com.vallelia.veryfitpro.data.sp.ProSpDataManager;

import java.io.File;

/**
 * The Me page: the current user with the avatar, and the cloud backup.
 */
public class MineInfoMainPresenter extends BasePresenter<IUserInfoMainView> {

    private final Handler main = new Handler(Looper.getMainLooper());

    public void getUserBean() {
        UserVO vo = new UserVO();
        vo.userBean = MineInfoHelper.getCurrentUserBean();
        File header = CacheHelper.getInstance().getUserHeader();
        vo.headerBitmap = header.isFile() ? BitmapFactory.decodeFile(header.getAbsolutePath()) : null;
        if (isAttachView()) {
            getView().getUserInfo(vo);
        }
    }

    /**
     * Backs the health data up; the view gets the backup time, or null on failure.
     */
    public void backUp() {
        HealthDataUploadManager.getManager().upload(new IHealthDataUploadStateListener() {
            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onSuccess() {
                done((String) SPUtils.get(ProSpDataManager.UPLOAD_TIME, ""));
            }

            @Override
            public void onFailed() {
                done(null);
            }
        });
    }

    private void done(final String uploadTime) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (isAttachView()) {
                    getView().backUpSuccess(uploadTime);
                }
            }
        });
    }
}
