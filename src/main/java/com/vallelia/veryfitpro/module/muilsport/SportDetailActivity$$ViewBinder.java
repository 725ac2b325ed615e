/*
 * ButterKnife binder that fills SportDetailActivity's sixteen view fields from the layout by id
 * and clears all of them on unbind.
 */
package com.vallelia.veryfitpro.module.muilsport;


import butterknife.ButterKnife;

import com.vallelia.veryfitpro.R;

/**
 * Binds SportDetailActivity's views by id.
 */
public class SportDetailActivity$$ViewBinder<T extends SportDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view is required: a missing id makes ButterKnife raise an error naming the quoted field,
   * and the found view is cast to the field's declared type, so changing a field's type means the
   * layout view must match it.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Scroll container and list come first, then the bottom bar and the step row.
    target.scrollView = finder.castView(finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'"), R.id.scrollView, "field 'scrollView'");
    target.recyclewView = finder.castView(finder.findRequiredView(source, R.id.recyclewView, "field 'recyclewView'"), R.id.recyclewView, "field 'recyclewView'");
    target.llButtom = finder.castView(finder.findRequiredView(source, R.id.ll_buttom, "field 'llButtom'"), R.id.ll_buttom, "field 'llButtom'");
    target.llStep = finder.castView(finder.findRequiredView(source, R.id.ll_step, "field 'llStep'"), R.id.ll_step, "field 'llStep'");
    // Text views for the type label and the numbers: steps, duration, distance, average pace,
    // calories, speed and the two unit labels.
    target.tv_type = finder.castView(finder.findRequiredView(source, R.id.tv_type, "field 'tv_type'"), R.id.tv_type, "field 'tv_type'");
    target.tvStep = finder.castView(finder.findRequiredView(source, R.id.tv_step, "field 'tvStep'"), R.id.tv_step, "field 'tvStep'");
    target.tvDuration = finder.castView(finder.findRequiredView(source, R.id.tv_duration, "field 'tvDuration'"), R.id.tv_duration, "field 'tvDuration'");
    target.tvDistance = finder.castView(finder.findRequiredView(source, R.id.tv_distance, "field 'tvDistance'"), R.id.tv_distance, "field 'tvDistance'");
    target.tvAvgPace = finder.castView(finder.findRequiredView(source, R.id.tv_avg_pace, "field 'tvAvgPace'"), R.id.tv_avg_pace, "field 'tvAvgPace'");
    target.tv_cal = finder.castView(finder.findRequiredView(source, R.id.tv_cal, "field 'tv_cal'"), R.id.tv_cal, "field 'tv_cal'");
    target.tv_speed = finder.castView(finder.findRequiredView(source, R.id.tv_speed, "field 'tv_speed'"), R.id.tv_speed, "field 'tv_speed'");
    target.tv_distance_unit = finder.castView(finder.findRequiredView(source, R.id.tv_distance_unit, "field 'tv_distance_unit'"), R.id.tv_distance_unit, "field 'tv_distance_unit'");
    target.tvSpeedUnit2 = finder.castView(finder.findRequiredView(source, R.id.tv_speed_unit2, "field 'tvSpeedUnit2'"), R.id.tv_speed_unit2, "field 'tvSpeedUnit2'");
    // Heart-rate view and the heart-rate chart view; the ids keep their layout spelling, so
    // renaming one needs the layout changed too.
    target.sportHr = finder.castView(finder.findRequiredView(source, R.id.sportHr, "field 'sportHr'"), R.id.sportHr, "field 'sportHr'");
    target.histroyRecordHrChartView = finder.castView(finder.findRequiredView(source, R.id.histroyRecordHrChartView, "field 'histroyRecordHrChartView'"), R.id.histroyRecordHrChartView, "field 'histroyRecordHrChartView'");
    // Icon for the sport type.
    target.ivType = finder.castView(finder.findRequiredView(source, R.id.iv_type, "field 'ivType'"), R.id.iv_type, "field 'ivType'");
  }

  /**
   * Clears the same sixteen fields, so the activity no longer holds its views; any field added to
   * bind needs a matching line here.
   */
  @Override
  public void unbind(T target) {
    target.scrollView = null;
    target.recyclewView = null;
    target.llButtom = null;
    target.llStep = null;
    target.tv_type = null;
    target.tvStep = null;
    target.tvDuration = null;
    target.tvDistance = null;
    target.tvAvgPace = null;
    target.tv_cal = null;
    target.tv_speed = null;
    target.tv_distance_unit = null;
    target.tvSpeedUnit2 = null;
    target.sportHr = null;
    target.histroyRecordHrChartView = null;
    target.ivType = null;
  }
}
