/*
 * Forwards each call to the watch SDK's BLEManager or LocalDataManager, so screens depend on this
 * one class. Most methods pass straight through, but the getters add fallbacks: support info
 * becomes a fresh object, and units are built from the phone's region and the stored weight choice
 * when the watch has given none. Each register method has an unregister partner that takes the
 * same wrapper instance.
 */
package com.vallelia.veryfitpro.common.ble;

import com.id.app.comm.lib.utils.SPUtils;
import com.vallelia.ble.BLEManager;
import com.vallelia.ble.LocalDataManager;
import com.vallelia.ble.protocol.model.AppExchangeDataIngPara;
import com.vallelia.ble.protocol.model.AppExchangeDataStartPara;
import com.vallelia.ble.protocol.model.DeviceNoticeAppExchangeDataPauseAppReplyData;
import com.vallelia.ble.protocol.model.DeviceNoticeAppExchangeDataResumeAppReplyData;
import com.vallelia.ble.protocol.model.DeviceNoticeAppExchangeDataStopAppReplyData;
import com.vallelia.ble.protocol.model.SupportFunctionInfo;
import com.vallelia.ble.protocol.model.Units;
import com.vallelia.ble.protocol.model.UserInfo;

import java.util.Locale;

/**
 * The app's one door to the watch SDK. Getters never return null: without data from a watch they
 * answer defaults.
 */
public class BleSdkWrapper {

    public static boolean isConnected() {
        return BLEManager.isConnected();
    }

    public static boolean isBind() {
        return BLEManager.isBind();
    }

    public static String getBindMac() {
        return LocalDataManager.getBindMacAddress();
    }

    public static SupportFunctionInfo getSupportFunctionInfo() {
        // A fresh SupportFunctionInfo has its default field values, so callers can read its flags
        // without checking for null.
        SupportFunctionInfo info = LocalDataManager.getSupportFunctionInfo();
        return info == null ? new SupportFunctionInfo() : info;
    }

    /**
     * The watch's units, or those of the phone's region (weight as chosen in the set-up).
     */
    public static Units getUnits() {
        Units units = LocalDataManager.getUnits();
        // With no stored units, a new Units is built on every call and never stored back, so
        // changes a caller makes to it are lost.
        if (units == null) {
            units = new Units();
            String country = Locale.getDefault().getCountry();
            // Miles (2) for the United States, the United Kingdom, Liberia and Myanmar, and km (1)
            // everywhere else; for example a phone set to en_GB gives dist 2.
            units.dist = "US".equals(country) || "GB".equals(country) || "LR".equals(country) || "MM".equals(country) ? 2 : 1;
            // The weight unit comes from the saved WEIGHT_UNIT preference, with 1 as the fallback
            // passed to SPUtils.
            units.weight = (int) SPUtils.get("WEIGHT_UNIT", 1);
        }
        return units;
    }

    /**
     * 1 kg, 2 lb, 3 st.
     */
    public static int getWeightUnit() {
        return getUnits().weight;
    }

    /**
     * 1 km, 2 mile.
     */
    public static int getDistanceUnit() {
        // Any dist value other than 2 counts as km, so the result is always 1 or 2.
        return getUnits().dist == 2 ? 2 : 1;
    }

    public static boolean isDistUnitKm() {
        return getDistanceUnit() == 1;
    }

    /**
     * Known at once to LocalDataManager.getUserInfo(); reaches the watch now or when it connects.
     */
    public static void setUserInfoPending(UserInfo userInfo) {
        BLEManager.setUserInfoPending(userInfo);
    }

    public static void registerConnectCallBack(BaseConnCallBack callBack) {
        BLEManager.registerConnectCallBack(callBack);
    }

    public static void unregisterConnectCallBack(BaseConnCallBack callBack) {
        BLEManager.unregisterConnectCallBack(callBack);
    }

    public static void registerAppExchangeDataCallBack(AppExchangeDataCallBackWrapper callBack) {
        BLEManager.registerAppExchangeDataCallBack(callBack);
    }

    public static void unregisterAppExchangeDataCallBack(AppExchangeDataCallBackWrapper callBack) {
        BLEManager.unregisterAppExchangeDataCallBack(callBack);
    }

    /**
     * The phone drives its own session with these calls: a start, ongoing Ing updates, pause and
     * restore, and an end, each stamped with day, hour, minute and second. The watch's replies
     * reach AppExchangeDataCallBackWrapper.
     */
    public static void appSwitchDataStart(AppExchangeDataStartPara para) {
        BLEManager.appSwitchDataStart(para);
    }

    public static void appSwitchDataIng(AppExchangeDataIngPara para) {
        BLEManager.appSwitchDataIng(para);
    }

    public static void appSwitchPause(int day, int hour, int minute, int second) {
        BLEManager.appSwitchPause(day, hour, minute, second);
    }

    public static void appSwitchRestore(int day, int hour, int minute, int second) {
        BLEManager.appSwitchRestore(day, hour, minute, second);
    }

    public static void appSwitchDataEnd(int day, int hour, int minute, int second, int type, int duration,
                                        int calories, int distance, int isSave) {
        BLEManager.appSwitchDataEnd(day, hour, minute, second, type, duration, calories, distance, isSave);
    }

    /**
     * These answer a stop, pause or resume that began on the watch, as reported to
     * AppExchangeDataCallBackWrapper's onDeviceNoticeApp methods.
     */
    public static void replyDeviceNoticeAppExchangeDataStop(DeviceNoticeAppExchangeDataStopAppReplyData reply) {
        BLEManager.replyDeviceNoticeAppExchangeDataStop(reply);
    }

    public static void replyDeviceNoticeAppExchangeDataPause(DeviceNoticeAppExchangeDataPauseAppReplyData reply) {
        BLEManager.replyDeviceNoticeAppExchangeDataPause(reply);
    }

    public static void replyDeviceNoticeAppExchangeDataResume(DeviceNoticeAppExchangeDataResumeAppReplyData reply) {
        BLEManager.replyDeviceNoticeAppExchangeDataResume(reply);
    }

    public static void registerBloodPressureMeasureCallBack(BloodPressureMeasureCallBackWrapper callBack) {
        BLEManager.registerBloodPressureMeasureCallBack(callBack);
    }

    public static void unregisterBloodPressureMeasureCallBack(BloodPressureMeasureCallBackWrapper callBack) {
        BLEManager.unregisterBloodPressureMeasureCallBack(callBack);
    }

    /**
     * A measurement is started here, its data fetched with getBloodPressureData and ended with
     * endMeasureBloodPressed; the replies reach a registered BloodPressureMeasureCallBackWrapper.
     */
    public static void startMeasureBloodPressure() {
        BLEManager.startMeasureBloodPressure();
    }

    public static void getBloodPressureData() {
        BLEManager.getBloodPressureData();
    }

    public static void endMeasureBloodPressed() {
        BLEManager.endMeasureBloodPressed();
    }

    public static void registerQueryStatusCallBack(QueryStatusCallBackWrapper callBack) {
        BLEManager.registerQueryStatusCallBack(callBack);
    }

    public static void unregisterQueryStatusCallBack(QueryStatusCallBackWrapper callBack) {
        BLEManager.unregisterQueryStatusCallBack(callBack);
    }

    /**
     * Calibration sends a reference systolic and diastolic value; queryBloodPressureAdjustResult
     * then asks for the outcome, whose answer reaches a registered QueryStatusCallBackWrapper.
     */
    public static void setBloodPressureAdjustPara(int systolic, int diastolic) {
        BLEManager.setBloodPressureAdjustPara(systolic, diastolic);
    }

    public static void queryBloodPressureAdjustResult() {
        BLEManager.queryBloodPressureAdjustResult();
    }
}
