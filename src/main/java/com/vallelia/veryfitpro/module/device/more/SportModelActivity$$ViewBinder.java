/*
 * ButterKnife binder for SportModelActivity: bind looks up the recycler view and the prompt text
 * view by id and casts them into the target's fields, and unbind clears both fields.
 */
package com.vallelia.veryfitpro.module.device.more;

import android.view.View;

import butterknife.ButterKnife;

import com.vallelia.veryfitpro.R;

public class SportModelActivity$$ViewBinder<T extends SportModelActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from the
    // layout.
    view = finder.findRequiredView(source, R.id.sport_model_RecyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.sport_model_RecyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.support_min_sport, "field 'mMediumTextView'");
    target.mMediumTextView = finder.castView(view, R.id.support_min_sport, "field 'mMediumTextView'");
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
    target.mMediumTextView = null;
  }
}
