/*
 * Edits the device's shortcut setting: a toggle switches it on or off, and three rows pick its
 * action, coded 1, 2 or 3, with 0 in func1 meaning off. The shortcut read from local data sets
 * both the toggle and the selected row on open. The last non-zero choice is kept in shared
 * preferences under SHORT_CUT_LAST_INDEX, so switching off and back on, or reopening while off,
 * brings it back. The confirm action copies the selection into func1 and sends it only while a
 * device is connected.
 */
package com.vallelia.veryfitpro.module.device.more;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.id.app.comm.lib.utils.SPUtils;
import com.vallelia.ble.LocalDataManager;
import com.vallelia.ble.protocol.model.ShortCut;
import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.base.BaseActivity;
import com.vallelia.veryfitpro.customview.CustomToggleButton;
import com.vallelia.veryfitpro.customview.ItemLableValue;
import com.vallelia.veryfitpro.module.NormalToast;
import com.vallelia.veryfitpro.module.device.IDeviceSetView;
import com.vallelia.veryfitpro.module.me.DeviceSetPresenter;

public class ShortCutActivity extends BaseActivity implements View.OnClickListener {


  TextView lable;
  CustomToggleButton toggle;
  ItemLableValue ilPhoto;
  ItemLableValue ilNotified;
  LinearLayout llShortCut;
  ItemLableValue ilSportModel;
  private Activity activity;
  private Resources res;
  private ShortCut shortCut;
  /**
   * Selected row code: 1 for the photo row, 2 for the sport model row, 3 for the notified row.
   */
  private int index = 1;
  private DeviceSetPresenter devicePresenter;

  @Override
  public int getLayoutResID() {
    return R.layout.activity_short_cut;
  }

  @Override
  public void initData() {
    activity = this;
    res = activity.getResources();
    devicePresenter = new DeviceSetPresenter();
    commonTitleBarHelper.initLayout(1);
    commonTitleBarHelper.setTitle(res.getString(R.string.short_cut_setting))
            .setRightAnimation(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                // The selected entry is copied into func1 only at confirm time, just before
                // sending, unless the shortcut is switched off (func1 0).
                if (shortCut.func1 != 0) {
                  shortCut.func1 = index;
                }
                if (devicePresenter.isDeviceConnected()) {
                  devicePresenter.setShortCutType(shortCut, new IDeviceSetView() {
                    @Override
                    public void success(Object o) {
                      showToast(R.string.set_success);
                      finish();
                    }

                    @Override
                    public void error(Exception e) {
                      showToast(R.string.set_fail);
                    }
                  });
                } else {
                  NormalToast.showToast(activity, ShortCutActivity.this.getResources().getString(R.string.disConnected), 2000);
                }

              }
            }, true, true);
    shortCut = LocalDataManager.getShortCut();
    // Without stored data a fresh ShortCut is used, so the code below never reads a null shortcut.
    shortCut = shortCut == null ? new ShortCut() : shortCut;
    this.index = shortCut.func1;
    selecteShortCut();
    toggle.setChecked(shortCut.func1 != 0);
    llShortCut.setVisibility(shortCut.func1 != 0 ? View.VISIBLE : View.GONE);
    initEvent();
  }

  private void initEvent() {
    ilPhoto.setOnClickListener(this);
    ilNotified.setOnClickListener(this);
    ilSportModel.setOnClickListener(this);
    toggle.setOnSwitchListener(new CustomToggleButton.OnSwitchListener() {
      @Override
      public void onSwitched(boolean isOn) {
        llShortCut.setVisibility(isOn ? View.VISIBLE : View.GONE);
        if (!isOn) {
          // Switching off saves the current code before zeroing it; switching on restores it only
          // when func1 is 0, using 1 if nothing was saved.
          SPUtils.put("SHORT_CUT_LAST_INDEX", shortCut.func1);
          shortCut.func1 = 0;
        } else {
          if (shortCut.func1 == 0) {
            shortCut.func1 = (Integer) SPUtils.get("SHORT_CUT_LAST_INDEX", 1);
          }
        }
      }
    });
  }

  private void selecteShortCut() {
    // An off shortcut has index 0, which matches no row, so the saved last code, or 1, is shown
    // instead; for example func1 0 with 3 saved ticks the notified row while the toggle stays off.
    if (index == 0) {
      index = (Integer) SPUtils.get("SHORT_CUT_LAST_INDEX", 1);
    }
    ilPhoto.valueView.setVisibility(index == 1 ? View.VISIBLE : View.GONE);
    ilNotified.valueView.setVisibility(index == 3 ? View.VISIBLE : View.GONE);
    ilSportModel.valueView.setVisibility(index == 2 ? View.VISIBLE : View.GONE);
  }

  @Override
  public void onClick(View v) {
    // Ids other than the three rows leave index as it was, and the ticks are redrawn either way.
    switch (v.getId()) {
      case R.id.ilPhoto:
        index = 1;
        break;
      case R.id.ilNotified:
        index = 3;
        break;
      case R.id.ilSportModel:
        index = 2;
        break;
    }
    selecteShortCut();
  }
}
