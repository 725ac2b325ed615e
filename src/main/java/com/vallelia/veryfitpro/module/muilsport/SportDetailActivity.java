/*
 * Shows the detail screen for one recorded sport activity: map track, summary figures, pace rows
 * per distance, heart rate chart and time spent in each heart rate zone. The activity arrives as a
 * serialized ProHealthActivity extra. initViews reads it, rebuilds its zone minutes from the
 * stored heart rate samples, settles the sport count, and wires the pace list and map. onCreate
 * then asks SportRunHistoryDetailPresenter for the detail and zone times, which come back through
 * getRunHistoryDetail and getSportTypeTime. When no count was passed, leaving the screen opens
 * MainActivity instead of just closing it.
 */
package com.vallelia.veryfitpro.module.muilsport;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.id.app.comm.lib.log.LogUtil;
import com.id.app.comm.lib.utils.DateUtil;
import com.id.app.comm.lib.utils.GsonUtil;
import com.id.app.comm.lib.utils.ScreenUtil;
import com.vallelia.ble.protocol.model.HeartRateInterval;
import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.base.BaseMapActivity;
import com.vallelia.veryfitpro.common.adapter.LuAdapter;
import com.vallelia.veryfitpro.common.adapter.ViewHolder;
import com.vallelia.veryfitpro.common.bean.HistoryRecordDetailsData;
import com.vallelia.veryfitpro.common.bean.LatLngBean;
import com.vallelia.veryfitpro.common.bean.SportRunHistoryBean;
import com.vallelia.veryfitpro.common.bean.TimeLineHeartRateItem;
import com.vallelia.veryfitpro.common.ble.BleSdkWrapper;
import com.vallelia.veryfitpro.common.ble.SportDataHelper;
import com.vallelia.veryfitpro.common.share.LocalShareUtil;
import com.vallelia.veryfitpro.common.share.ShareHelper;
import com.vallelia.veryfitpro.customview.HistroyRecordHrChartView;
import com.vallelia.veryfitpro.customview.SportHrFrament;
import com.vallelia.veryfitpro.data.CacheHelper;
import com.vallelia.veryfitpro.data.database.bean.ProHealthActivity;
import com.vallelia.veryfitpro.module.home.MainActivity;
import com.vallelia.veryfitpro.module.home.TimeLineDataHelper;
import com.vallelia.veryfitpro.util.ObjectUtil;
import com.vallelia.veryfitpro.util.UnitUtil;
import com.vallelia.veryfitpro.util.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Implements ISportRunHistoryView so the presenter can push back the formatted detail and the five
 * zone times.
 */
public class SportDetailActivity extends BaseMapActivity<SportRunHistoryDetailPresenter>
        implements ISportRunHistoryView {

    private static final int TYPE_HEART_RATE = 2;
    private static final int TYPE_MAP = 0;
    private static final int TYPE_PACE = 1;

    ScrollView scrollView;
    View mapView_view;
    View ll_hot;
    ProgressBar pb_hot;
    TextView tv_hot;
    View ll_no_oxgen;
    ProgressBar pb_no_oxgen;
    TextView tv_no_oxgen;
    ProgressBar pb_oxgen;
    TextView tv_oxgen;
    ProgressBar pb_fat_burn;
    TextView tv_fat_burn;
    ProgressBar pb_limit;
    TextView tv_limit;
    ListView recyclewView;
    View llButtom;
    View llStep;
    TextView tv_type;
    SportHrFrament sportHr;
    HistroyRecordHrChartView histroyRecordHrChartView;
    ImageView ivType;
    TextView tvStep;
    TextView tvDuration;
    TextView tvDistance;
    TextView tvAvgPace;
    TextView tvAvgHr;
    TextView tv_cal;
    TextView tv_speed;

    TextView tv_distance_unit;

    TextView tvSpeedUnit2;

    private ArrayList<TimeLineHeartRateItem> items;
    private static final String SPORT_DATA_KEY = "SPORT_DATA_KEY";
    private static final String SPORT_COUNT_KEY = "SPORT_COUNT_KEY";
    private LuAdapter<HistoryRecordDetailsData> adapter;

    /**
     * Backing list shared with the pace adapter; it is refilled in place so the adapter keeps
     * seeing the same object.
     */
    private List<HistoryRecordDetailsData> list = new ArrayList<>();
    int type;

    ProHealthActivity sportData;
    private List<LatLngBean> mLatLngList;

    /**
     * Distance unit type read from BleSdkWrapper in initData; pace rows treat type 2 specially,
     * appending the unit string directly instead of a space and the kilometre label.
     */
    private int unitType;
    private String unit;
    /**
     * Count of track sports passed to the presenter with the activity; comes from the
     * SPORT_COUNT_KEY extra, or is counted from the cache when that extra is absent.
     */
    private int sportCount;
    /**
     * True only when the screen was opened without a count; then both back paths start
     * MainActivity and finish this screen.
     */
    private boolean finishToMainActivity = false;

    //不显示步频的运动类型
    List<Integer> showStepList = Arrays.asList(3, 50, 51);

    private View mRootView;
    ShareHelper shareHelper;

    /**
     * Opens the screen with a known sport count, so finishToMainActivity stays false and back
     * simply finishes.
     */
    public static void startActivity(Activity activity, ProHealthActivity data, int count) {
        Intent intent = new Intent(activity, SportDetailActivity.class);
        intent.putExtra(SPORT_DATA_KEY, data);
        intent.putExtra(SPORT_COUNT_KEY, count);
        activity.startActivity(intent);
    }

    /**
     * Opens the screen without a count; initViews then sees the -1 default, counts track sports
     * itself and makes back return to MainActivity.
     */
    public static void startActivity(Activity activity, ProHealthActivity data) {
        Intent intent = new Intent(activity, SportDetailActivity.class);
        intent.putExtra(SPORT_DATA_KEY, data);
        activity.startActivity(intent);
    }

    @Override
    public void initViews() {
        super.initViews();
        mRootView = getWindow().getDecorView();
        // calculateHeart dereferences sportData on the next call, so the SPORT_DATA_KEY extra is
        // required.
        sportData = (ProHealthActivity) getIntent().getSerializableExtra(SPORT_DATA_KEY);

        // Overwrites the zone minutes stored on sportData with values rebuilt from its heart rate
        // samples, so later readers of sportData see the recomputed figures.
        calculateHeart();

        // -1 marks that no count was supplied; the branch below replaces it with the number of
        // cached activities that have a positive duration and are track sports.
        sportCount = getIntent().getIntExtra(SPORT_COUNT_KEY, -1);
        if (sportCount == -1){
            sportCount = 0;
            List<ProHealthActivity> sports = CacheHelper.getInstance().getAllActivity();
            for (ProHealthActivity proHealthActivity : sports) {
                //有运动时长 && 是轨迹类
                if (proHealthActivity.getDurations() > 0 && SportDataHelper.isTrackSport(proHealthActivity)){
                    sportCount++;
                }
            }

            //未传入运动次数时 返回时回到主页
            finishToMainActivity = true;

        }
        // Binds each pace row: distance with its unit, pace through DateUtil.computeTimeMS and
        // elapsed time through DateUtil.computeTimeHMS.
        adapter = new LuAdapter<HistoryRecordDetailsData>(this, list,
                R.layout.item_sport_run_history_pace) {
            @Override
            public void convert(ViewHolder holder, int position) {
                HistoryRecordDetailsData historyRecordDetailsData = list.get(position);
                LogUtil.d("position:" + position + "," + historyRecordDetailsData.toString());
                // The last row hides its divider and prefixes the distance with "<"; for example,
                // a last distance of 5 outside unit type 2 reads "<5 " followed by the unit_km
                // string.
                if (position == list.size() - 1) {
                    holder.getView(R.id.line).setVisibility(View.GONE);
                    if (unitType == 2) {
                        holder.setString(R.id.item_mileage_tv,
                                "<" + historyRecordDetailsData.getDistance() +unit);
                    }else {
                        holder.setString(R.id.item_mileage_tv,
                                "<" + historyRecordDetailsData.getDistance() +" "+ getResources().getString(R.string.unit_km));
                    }
                } else {
                    holder.getView(R.id.line).setVisibility(View.VISIBLE);
                    if (unitType == 2) {
                        holder.setString(R.id.item_mileage_tv,
                                historyRecordDetailsData.getDistance() + unit);
                    }else {
                        holder.setString(R.id.item_mileage_tv,
                                historyRecordDetailsData.getDistance() +" "+ getResources().getString(R.string.unit_km));
                    }

                }
                holder.setString(R.id.item_speed_tv,
                        DateUtil.computeTimeMS(historyRecordDetailsData.getPaceSpeed()));
                holder.setString(R.id.item_time_tv,
                        DateUtil.computeTimeHMS(historyRecordDetailsData.getUseTime()));
            }
        };
        recyclewView.setAdapter(adapter);
        // Keeps the list from taking focus inside the ScrollView, which is scrolled to the top
        // just below.
        recyclewView.setFocusable(false);
        mapView_view = findViewById(R.id.rl_map_root);
        ViewGroup.LayoutParams mapViewLayoutParams = mapView_view.getLayoutParams();
        // The map container is made as tall as the screen.
        mapViewLayoutParams.height = ScreenUtil.getScreenHeight(this);
        mapView_view.setLayoutParams(mapViewLayoutParams);
        scrollView.smoothScrollTo(0, 0);
        mapModel.setIsHideMapView(false);
        mapModel.setAddCircle(false);
        mapView_view.post(new Runnable() {
            @Override
            public void run() {
                adjustHeight();
            }
        });

        ivType.setImageResource(TimeLineDataHelper.getImageByRunType(sportData.getType(),true));
        ((TextView) findViewById(R.id.tv_cal_unit)).append(" Kcal");
        initScrollViewEvent();

    }

    /**
     * Rebuilds the five zone minute totals from the JSON array of heart rate samples on sportData.
     * Thresholds are 50, 60, 70, 80 and 90 percent of the user's maximum heart rate, and each
     * zone's bounds are inclusive; samples below 50 percent or above the maximum end the current
     * run. An empty JSON string skips everything, leaving the stored minutes unchanged, while an
     * empty array sets all five to zero.
     */
    private void calculateHeart() {
        if (!TextUtils.isEmpty(sportData.getHr_data_vlaue_json())){
            int[] heartData = GsonUtil.fromJson(sportData.getHr_data_vlaue_json(), int[].class);
            HeartRateInterval heartRateInterval = Util.getHeartRateInterval();
            // Used when Util.getHeartRateInterval returns null; with 220 the zone bounds are 110,
            // 132, 154, 176, 198 and 220.
            int userMaxHR = 220;
            if (heartRateInterval != null){
                userMaxHR = heartRateInterval.getUserMaxHR();
            }

            int limit = (int) (userMaxHR * 0.9f);
            int oxygen = (int) (userMaxHR * 0.8f);
            int burn_fat = (int) (userMaxHR * 0.7f);
            int health = (int) (userMaxHR * 0.6f);
            int no_oxygen = (int) (userMaxHR * 0.5f);

            // A run must be longer than hzLen samples, so at least 6 samples (30 seconds), before
            // it is added to a zone total; shorter runs are dropped.
            int hzLen = 5;
            int hotMinutes = 0;
            int nMinutes = 0;
            int sameHzCount = 0;
            int hMinutes = 0;
            int bMinutes = 0;
            int eMinutes = 0;
            // Zone of the open run: 0 means no run is open, 1 to 5 is the zone of the previous
            // sample.
            int hrLastvalue = 0;

            // Each sample counts as 5 seconds. A run is added to its zone's total when the zone
            // changes, a sample falls outside all zones, or the samples end.
            for (int i = 0; i < heartData.length; i++) {
                //按心率区间统计连续的同一区间
                if (no_oxygen <= heartData[i] && heartData[i] <= health) {

                    //第一个
                    if (hrLastvalue == 0){
                        // First in-range sample after the start or after an out-of-range gap opens
                        // a one-sample run in zone 1.
                        sameHzCount += 1;
                        hrLastvalue = 1;
                        continue;
                    }

                    //和上一个频率相同
                    if (hrLastvalue == 1){
                        sameHzCount += 1;
                    }else {
                        // Zone changed: the finished run is credited to its own zone if long
                        // enough. There is no case for zone 1 here, because hrLastvalue cannot be
                        // 1 in this branch.
                        if (sameHzCount > hzLen) {
                            int times = getMinutes(sameHzCount);
                            if (hrLastvalue == 2) {
                                nMinutes += times;
                            } else if (hrLastvalue == 3) {
                                hMinutes += times;
                            } else if (hrLastvalue == 4) {
                                bMinutes += times;
                            } else if (hrLastvalue == 5) {
                                eMinutes += times;
                            }

                        }
                        // The sample that ended the old run becomes the first sample of the new
                        // one, so no sample is lost at a zone change.
                        sameHzCount = 1;
                        hrLastvalue = 1;
                        continue;
                    }
                } else if (health <= heartData[i] && heartData[i] <= burn_fat) {
                    //第一个
                    if (hrLastvalue == 0){
                        // A sample exactly on a shared bound, such as 132 with a maximum of 220,
                        // never reaches this branch because the zone 1 test already matched it;
                        // each shared bound belongs to the lower zone.
                        sameHzCount += 1;
                        hrLastvalue = 2;
                        continue;
                    }
                    //和上一个频率相同
                    if (hrLastvalue == 2){
                        sameHzCount += 1;
                        hrLastvalue = 2;
                    }else {
                        if (sameHzCount > hzLen) {
                            int times = getMinutes(sameHzCount);
                            if (hrLastvalue == 1) {
                                hotMinutes += times;
                            } else if (hrLastvalue == 3) {
                                hMinutes += times;
                            } else if (hrLastvalue == 4) {
                                bMinutes += times;
                            } else if (hrLastvalue == 5) {
                                eMinutes += times;
                            }

                        }
                        sameHzCount = 1;
                        hrLastvalue = 2;
                        continue;
                    }
                } else if (burn_fat <= heartData[i] && heartData[i] <= oxygen) {
                    //第一个
                    if (hrLastvalue == 0){
                        sameHzCount += 1;
                        hrLastvalue = 3;
                        continue;
                    }
                    //和上一个频率相同
                    if (hrLastvalue == 3){
                        sameHzCount+= 1;
                    }else {
                        if (sameHzCount > hzLen) {
                            int times = getMinutes(sameHzCount);
                            if (hrLastvalue == 1) {
                                hotMinutes += times;
                            } else if (hrLastvalue == 2) {
                                nMinutes += times;
                            } else if (hrLastvalue == 4) {
                                bMinutes += times;
                            } else if (hrLastvalue == 5) {
                                eMinutes += times;
                            }

                        }
                        sameHzCount = 1;
                        hrLastvalue = 3;
                        continue;
                    }
                } else if (oxygen <= heartData[i] && heartData[i] <= limit) {
                    //第一个
                    if (hrLastvalue == 0){
                        sameHzCount += 1;
                        hrLastvalue = 4;
                        continue;
                    }
                    //和上一个频率相同
                    if (hrLastvalue == 4){
                        sameHzCount+= 1;
                    }else {
                        if (sameHzCount > hzLen) {
                            int times = getMinutes(sameHzCount);
                            if (hrLastvalue == 1) {
                                hotMinutes += times;
                            } else if (hrLastvalue == 2) {
                                nMinutes += times;
                            } else if (hrLastvalue == 3) {
                                hMinutes += times;
                            } else if (hrLastvalue == 5) {
                                eMinutes += times;
                            }

                        }
                        sameHzCount = 1;
                        hrLastvalue = 4;
                        continue;
                    }
                } else if (limit <= heartData[i] && heartData[i] <= userMaxHR) {
                    //第一个
                    if (hrLastvalue == 0){
                        sameHzCount += 1;
                        hrLastvalue = 5;
                        continue;
                    }
                    //和上一个频率相同
                    if (hrLastvalue == 5){
                        sameHzCount+= 1;
                    }else {
                        if (sameHzCount > hzLen) {
                            int times = getMinutes(sameHzCount);
                            if (hrLastvalue == 1) {
                                hotMinutes += times;
                            } else if (hrLastvalue == 2) {
                                nMinutes += times;
                            } else if (hrLastvalue == 3) {
                                hMinutes += times;
                            } else if (hrLastvalue == 4) {
                                bMinutes += times;
                            }
                        }
                        sameHzCount = 1;
                        hrLastvalue = 5;
                        continue;
                    }
                } else {
                    // Sample outside every zone: the open run is credited if long enough. The
                    // reset to 0 makes the next in-range sample take the first-sample path of its
                    // zone.
                    if (sameHzCount > hzLen) {
                        int times = getMinutes(sameHzCount);
                        if (hrLastvalue == 1) {
                            hotMinutes += times;
                        } else if (hrLastvalue == 2) {
                            nMinutes += times;
                        } else if (hrLastvalue == 3) {
                            hMinutes += times;
                        } else if (hrLastvalue == 4) {
                            bMinutes += times;
                        } else if (hrLastvalue == 5) {
                            eMinutes += times;
                        }
                    }

                    sameHzCount = 0;
                    hrLastvalue = 0;
                }
            }
            // the run still open when the samples end counts as well
            if (sameHzCount > hzLen) {
                // Example: a trailing run of 18 zone-3 samples is 90 seconds and adds 2 to
                // hMinutes.
                int times = getMinutes(sameHzCount);
                if (hrLastvalue == 1) {
                    hotMinutes += times;
                } else if (hrLastvalue == 2) {
                    nMinutes += times;
                } else if (hrLastvalue == 3) {
                    hMinutes += times;
                } else if (hrLastvalue == 4) {
                    bMinutes += times;
                } else if (hrLastvalue == 5) {
                    eMinutes += times;
                }
            }
            // Logs the recomputed totals next to the values still stored on sportData, before the
            // setters below replace them.
            Log.d("times","hotMinutes = "+hotMinutes+",hMinutes = "+hMinutes+",nMinutes = "+nMinutes+",bMinutes =" +bMinutes+",eMinutes = "+eMinutes);
            Log.d("times","hotMinutes1 = "+sportData.getWarmUpMins()+",hMinutes1 = "+sportData.getAerobic_mins()+",nMinutes1 = "+sportData.getAnaerobicMins()+",bMinutes1 =" +sportData.getBurn_fat_mins()+",eMinutes1 = "+sportData.getLimit_mins());
            // Zone 1 goes to warm-up, 2 to fat burn, 3 to aerobic, 4 to anaerobic and 5 to limit
            // minutes.
            sportData.setWarmUpMins(hotMinutes);
            sportData.setAerobic_mins(hMinutes);
            sportData.setAnaerobicMins(bMinutes);
            sportData.setBurn_fat_mins(nMinutes);
            sportData.setLimit_mins(eMinutes);
        }
    }

    /**
     * Converts a run of samples to whole minutes, treating each sample as 5 seconds and rounding a
     * half minute up. For example, 6 samples are 30 s and give 1, 17 samples are 85 s and give 1,
     * and 18 samples are 90 s and give 2.
     */
    private int getMinutes(int sameHzCount) {
        int sportTime = sameHzCount * 5;
        int minute = sportTime / 60;
        if (sportTime % 60 >= 30){
            minute += 1;
        }
        return minute;
    }


    private void adjustHeight() {
    }

    @Override
    protected void setNavigationBar() {
        ScreenUtil.setNavigationBar(this, R.id.layout_parent);
    }

    @Override
    public void initData() {
        commonTitleBarHelper.initLayout(1);
        // The share icon in the title bar starts the screenshot-and-share flow in share().
        commonTitleBarHelper.setRightImg(R.drawable.share).setRightOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });
        commonTitleBarHelper.setTitleLayoutAllBgcolor(this,getResColor(R.color.translate));
        // The pace adapter's convert reads unitType and unit, so both must be set before any pace
        // row is bound.
        unitType = BleSdkWrapper.getDistanceUnit();
        unit = UnitUtil.getUnitByType(this, unitType);

        tv_distance_unit.setText(UnitUtil.getUnitStr());
        tvSpeedUnit2.setText(UnitUtil.getUnitStr());

        // The back arrow follows the same rule as onBackPressed: it starts MainActivity when no
        // count was passed, and otherwise just finishes.
        commonTitleBarHelper.setLeftOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //需要时返回主页
                if (finishToMainActivity){
                    startActivityAndSelfFinish(MainActivity.class);
                    return;
                }
                finish();
            }
        });

        // Hides the step row for sport types 3, 50 and 51.
        if (showStepList.contains(sportData.getType())){
            llStep.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Screenshots the map together with the scroll content and shares the image. The listener is
     * registered before shotWithMapView2 starts, so it is in place to close the wait dialog, share
     * the file at ShareHelper.tempPath and unregister itself.
     */
    private void share() {
        // One ShareHelper is created on first use and reused for later shares.
        if (shareHelper == null){
            shareHelper = new ShareHelper();
        }
        shareHelper.setOnShareListener(() -> {
            dismissWaitDialog();
            LocalShareUtil.shareImg(mActivity,ShareHelper.tempPath,null);
            shareHelper.unRegisterShareListener();

        });

        showWaitDialog("",false);
        shareHelper.shotWithMapView2(mapModel, scrollView,true, llButtom);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both presenter calls use sportData and sportCount, so those must be populated by the
        // time super.onCreate returns.
        mPersenter.getRunHistoryDetail(sportData,sportCount);
        mPersenter.calculateHeart(sportData);

    }

    @Override
    public void onBackPressed() {
        //需要时返回主页
        if (finishToMainActivity){
            startActivityAndSelfFinish(MainActivity.class);
            return;
        }
        super.onBackPressed();
    }

    private void initScrollViewEvent() {
    }




    @Override
    public int getLayoutResID() {
        return R.layout.activity_sport_detail;
    }

    /**
     * Fills the screen from the presenter's formatted result: texts, map track, pace rows and
     * heart rate chart.
     */
    @Override
    public void getRunHistoryDetail(SportRunHistoryBean sportRunHistoryBean) {
        tv_type.setText(sportRunHistoryBean.sportType);
        tvDuration.setText(sportRunHistoryBean.sportDuration);
        tvDistance.setText(sportRunHistoryBean.distance);


        tvAvgPace.setText(TextUtils.isEmpty(sportRunHistoryBean.pace)?"--":sportRunHistoryBean.pace);
        tv_cal.setText(sportRunHistoryBean.carloy);
        sportHr.setAvgHr(sportRunHistoryBean.avgHeartRate);
        tv_speed.setText(sportRunHistoryBean.avgSpeed);
        // The track points are set before drawAllAndShot, which receives the activity's start time
        // and type.
        mapModel.setLatLngBeanList(sportRunHistoryBean.latLngBeans);
        mapModel.drawAllAndShot(sportData.getDate().getTime(),sportData.getType());

        tvStep.setText(sportRunHistoryBean.step);

        // The list is refilled rather than replaced, because the adapter holds this same list
        // object.
        list.clear();
        list.addAll(sportRunHistoryBean.recordDetailsDataList);
        adapter.notifyDataSetChanged();

        // With no heart rate items, the chart is hidden instead of initialised.
        if (ObjectUtil.isCollectionEmpty(sportRunHistoryBean.dataMode.getItems())){
            histroyRecordHrChartView.setVisibility(View.GONE);
        }else {
            histroyRecordHrChartView.initDatas(sportRunHistoryBean.dataMode,false);
        }


    }

    @Override
    public void getSportTypeTime(int[] sportModeTimes) {
        // Only exactly five zone times are accepted, and they are passed to the zone view in the
        // order received; null, any other length, or a missing sportHr view is ignored.
        if (sportModeTimes == null || sportModeTimes.length != 5 || sportHr == null){
            return;
        }
        sportHr.setMinData(sportModeTimes[0],sportModeTimes[1],sportModeTimes[2],sportModeTimes[3],sportModeTimes[4]);
    }

}
