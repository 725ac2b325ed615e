/*
 * Draws a full ring as the track and a coloured arc over it whose sweep is progress as a share of
 * maxValue. setMaxValue and setProgress store their values and redraw. Progress is clamped against
 * the maximum that is current when it is set, so the maximum should be set first.
 */
package com.vallelia.veryfitpro.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.vallelia.veryfitpro.R;

/**
 * A ring that fills clockwise from the top as progress goes from 0 to the maximum.
 */
public class CircleProgressBar extends View {

    private final Paint track = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bar = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int maxValue = 100;
    private int progress;

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = getResources().getDisplayMetrics().density * 8;
        for (Paint p : new Paint[]{track, bar}) {
            p.setStyle(Paint.Style.STROKE);
            p.setStrokeWidth(stroke);
        }
        track.setColor(ContextCompat.getColor(context, R.color.tips_grey_color));
        bar.setColor(ContextCompat.getColor(context, R.color.theme_tittle_bg));
    }

    public void setMaxValue(int maxValue) {
        // Kept at 1 or more so the division in onDraw never divides by zero.
        this.maxValue = Math.max(1, maxValue);
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(progress, maxValue));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is centred on the oval's edge, so insetting the oval by the stroke width
        // keeps the whole ring inside the view.
        float inset = bar.getStrokeWidth();
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(oval, 0, 360, false, track);
        // The arc starts at -90 degrees, which is 12 o'clock. For example, progress 25 of 100
        // sweeps 90 degrees, reaching 3 o'clock.
        canvas.drawArc(oval, -90, 360f * progress / maxValue, false, bar);
    }
}
