/*
 * Connects ScanZxingActivity's three view fields to its layout and sends clicks on the
 * manual-connect text to onViewClicked. unbind clears the fields again.
 */
package com.vallelia.veryfitpro.module.bind;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.vallelia.veryfitpro.R;

/**
 * Binds ScanZxingActivity's views by id.
 */
public class ScanZxingActivity$$ViewBinder<T extends ScanZxingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.viewfinderView = finder.castView(finder.findRequiredView(source, R.id.viewfinder_view, "field 'viewfinderView'"), R.id.viewfinder_view, "field 'viewfinderView'");
    target.surfaceView = finder.castView(finder.findRequiredView(source, R.id.surface_view, "field 'surfaceView'"), R.id.surface_view, "field 'surfaceView'");
    target.tvHandConnect = finder.castView(finder.findRequiredView(source, R.id.tv_hand_connect, "field 'tvHandConnect'"), R.id.tv_hand_connect, "field 'tvHandConnect'");
    // The same text view is looked up a second time for its click, so it is both a field and a
    // click target.
    view = finder.findRequiredView(source, R.id.tv_hand_connect, "method 'onViewClicked'");
    // The debouncing listener ignores repeat clicks that arrive before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * The listener set in bind stays on the view; only the fields are cleared.
   */
  @Override
  public void unbind(T target) {
    target.viewfinderView = null;
    target.surfaceView = null;
    target.tvHandConnect = null;
  }
}
