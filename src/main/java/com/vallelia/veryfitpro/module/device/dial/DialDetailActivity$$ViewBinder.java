/*
 * Binds seven views from the dial detail layout to DialDetailActivity's fields when the activity
 * is created, and clears them again on unbind.
 */
package com.vallelia.veryfitpro.module.device.dial;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.customview.DialProgressView;

public class DialDetailActivity$$ViewBinder<T extends DialDetailActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, and the quoted field description is used in
    // that error message.
    view = finder.findRequiredView(source, R.id.iv_cloud_dial, "field 'ivDial'");
    target.ivDial = finder.castView(view, R.id.iv_cloud_dial, "field 'ivDial'");
    view = finder.findRequiredView(source, R.id.dial_progress_view, "field 'dialProgressView'");
    target.dialProgressView = finder.castView(view, R.id.dial_progress_view, "field 'dialProgressView'");
    view = finder.findRequiredView(source, R.id.tv_photo_size, "field 'tvPhotoSize'");
    target.tvPhotoSize = finder.castView(view, R.id.tv_photo_size, "field 'tvPhotoSize'");
    view = finder.findRequiredView(source, R.id.view_line, "field 'viewLine1'");
    // The divider views are stored as plain View, so no cast is needed.
    target.viewLine1 = view;
    view = finder.findRequiredView(source, R.id.ll_name, "field 'llName'");
    target.llName = finder.castView(view, R.id.ll_name, "field 'llName'");
    view = finder.findRequiredView(source, R.id.tv_dial_name, "field 'tvDialName'");
    target.tvDialName = finder.castView(view, R.id.tv_dial_name, "field 'tvDialName'");
    view = finder.findRequiredView(source, R.id.view_line2, "field 'viewLine2'");
    target.viewLine2 = view;
  }

  @Override public void unbind(T target) {
    // Clearing every bound field drops the activity's references to views it no longer uses.
    target.ivDial = null;
    target.dialProgressView = null;
    target.tvPhotoSize = null;
    target.viewLine1 = null;
    target.llName = null;
    target.tvDialName = null;
    target.viewLine2 = null;
  }
}
