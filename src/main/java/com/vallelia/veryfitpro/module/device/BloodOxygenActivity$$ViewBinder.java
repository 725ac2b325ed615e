/*
 * Connects the blood-oxygen screen's fields to their layout views. bind looks up each required
 * view in the source by its resource id, casts it to the field's type and assigns it to the
 * target, and unbind sets the same seven fields back to null. bind has to run before the activity
 * uses any of these fields.
 */
package com.vallelia.veryfitpro.module.device;

import butterknife.ButterKnife;

import com.vallelia.veryfitpro.R;

public class BloodOxygenActivity$$ViewBinder<T extends BloodOxygenActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, final Object source) {
    // findRequiredView throws rather than returning null when the id is absent, and the quoted
    // field name is the text used to describe the failed binding.
    target.mItemBloodRemindOff = finder.castView(finder.findRequiredView(source, R.id.blood_remind_off, "field 'mItemBloodRemindOff'"), R.id.blood_remind_off, "field 'mItemBloodRemindOff'");
    target.mConstraintLayout = finder.castView(finder.findRequiredView(source, R.id.low_blood_bar_layout, "field 'mConstraintLayout'"), R.id.low_blood_bar_layout, "field 'mConstraintLayout'");
    target.mSeekOxygen = finder.castView(finder.findRequiredView(source, R.id.seek_oxygen, "field 'mSeekOxygen'"), R.id.seek_oxygen, "field 'mSeekOxygen'");
    target.mRemindMinTv = finder.castView(finder.findRequiredView(source, R.id.remind_min, "field 'mRemindMinTv'"), R.id.remind_min, "field 'mRemindMinTv'");
    target.mRemindMaxTv = finder.castView(finder.findRequiredView(source, R.id.remind_max, "field 'mRemindMaxTv'"), R.id.remind_max, "field 'mRemindMaxTv'");
    target.mTvBloodHint = finder.castView(finder.findRequiredView(source, R.id.low_blood_oxygen_hint, "field 'mTvBloodHint'"), R.id.low_blood_oxygen_hint, "field 'mTvBloodHint'");
    target.mOxygenValue = finder.castView(finder.findRequiredView(source, R.id.tv_oxygen_value, "field 'mOxygenValue'"), R.id.tv_oxygen_value, "field 'mOxygenValue'");
  }

  @Override
  public void unbind(final T target) {
    // Clearing the references lets the view tree be released along with the activity; any use of
    // these fields after unbind sees null.
    target.mItemBloodRemindOff = null;
    target.mConstraintLayout = null;
    target.mSeekOxygen = null;
    target.mRemindMinTv = null;
    target.mRemindMaxTv = null;
    target.mTvBloodHint = null;
    target.mOxygenValue = null;
  }
}
