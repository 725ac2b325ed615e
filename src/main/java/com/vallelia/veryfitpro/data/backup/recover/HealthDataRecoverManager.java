/*
 * Restores the current user's health data from a server backup. recover() refuses to start while a
 * run is active, stores the listener and loads two backup URLs from preferences. It then takes one
 * of two paths. If the new URL is empty and the old one is not, it runs the old-server migration.
 * Otherwise it downloads the new-server zip and transforms it on a worker thread. Each terminal
 * branch calls noDataNeedRecover, recoverSuccess or recoverFailed, and these notify the listener
 * before finished clears it and the running flag.
 */
package com.vallelia.veryfitpro.data.backup.recover;

import android.text.TextUtils;

import com.id.app.comm.lib.http.HttpException;
import com.id.app.comm.lib.http.IHttpCallback;
import com.id.app.comm.lib.utils.SPUtils;
import com.vallelia.veryfitpro.common.http.HttpClient;
import com.vallelia.veryfitpro.data.migration.IMigrateStateListener;
import com.vallelia.veryfitpro.data.migration.OldDataManager;
import com.vallelia.veryfitpro.data.sp.ProSpDataManager;

public class HealthDataRecoverManager {

    /**
     * Created lazily on the first getManager call and reused after that, so isRunning and the
     * listener are shared by every caller.
     */
    private static HealthDataRecoverManager manager;

    public static HealthDataRecoverManager getManager() {
        if(manager == null) {
            manager = new HealthDataRecoverManager();
        }
        return manager;
    }

    /**
     * Set by recover and cleared only in finished. While it is true, a second recover call returns
     * at once and never replaces the active listener.
     */
    private boolean isRunning = false;

    /**
     * Holds the caller's listener for one run. It is nulled in finished, so each terminal helper
     * must call the listener before finished.
     */
    private IHealthDataRecoverStateListener iHealthDataRecoverStateListener;

    /**
     * Both URLs are reloaded by initDataUrl at the start of every recover call.
     */
    private String newServerDataUrl;
    private String oldServerDataUrl;

    /**
     * Runs produce directly on a given zip path and returns its result. It skips the download, the
     * URL checks, the running flag and the listener.
     */
    public static boolean test(String zPath) {
        return RecoverDataTransformFactory.produce(zPath);
    }

    public void recover(IHealthDataRecoverStateListener iHealthRecoverStateListener) {
        HealthDataRecoverUtils.logP("start recover");
        if(isRunning) {
            HealthDataRecoverUtils.logE("is in state of running, ignore this action.");
            return;
        }
        this.isRunning = true;
        this.iHealthDataRecoverStateListener = iHealthRecoverStateListener;

        // This must run before isNeedHandleOldServerData, which decides the path from both URLs.
        initDataUrl();
        if(isNeedHandleOldServerData()) {
            handleOldServerData();
        } else {
            handleNewServerData();
        }
    }

    private void initDataUrl() {
        // The upload manager writes its returned URL into this same dataUrl field after a
        // successful upload.
        newServerDataUrl = ProSpDataManager.getCurrentUserBean().dataUrl;
        // the old server data url is stored under the current user id
        String currentUserId = (String) SPUtils.get("userId","");
        oldServerDataUrl = (String) SPUtils.get(currentUserId, "");
    }

    private void handleNewServerData() {
        HealthDataRecoverUtils.logP("start handle new server data");
        // A null or empty URL ends the run as no data rather than as a failure.
        if(TextUtils.isEmpty(newServerDataUrl)) {
            HealthDataRecoverUtils.logP("new server data url is null");
            noDataNeedRecover();
            return;
        }
        HealthDataRecoverUtils.logP("start download new server data");
        // The zip is saved as pro_health_data.zip under ZIP_DATA_FILE_PATH, and the callback's
        // filePath is what gets checked and transformed.
        HttpClient.getInstance().down(newServerDataUrl, HealthDataRecoverConstants.ZIP_DATA_FILE_PATH,
                "pro_health_data.zip", new IHttpCallback<String>() {
            @Override
            public void onSuccess(final String filePath) {
                HealthDataRecoverUtils.logP("download success");
                // When the factory reports the downloaded zip needs no handling, the run ends as
                // no data and nothing is transformed.
                if(RecoverDataTransformFactory.isNotNeedHandle(filePath)) {
                    HealthDataRecoverUtils.logP("the server zip file`s md5 is same on local maxValue, not need to handle");
                    noDataNeedRecover();
                    return;
                }
                // The transform runs on its own thread so the download callback returns at once.
                // The progress manager gets the listener before produce so progress can be
                // reported during the transform, and it is cleared only after the outcome is
                // reported.
                new Thread(
                        new Runnable() {
                            @Override
                            public void run() {
                                HealthDataRecoverProgressManager.init(iHealthDataRecoverStateListener);
                                if(RecoverDataTransformFactory.produce(filePath)) {
                                    recoverSuccess();
                                } else {
                                    recoverFailed();
                                }
                                HealthDataRecoverProgressManager.finished();
                            }
                        }
                ).start();
            }

            @Override
            public void onFaild(HttpException e) {
                HealthDataRecoverUtils.logP("download failed ,error is" + e.getMessage());
                recoverFailed();
            }
        });
    }

    /**
     * The old data acts only as a fallback. With new "" and old non-empty the result is true. With
     * a non-empty new URL the result is false whatever old holds. With both empty the result is
     * false, and handleNewServerData then reports no data.
     */
    private boolean isNeedHandleOldServerData() {
        if(!TextUtils.isEmpty(newServerDataUrl)) {
            return false;
        }
        return !TextUtils.isEmpty(oldServerDataUrl);
    }

    private void handleOldServerData() {
        HealthDataRecoverUtils.logP("start handle old server data.");
        // Migration progress is forwarded straight to the listener rather than through
        // HealthDataRecoverProgressManager.
        new Thread(new Runnable() {
            @Override
            public void run() {
                OldDataManager.startMigrateRemoteData(oldServerDataUrl, new IMigrateStateListener() {
                    @Override
                    public void onProgress(int progress) {
                        iHealthDataRecoverStateListener.onProgress(progress);
                    }

                    @Override
                    public void onSuccess() {
                        recoverSuccess();
                    }

                    @Override
                    public void onFailed() {
                        recoverFailed();
                    }
                });
            }
        }).start();
    }

    private void noDataNeedRecover() {
        HealthDataRecoverUtils.logP("no data need recover.");
        iHealthDataRecoverStateListener.onNoDataNeedRecover();
        finished();
    }

    private void recoverSuccess() {
        HealthDataRecoverUtils.logP("success.");
        iHealthDataRecoverStateListener.onSuccess();
        finished();
    }

    private void recoverFailed() {
        HealthDataRecoverUtils.logP("failed.");
        iHealthDataRecoverStateListener.onFailed();
        finished();
    }

    /**
     * Clearing the flag here is what allows the next recover call to start.
     */
    private void finished() {
        HealthDataRecoverUtils.logP("finished");
        this.iHealthDataRecoverStateListener = null;
        this.isRunning = false;
    }
}
