/*
 * Declares a sleep test screen with a layout, view bindings and two time pickers for a start and
 * an end time. onClick opens the matching picker at the time held in the hour and minute fields,
 * and each picker's confirm callback stores the chosen values back into those fields. The pickers
 * are built by initDatePicker, which has to run before onClick uses them.
 */
package com.vallelia.veryfitpro.module.device;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.base.BaseActivity;
import com.vallelia.veryfitpro.common.dialog.TimePickerDialog;
import com.vallelia.veryfitpro.customview.ItemToggleLayout;

import butterknife.BindView;

@Deprecated
public class SleepTestActivity extends BaseActivity {

    private static final int MAX_INTERVAL = 180;
    private static final int MIN_INTERVAL = 15;

    @BindView(R.id.layout_parent)
    LinearLayout layoutParent;
    @BindView(R.id.wrist_model_toggle)
    ItemToggleLayout wristModelToggle;
    @BindView(R.id.start_times_tv)
    TextView startTimesTv;
    @BindView(R.id.start_time_rl)
    RelativeLayout startTimeRl;
    @BindView(R.id.end_times_tv)
    TextView endTimesTv;
    @BindView(R.id.end_time_rl)
    RelativeLayout endTimeRl;
    @BindView(R.id.setting_time_ll)
    LinearLayout settingTimeLl;
    @BindView(R.id.layout_left)
    LinearLayout layoutLeft;
    @BindView(R.id.layout_mid)
    LinearLayout layoutMid;
    @BindView(R.id.layout_right)
    LinearLayout layoutRight;
    @BindView(R.id.set_model_intro_tv)
    TextView setModelIntroTv;
    /**
     * Picker for the start time, paired with startHour and startMin; it stays null until
     * initDatePicker runs.
     */
    TimePickerDialog startTimePickerDialog;
    private int startHour;
    private int startMin;
    /**
     * Picker for the end time, paired with endHour and endMin.
     */
    TimePickerDialog endTimePickerDialog;
    private int endHour;
    private int endMin;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_sleep_test;
    }

    @Override
    public void initData() {

    }

    /**
     * Handles only the remind_sport_start and remind_sport_end ids; any other view is ignored.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.remind_sport_start: {
                // The picker opens at the last confirmed start time, which is 0:00 before any
                // choice because the int fields start at zero.
                startTimePickerDialog.setTime(startHour, startMin);
                startTimePickerDialog.show();
                break;
            }

            case R.id.remind_sport_end: {
                endTimePickerDialog.setTime(endHour, endMin);
                endTimePickerDialog.show();
                break;
            }

            default: {
                break;
            }
        }
    }

    /**
     * Both callbacks close their own dialog. Confirm also copies the hour and minute into the
     * fields, while cancel leaves the fields unchanged.
     */
    private void initDatePicker() {
        startTimePickerDialog = new TimePickerDialog(this);
        startTimePickerDialog.setCallback(new TimePickerDialog.OnClickCallback() {
            @Override
            public void onCancel() {
                startTimePickerDialog.dismiss();
            }

            @Override
            public void onSure(String timeStr, int hour, int min) {
                // Only the fields are updated here; startTimesTv is not touched, so its text stays
                // as the layout sets it.
                startTimePickerDialog.dismiss();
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
                // Mirrors the start callback for endHour and endMin; endTimesTv is not updated.
                endTimePickerDialog.dismiss();
                endHour = hour;
                endMin = min;

            }
        });
    }

}
