/*
 * Collects the daily targets at the end of device binding: steps, sleep, weight and, when the band
 * reports support for them, calorie and distance. initData configures the rulers and hides the
 * optional ones, and each onResume reloads the rulers from the stored goal and unit settings.
 * Either button click converts the weight into metric and imperial values and pushes the calorie
 * and distance goals. The next button also sends the step and sleep goal, saves today's daily goal
 * and the user profile, sets first-run preferences and asks the hosting PersonInfoActivity to move
 * on.
 */
package com.vallelia.veryfitpro.module.bind.personinfo;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.id.app.comm.lib.utils.DateUtil;
import com.id.app.comm.lib.utils.SPUtils;
import com.id.app.comm.lib.utils.TimeUtil;
import com.vallelia.ble.BLEManager;
import com.vallelia.ble.LocalDataManager;
import com.vallelia.ble.protocol.model.CalorieAndDistanceGoal;
import com.vallelia.ble.protocol.model.Goal;
import com.vallelia.ble.protocol.model.SupportFunctionInfo;
import com.vallelia.ble.protocol.model.Units;
import com.vallelia.ble.protocol.model.UserInfo;
import com.vallelia.veryfitpro.Constants;
import com.vallelia.veryfitpro.GlobalParas;
import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.common.bean.UserBean;
import com.vallelia.veryfitpro.common.photo.PhotoHelper;
import com.vallelia.veryfitpro.customview.RulerView;
import com.vallelia.veryfitpro.data.database.ProHealthDataManager;
import com.vallelia.veryfitpro.data.database.bean.ProDailyGoal;
import com.vallelia.veryfitpro.data.sp.ProSpDataManager;
import com.vallelia.veryfitpro.module.me.MineInfoHelper;
import com.vallelia.veryfitpro.util.DebugLog;
import com.vallelia.veryfitpro.util.LanguageUtil;
import com.vallelia.veryfitpro.util.UnitFormat;
import com.vallelia.veryfitpro.util.UnitUtil;

import java.io.File;

public class PersonTargetFragment extends PersonBaseFragment implements View.OnClickListener {

    @Bind(R.id.person_info_weight)
    RulerView personInfoWeight;
    @Bind(R.id.person_info_sport)
    RulerView personInfoSport;
    @Bind(R.id.person_info_sleep)
    RulerView personInfoSleep;
    @Bind(R.id.person_target_previous)
    RelativeLayout personTargetPrevious;
    @Bind(R.id.person_target_next)
    RelativeLayout personTargetNext;

    private static final int MAX_KG = 205;
    private static final int MAX_LB = 452;
    private static final int MAX_ST = 32;
    private static final int MIN_KG = 25;
    private static final int MIN_LB = 55;
    private static final int MIN_ST = 4;

    private boolean isPrepared = false;
    private Resources res;
    /**
     * Step and sleep targets as last reported by the ruler listeners. They start at -1, only those
     * listeners change them, and onClick sends whatever they hold.
     */
    private int sportData = -1;
    private int sleepData = -1;
    /**
     * Only seeded by initSetTarget as the ruler's starting value. onClick overwrites it from the
     * ruler and reads it in the unit from LocalDataManager.getUnits(), not the WEIGHT_UNIT
     * preference.
     */
    private int weightData;
    private int unitType = -1;
    private SupportFunctionInfo mFunctionInfo;
    private CalorieAndDistanceGoal mGoal;

    @Bind(R.id.person_info_calorie)
    RulerView mPersonInfoCalorie;
    @Bind(R.id.person_info_distance)
    RulerView mPersonInfoDistance;
    /**
     * True when distance is shown in km, false for miles. initSetTarget sets it, and onClick uses
     * it to turn the ruler value back into meters.
     */
    private boolean mIsMetric;
    private ProDailyGoal dailyGoal;

    public PersonTargetFragment() {
    }


    public PersonTargetFragment(OnPagerChangedListener onPagerChangedListener) {
        super(onPagerChangedListener);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_person_info_target;
    }

    @Override
    public void initData() {
        res = getResources();
        personTargetPrevious.setOnClickListener(this);
        personTargetNext.setOnClickListener(this);

        personInfoSport.initData(getResources().getString(R.string.unit_step), "", 80000, 1000, 1000, 5);
        // Sleep is handled in minutes; 720 and 120 minutes are 12 and 2 hours.
        personInfoSleep.initData(res.getString(R.string.unit_minute), res.getString(R.string.unit_hour), 720, 120, 60, 3);
        mFunctionInfo = LocalDataManager.getSupportFunctionInfo();
        // Weight stays visible when no function info is stored. Calorie and distance need both the
        // info and their own flag, and onClick checks the same flags before reading those rulers.
        if (mFunctionInfo == null || mFunctionInfo.timeLine) {
            personInfoWeight.setVisibility(View.VISIBLE);
        } else {
            personInfoWeight.setVisibility(View.GONE);
        }

        if (mFunctionInfo != null && mFunctionInfo.ex_main3_calorie_goal) {
            mPersonInfoCalorie.setVisibility(View.VISIBLE);
        } else {
            mPersonInfoCalorie.setVisibility(View.GONE);
        }

        if (mFunctionInfo != null && mFunctionInfo.ex_main3_distance_goal) {
            mPersonInfoDistance.setVisibility(View.VISIBLE);
        } else {
            mPersonInfoDistance.setVisibility(View.GONE);
        }
        personInfoSport.setListener(new RulerView.OnDataSelectedListener() {
            @Override
            public void OnDataSelected(int integer) {
                sportData = integer;
            }
        });
        personInfoSleep.setListener(new RulerView.OnDataSelectedListener() {
            @Override
            public void OnDataSelected(int integer) {
                sleepData = integer;
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        initSetTarget();
    }

    /**
     * Runs on every resume, so the rulers are reset from stored values whenever the page comes
     * back. A missing goal, or a zero step or sleep value, falls back to 10000 steps and 480
     * minutes (8 hours).
     */
    private void initSetTarget() {
        Goal oldGoal = LocalDataManager.getGoal();
        if (oldGoal != null) {
            int sportStep = oldGoal.sport_step;
            if (sportStep == 0) {
                sportStep = 10000;
            }
            personInfoSport.setData(sportStep);

            int sleepTime = oldGoal.sleep_time;
            if (sleepTime == 0) {
                sleepTime = 480;
            }
            personInfoSleep.setData(sleepTime);
        } else {
            personInfoSport.setData(10000);
            personInfoSleep.setData(480);
        }

        // The WEIGHT_UNIT preference picks the ruler scale and a starting weight: 1 gives kg at
        // 60, 2 gives lbs at 132, 3 gives stone at 9. Any other value skips re-initialising the
        // ruler, and weightData keeps its previous value.
        unitType = (int) SPUtils.get("WEIGHT_UNIT", 1);
        if (unitType == 1) {//公制
            weightData = 60;
            personInfoWeight.initData(res.getString(R.string.unit_kg), "", MAX_KG, 15, 10, 5);
        } else if (unitType == 2) {//英制
            weightData = 132;
            personInfoWeight.initData(res.getString(R.string.unit_lbs), "", MAX_LB, 35, 10, 5);
        } else if (unitType == 3) {//纯英制
            weightData = 9;
            personInfoWeight.initData(res.getString(R.string.unit_st), "", MAX_ST, 3, 10, 5);
        }
        personInfoWeight.setData(weightData);


        mGoal = LocalDataManager.getCalorieAndDistanceGoal();
        if (mFunctionInfo != null && mFunctionInfo.ex_main3_calorie_goal) {
            mPersonInfoCalorie.setData(mGoal.calorie);
        }
        if (mFunctionInfo != null && mFunctionInfo.ex_main3_distance_goal) {
            if (LanguageUtil.isZh()) {
                // With no stored IS_CM preference, Chinese locales default to km and all others to
                // miles.
                mIsMetric = (boolean) SPUtils.get("IS_CM", true);
            } else {
                mIsMetric = (boolean) SPUtils.get("IS_CM", false);
            }
            int distance;
            if (mIsMetric) {//公制
                mPersonInfoDistance.initData(res.getString(R.string.unit_km), "", 50, 3, 10, 5);
                // The goal distance is kept in meters. For example, 5500 m becomes 5.5 km and
                // rounds to 6 on the ruler.
                distance = Math.round(mGoal.distance / 1000f);
            } else {//英制
                mPersonInfoDistance.initData(res.getString(R.string.unit_mi), "", 31, 2, 10, 5);
                distance = Math.round(UnitFormat.km2mile((mGoal.distance / 1000f)));
            }
            mPersonInfoDistance.setData(distance);
        }

    }

    @Override
    public void onClick(View v) {
        // Everything before the switch runs for both buttons, so going back also fills dailyGoal's
        // weights and sends the chosen calorie and distance goals as pending.
        Goal goal = new Goal();
        dailyGoal = new ProDailyGoal();
        int[] dateTime = DateUtil.todayYearMonthDay();
        dailyGoal.setYear(dateTime[0]);
        dailyGoal.setMonth(dateTime[1]);
        dailyGoal.setDay(dateTime[2]);
        Units units = LocalDataManager.getUnits();
        int unitType;
        if (null == units) {
            units = new Units();
        }
        // A missing Units falls back to a new Units, whose default weight field picks the branch
        // below. A value outside 1 to 3 leaves both weights on dailyGoal unset.
        unitType = units.weight;
        weightData = personInfoWeight.getCenterData();
        DebugLog.d("weightData:" + weightData);
        // Each branch keeps the ruler value in its own unit and converts it to the other: kg to
        // pounds, pounds to kg, or stone to both kg and pounds.
        if (unitType == 1) {//公制
            DebugLog.d("weightData:" + weightData + ",w2:" + UnitUtil.getWeight(String.valueOf(UnitUtil.getKg2Pound(weightData))) + ",w3:" + UnitFormat.kg2st(weightData));
            dailyGoal.setMetricWeight(weightData);
            dailyGoal.setInchWeight(UnitUtil.getKg2Pound(weightData));
        } else if (unitType == 2) {//英制
                DebugLog.d("weightData:" + weightData + ",w2:" + UnitUtil.getWeight(String.valueOf(UnitUtil.getPound2Kg(weightData))) + ",w3:" + UnitFormat.lb2st(weightData));
            dailyGoal.setMetricWeight(UnitUtil.getPound2Kg(weightData));
            dailyGoal.setInchWeight(weightData);

        } else if (unitType == 3) {
                DebugLog.d("weightData:" + weightData + ",w2:" + UnitUtil.getWeight(String.valueOf(UnitFormat.st2lb(weightData))) + ",w3:" + UnitFormat.st2kg(weightData));
            dailyGoal.setMetricWeight(UnitFormat.st2kg(weightData));
            dailyGoal.setInchWeight(UnitFormat.st2lb(weightData));
        }
        if (mFunctionInfo != null && (mFunctionInfo.ex_main3_distance_goal || mFunctionInfo.ex_main3_calorie_goal)) {
            if (mFunctionInfo != null && mFunctionInfo.ex_main3_calorie_goal) {
                mGoal.calorie = mPersonInfoCalorie.getCenterData();
            }
            if (mFunctionInfo != null && mFunctionInfo.ex_main3_distance_goal) {
                int distance;
                int distanceData = mPersonInfoDistance.getCenterData();
                if (mIsMetric) {//公制
                    // Converts back to meters for the goal: 6 km on the ruler becomes 6000. Miles
                    // first go through mile2km, and the product is rounded.
                    distance = distanceData * 1000;
                } else {//英制
                    distance = Math.round(UnitFormat.mile2km(distanceData) * 1000);
                }
                mGoal.distance = distance;
            }
            BLEManager.setCalorieAndDistanceGoalPending(mGoal);
        }
        DebugLog.d("设置运动目标和睡眠目标unitType=" + unitType + ",公制=" + dailyGoal.getMetricWeight() + ",英制=" + dailyGoal.getInchWeight());
        switch (v.getId()) {
            case R.id.person_target_previous:
                setPagerIndex(3);
                break;
            case R.id.person_target_next:

                // The step and sleep goal goes to the band and is also stored in the daily goal.
                // The date set at the top of onClick is overwritten here from TimeUtil.
                goal.sport_step = sportData;
                goal.sleep_time = sleepData;
                BLEManager.setGoalPending(goal);
                DebugLog.d("设置goal数据，步数：" + goal.sport_step + "  ；睡眠：" + goal.sleep_time);
                dailyGoal.setSleep(sleepData);
                dailyGoal.setStep(sportData);
                dailyGoal.setYear(TimeUtil.getYear());
                dailyGoal.setMonth(TimeUtil.getMonth());
                dailyGoal.setDay(TimeUtil.getDay());
                ProHealthDataManager.addOrUpdateProDailyGoal(dailyGoal);
                if (GlobalParas.isCustomization) {
                    ProSpDataManager.setOldLocalDataHasMigrated(true);
                }
                SPUtils.put("first_start_app", false);
                SPUtils.put("FISRT_BIND", true);
                UserInfo userInfo = LocalDataManager.getUserInfo();
                UserBean userBean = MineInfoHelper.getCurrentUserBean();
                // UserInfo holds gender as 0 or 1 while the user bean uses 1 and 2, hence the +1.
                // Height and weight are copied and also converted to inches, pounds and stone, and
                // the pound and stone values are rounded.
                userBean.gender = userInfo.gender + 1;
                userBean.year = userInfo.year;
                userBean.height = userInfo.height;
                userBean.heightLb = UnitUtil.cm2inchs(userInfo.height);
                userBean.weight = userInfo.weight;
                userBean.weightLb = Math.round(UnitUtil.kg2lb(userBean.weight));
                userBean.weightSt = Math.round(UnitUtil.kg2st(userBean.weight));

                MineInfoHelper.saveUserInfo(userBean);
                // 查询本地是否存在装饰图片，有就删除
                String photoPath = Constants.PIC_PATH + PhotoHelper.photoPath;
                // File.delete returns false rather than throwing when no file exists at the path.
                File file = new File(photoPath);
                file.delete();
                // getActivity returns null once the fragment is detached, and then the jump is
                // skipped.
                if (getActivity() != null) {
                    ((PersonInfoActivity) getActivity()).jumpNext();
                }

                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated fields to the inflated view; onDestroyView unbinds them.
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
