package com.vallelia.veryfitpro.data.migration;

/**
 * How moving the old app's data goes.
 */
public interface IMigrateStateListener {
    void onProgress(int progress);

    void onSuccess();

    void onFailed();
}
