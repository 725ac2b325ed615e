/*
 * Stand-in for the watch SDK (a device these machines lack).
 */
package com.vallelia.ble.dfu;

public class BleDFUState {

    public enum FailReason {
        FILE_NOT_FOUND, DEVICE_NOT_FOUND, CANCELED, OTHER
    }

    public interface IListener {
        void onPrepare();

        void onCanceled();

        void onDeviceInDFUMode();

        void onProgress(int progress);

        void onRetry(int count);

        void onFailed(FailReason reason);

        void onSuccess();

        void onSuccessAndNeedToPromptUser();
    }
}
