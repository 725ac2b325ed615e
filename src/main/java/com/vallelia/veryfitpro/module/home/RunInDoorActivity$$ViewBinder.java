/*
 * Connects RunInDoorActivity's widget fields to the views of its layout, and later lets them go.
 * bind looks up each view id in source through the ButterKnife Finder, stops with an error if any
 * id is missing, casts the view to the field's declared type and stores it on the target. unbind
 * sets those same fields back to null. Every listed id must exist in source when bind runs. unbind
 * clears exactly the fields that bind fills, so the two lists must be changed together.
 */
package com.vallelia.veryfitpro.module.home;

import android.view.View;

import butterknife.ButterKnife;

import com.vallelia.veryfitpro.R;

/**
 * The bound T extends RunInDoorActivity, so the binder can write that activity's fields directly.
 * They carry no access modifier and this class sits in the same package.
 */
public class RunInDoorActivity$$ViewBinder<T extends com.vallelia.veryfitpro.module.home.RunInDoorActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * The Finder decides how to search source for ids. The quoted string passed with each call
     * names the field, so an error message says which binding failed.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, and each value is consumed at once by the next
        // assignment.
        View view;
        // findRequiredView raises an error instead of returning null when the id is absent. After
        // bind completes, none of these fields is null.
        view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
        // castView converts the found view to the field's declared type. If the layout holds a
        // different widget class under this id, it fails with the field name in the message.
        target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
        view = finder.findRequiredView(source, R.id.tv_distance, "field 'tvDistance'");
        target.tvDistance = finder.castView(view, R.id.tv_distance, "field 'tvDistance'");
        view = finder.findRequiredView(source, R.id.tv_step, "field 'tvStep'");
        target.tvStep = finder.castView(view, R.id.tv_step, "field 'tvStep'");
        view = finder.findRequiredView(source, R.id.tv_duration, "field 'tvDuration'");
        target.tvDuration = finder.castView(view, R.id.tv_duration, "field 'tvDuration'");
        view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
        target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
        view = finder.findRequiredView(source, R.id.tv_speed, "field 'tvSpeed'");
        target.tvSpeed = finder.castView(view, R.id.tv_speed, "field 'tvSpeed'");
        view = finder.findRequiredView(source, R.id.tv_space, "field 'tvSpace'");
        target.tvSpace = finder.castView(view, R.id.tv_space, "field 'tvSpace'");
        view = finder.findRequiredView(source, R.id.tv_cal, "field 'tvCal'");
        target.tvCal = finder.castView(view, R.id.tv_cal, "field 'tvCal'");
        // The id avg_hr_tv, not the field name tvAvgHr, decides which view is found. Ids and field
        // names here do not follow one pattern.
        view = finder.findRequiredView(source, R.id.avg_hr_tv, "field 'tvAvgHr'");
        target.tvAvgHr = finder.castView(view, R.id.avg_hr_tv, "field 'tvAvgHr'");
        view = finder.findRequiredView(source, R.id.tv_hot, "field 'tv_hot'");
        target.tv_hot = finder.castView(view, R.id.tv_hot, "field 'tv_hot'");
        view = finder.findRequiredView(source, R.id.tv_fat_burn, "field 'tv_fat_burn'");
        target.tv_fat_burn = finder.castView(view, R.id.tv_fat_burn, "field 'tv_fat_burn'");
        view = finder.findRequiredView(source, R.id.tv_oxgen, "field 'tv_oxgen'");
        target.tv_oxgen = finder.castView(view, R.id.tv_oxgen, "field 'tv_oxgen'");
        view = finder.findRequiredView(source, R.id.tv_no_oxgen, "field 'tv_no_oxgen'");
        target.tv_no_oxgen = finder.castView(view, R.id.tv_no_oxgen, "field 'tv_no_oxgen'");
        view = finder.findRequiredView(source, R.id.tv_limit, "field 'tv_limit'");
        target.tv_limit = finder.castView(view, R.id.tv_limit, "field 'tv_limit'");
        view = finder.findRequiredView(source, R.id.tv_distance_unit, "field 'tv_distance_unit'");
        target.tv_distance_unit = finder.castView(view, R.id.tv_distance_unit, "field 'tv_distance_unit'");
        view = finder.findRequiredView(source, R.id.tv_speed_unit2, "field 'tv_speed_unit2'");
        target.tv_speed_unit2 = finder.castView(view, R.id.tv_speed_unit2, "field 'tv_speed_unit2'");
        view = finder.findRequiredView(source, R.id.tv_space_unit2, "field 'tv_space_unit2'");
        target.tv_space_unit2 = finder.castView(view, R.id.tv_space_unit2, "field 'tv_space_unit2'");
        view = finder.findRequiredView(source, R.id.iv_type, "field 'ivType'");
        target.ivType = finder.castView(view, R.id.iv_type, "field 'ivType'");
        // The chart's id is histroyRecordHrChartView. The view must be a HistroyRecordHrChartView
        // for the cast into chartView to succeed.
        view = finder.findRequiredView(source, R.id.histroyRecordHrChartView, "field 'chartView'");
        target.chartView = finder.castView(view, R.id.histroyRecordHrChartView, "field 'chartView'");
        view = finder.findRequiredView(source, R.id.pb_hot, "field 'pb_hot'");
        target.pb_hot = finder.castView(view, R.id.pb_hot, "field 'pb_hot'");
        view = finder.findRequiredView(source, R.id.pb_fat_burn, "field 'pb_fat_burn'");
        target.pb_fat_burn = finder.castView(view, R.id.pb_fat_burn, "field 'pb_fat_burn'");
        view = finder.findRequiredView(source, R.id.pb_oxgen, "field 'pb_oxgen'");
        target.pb_oxgen = finder.castView(view, R.id.pb_oxgen, "field 'pb_oxgen'");
        view = finder.findRequiredView(source, R.id.pb_no_oxgen, "field 'pb_no_oxgen'");
        target.pb_no_oxgen = finder.castView(view, R.id.pb_no_oxgen, "field 'pb_no_oxgen'");
        view = finder.findRequiredView(source, R.id.pb_limit, "field 'pb_limit'");
        target.pb_limit = finder.castView(view, R.id.pb_limit, "field 'pb_limit'");
        view = finder.findRequiredView(source, R.id.ll_hot, "field 'll_hot'");
        // ll_hot is declared as a plain View, so the found view is stored without castView.
        target.ll_hot = view;
        view = finder.findRequiredView(source, R.id.ll_no_oxgen, "field 'll_no_oxgen'");
        target.ll_no_oxgen = view;
        view = finder.findRequiredView(source, R.id.tv_cal_unit, "field 'tv_cal_unit'");
        target.tv_cal_unit = finder.castView(view, R.id.tv_cal_unit, "field 'tv_cal_unit'");
        view = finder.findRequiredView(source, R.id.ll_distance, "field 'mllDistance'");
        // The ll_distance view must be a LinearLayout. Changing its type in the layout breaks this
        // cast at bind time.
        target.mllDistance = finder.castView(view, R.id.ll_distance, "field 'mllDistance'");
        view = finder.findRequiredView(source, R.id.rl_speed_per_hour, "field 'mRlSpeedPerHour'");
        // The two speed rows must be RelativeLayouts to match mRlSpeedPerHour and
        // mRlSpeedAllocation.
        target.mRlSpeedPerHour = finder.castView(view, R.id.rl_speed_per_hour, "field 'mRlSpeedPerHour'");
        view = finder.findRequiredView(source, R.id.rl_speed_allocation, "field 'mRlSpeedAllocation'");
        target.mRlSpeedAllocation = finder.castView(view, R.id.rl_speed_allocation, "field 'mRlSpeedAllocation'");
        view = finder.findRequiredView(source, R.id.sportHr, "field 'sportHr'");
        // sportHr is the SportHrFrament that later receives average heart rate and per-zone
        // minutes.
        target.sportHr = finder.castView(view, R.id.sportHr, "field 'sportHr'");
    }

    /**
     * unbind performs no lookups and never reads source. It only drops the activity's references
     * to the views. Activity code that runs afterwards sees null in every one of these fields.
     */
    @Override public void unbind(T target) {
        target.scrollView = null;
        target.tvDistance = null;
        target.tvStep = null;
        target.tvDuration = null;
        target.tvType = null;
        target.tvSpeed = null;
        target.tvSpace = null;
        target.tvCal = null;
        target.tvAvgHr = null;
        target.tv_hot = null;
        target.tv_fat_burn = null;
        target.tv_oxgen = null;
        target.tv_no_oxgen = null;
        target.tv_limit = null;
        target.tv_distance_unit = null;
        target.tv_speed_unit2 = null;
        target.tv_space_unit2 = null;
        target.ivType = null;
        target.chartView = null;
        target.pb_hot = null;
        target.pb_fat_burn = null;
        target.pb_oxgen = null;
        target.pb_no_oxgen = null;
        target.pb_limit = null;
        target.ll_hot = null;
        target.ll_no_oxgen = null;
        target.tv_cal_unit = null;
        target.mllDistance = null;
        target.mRlSpeedPerHour = null;
        target.mRlSpeedAllocation = null;
        target.sportHr = null;
    }
}
