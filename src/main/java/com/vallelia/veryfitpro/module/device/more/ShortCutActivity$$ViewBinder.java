/*
 * Fills six view fields of ShortCutActivity from its layout in bind and sets all six back to null
 * in unbind. No click listeners are attached here, so any reaction to these views is wired by the
 * activity itself.
 */
package com.vallelia.veryfitpro.module.device.more;


import butterknife.ButterKnife;

import com.vallelia.veryfitpro.R;

/**
 * Binds ShortCutActivity's views by id.
 */
public class ShortCutActivity$$ViewBinder<T extends ShortCutActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup fails at once if the layout lacks the id or the view cannot be cast to the
    // field's type, so a renamed or removed id breaks binding before the screen shows.
    target.lable = finder.castView(finder.findRequiredView(source, R.id.lable, "field 'lable'"), R.id.lable, "field 'lable'");
    target.toggle = finder.castView(finder.findRequiredView(source, R.id.toggle, "field 'toggle'"), R.id.toggle, "field 'toggle'");
    target.ilPhoto = finder.castView(finder.findRequiredView(source, R.id.ilPhoto, "field 'ilPhoto'"), R.id.ilPhoto, "field 'ilPhoto'");
    target.ilNotified = finder.castView(finder.findRequiredView(source, R.id.ilNotified, "field 'ilNotified'"), R.id.ilNotified, "field 'ilNotified'");
    target.llShortCut = finder.castView(finder.findRequiredView(source, R.id.llShortCut, "field 'llShortCut'"), R.id.llShortCut, "field 'llShortCut'");
    target.ilSportModel = finder.castView(finder.findRequiredView(source, R.id.ilSportModel, "field 'ilSportModel'"), R.id.ilSportModel, "field 'ilSportModel'");
  }

  @Override
  public void unbind(T target) {
    target.lable = null;
    target.toggle = null;
    target.ilPhoto = null;
    target.ilNotified = null;
    target.llShortCut = null;
    target.ilSportModel = null;
  }
}
