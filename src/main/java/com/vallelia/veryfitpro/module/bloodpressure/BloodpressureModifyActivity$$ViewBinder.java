/*
 * Binds the two rulers on the blood-pressure edit screen, for the systolic value (named shrink)
 * and the diastolic value. bind looks up and casts both. unbind nulls both.
 */
package com.vallelia.veryfitpro.module.bloodpressure;


import butterknife.ButterKnife;

import com.vallelia.veryfitpro.R;

/**
 * Binds BloodpressureModifyActivity's views by id.
 */
public class BloodpressureModifyActivity$$ViewBinder<T extends BloodpressureModifyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Lookup and cast both carry the field description, so a missing id or a wrong view type is
    // reported against this field.
    target.bloodpressureRulerView_shrink = finder.castView(finder.findRequiredView(source, R.id.bloodpressureRulerView_shrink, "field 'bloodpressureRulerView_shrink'"), R.id.bloodpressureRulerView_shrink, "field 'bloodpressureRulerView_shrink'");
    target.bloodpressureRulerView_diastolic = finder.castView(finder.findRequiredView(source, R.id.bloodpressureRulerView_diastolic, "field 'bloodpressureRulerView_diastolic'"), R.id.bloodpressureRulerView_diastolic, "field 'bloodpressureRulerView_diastolic'");
  }

  @Override
  public void unbind(T target) {
    target.bloodpressureRulerView_shrink = null;
    target.bloodpressureRulerView_diastolic = null;
  }
}
