/*
 * Builds the data for a sport-history detail screen from one stored activity record and hands it
 * to the attached view. getRunHistoryDetail fills a SportRunHistoryBean with formatted totals, the
 * date, an avatar, per-kilometre or per-mile splits, a heart-rate chart model and a styled count
 * text. calculateHeart separately sorts heart-rate samples into five intensity bands and reports
 * minutes per band. Both deliver results only while isAttachView() is true. The quickSpeed field
 * is written by completePace and read right afterwards, so completePace must run before that field
 * is formatted.
 */
package com.vallelia.veryfitpro.module.muilsport;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

import com.id.app.comm.lib.IdoApp;
import com.id.app.comm.lib.log.LogUtil;
import com.id.app.comm.lib.utils.DateUtil;
import com.id.app.comm.lib.utils.GsonUtil;
import com.id.app.comm.lib.utils.LogPath;
import com.id.app.comm.lib.utils.NumUtil;
import com.id.app.comm.lib.utils.TimeUtil;
import com.vallelia.veryfitpro.Constants;
import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.base.BasePresenter;
import com.vallelia.veryfitpro.common.bean.HistoryRecordDetailsData;
import com.vallelia.veryfitpro.common.bean.LatLngBean;
import com.vallelia.veryfitpro.common.bean.SportRunHistoryBean;
import com.vallelia.veryfitpro.common.ble.BleSdkWrapper;
import com.vallelia.veryfitpro.common.ble.SportDataHelper;
import com.vallelia.veryfitpro.common.map.MapHelper;
import com.vallelia.veryfitpro.common.photo.PhotoHelper;
import com.vallelia.veryfitpro.customview.HistroyRecordHrChartView;
import com.vallelia.veryfitpro.data.CacheHelper;
import com.vallelia.veryfitpro.data.database.bean.ProHealthActivity;
import com.vallelia.veryfitpro.data.database.bean.ProHealthHeartRate;
import com.vallelia.veryfitpro.util.UnitUtil;
import com.vallelia.veryfitpro.util.Util;

import java.util.ArrayList;
import java.util.List;

public class SportRunHistoryDetailPresenter extends BasePresenter<ISportRunHistoryView> {

    /**
     * Numeric fields that are zero are shown as "--" rather than a formatted zero; sportCount only
     * feeds the highlighted count text.
     */
    public void getRunHistoryDetail(ProHealthActivity proHealthActivity, int sportCount) {
        SportRunHistoryBean bean = new SportRunHistoryBean();
        bean.sportType = SportDataHelper.getNameBySportType(proHealthActivity.getType(),IdoApp.getAppContext().getResources());
        bean.sportDuration = proHealthActivity.getDurations() == 0 ? "--" : DateUtil.computeTimeHMS(proHealthActivity.getDurations());
        if (proHealthActivity.getDistance() != 0) {
            // Distance is stored in metres, so 2530 becomes 2530 / 1000 = 2.53 before formatting.
            bean.distance = NumUtil.format2Point((float) proHealthActivity.getDistance() / 1000);
            // When the device is not set to kilometres, the value is replaced by the same
            // kilometres converted to miles.
            if (!BleSdkWrapper.isDistUnitKm())
                bean.distance = NumUtil.format2Point(UnitUtil.km2mile((float) proHealthActivity.getDistance() / 1000));
        } else
            bean.distance = "--";
        if (TimeUtil.is24Hour(null)) {
            bean.detailDate = TimeUtil.timeStamp2Date(proHealthActivity.getDate().getTime(), "yyyy-MM-dd HH:mm:ss");
        } else {
            // For 12-hour display the time is split into hour, minute and second parts so it can
            // be rebuilt with AM/PM labels.
            String[] times = TimeUtil.timeStamp2Date(proHealthActivity.getDate().getTime(), "HH:mm:ss").split(":");
            // Minutes since midnight, e.g. 14:05:09 gives 14 * 60 + 5 = 845, with the 9 seconds
            // passed on separately.
            int format24 = Integer.parseInt(times[0]) * 60 + Integer.parseInt(times[1]);
            String[] amOrpm = IdoApp.getAppContext().getResources().getStringArray(R.array.amOrpm);
            bean.detailDate = TimeUtil.timeStamp2Date(proHealthActivity.getDate().getTime(), "yyyy-MM-dd ") + TimeUtil.timeFormatter(format24, Integer.parseInt(times[2]), TimeUtil.is24Hour(null), amOrpm, true);
        }
        bean.pace = UnitUtil.getPaceStr(proHealthActivity);
        bean.carloy = proHealthActivity.getCalories() == 0 ? "--" : String.valueOf(proHealthActivity.getCalories());
        bean.avgHeartRate = SportDataHelper.getAvgHeartRate(proHealthActivity.getHr_data_vlaue_json());
        bean.latLngBeans = SportDataHelper.getLatLngBeans(proHealthActivity);
        // A missing or undecodable avatar file yields null, which falls back to the bundled
        // default picture.
        Bitmap header = BitmapFactory.decodeFile(Constants.PIC_PATH +
                PhotoHelper.photoPath);
        bean.header = header == null ? BitmapFactory.decodeResource(IdoApp.getAppContext().getResources(), R.drawable.default_header) : header;
        bean.userName = "User";
        // completePace also sets quickSpeed, which is formatted a few steps below, so this call
        // has to stay ahead of that step.
        bean.recordDetailsDataList = completePace(bean.latLngBeans, proHealthActivity.getDurations(), proHealthActivity.getDistance());
        bean.sportCount = comleteSpannableString(sportCount);
        bean.limitMins = proHealthActivity.getLimit_mins();
        bean.aerobicMins = proHealthActivity.getAerobic_mins();
        bean.fatMins = proHealthActivity.getBurn_fat_mins();
        // Largest of the three band minutes, e.g. fat 12, limit 3, aerobic 20 gives 20.
        bean.maxValue = Math.max(bean.fatMins, Math.max(bean.limitMins, bean.aerobicMins));
        bean.dataMode = comleteData(proHealthActivity);
        bean.quickSpeed = DateUtil.computeTimeMS(quickSpeed);
        bean.avgSpeed = SportDataHelper.getSpeed(proHealthActivity.getDurations(), proHealthActivity.getDistance());
        bean.step = proHealthActivity.getStep() == 0 ? "--" : String.valueOf(proHealthActivity.getStep());
        // The view is held through a weak reference, so results are dropped if it is gone.
        if (isAttachView()) {
            mWeak.get().getRunHistoryDetail(bean);
        }

    }


    /**
     * Returns without notifying the view when there are no samples. If firmware reported no band
     * minutes at all, it sends five zeros without looking at the samples; otherwise it computes
     * minutes from the samples and lets every non-zero firmware value override its band.
     */
    public void calculateHeart(ProHealthActivity proHealthActivity) {
        int warmUpMins = 0;
        int aerobicMins = 0;
        int anaerobicMins = 0;
        int burnFatMins = 0;
        int limitMins = 0;
        try {
            if (TextUtils.isEmpty(proHealthActivity.getHr_data_vlaue_json())) {
                return;
            }

            int[] heartRates = GsonUtil.fromJson(proHealthActivity.getHr_data_vlaue_json(), int[].class);

            // With a maximum heart rate of 200, the thresholds are 180, 160, 140, 120 and 100.
            int userMaxHR = Util.getHeartRateInterval().getUserMaxHR();
            int value1 = (int) (0.9f * userMaxHR);
            int value2 = (int) (0.8f * userMaxHR);
            int value3 = (int) (userMaxHR * 0.7f);
            int value4 = (int) (userMaxHR * 0.6f);
            int value5 = (int) (userMaxHR * 0.5f);
            if (proHealthActivity.getWarmUpMins() == 0 && proHealthActivity.getAerobic_mins() == 0 && proHealthActivity.getAnaerobicMins() == 0
                    && proHealthActivity.getBurn_fat_mins() == 0 && proHealthActivity.getLimit_mins() == 0) {
                LogUtil.dAndSave("此运动固件没有返回对应训练的时间", LogPath.SPORT_MODE_ADD_PATH);
                if (isAttachView()) {
                    mWeak.get().getSportTypeTime(new int[]{0,0,0,0,0});
                }
                return;
            }
            LogUtil.dAndSave("固件返回训练时间数据：热身训练 = " + proHealthActivity.getWarmUpMins() + ";有氧 = " + proHealthActivity.getAerobic_mins()
                    + ";无氧 = 0" + proHealthActivity.getAnaerobicMins() + ";燃脂训练 =0" + proHealthActivity.getBurn_fat_mins()
                    + ";极限训练 = 0" + proHealthActivity.getLimit_mins(), LogPath.SPORT_MODE_ADD_PATH);
            LogUtil.dAndSave("value1 = " + value1 + ";value2 = " + value2 + ";value3 = " + value3 + ";value4 = " + value4 + ";value5 = " + value5, LogPath.SPORT_MODE_ADD_PATH);
            int groupLenth = 0;
            int type;
            int lastType = 0;
            // 区间类型（按最大心率）：1 = 50%~60%，2 = 60%~70%，3 = 70%~80%，4 = 80%~90%，5 = 90%以上
            for (int heartRate : heartRates) {
                // Bounds are inclusive on both ends and checked in order, so a sample equal to a
                // boundary (120 with max 200) lands in the lower band. Samples below value5 or
                // above userMaxHR go to the else branch.
                if (value5 <= heartRate && heartRate <= value4) {
                    type = 1;
                } else if (value4 <= heartRate && heartRate <= value3) {
                    type = 2;
                } else if (value3 <= heartRate && heartRate <= value2) {
                    type = 3;
                } else if (value2 <= heartRate && heartRate <= value1) {
                    type = 4;
                } else if (value1 <= heartRate && heartRate <= userMaxHR) {
                    type = 5;
                } else {
                    // An out-of-band sample ends the current run: it is counted only if it reached
                    // 6 samples, then the state resets so the next in-band sample opens a fresh
                    // run.
                    if (groupLenth >= 6) {
                        int result = getMinutes(groupLenth);
                        if (lastType == 1) {
                            warmUpMins += result;
                        } else if (lastType == 2) {
                            burnFatMins += result;
                        } else if (lastType == 3) {
                            aerobicMins += result;
                        } else if (lastType == 4) {
                            anaerobicMins += result;
                        } else if (lastType == 5) {
                            limitMins += result;
                        }
                    }
                    lastType = 0;
                    groupLenth = 0;
                    continue;
                }
                // lastType 0 means no run is open, so this sample starts one of length 1.
                if (lastType == 0) {
                    lastType = type;
                    groupLenth++;
                    continue;
                } else if (lastType == type) {
                    groupLenth++;
                    continue;
                } else if (groupLenth >= 6) {
                    // 连续6个以上数据点（30秒以上）才计入上一个区间
                    int result = getMinutes(groupLenth);
                    // Band mapping: 1 is warm-up, 2 fat burn, 3 aerobic, 4 anaerobic, 5 limit.
                    if (lastType == 1) {
                        warmUpMins += result;
                    } else if (lastType == 2) {
                        burnFatMins += result;
                    } else if (lastType == 3) {
                        aerobicMins += result;
                    } else if (lastType == 4) {
                        anaerobicMins += result;
                    } else if (lastType == 5) {
                        limitMins += result;
                    }
                }
                // A new run starts at length 1.
                lastType = type;
                groupLenth = 1;
            }
            // the run still open when the samples end counts as well
            if (groupLenth >= 6) {
                int result = getMinutes(groupLenth);
                if (lastType == 1) {
                    warmUpMins += result;
                } else if (lastType == 2) {
                    burnFatMins += result;
                } else if (lastType == 3) {
                    aerobicMins += result;
                } else if (lastType == 4) {
                    anaerobicMins += result;
                } else if (lastType == 5) {
                    limitMins += result;
                }
            }

            LogUtil.dAndSave("自己算出来的 热身训练 = " + warmUpMins + ";有氧 = " + aerobicMins + ";无氧 = " + anaerobicMins + ";燃脂训练 =" + burnFatMins + ";极限训练 = " + limitMins, LogPath.SPORT_MODE_ADD_PATH);
            // Firmware values win band by band; a computed value survives only where firmware
            // reported 0.
            if (proHealthActivity.getWarmUpMins() != 0) {
                warmUpMins = proHealthActivity.getWarmUpMins();
            }
            if (proHealthActivity.getAerobic_mins() != 0) {
                aerobicMins = proHealthActivity.getAerobic_mins();
            }
            if (proHealthActivity.getAnaerobicMins() != 0) {
                anaerobicMins = proHealthActivity.getAnaerobicMins();
            }
            if (proHealthActivity.getBurn_fat_mins() != 0) {
                burnFatMins = proHealthActivity.getBurn_fat_mins();
            }
            if (proHealthActivity.getLimit_mins() != 0) {
                limitMins = proHealthActivity.getLimit_mins();
            }
        } catch (Exception e) {
            // Any failure, such as unparsable JSON, still reaches the view below, with whatever
            // counts were accumulated before it.
            e.printStackTrace();
        }
        if (isAttachView()) {
            // Array order is warm-up, aerobic, anaerobic, fat burn, limit, which differs from the
            // band numbering used above.
            mWeak.get().getSportTypeTime(new int[]{warmUpMins,aerobicMins,anaerobicMins,burnFatMins,limitMins});
        }
    }

    //每个数据点5秒，换算成分钟，余数满30s +1
    private int getMinutes(int counts) {
        // Examples: 6 samples give 30 s, remainder 30, so 1 minute; 20 samples give 100 s, 1
        // minute plus 40 s, so 2.
        int result = counts * 5;
        if (result % 60 >= 30) {
            return result / 60 + 1;
        } else {
            return result / 60;
        }
    }

    /**
     * Colours the count digits and doubles their size inside the localized run-count text.
     */
    private SpannableString comleteSpannableString(int sportCount) {
        String count = IdoApp.getAppContext().getResources().getString(R.string.run_count, sportCount);
        SpannableString spannableString = new SpannableString(count);
        // The first occurrence of the digits is used, so matching digits earlier in the template
        // text would be styled instead. If no match is found, styling starts at index 0 and covers
        // as many characters as the number has digits.
        int start = count.indexOf(sportCount + "");
        if (start < 0)
            start = 0;
        int end = start + (sportCount + "").length();
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(IdoApp.getAppContext().getResources().getColor(R.color.bg_color));
        spannableString.setSpan(foregroundColorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(2f);
        spannableString.setSpan(sizeSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Builds the heart-rate chart model: time-axis start and end labels, the heart-rate zone
     * settings cached for the activity's day, and the parsed samples.
     */
    private HistroyRecordHrChartView.DataMode comleteData(ProHealthActivity proHealthActivity) {
        HistroyRecordHrChartView.DataMode dataMode = new HistroyRecordHrChartView.DataMode();
        String[] stringArray = IdoApp.getAppContext().getResources().getStringArray(R.array.amOrpm);
        String startTime = TimeUtil.timeFormatterForTimeAxis((proHealthActivity.getHour() * 60 + proHealthActivity.getMinute()), TimeUtil.is24Hour(null), stringArray, true);
        // Duration is cut to whole minutes before being added, e.g. 7:30 plus 1830 s gives 450 +
        // 30 = 480 minutes, shown as 8:00.
        String endTime = TimeUtil.timeFormatterForTimeAxis((proHealthActivity.getHour() * 60 + proHealthActivity.getMinute() + proHealthActivity.getDurations() / 60), TimeUtil.is24Hour(null), stringArray, true);
        // The record's month is passed to DateUtil.getDate reduced by one.
        ProHealthHeartRate heartRateIntervalByDate = CacheHelper.getInstance().getHeartRateIntervalByDate(DateUtil.getDate(proHealthActivity.getYear(), proHealthActivity.getMonth() - 1, proHealthActivity.getDay()));
        dataMode.setStartTime(startTime);
        dataMode.setEndTime(endTime);
        dataMode.setInterval(heartRateIntervalByDate);
        dataMode.setItems(SportDataHelper.resovleHeartRate(proHealthActivity.getHr_data_vlaue_json()));
        return dataMode;
    }

    /**
     * Fastest pace in seconds per kilometre or mile, as the minimum of the overall pace and every
     * split pace from the latest completePace call.
     */
    private int quickSpeed;

    /**
     * Mode 2 works in miles, anything else in kilometres. Up to one unit gives a single split "1"
     * with the overall pace. Longer activities walk the GPS points and add a split each time the
     * running distance reaches the next whole unit.
     */
    private List<HistoryRecordDetailsData> completePace(List<LatLngBean> beanList, int durations, int distence) {
        //每公里/每英里速度间隔(秒) 配速算法=总时间/总公里数
        List<HistoryRecordDetailsData> list = new ArrayList<>();
        if (UnitUtil.getMode() == 2) {
            // With distance 0 the pace is 0, as in the split below.
            quickSpeed = distence == 0 ? 0 : (int) (durations / (float) UnitUtil.getKm2mile((float) distence / 1000));
            // A mile distance of one or less takes the single-split path.
            if (UnitUtil.getKm2mile((float) distence / 1000) <= 1) {
                HistoryRecordDetailsData item = new HistoryRecordDetailsData("1",
                        (durations == 0 ? 0 : (distence == 0 ? 0 : (int) (durations / (float) UnitUtil.getKm2mile((float) distence / 1000)))), durations);
                list.add(item);
                return list;
            }
        } else {
            // Overall pace, e.g. 1800 s over 5000 m gives 1800 / 5 = 360 s per km.
            quickSpeed = distence == 0 ? 0 : (int) (durations / ((float) distence / 1000));
            // 1000 m or less takes the single-split path.
            if (distence <= 1000) {
                HistoryRecordDetailsData item = new HistoryRecordDetailsData("1",
                        (durations == 0 ? 0 : (distence == 0 ? 0 : (int) (durations / ((float) distence / 1000)))), durations);
                list.add(item);
                return list;
            }
        }
        float distanceSum = 0;
        long timeSum = 0;
        int splitIndex = 1;
        // Accumulation starts at the second point. An empty or single-point list yields no splits
        // once the distance exceeds one unit.
        for (int i = 0; i < beanList.size(); i++) {
            if (i > 0) {
                distanceSum += MapHelper.calculateLineDistance(beanList.get(i - 1), beanList.get(i));
                try {
                    // Each gap is parsed from the timestamp strings into seconds. The compound
                    // assignment converts back to long, so fractions are cut at each step. A parse
                    // failure returns the splits gathered so far.
                    timeSum += (DateUtil.getLongFromDateStr(beanList.get(i).currentTimeMillis) - DateUtil.getLongFromDateStr(beanList.get(i - 1).currentTimeMillis)) / 1000f;
                } catch (Exception e) {
                    return list;
                }

                if (UnitUtil.getMode() == 2) {

                    if (UnitUtil.getKm2mile(distanceSum / 1000f) >= splitIndex) {
                        // Pace is the cumulative time divided by the units covered, i.e. the
                        // average pace up to this split, not the pace of this one unit alone: 2 km
                        // reached at 620 s gives 310.
                        int pace = (int) (timeSum / splitIndex);
                        HistoryRecordDetailsData itemData = new HistoryRecordDetailsData(splitIndex + "", pace, timeSum);
                        quickSpeed = Math.min(quickSpeed, pace);
                        splitIndex++;
                        list.add(itemData);
                    } else if (i == beanList.size() - 1) {
                        // The last point, if it does not complete a unit, adds a final split that
                        // uses the whole activity's recorded duration and distance rather than the
                        // GPS sums.
                        HistoryRecordDetailsData itemData = new HistoryRecordDetailsData(splitIndex + "",
                                (int) (durations / UnitUtil.getKm2mile((float) distence / 1000)),
                                durations);
                        quickSpeed = Math.min(quickSpeed, (int) (durations / UnitUtil.getKm2mile((float) distence / 1000)));
                        list.add(itemData);
                    }

                } else {
                    // Kilometre branch, same logic as the mile branch above, using metres divided
                    // by 1000.
                    if (distanceSum / 1000 >= splitIndex) {//距离开关
                        int pace = (int) (timeSum / splitIndex);
                        HistoryRecordDetailsData item = new HistoryRecordDetailsData(splitIndex + "", pace, timeSum);

                        quickSpeed = Math.min(quickSpeed, pace);
                        splitIndex++;
                        list.add(item);
                    } else if (i == beanList.size() - 1) {
                        // Final partial kilometre split, again priced from the whole-activity
                        // duration and distance.
                        HistoryRecordDetailsData item = new HistoryRecordDetailsData(splitIndex + "", (int) (durations / ((float) distence / 1000)), durations);
                        quickSpeed = Math.min(quickSpeed, (int) (durations / ((float) distence / 1000)));
                        list.add(item);
                    }

                }
            }
        }
        return list;
    }
}
