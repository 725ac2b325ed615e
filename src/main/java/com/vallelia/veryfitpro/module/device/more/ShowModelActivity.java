/*
 * Chooses the device display mode between two images: the right one sets mode 1 and the left one
 * mode 2. The mode read from local data picks the highlighted image on open. Taps change
 * mDisplayMode in place, and the confirm action sends that object to the device, closing on
 * success.
 */
package com.vallelia.veryfitpro.module.device.more;

import android.view.View;
import android.widget.ImageView;

import com.vallelia.ble.LocalDataManager;
import com.vallelia.ble.protocol.model.DisplayMode;
import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.base.BaseActivity;
import com.vallelia.veryfitpro.module.device.IDeviceSetView;
import com.vallelia.veryfitpro.module.me.DeviceSetPresenter;

public class ShowModelActivity extends BaseActivity {


  ImageView modeLeft;
  ImageView modeRight;
  DeviceSetPresenter devicePresenter;
  DisplayMode mDisplayMode;

  @Override
  public int getLayoutResID() {
    return R.layout.activity_show_model;
  }

  @Override
  public void initData() {
    devicePresenter = new DeviceSetPresenter();
    commonTitleBarHelper.initLayout(1);
    commonTitleBarHelper.setTitle(R.string.show_model_select).setRightAnimation(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        devicePresenter.setDisplayMode(mDisplayMode, new IDeviceSetView() {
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
      }
    }, true, true);
    mDisplayMode = LocalDataManager.getDisplayMode();
    // With no stored mode, mode 1 is assumed so the right image starts highlighted.
    if (mDisplayMode == null) {
      mDisplayMode = new DisplayMode();
      mDisplayMode.mode = 1;
    }
    // A mode of -1, or any value other than 1 or 2, leaves both backgrounds as the layout sets
    // them.
    if(mDisplayMode.mode==-1){
    }else if(mDisplayMode.mode==1){
      selectRight();
    }else if(mDisplayMode.mode==2){
      selectLeft();
    }

  }

  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.mode_left:
        mDisplayMode.mode = 2;
        selectLeft();
        break;
      case R.id.mode_right:
        mDisplayMode.mode = 1;
        selectRight();
        break;
    }
  }

  /**
   * Each select method sets both backgrounds so exactly one image shows as selected.
   */
  private void selectLeft() {
    modeLeft.setBackgroundResource(R.drawable.ver_sel);
    modeRight.setBackgroundResource(R.drawable.hor_unsel);
  }

  private void selectRight() {
    modeLeft.setBackgroundResource(R.drawable.ver_unsel);
    modeRight.setBackgroundResource(R.drawable.hor_sel);
  }
}
