/*
 * Binds the sex page's views by id. bind looks up five required views in the source and casts each
 * one to its field's type before assigning it. unbind clears the same five fields.
 */
package com.vallelia.veryfitpro.module.bind.personinfo;


import butterknife.ButterKnife;

import com.vallelia.veryfitpro.R;

/**
 * Binds PersonSexFragment's views by id.
 */
public class PersonSexFragment$$ViewBinder<T extends PersonSexFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the quoted field description if the layout lacks the id, so a
    // renamed id shows up on the first bind.
    target.sexBottomLl = finder.castView(finder.findRequiredView(source, R.id.sex_bottom_ll, "field 'sexBottomLl'"), R.id.sex_bottom_ll, "field 'sexBottomLl'");
    target.personSexBoy = finder.castView(finder.findRequiredView(source, R.id.person_sex_boy, "field 'personSexBoy'"), R.id.person_sex_boy, "field 'personSexBoy'");
    target.personSexGirl = finder.castView(finder.findRequiredView(source, R.id.person_sex_girl, "field 'personSexGirl'"), R.id.person_sex_girl, "field 'personSexGirl'");
    target.personSexRg = finder.castView(finder.findRequiredView(source, R.id.person_sex_rg, "field 'personSexRg'"), R.id.person_sex_rg, "field 'personSexRg'");
    target.rootPersoninfoSex = finder.castView(finder.findRequiredView(source, R.id.root_personinfo_sex, "field 'rootPersoninfoSex'"), R.id.root_personinfo_sex, "field 'rootPersoninfoSex'");
  }

  /**
   * Nulling the fields stops the fragment from holding on to views after its layout is gone.
   */
  @Override
  public void unbind(T target) {
    target.sexBottomLl = null;
    target.personSexBoy = null;
    target.personSexGirl = null;
    target.personSexRg = null;
    target.rootPersoninfoSex = null;
  }
}
