/*
 * Binds SportSwitchActivity's six view fields by id in bind, and clears them in unbind.
 */
package com.vallelia.veryfitpro.module.device;


import butterknife.ButterKnife;

import com.vallelia.veryfitpro.R;

/**
 * Binds SportSwitchActivity's views by id.
 */
public class SportSwitchActivity$$ViewBinder<T extends SportSwitchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A missing or wrongly typed view makes ButterKnife fail and name the quoted field.
    target.itAuto = finder.castView(finder.findRequiredView(source, R.id.itAuto, "field 'itAuto'"), R.id.itAuto, "field 'itAuto'");
    target.itWalk = finder.castView(finder.findRequiredView(source, R.id.itWalk, "field 'itWalk'"), R.id.itWalk, "field 'itWalk'");
    target.itRun = finder.castView(finder.findRequiredView(source, R.id.itRun, "field 'itRun'"), R.id.itRun, "field 'itRun'");
    target.itAutoPause = finder.castView(finder.findRequiredView(source, R.id.itAutoPause, "field 'itAutoPause'"), R.id.itAutoPause, "field 'itAutoPause'");
    target.itAutoEnd = finder.castView(finder.findRequiredView(source, R.id.itAutoEnd, "field 'itAutoEnd'"), R.id.itAutoEnd, "field 'itAutoEnd'");
    target.llType1 = finder.castView(finder.findRequiredView(source, R.id.llType1, "field 'llType1'"), R.id.llType1, "field 'llType1'");
  }

  @Override
  public void unbind(T target) {
    // After this the target's fields are null until bind runs again.
    target.itAuto = null;
    target.itWalk = null;
    target.itRun = null;
    target.itAutoPause = null;
    target.itAutoEnd = null;
    target.llType1 = null;
  }
}
