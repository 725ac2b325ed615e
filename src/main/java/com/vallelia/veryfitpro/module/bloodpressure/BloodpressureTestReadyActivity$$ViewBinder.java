/*
 * Binds the ready-to-measure screen. bind fills the progress and reading fields, then sends clicks
 * on two views to one handler. unbind clears only the two fields.
 */
package com.vallelia.veryfitpro.module.bloodpressure;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.vallelia.veryfitpro.R;

/**
 * Binds BloodpressureTestReadyActivity's views by id.
 */
public class BloodpressureTestReadyActivity$$ViewBinder<T extends BloodpressureTestReadyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for both click targets, since neither has a field of its own.
    View view;
    target.mCircle = finder.castView(finder.findRequiredView(source, R.id.circle_progress, "field 'mCircle'"), R.id.circle_progress, "field 'mCircle'");
    target.mData = finder.castView(finder.findRequiredView(source, R.id.blood_data, "field 'mData'"), R.id.blood_data, "field 'mData'");
    view = finder.findRequiredView(source, R.id.blood_linear, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, so the activity's single onViewClicked can tell the
        // linear area from the button by that view.
        target.onViewClicked(p0);
      }
    });
    // The button gets its own debouncing listener, separate from the one on the linear area above.
    view = finder.findRequiredView(source, R.id.blood_button, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mCircle = null;
    target.mData = null;
  }
}
