/*
 * Binds the measuring screen's views by id: the circular progress view, the reading text, the
 * measuring image and the web view. bind looks up and casts all four. unbind nulls them.
 */
package com.vallelia.veryfitpro.module.bloodpressure;


import butterknife.ButterKnife;

import com.vallelia.veryfitpro.R;

/**
 * Binds BloodpressureStartTestActivity's views by id.
 */
public class BloodpressureStartTestActivity$$ViewBinder<T extends BloodpressureStartTestActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup fails at once if the layout lacks the id, and the cast fails if the view's type
    // does not match the field.
    target.mCircle = finder.castView(finder.findRequiredView(source, R.id.circle_progress, "field 'mCircle'"), R.id.circle_progress, "field 'mCircle'");
    target.mData = finder.castView(finder.findRequiredView(source, R.id.blood_data, "field 'mData'"), R.id.blood_data, "field 'mData'");
    target.mImage = finder.castView(finder.findRequiredView(source, R.id.iv_measure, "field 'mImage'"), R.id.iv_measure, "field 'mImage'");
    target.webView = finder.castView(finder.findRequiredView(source, R.id.wv_blood, "field 'webView'"), R.id.wv_blood, "field 'webView'");
  }

  @Override
  public void unbind(T target) {
    target.mCircle = null;
    target.mData = null;
    target.mImage = null;
    target.webView = null;
  }
}
