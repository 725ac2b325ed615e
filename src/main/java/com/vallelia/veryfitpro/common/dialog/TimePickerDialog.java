/*
 * Wraps a 24-hour TimePicker with two buttons that report to an OnClickCallback without closing
 * the dialog, so the callback has to dismiss it; setTime preloads the picker and getTime formats
 * its current value.
 */
package com.vallelia.veryfitpro.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TimePicker;

import com.vallelia.veryfitpro.R;

import java.util.Locale;

/**
 * Picks a time of day (24 h); the callback decides when it closes.
 */
public class TimePickerDialog extends Dialog {

    public interface OnClickCallback {
        void onCancel();

        void onSure(String time, int hour, int minute);
    }

    private final TimePicker picker;
    /**
     * Null until setCallback; while null both buttons do nothing.
     */
    private OnClickCallback callback;

    public TimePickerDialog(Activity activity) {
        super(activity);
        setContentView(R.layout.dialog_time_picker);
        picker = findViewById(R.id.time_picker);
        picker.setIs24HourView(true);
        findViewById(R.id.dialog_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onCancel();
                }
            }
        });
        findViewById(R.id.dialog_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    // Passes the formatted time together with the raw hour and minute, all read at
                    // click time.
                    callback.onSure(getTime(), picker.getHour(), picker.getMinute());
                }
            }
        });
    }

    public void setCallback(OnClickCallback callback) {
        this.callback = callback;
    }

    public void setTime(int hour, int minute) {
        // The hour is 0 to 23 regardless of the view mode.
        picker.setHour(hour);
        picker.setMinute(minute);
    }

    /**
     * "HH:mm".
     */
    public String getTime() {
        // Zero-padded, with Locale.US so the digits stay ASCII: 7 hours 5 minutes gives "07:05".
        return String.format(Locale.US, "%02d:%02d", picker.getHour(), picker.getMinute());
    }
}
