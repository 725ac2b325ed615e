/*
 * Sets SleepMonitorActivity's four view fields from the layout by id in bind, and sets them back
 * to null in unbind.
 */
package com.vallelia.veryfitpro.module.device;


import butterknife.ButterKnife;

import com.vallelia.veryfitpro.R;

/**
 * Binds SleepMonitorActivity's views by id.
 */
public class SleepMonitorActivity$$ViewBinder<T extends SleepMonitorActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // ButterKnife's finder fails with the quoted field name when a required view is missing or has
    // another type.
    target.ilStartTime = finder.castView(finder.findRequiredView(source, R.id.ilStartTime, "field 'ilStartTime'"), R.id.ilStartTime, "field 'ilStartTime'");
    target.ilendTime = finder.castView(finder.findRequiredView(source, R.id.ilendTime, "field 'ilendTime'"), R.id.ilendTime, "field 'ilendTime'");
    target.itSwitch = finder.castView(finder.findRequiredView(source, R.id.itSwitch, "field 'itSwitch'"), R.id.itSwitch, "field 'itSwitch'");
    target.llTime = finder.castView(finder.findRequiredView(source, R.id.llTime, "field 'llTime'"), R.id.llTime, "field 'llTime'");
  }

  @Override
  public void unbind(T target) {
    target.ilStartTime = null;
    target.ilendTime = null;
    target.itSwitch = null;
    target.llTime = null;
  }
}
