package com.vallelia.veryfitpro.customview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

/**
 * An on/off switch that tells its listener when the user turns it.
 */
public class CustomToggleButton extends SwitchCompat {

    public interface OnSwitchListener {
        void onSwitched(boolean isOn);
    }

    public CustomToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSwitchListener(OnSwitchListener listener) {
        setOnCheckedChangeListener((button, isChecked) -> listener.onSwitched(isChecked));
    }
}
