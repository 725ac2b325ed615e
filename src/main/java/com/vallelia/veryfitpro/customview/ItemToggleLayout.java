/*
 * A switch whose open state is its checked state. Its listener also receives the switch itself, so
 * one listener can serve several rows.
 */
package com.vallelia.veryfitpro.customview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

/**
 * A settings row: its text on the left, an on/off switch on the right.
 */
public class ItemToggleLayout extends SwitchCompat {

    public interface OnToggleListener {
        void onToggle(ItemToggleLayout layout, boolean isOpen);
    }

    public ItemToggleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOpen(boolean open) {
        setChecked(open);
    }

    public boolean isOpen() {
        return isChecked();
    }

    public void setOnToggleListener(OnToggleListener listener) {
        // Replaces any earlier checked-change listener. It fires whenever the checked state
        // changes, including changes made through setOpen.
        setOnCheckedChangeListener((button, isChecked) -> listener.onToggle(this, isChecked));
    }
}
