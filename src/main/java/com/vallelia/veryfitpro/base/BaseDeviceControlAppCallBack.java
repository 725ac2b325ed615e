package com.vallelia.veryfitpro.base;

import com.vallelia.ble.callback.DeviceControlAppCallBack;

/**
 * Empty answers to what the watch asks of the phone; subclasses override what they need.
 */
public class BaseDeviceControlAppCallBack implements DeviceControlAppCallBack.ICallBack {

    @Override
    public void onControlEvent(DeviceControlAppCallBack.DeviceControlEventType type, int value) {
    }

    @Override
    public void onFindPhone(boolean start, long time) {
    }

    @Override
    public void onAntiLostNotice(boolean start, long time) {
    }

    @Override
    public void onOneKeySOS(boolean start, long time) {
    }
}
