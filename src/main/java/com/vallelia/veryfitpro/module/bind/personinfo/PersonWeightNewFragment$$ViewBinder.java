/*
 * Binds the weight page used by the set-up flow. bind fills five fields: the back area, the unit
 * wheel, the weight ruler and the previous and next buttons. unbind nulls all five.
 */
package com.vallelia.veryfitpro.module.bind.personinfo;


import butterknife.ButterKnife;

import com.vallelia.veryfitpro.R;

/**
 * Binds PersonWeightNewFragment's views by id.
 */
public class PersonWeightNewFragment$$ViewBinder<T extends PersonWeightNewFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Every view is required: a layout without one of these ids fails here with the quoted field
    // description, not later with a null field.
    target.weightRlBack = finder.castView(finder.findRequiredView(source, R.id.weight_rl_back, "field 'weightRlBack'"), R.id.weight_rl_back, "field 'weightRlBack'");
    target.wvUnit = finder.castView(finder.findRequiredView(source, R.id.wv_unit, "field 'wvUnit'"), R.id.wv_unit, "field 'wvUnit'");
    target.brWeight = finder.castView(finder.findRequiredView(source, R.id.br_weight, "field 'brWeight'"), R.id.br_weight, "field 'brWeight'");
    target.personWeightPrevious = finder.castView(finder.findRequiredView(source, R.id.person_weight_previous, "field 'personWeightPrevious'"), R.id.person_weight_previous, "field 'personWeightPrevious'");
    target.personWeightNext = finder.castView(finder.findRequiredView(source, R.id.person_weight_next, "field 'personWeightNext'"), R.id.person_weight_next, "field 'personWeightNext'");
  }

  @Override
  public void unbind(T target) {
    // Each field bound above is set back to null, so the fragment drops its view references.
    target.weightRlBack = null;
    target.wvUnit = null;
    target.brWeight = null;
    target.personWeightPrevious = null;
    target.personWeightNext = null;
  }
}
