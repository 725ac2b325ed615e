package com.vallelia.veryfitpro.common.ble;

import android.content.res.Resources;

import com.id.app.comm.lib.IdoApp;
import com.id.app.comm.lib.utils.DateUtil;
import com.id.app.comm.lib.utils.GsonUtil;
import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.common.bean.LatLngBean;
import com.vallelia.veryfitpro.common.bean.TimeLineHeartRateItem;
import com.vallelia.veryfitpro.data.database.ProHealthDataManager;
import com.vallelia.veryfitpro.data.database.bean.ProAppGpsTrace;
import com.vallelia.veryfitpro.data.database.bean.ProHealthActivity;
import com.vallelia.veryfitpro.data.database.bean.ProHealthGpsItem;
import com.vallelia.veryfitpro.module.me.MineInfoHelper;
import com.vallelia.veryfitpro.util.UnitUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Sport types and what is computed from a session: names, track points, heart rate, speed and
 * calories. Types 1-4 (walk, run, ride, hike outdoors) are track sports, recorded with GPS.
 */
public class SportDataHelper {

    /** Heart-rate samples are 5 s apart. */
    public static final int HR_INTERVAL = 5;

    public static boolean isTrackSport(int type) {
        return type >= 1 && type <= 4;
    }

    public static boolean isTrackSport(ProHealthActivity activity) {
        return isTrackSport(activity.getType());
    }

    /**
     * The sport's name; "other" for a type the app does not know.
     */
    public static String getNameBySportType(int type, Resources resources) {
        int[] codes = resources.getIntArray(R.array.sport_type_codes);
        String[] names = resources.getStringArray(R.array.sport_type_names);
        for (int i = 0; i < codes.length; i++) {
            if (codes[i] == type) {
                return names[i];
            }
        }
        return resources.getString(R.string.sport_type_other);
    }

    public static String getKMorMile() {
        return UnitUtil.getUnitByType();
    }

    /**
     * Average speed in km/h (mph in miles), two decimals.
     */
    public static String getSpeed(int durationSeconds, int distanceMeters) {
        if (durationSeconds <= 0) {
            return "0.00";
        }
        float km = distanceMeters / 1000f;
        float distance = UnitUtil.getMode() == 2 ? UnitUtil.km2mile(km) : km;
        return String.format(Locale.US, "%.2f", distance * 3600 / durationSeconds);
    }

    /**
     * The distance in km (or miles), two decimals.
     */
    public static String getDistance(int distanceMeters) {
        float km = distanceMeters / 1000f;
        return String.format(Locale.US, "%.2f", UnitUtil.getMode() == 2 ? UnitUtil.km2mile(km) : km);
    }

    public static String getSwimGesture(int posture) {
        String[] names = IdoApp.getAppContext().getResources().getStringArray(R.array.swim_postures);
        return posture >= 0 && posture < names.length ? names[posture] : names[names.length - 1];
    }

    /**
     * The session's track: the phone's for a session it recorded (dataFrom 1), else the watch's.
     */
    public static List<LatLngBean> getLatLngBeans(ProHealthActivity activity) {
        List<LatLngBean> beans = new ArrayList<>();
        if (activity.getDate() == null) {
            return beans;
        }
        long start = activity.getDate().getTime();
        if (activity.getDataFrom() == 1) {
            for (ProAppGpsTrace trace : ProHealthDataManager.getProAppGpsTraceDataByDate(start)) {
                beans.add(bean(trace.getLatitude(), trace.getLongitude(), trace.getCreateTimeString()));
            }
        } else {
            for (ProHealthGpsItem item : ProHealthDataManager.getGpsItemsByDate(start)) {
                beans.add(bean(item.getLatitude(), item.getLongitude(),
                        DateUtil.simpleDateFormat.format(new Date(start + item.getOffsetSecond() * 1000L))));
            }
        }
        return beans;
    }

    private static LatLngBean bean(double latitude, double longitude, String time) {
        LatLngBean bean = new LatLngBean();
        bean.latitude = latitude;
        bean.longitude = longitude;
        bean.currentTimeMillis = time;
        return bean;
    }

    /**
     * The samples of a JSON int array, HR_INTERVAL s apart; zeros (no reading) are left out.
     */
    public static List<TimeLineHeartRateItem> resovleHeartRate(String json) {
        List<TimeLineHeartRateItem> items = new ArrayList<>();
        int[] values = json == null ? null : GsonUtil.fromJson(json, int[].class);
        if (values != null) {
            for (int i = 0; i < values.length; i++) {
                if (values[i] > 0) {
                    items.add(new TimeLineHeartRateItem(i * HR_INTERVAL, values[i]));
                }
            }
        }
        return items;
    }

    /**
     * The average of the samples, or "--" without any.
     */
    public static String getAvgHeartRate(String json) {
        List<TimeLineHeartRateItem> items = resovleHeartRate(json);
        if (items.isEmpty()) {
            return "--";
        }
        int sum = 0;
        for (TimeLineHeartRateItem item : items) {
            sum += item.getHrValue();
        }
        return String.valueOf(sum / items.size());
    }

    /**
     * kcal burned: the sport's MET (from its speed for walking and running) times the user's
     * weight in kg times the hours.
     */
    public static int completCarloy(int type, int distanceMeters, int durationSeconds) {
        if (durationSeconds <= 0) {
            return 0;
        }
        float kmh = distanceMeters / 1000f * 3600 / durationSeconds;
        float met;
        switch (type) {
            case 1:
                met = kmh < 4 ? 2.8f : kmh < 6 ? 3.5f : 5f;
                break;
            case 2:
                met = Math.max(6f, kmh);
                break;
            case 3:
                met = kmh < 16 ? 4f : kmh < 20 ? 6.8f : 8f;
                break;
            case 4:
                met = 6f;
                break;
            default:
                met = 5f;
                break;
        }
        int weight = MineInfoHelper.getCurrentUserBean().weight;
        return Math.round(met * (weight > 0 ? weight : 65) * durationSeconds / 3600f);
    }
}
