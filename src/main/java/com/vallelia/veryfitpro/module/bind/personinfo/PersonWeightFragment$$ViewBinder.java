/*
 * Binds the older weight page's views by id. bind fills four fields: the back area, the weight
 * view and the previous and next buttons. unbind nulls the same four.
 */
package com.vallelia.veryfitpro.module.bind.personinfo;


import butterknife.ButterKnife;

import com.vallelia.veryfitpro.R;

/**
 * Binds PersonWeightFragment's views by id.
 */
public class PersonWeightFragment$$ViewBinder<T extends PersonWeightFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A missing id makes findRequiredView fail with the quoted field name, and a view of the wrong
    // type makes castView fail.
    target.weightRlBack = finder.castView(finder.findRequiredView(source, R.id.weight_rl_back, "field 'weightRlBack'"), R.id.weight_rl_back, "field 'weightRlBack'");
    target.personInfoWeight = finder.castView(finder.findRequiredView(source, R.id.person_info_weight, "field 'personInfoWeight'"), R.id.person_info_weight, "field 'personInfoWeight'");
    target.personWeightPrevious = finder.castView(finder.findRequiredView(source, R.id.person_weight_previous, "field 'personWeightPrevious'"), R.id.person_weight_previous, "field 'personWeightPrevious'");
    target.personWeightNext = finder.castView(finder.findRequiredView(source, R.id.person_weight_next, "field 'personWeightNext'"), R.id.person_weight_next, "field 'personWeightNext'");
  }

  @Override
  public void unbind(T target) {
    // Fields are nulled so the fragment keeps no views after unbinding.
    target.weightRlBack = null;
    target.personInfoWeight = null;
    target.personWeightPrevious = null;
    target.personWeightNext = null;
  }
}
