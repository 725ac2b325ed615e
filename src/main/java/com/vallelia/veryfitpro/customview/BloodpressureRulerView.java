/*
 * Draws a draggable horizontal scale of whole values from MIN to MAX, with center as the value
 * under the middle line. A touch down records the finger position and the current center. Each
 * move turns the drag distance into a new value and passes it to setData, which clamps it and
 * redraws. onDraw places every value relative to center, so changing center alone scrolls the
 * scale. getCenterData reads the selection back.
 */
package com.vallelia.veryfitpro.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.vallelia.veryfitpro.R;

/**
 * A horizontal ruler of blood-pressure values (MIN to MAX mmHg, one mark a unit); dragging it moves
 * the value under the centre line.
 */
public class BloodpressureRulerView extends View {

    public static final int MIN = 40;
    public static final int MAX = 220;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Pixels between neighbouring marks: 8 dp, one mark per unit, so a drag of 8 dp changes the
     * value by one.
     */
    private final float markSpace;
    private int center = 120;
    private float downX;
    private int downCenter;

    public BloodpressureRulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        markSpace = getResources().getDisplayMetrics().density * 8;
        paint.setColor(ContextCompat.getColor(context, R.color.normal_font_color));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(getResources().getDisplayMetrics().scaledDensity * 12);
    }

    public void setData(int value) {
        // Keeps the value inside the scale, so 250 becomes 220 and 10 becomes 40.
        center = Math.max(MIN, Math.min(MAX, value));
        invalidate();
    }

    public int getCenterData() {
        return center;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downCenter = center;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // Dragging right lowers the value. At density 2 (16 px per mark), a move of +40 px is
            // 2.5 marks and rounds to 3, so 120 becomes 117.
            setData(downCenter - Math.round((event.getX() - downX) / markSpace));
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float mid = getWidth() / 2f;
        float h = getHeight();
        for (int v = MIN; v <= MAX; v++) {
            // Value v sits (v - center) marks from the middle, and any mark that would fall
            // outside the view's width is skipped.
            float x = mid + (v - center) * markSpace;
            if (x < 0 || x > getWidth()) {
                continue;
            }
            boolean big = v % 10 == 0;
            canvas.drawLine(x, 0, x, big ? h * 0.4f : h * 0.2f, paint);
            if (big) {
                canvas.drawText(String.valueOf(v), x, h * 0.7f, paint);
            }
        }
        canvas.drawLine(mid, 0, mid, h * 0.5f, paint);
        canvas.drawText(String.valueOf(center), mid, h * 0.95f, paint);
    }
}
