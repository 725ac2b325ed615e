/*
 * Stand-in for the watch SDK (a device these machines lack).
 */
package com.vallelia.ble.file.transfer;

public interface IFileTransferListener {
    void onStart();

    void onProgress(int progress);

    void onSuccess();

    void onFailed(String reason);
}
