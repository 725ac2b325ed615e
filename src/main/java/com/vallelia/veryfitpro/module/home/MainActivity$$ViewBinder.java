/*
 * Wires MainActivity's bottom bar, tab buttons, run menu groups and sync progress views to its
 * fields, then gives every id in CLICKS a listener that forwards the tap to onViewClick. Some ids,
 * such as rl_menu_content, rl_run and rb_tab_run, are both a field and a click target. Unbind
 * nulls the fields but leaves those listeners on the views.
 */
package com.vallelia.veryfitpro.module.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.customview.NotifyRadioButton;

/**
 * Binds MainActivity's views by id and routes the menu and tab clicks to onViewClick.
 */
public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view that calls onViewClick. That method gets the tapped view and has to branch on its
   * id, so a new id here needs a matching case there, and the id must exist in the layout or
   * findRequiredView throws.
   */
  private static final int[] CLICKS = {R.id.rl_menu_content, R.id.rlView, R.id.rlView2, R.id.rlView3, R.id.rl_run,
      R.id.rb_tab_run, R.id.iv_muil_sport, R.id.iv_muil_sport_blood, R.id.iv_path_sport, R.id.iv_path_sport_blood,
      R.id.iv_bloodpressure, R.id.iv_weight, R.id.iv_weight_blood, R.id.iv_weight_only};

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.llBottom = finder.castView(finder.findRequiredView(source, R.id.llBottom, "field 'llBottom'"), R.id.llBottom, "field 'llBottom'");
    target.rgTabTheme = finder.castView(finder.findRequiredView(source, R.id.rgTabTheme, "field 'rgTabTheme'"), R.id.rgTabTheme, "field 'rgTabTheme'");
    // Fields taken without castView are kept as plain View references, so no type check runs for
    // them.
    target.menuBg = finder.findRequiredView(source, R.id.menuBg, "field 'menuBg'");
    target.rlMenuContent = finder.findRequiredView(source, R.id.rl_menu_content, "field 'rlMenuContent'");
    target.rbTabRun = finder.findRequiredView(source, R.id.rb_tab_run, "field 'rbTabRun'");
    target.rlMenuRun = finder.castView(finder.findRequiredView(source, R.id.rlMenuRun, "field 'rlMenuRun'"), R.id.rlMenuRun, "field 'rlMenuRun'");
    target.rlBloodPressure = finder.castView(finder.findRequiredView(source, R.id.rlBloodPressure, "field 'rlBloodPressure'"), R.id.rlBloodPressure, "field 'rlBloodPressure'");
    target.rl_only_weight = finder.castView(finder.findRequiredView(source, R.id.rl_only_weight, "field 'rl_only_weight'"), R.id.rl_only_weight, "field 'rl_only_weight'");
    target.ivRun = finder.findRequiredView(source, R.id.ivRun, "field 'ivRun'");
    target.tvSynchroProgress = finder.castView(finder.findRequiredView(source, R.id.tvSynchroProgress, "field 'tvSynchroProgress'"), R.id.tvSynchroProgress, "field 'tvSynchroProgress'");
    target.rlSyncho = finder.findRequiredView(source, R.id.rlSyncho, "field 'rlSyncho'");
    target.mRbTabDevice = finder.castView(finder.findRequiredView(source, R.id.rb_tab_device, "field 'mRbTabDevice'"), R.id.rb_tab_device, "field 'mRbTabDevice'");
    target.mTabUserButton = finder.castView(finder.findRequiredView(source, R.id.rb_tab_user, "field 'mTabUserButton'"), R.id.rb_tab_user, "field 'mTabUserButton'");
    target.rlView = finder.findRequiredView(source, R.id.rlView, "field 'rlView'");
    target.rlRun = finder.findRequiredView(source, R.id.rl_run, "field 'rlRun'");
    // One new listener per id. They share ButterKnife's debouncing flag, so a second tap on any of
    // these views is dropped until the main thread re-enables it.
    for (int id : CLICKS) {
      View view = finder.findRequiredView(source, id, "method 'onViewClick'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClick(p0);
        }
      });
    }
  }

  @Override
  public void unbind(T target) {
    target.llBottom = null;
    target.rgTabTheme = null;
    target.menuBg = null;
    target.rlMenuContent = null;
    target.rbTabRun = null;
    target.rlMenuRun = null;
    target.rlBloodPressure = null;
    target.rl_only_weight = null;
    target.ivRun = null;
    target.tvSynchroProgress = null;
    target.rlSyncho = null;
    target.mRbTabDevice = null;
    target.mTabUserButton = null;
    target.rlView = null;
    target.rlRun = null;
  }
}
