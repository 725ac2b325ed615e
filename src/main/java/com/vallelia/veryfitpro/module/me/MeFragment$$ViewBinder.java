/*
 * Connects MeFragment's view fields and click handling to the views of its inflated layout. bind
 * looks up each id in the source, casts the view to the declared field type and assigns it to the
 * target. It also attaches a debounced click listener to ten of those views, and every listener
 * forwards the tapped view to the single target.onClick, which picks its action by view id. Three
 * of the ten ids get only a listener and no field. bind must run before the fragment touches the
 * fields; unbind then sets the nine fields back to null.
 */
package com.vallelia.veryfitpro.module.me;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.customview.CircleImageView;
import com.vallelia.veryfitpro.customview.ItemLableValue;

public class MeFragment$$ViewBinder<T extends MeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener must be attached right after its own
    // lookup and before the next one overwrites it.
    View view;
    // findRequiredView fails with this description in its message if the id is not in the layout,
    // so every id here must exist in the fragment's layout.
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tv_user_name, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onClick'");
    target.btnRegister = finder.castView(view, R.id.btn_register, "field 'btnRegister'");
    // The debouncing listener drops rapid repeat taps, so a double tap starts one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The ranking item is bound as a field only; no click listener is attached to it.
    view = finder.findRequiredView(source, R.id.il_ranking_list, "field 'ilRankingList'");
    target.ilRankingList = finder.castView(view, R.id.il_ranking_list, "field 'ilRankingList'");
    view = finder.findRequiredView(source, R.id.il_weight, "field 'ilWeight' and method 'onClick'");
    target.ilWeight = finder.castView(view, R.id.il_weight, "field 'ilWeight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.il_sys_systems, "field 'sysSettingItem' and method 'onClick'");
    target.sysSettingItem = finder.castView(view, R.id.il_sys_systems, "field 'sysSettingItem'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.il_faq, "field 'faqItem' and method 'onClick'");
    target.faqItem = finder.castView(view, R.id.il_faq, "field 'faqItem'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_header, "field 'headerImg' and method 'onClick'");
    target.headerImg = finder.castView(view, R.id.mine_header, "field 'headerImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_third_party, "field 'mItemThirdParty' and method 'onClick'");
    target.mItemThirdParty = finder.castView(view, R.id.item_third_party, "field 'mItemThirdParty'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlBackUp, "field 'rlBackUp' and method 'onClick'");
    target.rlBackUp = finder.castView(view, R.id.rlBackUp, "field 'rlBackUp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This id and the next two are bound for clicks only; the fragment keeps no field for them.
    view = finder.findRequiredView(source, R.id.il_background_protection, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.il_person_info, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.il_target_setting, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listeners stay on the views themselves.
    target.tvUserName = null;
    target.btnRegister = null;
    target.ilRankingList = null;
    target.ilWeight = null;
    target.sysSettingItem = null;
    target.faqItem = null;
    target.headerImg = null;
    target.mItemThirdParty = null;
    target.rlBackUp = null;
  }
}
