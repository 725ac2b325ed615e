/*
 * Edits the device's activity switch flags: automatic walk and run recognition, auto pause and an
 * auto end reminder, each stored as 1 or 0. initData loads the stored ActivitySwitch from
 * LocalDataManager, or a new one if none is stored. update then draws the toggles from the flags,
 * and initEvent's listeners write every toggle change back into the same object. The title bar's
 * right action sends that object through the presenter; success shows a toast and closes, and
 * failure stops the animation and shows an error toast.
 */
package com.vallelia.veryfitpro.module.device;

import android.view.View;
import android.widget.LinearLayout;

import com.vallelia.ble.BLEManager;
import com.vallelia.ble.LocalDataManager;
import com.vallelia.ble.protocol.model.ActivitySwitch;
import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.base.BaseActivity;
import com.vallelia.veryfitpro.customview.ItemToggleLayout;
import com.vallelia.veryfitpro.module.me.DeviceSetPresenter;

import butterknife.BindView;

public class SportSwitchActivity extends BaseActivity<DeviceSetPresenter> {

    @BindView(R.id.itAuto)
    ItemToggleLayout itAuto;
    @BindView(R.id.itWalk)
    ItemToggleLayout itWalk;
    @BindView(R.id.itRun)
    ItemToggleLayout itRun;
    @BindView(R.id.itAutoPause)
    ItemToggleLayout itAutoPause;
    @BindView(R.id.itAutoEnd)
    ItemToggleLayout itAutoEnd;
    @BindView(R.id.llType1)
    LinearLayout llType1;
    /**
     * Shared by update, the toggle listeners and the send action; it must be set before update or
     * initEvent run.
     */
    ActivitySwitch activitySwitch;

    @Override
    protected boolean isDeviceConnected() {
        // Connection state comes straight from BLEManager.
        return BLEManager.isConnected();
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_sport_switch;
    }

    @Override
    public void initData() {
        commonTitleBarHelper.initLayout(1);
        commonTitleBarHelper.setTitle(R.string.sport_switch_setting).setRightAnimation(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the in-memory object, including every toggle change made since the screen
                // opened.
                mPersenter.sendActivitySwitch(activitySwitch, new IDeviceSetView() {
                    @Override
                    public void success(Object obj) {
                        saveData();
                    }

                    @Override
                    public void error(Exception e) {
                        commonTitleBarHelper.closeAnimation();
                        showToast(R.string.set_fail);
                    }
                });
            }
        }, true, true);
        activitySwitch = LocalDataManager.getActivitySwitch();
        // With no stored switch a fresh object is used, so the first update shows whatever flags
        // it starts with.
        if (activitySwitch == null) {
            activitySwitch = new ActivitySwitch();
        }
        update();
        initEvent();

    }

    void update() {
        // The master toggle shows on if either walk or run is 1. For example, walk 0 and run 1
        // gives the master on, the group shown, walk off and run on.
        boolean open = activitySwitch.autoIdentifySportWalk == 1 || activitySwitch.autoIdentifySportRun == 1;
        if (open) {
            llType1.setVisibility(View.VISIBLE);
        } else {
            llType1.setVisibility(View.GONE);
        }
        itAuto.setOpen(open);
        itWalk.setOpen(activitySwitch.autoIdentifySportWalk == 1);
        itRun.setOpen(activitySwitch.autoIdentifySportRun == 1);
        itAutoPause.setOpen(activitySwitch.autoPauseOnOff == 1);
        itAutoEnd.setOpen(activitySwitch.autoEndRemindOnOffOnOff == 1);
    }

    /**
     * Only confirms and closes; the data was already sent before this runs.
     */
    private void saveData() {
        showToast(R.string.set_success);
        finish();
    }

    private void initEvent() {
        // Turning the master on turns walk on and redraws the children from the flags. Turning it
        // off clears both flags.
        itAuto.setOnToggleListener((layout, isOpen) -> {
            activitySwitch.autoIdentifySportWalk = isOpen ? 1 : 0;
            // Switching on sets walk to 1 and keeps run as it was. For example, run 0 gives walk
            // on and run off.
            if (isOpen) {
                llType1.setVisibility(View.VISIBLE);
                itWalk.setOpen(activitySwitch.autoIdentifySportWalk == 1);
                itRun.setOpen(activitySwitch.autoIdentifySportRun == 1);
            } else {
                llType1.setVisibility(View.GONE);
                activitySwitch.autoIdentifySportWalk = 0;
                activitySwitch.autoIdentifySportRun = 0;
            }
        });
        itWalk.setOnToggleListener((layout, isOpen) -> {
            // Walk and run do not update the master; with both off, the master stays on and the
            // group stays shown until the next update.
            activitySwitch.autoIdentifySportWalk = isOpen ? 1 : 0;
        });
        itRun.setOnToggleListener((layout, isOpen) -> {
            activitySwitch.autoIdentifySportRun = isOpen ? 1 : 0;
        });

        itAutoPause.setOnToggleListener((layout, isOpen) -> {
            activitySwitch.autoPauseOnOff = isOpen ? 1 : 0;
        });
        itAutoEnd.setOnToggleListener((layout, isOpen) -> {
            // The flag name is used as it stands; 1 means the toggle is on.
            activitySwitch.autoEndRemindOnOffOnOff = isOpen ? 1 : 0;
        });
    }
}
