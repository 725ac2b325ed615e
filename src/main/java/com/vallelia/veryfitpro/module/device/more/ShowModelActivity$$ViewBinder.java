/*
 * Binds the two mode views of ShowModelActivity to fields and sends taps on either one to the same
 * onViewClicked method; unbind clears only the fields.
 */
package com.vallelia.veryfitpro.module.device.more;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.vallelia.veryfitpro.R;

/**
 * Binds ShowModelActivity's views by id.
 */
public class ShowModelActivity$$ViewBinder<T extends ShowModelActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.modeLeft = finder.castView(finder.findRequiredView(source, R.id.mode_left, "field 'modeLeft'"), R.id.mode_left, "field 'modeLeft'");
    target.modeRight = finder.castView(finder.findRequiredView(source, R.id.mode_right, "field 'modeRight'"), R.id.mode_right, "field 'modeRight'");
    // The same view is looked up again for its listener; onViewClicked gets the tapped view as p0
    // and has to tell left from right by its id.
    view = finder.findRequiredView(source, R.id.mode_left, "method 'onViewClicked'");
    // ButterKnife's debouncing listener drops a tap that comes before its flag is re-enabled on
    // the main thread, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mode_right, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.modeLeft = null;
    target.modeRight = null;
  }
}
