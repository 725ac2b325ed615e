/*
 * Binds the goals page's views by id. bind fills seven fields, among them the weight, sport,
 * sleep, calorie and distance items and the previous and next buttons. unbind nulls every one of
 * them. Each view has to exist in the bound layout, and each must be castable to the type of its
 * field.
 */
package com.vallelia.veryfitpro.module.bind.personinfo;


import butterknife.ButterKnife;

import com.vallelia.veryfitpro.R;

/**
 * Binds PersonTargetFragment's views by id.
 */
public class PersonTargetFragment$$ViewBinder<T extends PersonTargetFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each line passes the id and a field description twice: once for the lookup, which fails when
    // the view is missing, and once for the cast, which fails when the view has the wrong type.
    target.personInfoWeight = finder.castView(finder.findRequiredView(source, R.id.person_info_weight, "field 'personInfoWeight'"), R.id.person_info_weight, "field 'personInfoWeight'");
    target.personInfoSport = finder.castView(finder.findRequiredView(source, R.id.person_info_sport, "field 'personInfoSport'"), R.id.person_info_sport, "field 'personInfoSport'");
    target.personInfoSleep = finder.castView(finder.findRequiredView(source, R.id.person_info_sleep, "field 'personInfoSleep'"), R.id.person_info_sleep, "field 'personInfoSleep'");
    target.personTargetPrevious = finder.castView(finder.findRequiredView(source, R.id.person_target_previous, "field 'personTargetPrevious'"), R.id.person_target_previous, "field 'personTargetPrevious'");
    target.personTargetNext = finder.castView(finder.findRequiredView(source, R.id.person_target_next, "field 'personTargetNext'"), R.id.person_target_next, "field 'personTargetNext'");
    target.mPersonInfoCalorie = finder.castView(finder.findRequiredView(source, R.id.person_info_calorie, "field 'mPersonInfoCalorie'"), R.id.person_info_calorie, "field 'mPersonInfoCalorie'");
    target.mPersonInfoDistance = finder.castView(finder.findRequiredView(source, R.id.person_info_distance, "field 'mPersonInfoDistance'"), R.id.person_info_distance, "field 'mPersonInfoDistance'");
  }

  @Override
  public void unbind(T target) {
    // Cleared in the same order they were bound, so a field added to bind needs a matching line
    // here.
    target.personInfoWeight = null;
    target.personInfoSport = null;
    target.personInfoSleep = null;
    target.personTargetPrevious = null;
    target.personTargetNext = null;
    target.mPersonInfoCalorie = null;
    target.mPersonInfoDistance = null;
  }
}
