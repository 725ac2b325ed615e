/*
 * Lets the user pick daily step, sleep and weight goals on ruler widgets, plus calorie and
 * distance goals when the device reports support for them, and sends them to a connected band.
 * initData loads the current goals from the local cache and database, lays out the rulers in the
 * weight unit given by BleSdkWrapper, and registers a protocol callback only on devices that
 * support calorie or distance goals. Tapping the title bar's right action sends the step and sleep
 * goal through the presenter and starts a 60-second timeout. On success it stores the daily goal,
 * then either finishes or sends the calorie and distance goal, whose outcome arrives through
 * mCallBack. onDestroy cancels the timeout and unregisters the callback.
 */
package com.vallelia.veryfitpro.module.me;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Handler;
import android.view.View;

import com.id.app.comm.lib.utils.AppSharedPreferencesUtils;
import com.id.app.comm.lib.utils.SPUtils;
import com.id.app.comm.lib.utils.TimeUtil;
import com.vallelia.ble.BLEManager;
import com.vallelia.ble.LocalDataManager;
import com.vallelia.ble.callback.OtherProtocolCallBack;
import com.vallelia.ble.protocol.model.CalorieAndDistanceGoal;
import com.vallelia.ble.protocol.model.Goal;
import com.vallelia.ble.protocol.model.SupportFunctionInfo;
import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.base.BaseActivity;
import com.vallelia.veryfitpro.common.ble.BleSdkWrapper;
import com.vallelia.veryfitpro.customview.RulerView;
import com.vallelia.veryfitpro.data.database.ProHealthDataManager;
import com.vallelia.veryfitpro.data.database.bean.ProDailyGoal;
import com.vallelia.veryfitpro.module.NormalToast;
import com.vallelia.veryfitpro.module.device.IDeviceSetView;
import com.vallelia.veryfitpro.util.DebugLog;
import com.vallelia.veryfitpro.util.LanguageUtil;
import com.vallelia.veryfitpro.util.UnitFormat;
import com.vallelia.veryfitpro.util.UnitUtil;

import java.util.List;

/**
 * 用户目标设置Activity
 */

public class MeTargetSettingActivity extends BaseActivity {

    /**
     * Set to this in initData so the anonymous listeners and runnables can show toasts and finish
     * the screen.
     */
    private Activity activity;
    private Resources res;

    RulerView personInfoSport;
    RulerView personInfoSleep;
    RulerView personInfoWeight;

    RulerView mPersonInfoCalorie;
    RulerView mPersonInfoDistance;
    private DeviceSetPresenter devicePresenter;
    private Goal goal;
    /**
     * Both defaults are replaced in initData by the step and sleep values of the loaded daily goal
     * record.
     */
    private int sportGoal = 10000;
    private int sleepGoal = 480;
    private int weightData;
    /**
     * Read from the WEIGHT_UNIT preference, with 1 as the default; 1 makes the save path treat the
     * ruler value as metric weight.
     */
    private int unitType;
    /**
     * Read from BleSdkWrapper. 1 sets up the ruler in kg, 2 in lbs, and any other value in stone.
     */
    int weightUnit;
    private ProDailyGoal dailyGoal;
    private int weightGoal;
    private Handler mHandler = new Handler();
    /**
     * Assigned only in initCalorieAndDistanceGoal, which runs only when the device supports a
     * calorie or distance goal; setCalorieAndDistanceGoal is reached only under that same
     * condition.
     */
    private CalorieAndDistanceGoal mGoal;
    private SupportFunctionInfo mFunctionInfo;
    /**
     * True shows the distance ruler in km, false in miles; it is set only when a distance goal is
     * supported.
     */
    private boolean mIsMetric;
    /**
     * Fires 60 seconds after a send, showing a failure toast and closing the screen.
     */
    private Runnable mTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            NormalToast.showToast(activity, getResources().getString(R.string.set_fail), 1000);
            finish();
        }
    };

    /**
     * onSuccess reacts only to CALORIE_DISTANCE_GOAL and ignores other setting types, while any
     * failure closes the screen.
     */
    private OtherProtocolCallBack.ICallBack mCallBack = new OtherProtocolCallBack.ICallBack() {
        @Override
        public void onSuccess(OtherProtocolCallBack.SettingType settingType) {
            switch (settingType) {
                case CALORIE_DISTANCE_GOAL:
                    showToast(getResources().getString(R.string.set_success));
                    finish();
                    break;
            }
        }

        @Override
        public void onFailed(OtherProtocolCallBack.SettingType settingType) {
            showToast(getResources().getString(R.string.set_fail));
            finish();
        }
    };

    @Override
    public int getLayoutResID() {
        return R.layout.activity_me_target_settings;
    }


    @Override
    public void initData() {
        activity = this;
        res = activity.getResources();
        devicePresenter = new DeviceSetPresenter();
        commonTitleBarHelper.initLayout(1);
        commonTitleBarHelper.setTitle(res.getString(R.string.target_setting))
                .setRightAnimation(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // When no device is connected, nothing is read or saved; the screen just
                        // shows a toast and closes.
                        if (devicePresenter.isDeviceConnected()) {
                            // The centred ruler values are written into the shared goal object,
                            // which is the one sent to the device.
                            goal.sport_step = personInfoSport.getCenterData();
                            goal.sleep_time = personInfoSleep.getCenterData();
                            weightData = personInfoWeight.getCenterData();
                            // Removing before posting keeps a single pending timeout, restarted at
                            // 60000 ms on each tap.
                            mHandler.removeCallbacks(mTimeoutRunnable);
                            mHandler.postDelayed(mTimeoutRunnable, 60000);
                            devicePresenter.setTartgetValue(goal, new IDeviceSetView() {
                                @Override
                                public void success(Object o) {
                                    DebugLog.d("每日目标设置成功");
                                    AppSharedPreferencesUtils.getInstance().setIsFlashData(true);
                                    // The ruler value fills one unit directly; the other is
                                    // derived with the UnitUtil conversion and rounded to an int.
                                    if (unitType == 1) {
                                        dailyGoal.setMetricWeight(weightData);
                                        dailyGoal.setInchWeight(Math.round(UnitUtil.getKg2Pound(weightData)));
                                    } else {
                                        dailyGoal.setMetricWeight(Math.round(UnitUtil.getPound2Kg(weightData)));
                                        dailyGoal.setInchWeight(weightData);
                                    }
                                    // For weightUnit 1, 2 or 3 these assignments run last, so they
                                    // decide the stored metric and inch pair. In the stone case
                                    // both stored values are converted from the ruler value.
                                    if (weightUnit == 1) {
                                        dailyGoal.setMetricWeight(weightData);
                                        dailyGoal.setInchWeight(Math.round(UnitUtil.getKg2Pound(weightData)));
                                    } else if (weightUnit == 2) {
                                        dailyGoal.setMetricWeight(Math.round(UnitUtil.lb2kg(weightData)));
                                        dailyGoal.setInchWeight(weightData);
                                    } else if (weightUnit == 3) {
                                        dailyGoal.setMetricWeight(Math.round(UnitUtil.st2kg(weightData)));
                                        dailyGoal.setInchWeight(Math.round(UnitUtil.st2lb(weightData)));
                                    }
                                    dailyGoal.setStep(goal.sport_step);
                                    dailyGoal.setSleep(goal.sleep_time);
                                    // Step and sleep come from the goal just sent, so the database
                                    // record matches what the device accepted.
                                    ProHealthDataManager.addOrUpdateProDailyGoal(dailyGoal);
                                    // When either goal is supported, closing the screen is left to
                                    // mCallBack (or the timeout) after the second send.
                                    if (mFunctionInfo != null && (mFunctionInfo.ex_main3_distance_goal || mFunctionInfo.ex_main3_calorie_goal)) {
                                        setCalorieAndDistanceGoal();
                                    } else {
                                        showToast(R.string.set_success);
                                        activity.finish();
                                    }
                                }

                                @Override
                                public void error(Exception w) {

                                    showToast(getResources().getString(R.string.set_fail));
                                    finish();
                                }
                            });
                        } else {

                            showToast(getResources().getString(R.string.disConnected));
                            activity.finish();

                        }
                    }
                }, true, true);

        // Without a cached goal, 10000 steps and 480 sleep are used.
        goal = LocalDataManager.getGoal();
        if (goal == null) {
            goal = new Goal();
            goal.sport_step = 10000;
            goal.sleep_time = 480;
        }
        mFunctionInfo = LocalDataManager.getSupportFunctionInfo();
        // The weight ruler is hidden only when function info exists and timeLine is false; null
        // info leaves it visible.
        if (mFunctionInfo != null && !mFunctionInfo.timeLine) {
            personInfoWeight.setVisibility(View.GONE);
        } else {
            personInfoWeight.setVisibility(View.VISIBLE);
        }

        unitType = (int) SPUtils.get("WEIGHT_UNIT", 1);
        // Today's record is used if present, otherwise the last element of the full list. With no
        // records at all, a new one is built with 10000 steps, 480 sleep, 132 inch weight, 60
        // metric weight and today's date.
        dailyGoal = ProHealthDataManager.getProDailyGoalByDay(TimeUtil.getYear(), TimeUtil.getMonth(), TimeUtil.getDay());
        List<ProDailyGoal> goals = ProHealthDataManager.getProDailyGoalAllData();
        if (dailyGoal == null) {
            if (goals != null && goals.size() > 0) {
                dailyGoal = goals.get(goals.size() - 1);
            } else {
                dailyGoal = new ProDailyGoal();
                dailyGoal.setStep(10000);
                dailyGoal.setSleep(480);
                dailyGoal.setInchWeight(132);
                dailyGoal.setMetricWeight(60);
                dailyGoal.setYear(TimeUtil.getYear());
                dailyGoal.setMonth(TimeUtil.getMonth());
                dailyGoal.setDay(TimeUtil.getDay());
            }
        }
        sportGoal = dailyGoal.getStep();
        sleepGoal = dailyGoal.getSleep();
        personInfoSport.setData(sportGoal);
        personInfoSleep.setData(sleepGoal);
        weightUnit = BleSdkWrapper.getWeightUnit();
        // Each unit gets its own ruler range: 205 and 15 for kg, 452 and 35 for lbs, 32 and 3 for
        // stone.
        if (weightUnit == 1) {
            personInfoWeight.initData(res.getString(R.string.unit_kg), "", 205, 15, 10, 5);
            weightGoal = (int) dailyGoal.metricWeight;
        } else if (weightUnit == 2) {
            personInfoWeight.initData(res.getString(R.string.unit_lbs), "", 452, 35, 10, 5);
            weightGoal = (int) dailyGoal.inchWeight;
            // Values below 35 are raised to 35, the same figure passed to the lbs ruler setup.
            if (weightGoal < 35) {
                weightGoal = 35;
            }
        } else {
            personInfoWeight.initData(res.getString(R.string.unit_st), "", 32, 3, 10, 5);
            // The stone value is not stored; it is derived from the metric weight each time.
            weightGoal = UnitFormat.kg2st((int) dailyGoal.metricWeight);
        }
        personInfoWeight.setData(weightGoal);
        if (mFunctionInfo != null && (mFunctionInfo.ex_main3_calorie_goal || mFunctionInfo.ex_main3_distance_goal)) {
            initCalorieAndDistanceGoal(mFunctionInfo);
        }
    }

    private void setCalorieAndDistanceGoal() {
        // Only supported fields are overwritten; the other keeps its loaded or default value.
        if (mFunctionInfo.ex_main3_calorie_goal) {
            mGoal.calorie = mPersonInfoCalorie.getCenterData();
        }
        if (mFunctionInfo.ex_main3_distance_goal) {
            int data = mPersonInfoDistance.getCenterData();
            // 距离单位是米
            int goalDistance = mIsMetric ? data * 1000 : Math.round(UnitFormat.mile2km(data) * 1000);
            mGoal.distance = goalDistance;
        }
        // The result comes back asynchronously through mCallBack rather than as a return value.
        BLEManager.setCalorieAndDistanceGoal(mGoal);
    }

    private void initCalorieAndDistanceGoal(SupportFunctionInfo functionInfo) {
        // Registered here, so only supporting devices get the callback; onDestroy unregisters it
        // without checking.
        BLEManager.registerOtherProtocolCallBack(mCallBack);
        mGoal = LocalDataManager.getCalorieAndDistanceGoal();
        // With nothing cached, the defaults are 1000 calories and 10 * 1000 = 10000 metres, and
        // that goal is passed to setCalorieAndDistanceGoalPending.
        if (mGoal == null) {
            mGoal = new CalorieAndDistanceGoal();
            mGoal.calorie = 1000;
            mGoal.distance = 10 * 1000;
            BLEManager.setCalorieAndDistanceGoalPending(mGoal);
        }
        if (functionInfo != null && functionInfo.ex_main3_calorie_goal) {
            mPersonInfoCalorie.setVisibility(View.VISIBLE);
            mPersonInfoCalorie.setData(mGoal.calorie);
        } else {
            mPersonInfoCalorie.setVisibility(View.GONE);
        }
        if (functionInfo != null && functionInfo.ex_main3_distance_goal) {
            mPersonInfoDistance.setVisibility(View.VISIBLE);
            // The IS_CM preference defaults to true for Chinese and false for other languages, so
            // only the default differs by language.
            if (LanguageUtil.isZh()) {//中文默认公制
                mIsMetric = (boolean) SPUtils.get("IS_CM", true);
            } else {//其他语言默认英制
                mIsMetric = (boolean) SPUtils.get("IS_CM", false);
            }
            int data;
            if (mIsMetric) {
                mPersonInfoDistance.initData(res.getString(R.string.unit_km), "", 50, 3, 10, 5);
                // For example, 10000 metres gives 10000 / 1000F = 10.0, which rounds to 10 on the
                // km ruler; the mile path converts km to miles before rounding.
                data = Math.round(mGoal.distance / 1000F);
            } else {
                mPersonInfoDistance.initData(res.getString(R.string.unit_mi), "", 31, 2, 10, 5);
                data = Math.round(UnitFormat.km2mile(mGoal.distance / 1000F));
            }
            mPersonInfoDistance.setData(data);
        } else {
            mPersonInfoDistance.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The handler is nulled after the timeout is removed, so a pending timeout cannot finish
        // an already destroyed screen.
        if (mHandler != null) {
            mHandler.removeCallbacks(mTimeoutRunnable);
            mHandler = null;
        }
        BLEManager.unregisterOtherProtocolCallBack(mCallBack);
    }
}
