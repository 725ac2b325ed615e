package com.vallelia.veryfitpro.data.backup.upload;

/**
 * How a cloud backup goes; called on worker threads.
 */
public interface IHealthDataUploadStateListener {
    void onProgress(int progress);

    void onSuccess();

    void onFailed();
}
