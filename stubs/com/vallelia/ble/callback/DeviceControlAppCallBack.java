/*
 * Stand-in for the watch SDK (a device these machines lack).
 */
package com.vallelia.ble.callback;

/**
 * Commands the watch sends to the phone.
 */
public class DeviceControlAppCallBack {

    public enum DeviceControlEventType {
        OPEN_CAMERA, TAKE_PHOTO, ANSWER_PHONE, REJECT_PHONE
    }

    public interface ICallBack {
        void onControlEvent(DeviceControlEventType type, int value);

        void onFindPhone(boolean start, long time);

        void onAntiLostNotice(boolean start, long time);

        void onOneKeySOS(boolean start, long time);
    }
}
