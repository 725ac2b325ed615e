/*
 * Fills LanguageActivity's list field from its layout when bound and clears it on unbind, so the
 * activity holds no view reference afterward.
 */
package com.vallelia.veryfitpro.module.device.more;


import butterknife.ButterKnife;

import com.vallelia.veryfitpro.R;

/**
 * Binds LanguageActivity's views by id.
 */
public class LanguageActivity$$ViewBinder<T extends LanguageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Binding fails at once if the layout has no lv_language view, or if that view's type does not
    // fit mListView.
    target.mListView = finder.castView(finder.findRequiredView(source, R.id.lv_language, "field 'mListView'"), R.id.lv_language, "field 'mListView'");
  }

  @Override
  public void unbind(T target) {
    target.mListView = null;
  }
}
