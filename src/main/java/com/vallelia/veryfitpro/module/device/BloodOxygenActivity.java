/*
 * Lets the user set the blood-oxygen low-value reminder: a toggle turns it on or off, and a seek
 * bar picks the threshold from 75% to 90%. initData reads the settings from DeviceSetPresenter,
 * and the listeners then edit mSPO2Param in place. The edited copy is compared with the values
 * loaded at start to decide whether anything needs sending. sendData pushes the edits through the
 * presenter and closes the screen on success; leaving with unsaved edits opens a save-or-discard
 * dialog instead.
 */
package com.vallelia.veryfitpro.module.device;

import android.app.Dialog;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.id.app.comm.lib.log.LogUtil;
import com.id.app.comm.lib.utils.LogPath;
import com.vallelia.ble.protocol.model.SPO2Param;
import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.base.BaseActivity;
import com.vallelia.veryfitpro.customview.ItemToggleLayout;
import com.vallelia.veryfitpro.module.NormalToast;
import com.vallelia.veryfitpro.module.me.DeviceSetPresenter;
import com.vallelia.veryfitpro.util.DebugLog;
import com.vallelia.veryfitpro.util.DialogUtil;

public class BloodOxygenActivity extends BaseActivity {
    ItemToggleLayout mItemBloodRemindOff;
    ConstraintLayout mConstraintLayout;
    AppCompatSeekBar mSeekOxygen;
    TextView mRemindMinTv;
    TextView mRemindMaxTv;
    TextView mTvBloodHint;
    TextView mOxygenValue;
    private SPO2Param mSPO2Param;
    private Dialog mDataChangedDialog;
    private DeviceSetPresenter devicePresenter;
    private boolean mSupportLowValueRemind;
    /**
     * Settings as loaded at start; isDataChanged compares the edited mSPO2Param against this.
     */
    private SPO2Param mDefaultParam;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_blood_oxygen;
    }

    @Override
    public void initData() {
        initDatePicker();
        // The presenter must exist before initDataStatus, which reads the current settings and the
        // support flag from it.
        devicePresenter = new DeviceSetPresenter();
        commonTitleBarHelper.initLayout(1);
        commonTitleBarHelper.setTitle(R.string.blood_oxy_hint)
                .setRightAnimation(v -> {
                    sendData();
                }, true, true)
                .setLeftOnClick(v -> {
                    onBackPressed();
                });
        initDataStatus();
        // Listeners are attached only after initDataStatus has set the initial progress, so that
        // setup does not fire onProgressChanged and rewrite lowSpo2OnValue.
        initEvent();
    }

    private boolean isDataChanged() {
        // Compares string forms, so only fields that appear in toString count as a change.
        return !mSPO2Param.toString().equals(mDefaultParam.toString());
    }

    private void initDataStatus() {
        mSPO2Param = devicePresenter.getSPO2Param();
        mDefaultParam = devicePresenter.getSPO2Param();
        // 0xAA means switched on, 0x55 switched off
        if (mSPO2Param.onOff == 0xAA) {
            // The reminder shows as on only when both the master switch and the low-value switch
            // hold 0xAA; the threshold panel follows the same state.
            mItemBloodRemindOff.setOpen(mSPO2Param.lowSpo2OnOff == 0xAA);
            mConstraintLayout.setVisibility(mSPO2Param.lowSpo2OnOff == 0xAA ? View.VISIBLE : View.GONE);

        } else {
            mItemBloodRemindOff.setOpen(false);
            mConstraintLayout.setVisibility(View.GONE);
        }
        // Progress 0..15 maps to 75..90%, stored as the value minus 75; for example, a stored 88
        // gives progress 13.
        mSeekOxygen.setMax(15);
        mSeekOxygen.setProgress(mSPO2Param.lowSpo2OnValue - 75);
        mRemindMinTv.setText(String.format(getString(R.string.blood_percent), 75));
        mRemindMaxTv.setText(String.format(getString(R.string.blood_percent), 90));
        mOxygenValue.setText(String.format(getString(R.string.blood_percent), mSPO2Param.lowSpo2OnValue));
        mSupportLowValueRemind = devicePresenter.isSupportLowValueRemind();
        // Runs after the on/off handling above, so on devices without low-value reminders the
        // hint, panel and toggle stay hidden whatever the stored state.
        if (!mSupportLowValueRemind) {
            mTvBloodHint.setVisibility(View.GONE);
            mConstraintLayout.setVisibility(View.GONE);
            mItemBloodRemindOff.setVisibility(View.GONE);
        }
    }

    private void initEvent() {
        mItemBloodRemindOff.setOnToggleListener((view1, open) -> {
            // Flipping the toggle sets the low-value switch and the master switch together.
            mSPO2Param.lowSpo2OnOff = open ? 0xAA : 0x55;
            mSPO2Param.onOff = open ? 0xAA : 0x55;
            mConstraintLayout.setVisibility(open ? View.VISIBLE : View.GONE);

            DebugLog.d(mSPO2Param.toString());
        });
        mSeekOxygen.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Inverse of the mapping in initDataStatus: progress 13 becomes 88. The label is
                // refreshed on every change, whether or not the user made it.
                mSPO2Param.lowSpo2OnValue = progress + 75;
                mOxygenValue.setText(String.format(getString(R.string.blood_percent), mSPO2Param.lowSpo2OnValue));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    private void initDatePicker() {

    }


    private void showDataChangedDialog() {
        // The dialog is built once and reused on later back presses.
        if (mDataChangedDialog == null) {
            mDataChangedDialog = DialogUtil.showSaveDataTipDialog(mActivity, new DialogUtil.IOnclickListener() {
                @Override
                public void leftButton() {
                    // The left button discards the edits and closes the screen.
                    mDataChangedDialog.dismiss();
                    mActivity.finish();
                }

                @Override
                public void rightButton() {
                    // The right button saves only while a device is connected; otherwise it shows
                    // a short toast and does not dismiss the dialog.
                    if (isDeviceConnected()) {
                        commonTitleBarHelper.startRightAnimation();
                        sendData();
                    } else {
                        NormalToast.showToast(mActivity, getString(R.string.disConnected), 1000);
                    }
                }
            });
        }
        mDataChangedDialog.show();
    }

    private void sendData() {
        boolean open = mItemBloodRemindOff.isOpen();
        // Re-reads the toggle so lowSpo2OnOff matches what is shown before the change check; onOff
        // keeps whatever the listener last set.
        mSPO2Param.lowSpo2OnOff = open ? 0xAA : 0x55;
        LogUtil.dAndSave(mSPO2Param.toString(), LogPath.DEVICE_UPDATE_PATH);
        // If nothing changed, the screen simply closes without any device request.
        if (!isDataChanged()) {
            finish();
            return;
        }
        devicePresenter.setSPO2param(mSPO2Param, new IDeviceSetView() {
            @Override
            public void success(Object object) {
                showToast(R.string.set_success);
                finish();
            }

            @Override
            public void error(Exception exception) {
                showToast(R.string.set_fail);
                // Puts the confirm icon back in the title bar's right slot and keeps the screen
                // open with the edits intact.
                commonTitleBarHelper.setRightImg(R.drawable.comfirm);
            }
        });
    }


    @Override
    public void onBackPressed() {
        // Unsaved edits divert the back press to the save dialog; otherwise the normal back
        // handling runs.
        if (isDataChanged()) {
            showDataChangedDialog();
        } else {
            super.onBackPressed();
        }
    }


}
