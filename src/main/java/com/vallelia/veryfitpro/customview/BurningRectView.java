/*
 * Draws one filled bar from the left edge whose width is value's share of max; setData stores both
 * numbers and redraws.
 */
package com.vallelia.veryfitpro.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A bar as long as value is of max (empty when max is 0).
 */
public class BurningRectView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int value;
    private int max;

    public BurningRectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFFF8A65);
    }

    public void setData(int value, int max) {
        this.value = value;
        this.max = max;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (max > 0) {
            // Value is capped at max, so the bar never passes the right edge. For example, value
            // 150 of max 300 on a 600 px view fills 300 px, and a value above max fills the full
            // width.
            canvas.drawRect(0, 0, getWidth() * Math.min(value, max) / (float) max, getHeight(), paint);
        }
    }
}
