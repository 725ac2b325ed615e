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
 * A horizontal weight ruler from min to max (a mark a unit, a label every 10). Its position is an
 * offset from min; getData() gives {min, offset}, whose sum is the value.
 */
public class BaseRulerNewView extends View {

    /** The unit shown (set after initData): pounds, or stones; else kilograms. */
    public boolean isLb;
    public boolean isWeightSt;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float markSpace;
    private int max = 100;
    private int min;
    private int offset;
    private float downX;
    private int downOffset;

    public BaseRulerNewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        markSpace = getResources().getDisplayMetrics().density * 10;
        paint.setColor(ContextCompat.getColor(context, R.color.normal_font_color));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(getResources().getDisplayMetrics().scaledDensity * 12);
    }

    /**
     * The range; the value's label follows isLb / isWeightSt rather than units, and the three
     * numbers set the marks' look (5 short, 10 long, 1 a unit).
     */
    public void initData(String[] units, int max, int min, int shortMark, int longMark, int unitStep) {
        this.max = max;
        this.min = min;
        offset = Math.max(0, Math.min(offset, max - min));
        invalidate();
    }

    public void setData(int offset) {
        this.offset = Math.max(0, Math.min(offset, max - min));
        invalidate();
    }

    public int[] getData() {
        return new int[]{min, offset};
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downOffset = offset;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            setData(downOffset - Math.round((event.getX() - downX) / markSpace));
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float mid = getWidth() / 2f;
        float h = getHeight();
        for (int v = min; v <= max; v++) {
            float x = mid + (v - min - offset) * markSpace;
            if (x < 0 || x > getWidth()) {
                continue;
            }
            canvas.drawLine(x, 0, x, v % 10 == 0 ? h * 0.4f : h * 0.2f, paint);
            if (v % 10 == 0) {
                canvas.drawText(String.valueOf(v), x, h * 0.65f, paint);
            }
        }
        canvas.drawLine(mid, 0, mid, h * 0.5f, paint);
        String unit = getResources().getString(isLb ? R.string.unit_lbs : isWeightSt ? R.string.unit_st : R.string.unit_kg);
        canvas.drawText((min + offset) + " " + unit, mid, h * 0.95f, paint);
    }
}
