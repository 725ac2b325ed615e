/*
 * Stores SportModeAddActivity's grid view and count text in its fields on bind, failing at once if
 * either id is missing from the layout or has the wrong type, and nulls both on unbind.
 */
package com.vallelia.veryfitpro.module.device.more;


import butterknife.ButterKnife;

import com.vallelia.veryfitpro.R;

/**
 * Binds SportModeAddActivity's views by id.
 */
public class SportModeAddActivity$$ViewBinder<T extends SportModeAddActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.gridView = finder.castView(finder.findRequiredView(source, R.id.grid_view, "field 'gridView'"), R.id.grid_view, "field 'gridView'");
    target.countTv = finder.castView(finder.findRequiredView(source, R.id.count_tv, "field 'countTv'"), R.id.count_tv, "field 'countTv'");
  }

  @Override
  public void unbind(T target) {
    target.gridView = null;
    target.countTv = null;
  }
}
