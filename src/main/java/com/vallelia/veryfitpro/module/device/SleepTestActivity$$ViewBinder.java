/*
 * Fills SleepTestActivity's eleven view fields from the layout by id in bind, and clears the same
 * fields in unbind. Each field is looked up with findRequiredView and then cast to the field's
 * type with castView. The quoted field name is used by ButterKnife in its error when a view is
 * missing or has the wrong type.
 */
package com.vallelia.veryfitpro.module.device;


import butterknife.ButterKnife;

import com.vallelia.veryfitpro.R;

/**
 * Binds SleepTestActivity's views by id.
 */
public class SleepTestActivity$$ViewBinder<T extends SleepTestActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Lookups run one after another, so an error on an earlier id stops the fields after it from
    // being set.
    target.layoutParent = finder.castView(finder.findRequiredView(source, R.id.layout_parent, "field 'layoutParent'"), R.id.layout_parent, "field 'layoutParent'");
    target.wristModelToggle = finder.castView(finder.findRequiredView(source, R.id.wrist_model_toggle, "field 'wristModelToggle'"), R.id.wrist_model_toggle, "field 'wristModelToggle'");
    target.startTimesTv = finder.castView(finder.findRequiredView(source, R.id.start_times_tv, "field 'startTimesTv'"), R.id.start_times_tv, "field 'startTimesTv'");
    target.startTimeRl = finder.castView(finder.findRequiredView(source, R.id.start_time_rl, "field 'startTimeRl'"), R.id.start_time_rl, "field 'startTimeRl'");
    target.endTimesTv = finder.castView(finder.findRequiredView(source, R.id.end_times_tv, "field 'endTimesTv'"), R.id.end_times_tv, "field 'endTimesTv'");
    target.endTimeRl = finder.castView(finder.findRequiredView(source, R.id.end_time_rl, "field 'endTimeRl'"), R.id.end_time_rl, "field 'endTimeRl'");
    target.settingTimeLl = finder.castView(finder.findRequiredView(source, R.id.setting_time_ll, "field 'settingTimeLl'"), R.id.setting_time_ll, "field 'settingTimeLl'");
    target.layoutLeft = finder.castView(finder.findRequiredView(source, R.id.layout_left, "field 'layoutLeft'"), R.id.layout_left, "field 'layoutLeft'");
    target.layoutMid = finder.castView(finder.findRequiredView(source, R.id.layout_mid, "field 'layoutMid'"), R.id.layout_mid, "field 'layoutMid'");
    target.layoutRight = finder.castView(finder.findRequiredView(source, R.id.layout_right, "field 'layoutRight'"), R.id.layout_right, "field 'layoutRight'");
    target.setModelIntroTv = finder.castView(finder.findRequiredView(source, R.id.set_model_intro_tv, "field 'setModelIntroTv'"), R.id.set_model_intro_tv, "field 'setModelIntroTv'");
  }

  @Override
  public void unbind(T target) {
    // Setting the fields to null drops the activity's references to the views, so a field is not
    // used after this call.
    target.layoutParent = null;
    target.wristModelToggle = null;
    target.startTimesTv = null;
    target.startTimeRl = null;
    target.endTimesTv = null;
    target.endTimeRl = null;
    target.settingTimeLl = null;
    target.layoutLeft = null;
    target.layoutMid = null;
    target.layoutRight = null;
    target.setModelIntroTv = null;
  }
}
