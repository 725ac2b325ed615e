/*
 * Draws the normal radio button, then a small dot over it when notify(true) was the last call;
 * notify stores the flag and redraws.
 */
package com.vallelia.veryfitpro.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RadioButton;

import androidx.core.content.ContextCompat;

import com.vallelia.veryfitpro.R;

/**
 * A bottom tab that can show a red dot at its top right.
 */
public class NotifyRadioButton extends RadioButton {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean showDot;

    public NotifyRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(ContextCompat.getColor(context, R.color.dot_red));
    }

    public void notify(boolean showDot) {
        this.showDot = showDot;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Drawn after the superclass so the dot sits on top of the button's content.
        super.onDraw(canvas);
        if (showDot) {
            float r = getResources().getDisplayMetrics().density * 4;
            // The dot has a 4 dp radius and is centred at 65% of the width, two radii down from
            // the top. That leaves a gap of one radius above it.
            canvas.drawCircle(getWidth() * 0.65f, r * 2, r, paint);
        }
    }
}
