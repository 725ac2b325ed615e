/*
 * Builds a vertical list of six text rows from the same row layout: first the average heart rate,
 * then one row per zone in the order of ZONES. Each zone row's text comes from that zone's format
 * string with its minutes filled in. The constructor shows zero for every zone until setMinData is
 * called.
 */
package com.vallelia.veryfitpro.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallelia.veryfitpro.R;

/**
 * A session's average heart rate and its minutes in each heart-rate zone.
 */
public class SportHrFrament extends LinearLayout {

    /**
     * This order decides which setMinData argument fills which row: warm-up, aerobic, anaerobic,
     * fat burn, then limit.
     */
    private static final int[] ZONES = {R.string.hr_zone_warm_up, R.string.hr_zone_aerobic, R.string.hr_zone_anaerobic,
            R.string.hr_zone_fat_burn, R.string.hr_zone_limit};
    private final TextView avgHr;
    private final TextView[] zones = new TextView[ZONES.length];

    public SportHrFrament(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without attaching (false), so the call returns the row itself, which is then
        // added by hand. Attaching would make the call return this layout instead.
        avgHr = (TextView) inflater.inflate(R.layout.item_hr_zone, this, false);
        addView(avgHr);
        for (int i = 0; i < zones.length; i++) {
            zones[i] = (TextView) inflater.inflate(R.layout.item_hr_zone, this, false);
            addView(zones[i]);
        }
        setMinData(0, 0, 0, 0, 0);
    }

    public void setAvgHr(String value) {
        avgHr.setText(getContext().getString(R.string.hr_avg, value));
    }

    public void setMinData(int warmUp, int aerobic, int anaerobic, int fatBurn, int limit) {
        int[] minutes = {warmUp, aerobic, anaerobic, fatBurn, limit};
        for (int i = 0; i < zones.length; i++) {
            zones[i].setText(getContext().getString(ZONES[i], minutes[i]));
        }
    }
}
