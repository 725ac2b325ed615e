/*
 * Lets the user view and edit sleep monitoring settings: an on/off mode and a start and end time.
 * initData loads the current parameters from mPersenter, or builds a bean running 9:00 to 20:00
 * when none exist. It then copies the times into working fields and takes a snapshot in the temp
 * fields so unsaved edits can be detected. The time pickers change only the working fields, while
 * the toggle writes the bean's mode directly. saveData copies the working times into the bean and
 * sends it through a DeviceSetPresenter; on success it stores the bean as JSON through SPUtils and
 * closes. Leaving with unsaved edits opens a dialog to discard or save.
 */
package com.vallelia.veryfitpro.module.device;

import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;

import com.id.app.comm.lib.utils.GsonUtil;
import com.id.app.comm.lib.utils.SPUtils;
import com.vallelia.ble.protocol.model.SleepMonitoringPara;
import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.base.BaseActivity;
import com.vallelia.veryfitpro.common.dialog.TimePickerDialog;
import com.vallelia.veryfitpro.customview.ItemLableValue;
import com.vallelia.veryfitpro.customview.ItemToggleLayout;
import com.vallelia.veryfitpro.module.me.DeviceSetPresenter;
import com.vallelia.veryfitpro.util.DialogUtil;

import butterknife.BindView;

public class SleepMonitorActivity extends BaseActivity<DevicePresenter> implements View.OnClickListener {
    /**
     * Sends the edited bean; mPersenter is used only to read the starting values.
     */
    private DeviceSetPresenter systemSetPresenter;
    /**
     * Both pickers are created in initDatePicker, which must run before anything calls setTime or
     * getTime on them.
     */
    TimePickerDialog startTimePickerDialog;
    TimePickerDialog endTimePickerDialog;

    @BindView(R.id.ilStartTime)
    ItemLableValue ilStartTime;
    @BindView(R.id.ilendTime)
    ItemLableValue ilendTime;
    @BindView(R.id.itSwitch)
    ItemToggleLayout itSwitch;
    @BindView(R.id.llTime)
    LinearLayout llTime;

    /**
     * Bean being edited. The toggle changes its mode at once, but its times change only when
     * saveData runs.
     */
    private SleepMonitoringPara sleepMoniterBean;
    /**
     * Working start and end time, set by the pickers' confirm callbacks.
     */
    private int startHour;
    private int startMin;
    private int endHour;
    private int endMin;

    /**
     * Values at load time; isDataChanged compares the working values against them.
     */
    private int tempStartHour;
    private int tempStartMin;
    private int tempEndHour;
    private int tempEndMin;
    private boolean tempOnOff;
    private Dialog mTipsDialog;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_sleep_monitor;
    }

    @Override
    public void initData() {
        // Must come first, because the steps below call setTime and getTime on both pickers.
        initDatePicker();
        systemSetPresenter = new DeviceSetPresenter();
        commonTitleBarHelper.initLayout(1);
        commonTitleBarHelper.setTitle(R.string.sleep_test)
                .setRightAnimation(v -> saveData(), true, true);
        commonTitleBarHelper.setLeftOnClick(view -> {
            if (isDataChanged()) {
                showTipsDialog();
            } else {
                mActivity.finish();
            }
        });
        sleepMoniterBean = mPersenter.getSleep();
        // With nothing stored, the screen starts at 9:00 to 20:00, with the minutes and mode a new
        // SleepMonitoringPara starts with.
        if (null == sleepMoniterBean) {
            sleepMoniterBean = new SleepMonitoringPara();
            sleepMoniterBean.startHour = 9;
            sleepMoniterBean.endHour = 20;
        }
        startHour = sleepMoniterBean.startHour;
        startMin = sleepMoniterBean.startMinute;
        endHour = sleepMoniterBean.endHour;
        endMin = sleepMoniterBean.endMinute;

        // Only 0xAA counts as on; any other mode value shows the switch off and hides the time
        // rows.
        itSwitch.setOpen(sleepMoniterBean.mode == 0xAA);
        updateRemindSwitch();
        startTimePickerDialog.setTime(sleepMoniterBean.startHour, sleepMoniterBean.startMinute);
        // The label takes the picker's formatted text, so it matches what the picker shows on
        // confirm.
        ilStartTime.setValue(startTimePickerDialog.getTime());

        endTimePickerDialog.setTime(sleepMoniterBean.endHour, sleepMoniterBean.endMinute);
        ilendTime.setValue(endTimePickerDialog.getTime());

        // Taken after the defaults are applied, so a default-filled bean counts as unchanged until
        // the user edits it.
        saveDefaultSleepData();
        initEvent();
    }

    /**
     * The mode needs no copy here because the toggle already wrote it into the bean.
     */
    private void saveData() {
        sleepMoniterBean.startHour = startHour;
        sleepMoniterBean.startMinute = startMin;
        sleepMoniterBean.endMinute = endMin;
        sleepMoniterBean.endHour = endHour;
        // On error the bean keeps the new times but nothing is stored and the screen stays open
        // for another try.
        systemSetPresenter.setSleepMonitoringPara(sleepMoniterBean, new IDeviceSetView() {
            @Override
            public void success(Object obj) {
                // Stored only after the device confirms the new parameters.
                SPUtils.put("SLEEPMONITERBEAN", GsonUtil.toJson(sleepMoniterBean));
                showToast(R.string.set_success);
                finish();
            }

            @Override
            public void error(Exception e) {
                showToast(R.string.set_fail);
            }
        });
        // Records a statistics event as soon as the request is issued, whatever its outcome.
        setBaiduStat("G5", "保存2");
    }

    private void showTipsDialog() {
        // The dialog is built once and reused. The left button discards and closes; the right
        // button saves only if a device is connected.
        if (null == mTipsDialog) {
            mTipsDialog = DialogUtil.showSaveDataTipDialog(mActivity, new DialogUtil.IOnclickListener() {
                @Override
                public void leftButton() {
                    finish();
                }

                @Override
                public void rightButton() {
                    if (isDeviceConnected()) {
                        commonTitleBarHelper.startRightAnimation();
                        saveData();
                    } else {
                        showToast(R.string.disConnected);
                    }
                }
            });
        }
        mTipsDialog.show();
    }

    private void saveDefaultSleepData() {
        tempStartHour = sleepMoniterBean.startHour;
        tempStartMin = sleepMoniterBean.startMinute;
        tempEndHour = sleepMoniterBean.endHour;
        tempEndMin = sleepMoniterBean.endMinute;
        tempOnOff = sleepMoniterBean.mode == 0xAA;
    }

    /**
     * Compares all four times and the on/off state. For example, moving the start from 9:00 to
     * 9:30 and back to 9:00 reports no change.
     */
    private boolean isDataChanged() {
        return tempStartHour != startHour || tempStartMin != startMin
                || tempEndHour != endHour || tempEndMin != endMin
                || tempOnOff != (sleepMoniterBean.mode == 0xAA);
    }

    private void updateRemindSwitch() {
        llTime.setVisibility(sleepMoniterBean.mode == 0xAA ? View.VISIBLE : View.GONE);
    }

    private void initEvent() {
        ilStartTime.setOnClickListener(this);
        ilendTime.setOnClickListener(this);
        itSwitch.setOnToggleListener((layout, isOn) -> {
            // 0xAA switches monitoring on, 0x55 switches it off
            sleepMoniterBean.mode = (isOn) ? 0xAA : 0x55;
            // Keeps the time rows visible only while monitoring is on.
            updateRemindSwitch();
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ilStartTime:
                // Opens the picker at the working time, so it shows the last confirmed choice
                // rather than the saved one.
                startTimePickerDialog.setTime(startHour, startMin);
                startTimePickerDialog.show();
                break;
            case R.id.ilendTime:
                endTimePickerDialog.setTime(endHour, endMin);
                endTimePickerDialog.show();
                break;
            default:
                break;
        }
    }

    private void initDatePicker() {
        startTimePickerDialog = new TimePickerDialog(this);
        startTimePickerDialog.setCallback(new TimePickerDialog.OnClickCallback() {
            @Override
            public void onCancel() {
                startTimePickerDialog.dismiss();
            }

            @Override
            public void onSure(String timeStr, int hour, int min) {
                startTimePickerDialog.dismiss();
                ilStartTime.setValue(timeStr);
                startHour = hour;
                startMin = min;
            }
        });
        endTimePickerDialog = new TimePickerDialog(this);
        endTimePickerDialog.setCallback(new TimePickerDialog.OnClickCallback() {
            @Override
            public void onCancel() {
                endTimePickerDialog.dismiss();
            }

            @Override
            public void onSure(String timeStr, int hour, int min) {
                endTimePickerDialog.dismiss();
                ilendTime.setValue(timeStr);
                endHour = hour;
                endMin = min;

            }
        });
    }
}
