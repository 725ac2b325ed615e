/*
 * Binds TimeSettingActivity's time-mode list to listTimeMode, throwing during bind if the id is
 * absent or the type does not fit, and clears the field on unbind.
 */
package com.vallelia.veryfitpro.module.device.more;


import butterknife.ButterKnife;

import com.vallelia.veryfitpro.R;

/**
 * Binds TimeSettingActivity's views by id.
 */
public class TimeSettingActivity$$ViewBinder<T extends TimeSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.listTimeMode = finder.castView(finder.findRequiredView(source, R.id.list_time_mode, "field 'listTimeMode'"), R.id.list_time_mode, "field 'listTimeMode'");
  }

  @Override
  public void unbind(T target) {
    target.listTimeMode = null;
  }
}
