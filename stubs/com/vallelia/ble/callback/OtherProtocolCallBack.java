/*
 * Stand-in for the watch SDK (a device these machines lack).
 */
package com.vallelia.ble.callback;

public class OtherProtocolCallBack {

    public enum SettingType {
        CALORIE_DISTANCE_GOAL
    }

    public interface ICallBack {
        void onSuccess(SettingType type);

        void onFailed(SettingType type);
    }
}
