package com.vallelia.veryfitpro.data.backup.recover;

/**
 * How a restore from the cloud goes; called on worker threads.
 */
public interface IHealthDataRecoverStateListener {
    void onProgress(int progress);

    void onSuccess();

    void onFailed();

    void onNoDataNeedRecover();
}
