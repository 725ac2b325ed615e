package com.vallelia.veryfitpro.util;

import android.content.Context;

import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.common.ble.BleSdkWrapper;
import com.vallelia.veryfitpro.data.database.bean.ProHealthActivity;

import java.util.Locale;

/**
 * The units the watch is set to and conversions into them (with UnitFormat's factors).
 */
public class UnitUtil {

    public static float getKg2Pound(int kg) {
        return UnitFormat.kg2lb(kg);
    }

    public static float kg2lb(int kg) {
        return UnitFormat.kg2lb(kg);
    }

    public static float kg2st(int kg) {
        return kg * UnitFormat.LB_PER_KG / 14;
    }

    public static float getPound2Kg(int lb) {
        return UnitFormat.lb2kg(lb);
    }

    public static float lb2kg(int lb) {
        return UnitFormat.lb2kg(lb);
    }

    public static float st2kg(int st) {
        return st * 14 / UnitFormat.LB_PER_KG;
    }

    public static float st2lb(int st) {
        return UnitFormat.st2lb(st);
    }

    public static int cm2inchs(int cm) {
        return Math.round(cm / 2.54f);
    }

    /**
     * A weight as text with one decimal.
     */
    public static String getWeight(String weight) {
        try {
            return String.format(Locale.US, "%.1f", Float.parseFloat(weight));
        } catch (NumberFormatException e) {
            return weight;
        }
    }

    public static float getKm2mile(float km) {
        return UnitFormat.km2mile(km);
    }

    public static float km2mile(float km) {
        return UnitFormat.km2mile(km);
    }

    /**
     * 2 when distances are in miles, else 1.
     */
    public static int getMode() {
        return BleSdkWrapper.getDistanceUnit();
    }

    public static String getUnitByType(Context context, int unitType) {
        return context.getString(unitType == 2 ? R.string.unit_mi : R.string.unit_km);
    }

    public static String getUnitByType() {
        return getUnitByType(com.id.app.comm.lib.IdoApp.getAppContext(), getMode());
    }

    /**
     * "/km" or "/mi", the unit of a pace.
     */
    public static String getUnitStr() {
        return "/" + getUnitByType();
    }

    /**
     * Seconds per km (or mile); 0 without a distance.
     */
    public static int getPaceInt(int totalSeconds, int totalMeters) {
        if (totalMeters <= 0) {
            return 0;
        }
        float units = getMode() == 2 ? km2mile(totalMeters / 1000f) : totalMeters / 1000f;
        return (int) (totalSeconds / units);
    }

    /**
     * The session's average pace as "mm'ss\"", or "--" without a distance.
     */
    public static String getPaceStr(ProHealthActivity activity) {
        int pace = getPaceInt(activity.getDurations(), activity.getDistance());
        return pace == 0 ? "--" : com.id.app.comm.lib.utils.DateUtil.computeTimeMS(pace);
    }
}
