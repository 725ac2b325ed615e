/*
 * Shows the details of one recorded indoor sport session and shares them as a picture. initViews
 * reads a TimeLineRunData from the launching Intent, keeps its ProHealthActivity in sportData and
 * wires the title bar's share button. initData must run after initViews, because it reads
 * sportData and runData to fill the distance, speed, pace, calorie and duration labels. It also
 * builds the heart-rate chart from the run's heart-rate items and that day's cached interval, and
 * hides rows that do not fit the sport type. The presenter hands per-zone minutes back through
 * getSportTypeTime. shot captures the visible content rows as one long image and passes it to the
 * share utility.
 */
package com.vallelia.veryfitpro.module.home;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.id.app.comm.lib.utils.DateUtil;
import com.id.app.comm.lib.utils.NetUtils;
import com.id.app.comm.lib.utils.ScreenUtil;
import com.id.app.comm.lib.utils.TimeUtil;
import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.base.BaseActivity;
import com.vallelia.veryfitpro.common.bean.SportRunHistoryBean;
import com.vallelia.veryfitpro.common.bean.TimeLineHeartRateItem;
import com.vallelia.veryfitpro.common.bean.TimeLineRunData;
import com.vallelia.veryfitpro.common.ble.BleSdkWrapper;
import com.vallelia.veryfitpro.common.ble.SportDataHelper;
import com.vallelia.veryfitpro.common.share.LocalShareUtil;
import com.vallelia.veryfitpro.common.share.ShareHelper;
import com.vallelia.veryfitpro.customview.HistroyRecordHrChartView;
import com.vallelia.veryfitpro.customview.SportHrFrament;
import com.vallelia.veryfitpro.data.CacheHelper;
import com.vallelia.veryfitpro.data.database.bean.ProHealthActivity;
import com.vallelia.veryfitpro.data.database.bean.ProHealthHeartRate;
import com.vallelia.veryfitpro.module.muilsport.ISportRunHistoryView;
import com.vallelia.veryfitpro.module.muilsport.SportRunHistoryDetailPresenter;
import com.vallelia.veryfitpro.util.UnitUtil;

import java.util.Arrays;
import java.util.List;

/**
 * Implementing ISportRunHistoryView lets SportRunHistoryDetailPresenter report results back
 * through getSportTypeTime.
 */
public class RunInDoorActivity extends BaseActivity<SportRunHistoryDetailPresenter> implements ISportRunHistoryView, View.OnClickListener {

    private Activity activity;
    HistroyRecordHrChartView chartView;
    private String[] amOrPm;
    private String startTime;
    private String endTime;
    private ProHealthHeartRate interval;
    /**
     * Set in initData to the largest of the limit, aerobic and fat-burn minutes.
     */
    private int MAX_VALUE;
    private int limitMins;
    private int aerobicMins;
    private int fatMins;
    private TimeLineRunData runData;
    private List<TimeLineHeartRateItem> items;
    private int unitType;
    private String unit;
    /**
     * Created in initData. shot needs it, so sharing only works once initData has run.
     */
    ShareHelper shareHelper;
    ImageView ivType;
    SportHrFrament sportHr;
    /**
     * shot expects this view's first child to be a ViewGroup holding the rows to capture.
     */
    ViewGroup scrollView;
    TextView tvDistance;
    TextView tvStep;
    TextView tvDuration;
    TextView tvType;
    TextView tvSpeed;
    TextView tvSpace;
    TextView tvCal;
    TextView tvAvgHr;
    ProgressBar pb_hot;
    ProgressBar pb_fat_burn;
    ProgressBar pb_oxgen;
    ProgressBar pb_no_oxgen;
    ProgressBar pb_limit;
    TextView tv_hot;
    TextView tv_fat_burn;
    TextView tv_oxgen;
    TextView tv_no_oxgen;
    TextView tv_limit;
    TextView tv_distance_unit;
    TextView tv_speed_unit2;
    TextView tv_space_unit2;
    View ll_hot;
    View ll_no_oxgen;
    TextView tv_cal_unit;
    LinearLayout mllDistance;
    RelativeLayout mRlSpeedPerHour;
    RelativeLayout mRlSpeedAllocation;
    private ProHealthActivity sportData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passes sportData to the presenter after the base setup. sportData is assigned in
        // initViews, so it holds a value here only if initViews ran inside super.onCreate.
        mPersenter.calculateHeart(sportData);
    }


    @Override
    public void getRunHistoryDetail(SportRunHistoryBean bean) {

    }

    /**
     * 各心率区间的分钟数，需恰好 5 个值
     *
     * @param datas
     */
    @Override
    public void getSportTypeTime(final int[] datas) {
        // Exactly five zone values are required. For example, an array of four is ignored and the
        // view keeps its previous minutes.
        if (datas == null || datas.length != 5) {
            return;
        }

        // sportHr is null before binding or after unbind. A late presenter callback then changes
        // nothing.
        if (sportHr == null) {
            return;
        }

        // The values are passed by position, so the presenter's array order fixes which zone each
        // value fills.
        sportHr.setMinData(datas[0], datas[1], datas[2], datas[3], datas[4]);
    }


    @Override
    public int getLayoutResID() {
        return R.layout.activity_run_indoor;
    }

    @Override
    public void initViews() {
        super.initViews();
        // The Intent must carry a serializable TimeLineRunData under "runData". Without any
        // extras, getExtras() returns null and this line throws.
        runData = (TimeLineRunData) getIntent().getExtras().getSerializable("runData");
        sportData = runData.getSportData();
        tvStep.setText(String.valueOf(sportData.getStep()));
        commonTitleBarHelper.initLayout(1).setTitle("").setRightImg(R.drawable.share).setRightOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share button first checks connectivity. Offline it only shows a toast and
                // never starts the capture.
                if (!NetUtils.isConnected(RunInDoorActivity.this)) {
                    showToast(R.string.network_error);
                    return;
                }
                shot();
            }
        });
        // Clears the title bar background so the screen's own background shows through.
        commonTitleBarHelper.getTitleLayoutAll(this).setBackground(null);
    }

    @Override
    public void initData() {
        ScreenUtil.initScreen(this);

        activity = this;
        unitType = BleSdkWrapper.getDistanceUnit();
        unit = UnitUtil.getUnitByType(activity, unitType);
        // The sport type code selects both the icon and the displayed name.
        ivType.setImageResource(TimeLineDataHelper.getTimeLineImageBySportType(sportData.getType(), true));
        tvType.setText(TimeLineDataHelper.getNameBySportType(sportData.getType(), getResources()));
        tvDuration.setText(DateUtil.computeTimeHMS(sportData.getDurations()));
        tv_distance_unit.setText(UnitUtil.getUnitByType());
        tv_speed_unit2.setText(SportDataHelper.getKMorMile());
        tv_space_unit2.setText(SportDataHelper.getKMorMile());
        // Speed is derived from the session's duration and distance together, and pace is derived
        // from the whole sportData record.
        tvSpeed.setText(SportDataHelper.getSpeed(sportData.getDurations(), sportData.getDistance()));
        tvDistance.setText(SportDataHelper.getDistance(sportData.getDistance()));
        tvSpace.setText(TimeLineDataHelper.getPaceStr(sportData));
        tvCal.setText(TimeLineDataHelper.getDataStr(sportData.getCalories()));
        items = runData.getValues();
        // The stored month is lowered by one before the date is built. For example, a stored 3 is
        // passed as 2.
        interval = CacheHelper.getInstance().getHeartRateIntervalByDate(DateUtil.getDate(sportData.getYear(), sportData.getMonth() - 1, sportData.getDay()));
        amOrPm = getResources().getStringArray(R.array.amOrpm);
        if (sportData != null) {
            // Times are built from minutes since midnight. Hour 8, minute 30 gives 510 for the
            // start. The end adds durations / 60, so 1830 adds 30 and the integer division drops
            // the extra 30.
            startTime = TimeUtil.timeFormatterForTimeAxis(sportData.getHour() * 60 + sportData.getMinute(), TimeUtil.is24Hour(activity), amOrPm, true);
            //结束时间
            endTime = TimeUtil.timeFormatterForTimeAxis((sportData.getHour() * 60 + sportData.getMinute() + sportData.getDurations() / 60), TimeUtil.is24Hour(activity), amOrPm, true);
            limitMins = sportData.getLimit_mins();
            aerobicMins = sportData.getAerobic_mins();
            fatMins = sportData.getBurn_fat_mins();
        } else {
            limitMins = 0;
            aerobicMins = 0;
            fatMins = 0;
            tvAvgHr.setText("--");
        }
        // Keeps the largest of the three. For example, limit 3, aerobic 12 and fat-burn 7 give
        // MAX_VALUE 12.
        int max_mins = limitMins > aerobicMins ? limitMins : aerobicMins;
        max_mins = max_mins > fatMins ? max_mins : fatMins;
        MAX_VALUE = max_mins;

        // The chart receives the start and end labels, the day's heart-rate interval and the run's
        // samples in a single DataMode.
        HistroyRecordHrChartView.DataMode dataMode = new HistroyRecordHrChartView.DataMode();
        dataMode.setStartTime(startTime);
        dataMode.setEndTime(endTime);
        dataMode.setInterval(interval);
        dataMode.setItems(items);
        chartView.initDatas(dataMode, false);
        shareHelper = new ShareHelper();
        // The average heart rate is computed from both the session record and the sample items.
        sportHr.setAvgHr(TimeLineDataHelper.getAvHeartRateStr(sportData, items));
        // The step row stays only for types in showStepList and is hidden for every other type.
        if (!showStepList.contains(sportData.getType())) {
            findViewById(R.id.rlStep).setVisibility(View.GONE);
        }
        // Type 58 keeps distance but hides speed and pace. Type 10 below hides all three.
        if (sportData.getType() == 58) {
            mRlSpeedPerHour.setVisibility(View.GONE);
            mRlSpeedAllocation.setVisibility(View.GONE);
        }
        if (sportData.getType() == 10) {
            mllDistance.setVisibility(View.GONE);
            mRlSpeedPerHour.setVisibility(View.GONE);
            mRlSpeedAllocation.setVisibility(View.GONE);
        }
        // append keeps the text the layout already gave the view and adds the unit after it. Each
        // call adds the suffix again.
        tv_cal_unit.append(" Kcal");
    }

    @Override
    protected void setNavigationBar() {
        // Applies the navigation bar handling to the root view with id layout_parent.
        ScreenUtil.setNavigationBar(this, R.id.layout_parent);
    }

    public void initEvent() {
    }

    /**
     * Captures the children of the scroll view's first child, building a parallel array in which
     * hidden rows are left out.
     */
    private void shot() {
        ViewGroup startImg = (ViewGroup) scrollView.getChildAt(0);
        View[] surfaceView = new View[startImg.getChildCount()];
        // Index i of surfaceView matches child i. A null entry marks a GONE child, so the array
        // length always equals the child count.
        for (int i = 0; i < startImg.getChildCount(); i++) {
            if (startImg.getChildAt(i).getVisibility() == View.GONE) {
                surfaceView[i] = null;
            } else {
                surfaceView[i] = startImg.getChildAt(i);
            }
        }
        // The listener is registered before capture starts. Once the image is written, it closes
        // the dialog, shares the file at ShareHelper.tempPath and removes itself.
        shareHelper.setOnShareListener(() -> {
            dismissWaitDialog();
            LocalShareUtil.shareImg(mActivity, ShareHelper.tempPath, null);
            shareHelper.unRegisterShareListener();
        });
        showWaitDialog("", false);
        // The wait dialog shown just before stays up until the listener above runs.
        shareHelper.shotLongScreen(startImg, getResColor(R.color.more_sport_color), surfaceView);
    }

    /**
     * Only these sport type codes show the step row. contains matches the boxed int
     * type.
     */
    List<Integer> showStepList = Arrays.asList(1, 2, 4, 48, 49, 53, 52);

    @Override
    public void onClick(View v) {
    }
}
