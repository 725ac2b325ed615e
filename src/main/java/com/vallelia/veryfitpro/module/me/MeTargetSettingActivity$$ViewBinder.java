/*
 * ButterKnife binder that fills five MeTargetSettingActivity fields from the layout by id and
 * clears them again.
 */
package com.vallelia.veryfitpro.module.me;


import butterknife.ButterKnife;

import com.vallelia.veryfitpro.R;

/**
 * Binds MeTargetSettingActivity's views by id.
 */
public class MeTargetSettingActivity$$ViewBinder<T extends MeTargetSettingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is looked up as a required view, cast to the field's type and assigned; the quoted
   * field name is only used in the error ButterKnife raises when the id is absent.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.personInfoSport = finder.castView(finder.findRequiredView(source, R.id.person_info_sport, "field 'personInfoSport'"), R.id.person_info_sport, "field 'personInfoSport'");
    target.personInfoSleep = finder.castView(finder.findRequiredView(source, R.id.person_info_sleep, "field 'personInfoSleep'"), R.id.person_info_sleep, "field 'personInfoSleep'");
    target.personInfoWeight = finder.castView(finder.findRequiredView(source, R.id.person_info_weight, "field 'personInfoWeight'"), R.id.person_info_weight, "field 'personInfoWeight'");
    target.mPersonInfoCalorie = finder.castView(finder.findRequiredView(source, R.id.person_info_calorie, "field 'mPersonInfoCalorie'"), R.id.person_info_calorie, "field 'mPersonInfoCalorie'");
    target.mPersonInfoDistance = finder.castView(finder.findRequiredView(source, R.id.person_info_distance, "field 'mPersonInfoDistance'"), R.id.person_info_distance, "field 'mPersonInfoDistance'");
  }

  /**
   * Nulling the fields lets the views be released once the activity no longer uses them.
   */
  @Override
  public void unbind(T target) {
    target.personInfoSport = null;
    target.personInfoSleep = null;
    target.personInfoWeight = null;
    target.mPersonInfoCalorie = null;
    target.mPersonInfoDistance = null;
  }
}
