/*
 * Inflates a row layout into itself and fills its label and value text views from the
 * ItemLableValue XML attributes. After that, only the value changes, through setValue or the
 * exposed value view.
 */
package com.vallelia.veryfitpro.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallelia.veryfitpro.R;

/**
 * A settings row: a label on the left, a value on the right (R.id.value), from the attributes
 * lable and value.
 */
public class ItemLableValue extends RelativeLayout {

    public TextView valueView;

    public ItemLableValue(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The third argument, true, attaches the inflated row to this layout, which lets the
        // findViewById calls below find its views.
        LayoutInflater.from(context).inflate(R.layout.item_lable_value, this, true);
        valueView = findViewById(R.id.value);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ItemLableValue);
        ((TextView) findViewById(R.id.lable)).setText(a.getString(R.styleable.ItemLableValue_lable));
        valueView.setText(a.getString(R.styleable.ItemLableValue_value));
        // The TypedArray is recycled once both strings have been read.
        a.recycle();
    }

    public TextView getValueView() {
        return valueView;
    }

    public void setValue(String value) {
        valueView.setText(value);
    }
}
