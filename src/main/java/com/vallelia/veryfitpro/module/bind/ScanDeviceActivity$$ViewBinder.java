/*
 * Connects ScanDeviceActivity's annotated fields to the views of its layout and routes the QR-code
 * text's clicks to the activity's onClick. bind runs once the layout is set. unbind clears the
 * same fields so the activity no longer references the views.
 */
package com.vallelia.veryfitpro.module.bind;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.vallelia.veryfitpro.R;

/**
 * Binds ScanDeviceActivity's views by id.
 */
public class ScanDeviceActivity$$ViewBinder<T extends ScanDeviceActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: if an id is missing from the layout, findRequiredView throws with
   * the quoted field name, so the failure points to the field that broke.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Temporary holder for the one view that gets a click listener; it is not kept in a field.
    View view;
    // castView casts the found view to the field's declared type, so a layout view of another type
    // fails here instead of later when it is used.
    target.layoutRoot = finder.castView(finder.findRequiredView(source, R.id.layout_root, "field 'layoutRoot'"), R.id.layout_root, "field 'layoutRoot'");
    target.scanDeviceDot = finder.castView(finder.findRequiredView(source, R.id.scan_device_dot, "field 'scanDeviceDot'"), R.id.scan_device_dot, "field 'scanDeviceDot'");
    target.scanDeviceMid = finder.castView(finder.findRequiredView(source, R.id.scan_device_mid, "field 'scanDeviceMid'"), R.id.scan_device_mid, "field 'scanDeviceMid'");
    target.startScanDevice = finder.castView(finder.findRequiredView(source, R.id.start_scan_device, "field 'startScanDevice'"), R.id.start_scan_device, "field 'startScanDevice'");
    target.scanTitleTv = finder.castView(finder.findRequiredView(source, R.id.scan_title_tv, "field 'scanTitleTv'"), R.id.scan_title_tv, "field 'scanTitleTv'");
    target.scanTitlestrTv = finder.castView(finder.findRequiredView(source, R.id.scan_titlestr_tv, "field 'scanTitlestrTv'"), R.id.scan_titlestr_tv, "field 'scanTitlestrTv'");
    target.scanFailIv = finder.castView(finder.findRequiredView(source, R.id.scan_fail_iv, "field 'scanFailIv'"), R.id.scan_fail_iv, "field 'scanFailIv'");
    target.afterScanDevice = finder.castView(finder.findRequiredView(source, R.id.after_scan_device, "field 'afterScanDevice'"), R.id.after_scan_device, "field 'afterScanDevice'");
    target.lvDevice = finder.castView(finder.findRequiredView(source, R.id.lv_device, "field 'lvDevice'"), R.id.lv_device, "field 'lvDevice'");
    target.btnRefresh = finder.castView(finder.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh'"), R.id.btn_refresh, "field 'btnRefresh'");
    target.btnBind = finder.castView(finder.findRequiredView(source, R.id.btn_bind, "field 'btnBind'"), R.id.btn_bind, "field 'btnBind'");
    target.scanDeviceProgress = finder.castView(finder.findRequiredView(source, R.id.scan_device_progress, "field 'scanDeviceProgress'"), R.id.scan_device_progress, "field 'scanDeviceProgress'");
    target.layoutLeft = finder.castView(finder.findRequiredView(source, R.id.layout_left, "field 'layoutLeft'"), R.id.layout_left, "field 'layoutLeft'");
    target.layoutMid = finder.castView(finder.findRequiredView(source, R.id.layout_mid, "field 'layoutMid'"), R.id.layout_mid, "field 'layoutMid'");
    target.layoutRight = finder.castView(finder.findRequiredView(source, R.id.layout_right, "field 'layoutRight'"), R.id.layout_right, "field 'layoutRight'");
    target.layoutScan = finder.castView(finder.findRequiredView(source, R.id.layout_scan, "field 'layoutScan'"), R.id.layout_scan, "field 'layoutScan'");
    target.layoutParent = finder.castView(finder.findRequiredView(source, R.id.layout_parent, "field 'layoutParent'"), R.id.layout_parent, "field 'layoutParent'");
    target.scanProgress = finder.castView(finder.findRequiredView(source, R.id.scan_progress, "field 'scanProgress'"), R.id.scan_progress, "field 'scanProgress'");
    // The QR-code text is looked up only for its click and is not stored on the activity. Removing
    // the id from the layout makes bind throw.
    view = finder.findRequiredView(source, R.id.tv_scan_qcode, "method 'onClick'");
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, which prevents a double tap from opening two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls every field that bind set, so the views can be collected once the activity is gone.
   */
  @Override
  public void unbind(T target) {
    target.layoutRoot = null;
    target.scanDeviceDot = null;
    target.scanDeviceMid = null;
    target.startScanDevice = null;
    target.scanTitleTv = null;
    target.scanTitlestrTv = null;
    target.scanFailIv = null;
    target.afterScanDevice = null;
    target.lvDevice = null;
    target.btnRefresh = null;
    target.btnBind = null;
    target.scanDeviceProgress = null;
    target.layoutLeft = null;
    target.layoutMid = null;
    target.layoutRight = null;
    target.layoutScan = null;
    target.layoutParent = null;
    target.scanProgress = null;
  }
}
