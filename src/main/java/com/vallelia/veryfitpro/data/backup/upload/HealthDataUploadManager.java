/*
 * Backs up local health data to the server. upload() turns away a concurrent caller and records
 * the start time. It then builds a zip on a worker thread, with upload progress set up first, and
 * sends it with the user's id. On success the returned URL goes into the user's dataUrl and is
 * saved, the zip's MD5 is recorded and the start time is stored as the last upload time. Every
 * outcome notifies the listener, then finished clears it and the running flag.
 */
package com.vallelia.veryfitpro.data.backup.upload;

import android.text.TextUtils;

import com.id.app.comm.lib.http.HttpException;
import com.id.app.comm.lib.http.IHttpCallback;
import com.vallelia.veryfitpro.common.bean.UserBean;
import com.vallelia.veryfitpro.common.http.HttpClient;
import com.vallelia.veryfitpro.data.sp.ProSpDataManager;
import com.vallelia.veryfitpro.module.me.MineInfoHelper;

public class HealthDataUploadManager {

    private static HealthDataUploadManager manager;

    /**
     * Builds the zip through the factory and discards the path. It bypasses the running flag, the
     * listener and the server upload.
     */
    public static void test() {
        UploadDataTransformFactory.produce();
    }

    public static HealthDataUploadManager getManager() {
        if(manager == null) {
            manager = new HealthDataUploadManager();
        }
        return manager;
    }

    private boolean isRunning = false;

    private IHealthDataUploadStateListener iHealthDataUploadStateListener;

    /**
     * This is captured when the run starts, so the stored last upload time marks the start of a
     * successful run, not its end.
     */
    private int[] uploadTimes;

    private HealthDataUploadManager() {
        // no instance
    }

    public void upload(IHealthDataUploadStateListener iHealthDataUploadListener) {
        HealthDataUploadUtils.logP("start upload");
        if(isRunning) {
            HealthDataUploadUtils.logE("is in state of running, ignore this action");
            // only the new caller is told; the running upload keeps its listener and state
            iHealthDataUploadListener.onFailed();
            return;
        }
        this.iHealthDataUploadStateListener = iHealthDataUploadListener;
        this.isRunning = true;
        uploadTimes = HealthDataUploadUtils.getCurrentTime();
        uploadBegin();
    }

    private void uploadBegin() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                HealthDataUploadProgressManager.init(iHealthDataUploadStateListener);
                String zipFilePath = UploadDataTransformFactory.produce();
                // A null or empty path from the factory means no zip was made, so the upload is
                // skipped and the run fails.
                if(TextUtils.isEmpty(zipFilePath)) {
                    HealthDataUploadUtils.logE("create zip file failed");
                    uploadFailed();
                } else {
                    uploadFileToServer(zipFilePath);
                }
                HealthDataUploadProgressManager.finished();
            }
        }).start();
    }

    private void uploadFileToServer(String filePath) {
        HealthDataUploadUtils.logP("start upload zip file to server.");
        final UserBean userBean = ProSpDataManager.getCurrentUserBean();
        HttpClient.getInstance().uploadDb(filePath, userBean.id, new IHttpCallback<String>() {
            @Override
            public void onSuccess(String url) {
                HealthDataUploadUtils.logP("upload to server success, data url =" + url);
                // Saving the URL into the user bean is what lets a later recover find the backup
                // as its new-server data URL.
                userBean.dataUrl = url;
                MineInfoHelper.saveUserInfo(userBean);
                UploadDataTransformFactory.saveZipFileMD5(filePath);
                HealthDataUploadManager.this.uploadSuccess();
            }

            @Override
            public void onFaild(HttpException e) {
                HealthDataUploadUtils.logP("upload failed, e = " + e.getMessage());
                HealthDataUploadManager.this.uploadFailed();
            }
        });
    }

    private void uploadSuccess() {
        HealthDataUploadUtils.logP("success");
        // The last upload time is written only on success, and the listener must be called before
        // finished nulls it.
        ProSpDataManager.setLastHealthDataUploadTime(uploadTimes);
        iHealthDataUploadStateListener.onSuccess();
        finished();
    }

    private void uploadFailed() {
        HealthDataUploadUtils.logP("failed");
        iHealthDataUploadStateListener.onFailed();
        finished();
    }

    private void finished() {
        HealthDataUploadUtils.logP("finished");
        iHealthDataUploadStateListener = null;
        isRunning = false;
    }
}
