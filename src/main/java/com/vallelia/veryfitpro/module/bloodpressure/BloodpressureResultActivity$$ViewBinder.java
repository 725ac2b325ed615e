/*
 * Binds the blood-pressure result screen. bind fills three text fields and routes clicks on the
 * calibrate view to onViewClicked. unbind clears only the three fields.
 */
package com.vallelia.veryfitpro.module.bloodpressure;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.vallelia.veryfitpro.R;

/**
 * Binds BloodpressureResultActivity's views by id.
 */
public class BloodpressureResultActivity$$ViewBinder<T extends BloodpressureResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local holds the looked-up click target, since the calibrate view needs a listener but
    // has no field.
    View view;
    target.blood_tv = finder.castView(finder.findRequiredView(source, R.id.blood_tv, "field 'blood_tv'"), R.id.blood_tv, "field 'blood_tv'");
    target.date_tv = finder.castView(finder.findRequiredView(source, R.id.date_tv, "field 'date_tv'"), R.id.date_tv, "field 'date_tv'");
    target.remind_tv = finder.castView(finder.findRequiredView(source, R.id.remind_tv, "field 'remind_tv'"), R.id.remind_tv, "field 'remind_tv'");
    view = finder.findRequiredView(source, R.id.tv_calibrate, "method 'onViewClicked'");
    // Uses ButterKnife's debouncing listener, so rapid repeat taps do not call onViewClicked twice
    // in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The click listener set in bind is not touched here; only the text fields are nulled.
    target.blood_tv = null;
    target.date_tv = null;
    target.remind_tv = null;
  }
}
