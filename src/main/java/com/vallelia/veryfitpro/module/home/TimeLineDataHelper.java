/*
 * Turns a recorded sport activity and its heart-rate samples into display text and icon ids for
 * the home timeline. Heart-rate averages and maxima prefer the values stored on the activity
 * record and fall back to values computed from the sample list. A zero result is shown as "--"
 * through getDataStr. Durations are in seconds and are split into minutes and leftover seconds for
 * the localized description templates, while start and end times become minute-of-day totals for
 * the time-axis formatter. Sport types 54 and 55 take a duration-only branch in several methods,
 * and icon lookup passes any type not listed to a second method.
 */
package com.vallelia.veryfitpro.module.home;

import android.content.res.Resources;

import com.id.app.comm.lib.utils.DateUtil;
import com.id.app.comm.lib.utils.StringUtil;
import com.id.app.comm.lib.utils.TimeUtil;
import com.vallelia.veryfitpro.Constants;
import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.VeryFitProApp;
import com.vallelia.veryfitpro.common.bean.TimeLineHeartRateItem;
import com.vallelia.veryfitpro.common.bean.TimeLineRunData;
import com.vallelia.veryfitpro.common.ble.SportDataHelper;
import com.vallelia.veryfitpro.data.database.bean.ProHealthActivity;
import com.vallelia.veryfitpro.util.ObjectUtil;
import com.vallelia.veryfitpro.util.UnitUtil;

import java.util.List;

public class TimeLineDataHelper  implements Constants {


    /**
     * Delegates to SportDataHelper so the timeline uses the same track classification as the BLE
     * layer; getData1Des and getData1 leave the heart-rate slot empty for track sports.
     */
    public static boolean isTrackSport(int runType) {
        return SportDataHelper.isTrackSport(runType);
    }


    /**
     * Zero is treated as "no data" and shown as "--", so a real reading of 0 can never be
     * displayed; negative values still come out as digits.
     */
    public static String getDataStr(int value) {
        if (value == 0) {
            return "--";
        }
        return String.valueOf(value);
    }

    /**
     * Integer mean of the sample values, truncated toward zero: samples 70, 71, 72 and 74 sum to
     * 287 and give 71. A null or empty list yields 0, which getDataStr renders as "--".
     */
    private static int getAvgHrValue(List<TimeLineHeartRateItem> values) {
        if (ObjectUtil.isCollectionEmpty(values))
            return 0;
        int count = 0;
        for (TimeLineHeartRateItem item : values) {
            count += item.getHrValue();
        }
        return count / values.size();
    }

    /**
     * The record's stored average wins whenever it is positive. Only a null record or a stored
     * value of zero or less falls back to averaging the samples, and the division there is safe
     * because an empty list has already returned 0.
     */
    private static int getAvgHrValue(ProHealthActivity sportData, List<TimeLineHeartRateItem> values) {
        if (sportData != null && sportData.getAvg_hr_value() > 0) {
            return sportData.getAvg_hr_value();
        }
        if (ObjectUtil.isCollectionEmpty(values))
            return 0;
        int count = 0;
        for (TimeLineHeartRateItem item : values) {
            count += item.getHrValue();
        }
        return count / values.size();
    }

    /**
     * Same precedence as the average: a positive stored maximum first, then the largest sample.
     * Because the scan starts from 0, a list holding only non-positive readings also yields 0.
     */
    private static int getMaxHrValue(ProHealthActivity sportData, List<TimeLineHeartRateItem> values) {
        if (sportData != null && sportData.getMax_hr_value() > 0) {
            return sportData.getMax_hr_value();
        }
        if (ObjectUtil.isCollectionEmpty(values))
            return 0;

        int maxValue = 0;
        for (TimeLineHeartRateItem item : values) {
            maxValue = Math.max(maxValue, item.getHrValue());
        }

        return maxValue;
    }


    private static int getMaxHrValue(List<TimeLineHeartRateItem> values) {
        if (ObjectUtil.isCollectionEmpty(values))
            return 0;
        int maxValue = 0;
        for (TimeLineHeartRateItem item : values) {
            maxValue = Math.max(maxValue, item.getHrValue());
        }
        return maxValue;
    }

    /**
     * Appends the localized calorie unit to the record's calorie count, so zero calories read as
     * "--" followed by the unit.
     */
    public static String getCalStr(ProHealthActivity healthActivity) {
        return getDataStr(healthActivity.getCalories()) + VeryFitProApp.getApp().getString(R.string.unit_calory);
    }

    public static String getCalStr(int sportType, int calValue, int durations) {
        return getDataStr(calValue) + VeryFitProApp.getApp().getString(R.string.unit_calory);
    }

    /**
     * Minutes are clamped to at least 1, so a 30-second swim reads as one minute. For other types,
     * under 60 seconds uses the seconds-only template, with a negative duration passed as 0.
     * Otherwise it passes minutes and the remaining seconds: 125 seconds gives 2 and 5. Heart-rate
     * placeholders receive strings, so a zero rate shows as "--".
     */
    public static String getSportTyeDes(int duration, int avHrValue, int maxHrValue, int sportType) {
        String detailStr = "";
        int minute = duration / 60;
        minute = Math.max(1, minute);

        // swimming types (55, 54) only describe the duration
        if (sportType == 55 || sportType == 54) {
            detailStr = VeryFitProApp.getApp().getResStr(R.string.sport_desc_str2, minute);
        } else {
            if (duration < 60) {
                if (duration < 0) {
                    duration = 0;
                }
                detailStr = VeryFitProApp.getApp().getResStr(R.string.sport_desc_str_no_minu, duration, getDataStr(maxHrValue), getDataStr(avHrValue));
            } else {
                detailStr = VeryFitProApp.getApp().getResStr(R.string.sport_desc_str, minute, duration % 60, getDataStr(maxHrValue), getDataStr(avHrValue));
            }
        }
        return detailStr;
    }

    public static String getNameBySportType(int sportType, Resources resources) {

        return SportDataHelper.getNameBySportType(sportType, resources);
    }

    public static String getNameByRunType(int sportType, Resources resources) {
        return SportDataHelper.getNameBySportType(sportType, resources);


    }

    /**
     * Returns two strings: index 0 is the formatted start time and index 1 is the description.
     * Heart-rate figures come from the stored-first helpers, which fall back to the samples in
     * value. The sport record must be non-null, because its fields are read directly.
     */
    public static String[] getRunDes(TimeLineRunData value) {
        String[] timeArr = VeryFitProApp.getApp().getResStrArray(R.array.amOrpm);
        ProHealthActivity healthActivity = value.getSportData();
        String stateTime = getSportStartTime(healthActivity, timeArr);
        String detailStr = "";
        List<TimeLineHeartRateItem> values = value.getValues();
        // Durations under a minute use run_desc_str2 with the raw seconds, and a negative duration
        // is passed as 0.
        if (healthActivity.getDurations() < 60) {
            if (healthActivity.getDurations() < 0) {
                detailStr = VeryFitProApp.getApp().getResStr(R.string.run_desc_str2, 0, getMaxHeartRateStr(healthActivity, values), getAvHeartRateStr(healthActivity, values));
            } else {
                detailStr = VeryFitProApp.getApp().getResStr(R.string.run_desc_str2, healthActivity.getDurations(), getMaxHeartRateStr(healthActivity, values), getAvHeartRateStr(healthActivity, values));
            }
        } else {
            // Hours are not split out, so 3725 seconds becomes 62 minutes and 5 seconds.
            int timeTotal = healthActivity.getDurations();
            int minute = timeTotal / 60;
            minute = Math.max(1, minute);
            detailStr = VeryFitProApp.getApp().getResStr(R.string.run_desc_str, minute, timeTotal % 60, getMaxHeartRateStr(healthActivity, values), getAvHeartRateStr(healthActivity, values));
        }
        return new String[]{stateTime, detailStr};

    }

    /**
     * Label for the first data slot, paired with getData1. Swim types get the total-time label,
     * non-track sports the average-heart-rate label, and track sports an empty string.
     */
    public static String getData1Des(int sportType) {

        if (sportType == 55 || sportType == 54) {
            return VeryFitProApp.getApp().getResStr(R.string.swim_total_time);
        } else if (!TimeLineDataHelper.isTrackSport(sportType)) {
            return VeryFitProApp.getApp().getResStr(R.string.avg_heart_rate);
        }
        return "";
    }

    /**
     * Value for the slot labelled by getData1Des. Swims show the duration as hours, minutes and
     * seconds through DateUtil, and non-track sports show only the stored average heart rate, with
     * no fallback to samples. Track sports get an empty string.
     */
    public static String getData1(ProHealthActivity healthActivity) {
        String first = "";
        int sportType = healthActivity.getType();
        int durations = healthActivity.getDurations();
        if (sportType == 55 || sportType == 54) {
            first = DateUtil.computeTimeHMS(durations);
        } else {
            int avHrValue = healthActivity.getAvg_hr_value();
            if (!TimeLineDataHelper.isTrackSport(sportType)) {
                first = VeryFitProApp.getApp().getResStr(R.string.big_bpm, getDataStr(avHrValue));
            }
        }
        return first;
    }

    /**
     * Same branching as the record-based overload, for callers that hold the type, duration and
     * average separately.
     */
    public static String getData1(int sportType, int durations, int avHrValue) {
        String first = "";
        if (sportType == 55 || sportType == 54) {
            first = DateUtil.computeTimeHMS(durations);
        } else {
            if (!TimeLineDataHelper.isTrackSport(sportType)) {
                first = VeryFitProApp.getApp().getResStr(R.string.big_bpm, getDataStr(avHrValue));
            }
        }
        return first;
    }

    public static String getAvHeartRateStr(ProHealthActivity healthActivity, List<TimeLineHeartRateItem> values) {
        return getDataStr(getAvgHrValue(healthActivity, values));
    }

    public static String getMaxHeartRateStr(ProHealthActivity healthActivity, List<TimeLineHeartRateItem> values) {
        return getDataStr(getMaxHrValue(healthActivity, values));
    }

    /**
     * Splits a count of seconds into zero-padded minutes and seconds. Minutes are not wrapped into
     * hours, so 3725 gives 62 and 05.
     */
    public static String formatTime(long time) {
        long minute = time / 60;
        long seconds = time % 60;
        return StringUtil.format("%02d", minute) + ":" + StringUtil.format("%02d", seconds);
    }

    /**
     * Joins the time and the reading with two spaces and appends the mmHg unit without checking
     * either string.
     */
    public static String formatBPTime(String time, String value) {
        return time + "  " + value + "mmHg";
    }

    /**
     * Treats the argument as minutes: 135 becomes hour 2 and minute 15, each zero-padded around
     * the h and m markers.
     */
    public static String formatPressure(int time) {
        int hour = time / 60;
        return StringUtil.format("%02d", hour) + "h" + StringUtil.format("%02d", time % 60) + "m";
    }

    /**
     * Substitutes the int into the blood_oxygen_pre resource pattern, whereas getOxgenStr below
     * only appends a percent sign.
     */
    public static String getCurrentOxgenStr(int dataStr) {
        return StringUtil.format(VeryFitProApp.getApp().getString(R.string.blood_oxygen_pre), dataStr);
    }

    public static String getOxgenStr(int dataStr) {
        return dataStr + "%";
    }

    /**
     * Maps a sport type code to one of two drawables chosen by isActive. Type 5 shares the icon
     * pair of 54. Any code not matched here goes to getImageByRunType.
     */
    public static int getTimeLineImageBySportType(int runtype, boolean isActive) {
        int bgId;

        if (runtype == 5 || runtype == 54) {
            bgId = isActive ? R.drawable.sport_type_swimming_d : R.drawable.sport_type_swimming;
        } else if (runtype == 55) {
            bgId = isActive ? R.drawable.sport_type_swim_out_door : R.drawable.sport_type_swim_out_door_d;
        } else if (runtype == 53) {
            bgId = isActive ? R.drawable.sport_type_walk_indoor : R.drawable.sport_type_walk_indoor_d;
        } else if (runtype == 58) {
            bgId = isActive ? R.drawable.sport_type_hiit : R.drawable.sport_type_hiit_d;
        } else if (runtype == 57) {
            bgId = isActive ? R.drawable.sport_type_border : R.drawable.sport_type_border_d;
        } else if (runtype == 49) {
            bgId = isActive ? R.drawable.sport_type_run_indoor : R.drawable.sport_type_run_indoor_d;
        } else if (runtype == 56) {
            bgId = isActive ? R.drawable.sport_type_eliptical : R.drawable.sport_type_eliptical_d;
        } else if (runtype == 51) {
            bgId = isActive ? R.drawable.sport_type_riding_indoor : R.drawable.sport_type_ridingindoor_d;
        } else if (runtype == 19) {
            bgId = isActive ? R.drawable.sport_type_skipping : R.drawable.sport_type_skipping_d;
        } else if (runtype == 18) {
            bgId = isActive ? R.drawable.sport_type_yoga_d : R.drawable.sport_type_yoga;
        } else if (runtype == 25) {
            bgId = isActive ? R.drawable.sport_type_golf_d : R.drawable.sport_type_golf;
        } else if (runtype == 29) {
            bgId = isActive ? R.drawable.sport_type_dance : R.drawable.sport_type_dance_d;
        } else if (runtype == 10) {
            bgId = isActive ? R.drawable.sport_type_dong : R.drawable.sport_type_dong_d;
        } else if (runtype == 12) {
            bgId = isActive ? R.drawable.sport_type_treadmill : R.drawable.sport_type_treadmill_d;
        } else if (runtype == 6) {
            bgId = isActive ? R.drawable.sport_type_mountaineering : R.drawable.sport_type_mountaineering_d;
        } else if (runtype == 7) {
            bgId = isActive ? R.drawable.sport_type_badminton : R.drawable.sport_type_badminton_d;
        } else if (runtype == 24) {
            bgId = isActive ? R.drawable.sport_type_wa : R.drawable.sport_type_wa_d;
        } else if (runtype == 22) {
            bgId = isActive ? R.drawable.sport_type_socker : R.drawable.sport_type_socker_d;
        } else if (runtype == 21) {
            bgId = isActive ? R.drawable.sport_type_basketball : R.drawable.sport_type_basketball_d;
        } else if (runtype == 9) {
            bgId = isActive ? R.drawable.sport_type_bodybuilding : R.drawable.sport_type_bodybuilding_d;
        } else if (runtype == 8) {
            bgId = isActive ? R.drawable.sport_type_qita : R.drawable.sport_type_qita_d;
        } else {
            // walking, running, riding and on-foot types
            bgId = getImageByRunType(runtype, isActive);
        }

        return bgId;
    }


    /**
     * The walking pair is the default, so codes 1 and 52 and any unknown code all yield the
     * walking icon. Codes 2 and 48, 3 and 50, and 4 select the run, riding and on-foot pairs.
     */
    public static int getImageByRunType(int runtype, boolean isActive) {
        int bgId = isActive ? R.drawable.sport_type_walk : R.drawable.sport_type_walk_d;

        if (runtype == 1 || runtype == 52) {
            bgId = isActive ? R.drawable.sport_type_walk : R.drawable.sport_type_walk_d;
        } else if (runtype == 2 || runtype == 48) {
            bgId = isActive ? R.drawable.sport_type_run : R.drawable.sport_type_run_d;
        } else if (runtype == 3 || runtype == 50) {
            bgId = isActive ? R.drawable.sport_type_riding : R.drawable.sport_type_riding_d;
        } else if (runtype == 4) {
            bgId = isActive ? R.drawable.sport_type_onfoot : R.drawable.sport_type_onfoot_d;
        }
        return bgId;
    }


    /**
     * Converts the record's hour and minute to minutes since midnight, so 14:30 gives 870. The
     * formatter receives the TimeUtil.is24Hour result and the timeArr labels, which getRunDes
     * loads from the amOrpm array.
     */
    public static String getSportStartTime(ProHealthActivity healthActivity, String timeArr[]) {
        int hour = healthActivity.getHour();
        int minute = healthActivity.getMinute();
        int totalTime = (hour * 60 + minute);
        return TimeUtil.timeFormatterForTimeAxis(totalTime, TimeUtil.is24Hour(null), timeArr, true);
    }

    public static String getSportStartTime(int hour, int minute, String timeArr[]) {
        int totalTime = (hour * 60 + minute);
        return TimeUtil.timeFormatterForTimeAxis(totalTime, TimeUtil.is24Hour(null), timeArr, true);
    }

    /**
     * Adds only the whole minutes of the duration and drops the leftover seconds: a 14:30 start
     * with 125 seconds gives 870 + 2 = 872, that is 14:32. A total past 1440 is passed to the
     * formatter without wrapping.
     */
    public static String getSportEndTime(ProHealthActivity healthActivity, String timeArr[]) {
        int hour = healthActivity.getHour();
        int minute = healthActivity.getMinute();
        int durations = healthActivity.getDurations();
        int totalTime = (hour * 60 + minute + (durations / 60));

        return TimeUtil.timeFormatterForTimeAxis(totalTime, TimeUtil.is24Hour(null), timeArr, true);
    }

    public static String getSportEndTime(int hour, int minute, int durations, String timeArr[]) {
        int totalTime = (hour * 60 + minute + (durations / 60));
        return TimeUtil.timeFormatterForTimeAxis(totalTime, TimeUtil.is24Hour(null), timeArr, true);
    }

    /**
     * Pace formatting is left entirely to UnitUtil, which receives the whole record.
     */
    public static String getPaceStr(ProHealthActivity healthActivity) {
        return UnitUtil.getPaceStr(healthActivity);
    }

    /**
     * The result is the record's stored calorie count whatever sportType is.
     */
    public static int getCarloyMoreSport(int sportType, ProHealthActivity healthActivity) {
        return healthActivity.getCalories();
    }

    /**
     * Same result as getCalStr: the calorie count or "--", followed by the localized unit.
     */
    public static String getCarloyStr(ProHealthActivity healthActivity) {
        return getCalStr(healthActivity);
    }

}
