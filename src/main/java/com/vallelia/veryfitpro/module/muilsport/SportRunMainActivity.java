/*
 * Shows the totals of one track sport type, chosen with a radio group, and starts a session of
 * that type. Selecting a type and resuming the screen both ask SportMainPresenter for fresh
 * totals, which come back through getSportMainData.
 */
package com.vallelia.veryfitpro.module.muilsport;

import android.widget.RadioGroup;
import android.widget.TextView;

import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.base.BaseActivity;
import com.vallelia.veryfitpro.common.bean.SportMainData;

/**
 * The outdoor sports with a track: the totals of the chosen one (sessions, distance, calories,
 * average pace) and the start of a new session.
 */
public class SportRunMainActivity extends BaseActivity<SportMainPresenter> implements ISportMainView {

    /**
     * Pairs of radio button id and sport type code; the default type 2 matches the run button's
     * row.
     */
    private static final int[][] TYPES = {{R.id.rb_sport_run, 2}, {R.id.rb_sport_walk, 1}, {R.id.rb_sport_ride, 3}, {R.id.rb_sport_hike, 4}};
    private int type = 2;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_sport_run_main;
    }

    @Override
    public void initData() {
        commonTitleBarHelper.initLayout(0).setTitle(R.string.menu_track);
        ((RadioGroup) findViewById(R.id.rg_sport_type)).setOnCheckedChangeListener((group, checkedId) -> {
            // An id not in the table leaves the current type unchanged.
            for (int[] t : TYPES) {
                if (t[0] == checkedId) {
                    type = t[1];
                }
            }
            mPersenter.getSportMainDataBySportType(type);
        });
        // Passes whatever type is selected at the moment of the tap.
        findViewById(R.id.btn_start_run).setOnClickListener(v -> SportRunningActivity.startActivity(this, type));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on resume refreshes the totals after returning from a session.
        mPersenter.getSportMainDataBySportType(type);
    }

    /**
     * Count and calories are parsed to ints for the format strings, e.g. "12" fills run_count with
     * 12; distance and pace are shown as given.
     */
    @Override
    public void getSportMainData(SportMainData data) {
        ((TextView) findViewById(R.id.tv_total_count)).setText(getString(R.string.run_count, Integer.parseInt(data.totalCount)));
        ((TextView) findViewById(R.id.tv_total_distance)).setText(data.totalDistance);
        ((TextView) findViewById(R.id.tv_total_calorie)).setText(getString(R.string.run_calorie, Integer.parseInt(data.totalCalorie)));
        ((TextView) findViewById(R.id.tv_avg_pace)).setText(data.avSpeed);
    }
}
