/*
 * Presenter for the Me page's IUserInfoMainView. getUserBean reads the stored user and decodes the
 * cached avatar synchronously. backUp and recover start the upload and restore managers, whose
 * listener callbacks are sent through onView. onView posts them to the main thread and drops them
 * if the view has detached by then.
 */
package com.vallelia.veryfitpro.module.me;

import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.id.app.comm.lib.utils.SPUtils;
import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.base.BasePresenter;
import com.vallelia.veryfitpro.data.CacheHelper;
import com.vallelia.veryfitpro.data.backup.recover.HealthDataRecoverManager;
import com.vallelia.veryfitpro.data.backup.recover.IHealthDataRecoverStateListener;
import com.vallelia.veryfitpro.data.backup.upload.HealthDataUploadManager;
import com.vallelia.veryfitpro.data.backup.upload.IHealthDataUploadStateListener;
import com.vallelia.veryfitpro.data.sp.ProSpDataManager;

import java.io.File;
import java.util.function.Consumer;

/**
 * The Me page: the current user with the avatar, and the cloud backup and its restore.
 */
public class MineInfoMainPresenter extends BasePresenter<IUserInfoMainView> {

    /**
     * Bound to the main looper so every view call from a manager callback runs on the UI thread.
     */
    private final Handler main = new Handler(Looper.getMainLooper());

    /**
     * Decodes the avatar on the calling thread; with no header file the bitmap is null.
     */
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
        // Upload progress is not reported; only the final outcome reaches the view.
        HealthDataUploadManager.getManager().upload(new IHealthDataUploadStateListener() {
            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onSuccess() {
                // The backup time is read from SharedPreferences key UPLOAD_TIME, with "" if the
                // key is absent.
                done((String) SPUtils.get(ProSpDataManager.UPLOAD_TIME, ""));
            }

            @Override
            public void onFailed() {
                // null tells the view the backup failed.
                done(null);
            }
        });
    }

    /**
     * Restores the account's backup; the view gets the progress and how it ended.
     */
    public void recover() {
        // Reports every progress step and one of three endings, each a string resource id.
        HealthDataRecoverManager.getManager().recover(new IHealthDataRecoverStateListener() {
            @Override
            public void onProgress(int progress) {
                onView(view -> view.recoverProgress(progress));
            }

            @Override
            public void onSuccess() {
                onView(view -> view.recoverEnd(R.string.recover_success));
            }

            @Override
            public void onFailed() {
                onView(view -> view.recoverEnd(R.string.recover_failed));
            }

            @Override
            public void onNoDataNeedRecover() {
                // An empty backup ends with its own message, separate from success and failure.
                onView(view -> view.recoverEnd(R.string.recover_nothing));
            }
        });
    }

    private void done(final String uploadTime) {
        onView(view -> view.backUpSuccess(uploadTime));
    }

    /**
     * Attachment is checked when the posted task runs, not when it is posted, because the view may
     * detach in between.
     */
    private void onView(final Consumer<IUserInfoMainView> call) {
        main.post(() -> {
            if (isAttachView()) {
                call.accept(getView());
            }
        });
    }
}
