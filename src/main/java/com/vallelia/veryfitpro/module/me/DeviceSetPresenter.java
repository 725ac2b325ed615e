/*
 * Sends one settings object per call to the watch through BLEManager.setParameter and reports the
 * outcome to the given view: success with the value the callback returns, failure as an exception.
 * It also builds the SpO2 settings from what is stored and asks whether the watch supports
 * low-value reminders.
 */
package com.vallelia.veryfitpro.module.me;

import com.vallelia.ble.BLEManager;
import com.vallelia.ble.LocalDataManager;
import com.vallelia.ble.callback.SettingCallBack;
import com.vallelia.ble.protocol.model.ActivitySwitch;
import com.vallelia.ble.protocol.model.DisplayMode;
import com.vallelia.ble.protocol.model.Goal;
import com.vallelia.ble.protocol.model.SPO2Param;
import com.vallelia.ble.protocol.model.ShortCut;
import com.vallelia.ble.protocol.model.SleepMonitoringPara;
import com.vallelia.ble.protocol.model.Units;
import com.vallelia.veryfitpro.base.BasePresenter;
import com.vallelia.veryfitpro.common.ble.BleSdkWrapper;
import com.vallelia.veryfitpro.module.device.IDeviceSetView;

/**
 * Sends the watch's settings; the watch keeps what it takes, and LocalDataManager returns it next
 * time. Answers come on the main thread.
 */
public class DeviceSetPresenter extends BasePresenter {

    /** SPO2Param switches. */
    public static final int ON = 0xAA;
    public static final int OFF = 0x55;

    public boolean isDeviceConnected() {
        return BleSdkWrapper.isConnected();
    }

    /**
     * Every setter goes through this path; the view passed in is held by the callback until the
     * watch answers.
     */
    private static void send(Object value, final IDeviceSetView view) {
        BLEManager.setParameter(value, new SettingCallBack.ICallBack() {
            @Override
            public void onSuccess(Object value) {
                view.success(value);
            }

            @Override
            public void onFailed(Object value) {
                // A refusal reaches the view as an IllegalStateException whose message names the
                // value, not as a separate error code.
                view.error(new IllegalStateException("the watch did not take " + value));
            }
        });
    }

    public void setTartgetValue(Goal goal, IDeviceSetView view) {
        send(goal, view);
    }

    /**
     * A new copy each time: the watch's, else reminders off at 90 %.
     */
    public SPO2Param getSPO2Param() {
        SPO2Param stored = LocalDataManager.getSPO2Param();
        // All three fields depend on the same null test, so the result is either entirely the
        // stored values or entirely the defaults, never a mix.
        SPO2Param param = new SPO2Param();
        param.onOff = stored == null ? OFF : stored.onOff;
        param.lowSpo2OnOff = stored == null ? OFF : stored.lowSpo2OnOff;
        param.lowSpo2OnValue = stored == null ? 90 : stored.lowSpo2OnValue;
        return param;
    }

    public boolean isSupportLowValueRemind() {
        return BleSdkWrapper.getSupportFunctionInfo().ex_spo2_remind;
    }

    public void setSPO2param(SPO2Param param, IDeviceSetView view) {
        send(param, view);
    }

    public void setSleepMonitoringPara(SleepMonitoringPara para, IDeviceSetView view) {
        send(para, view);
    }

    public void sendActivitySwitch(ActivitySwitch activitySwitch, IDeviceSetView view) {
        send(activitySwitch, view);
    }

    public void setUnit(Units units, IDeviceSetView view) {
        send(units, view);
    }

    public void setShortCutType(ShortCut shortCut, IDeviceSetView view) {
        send(shortCut, view);
    }

    public void setDisplayMode(DisplayMode displayMode, IDeviceSetView view) {
        send(displayMode, view);
    }
}
