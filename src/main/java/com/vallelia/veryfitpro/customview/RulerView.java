/*
 * Keeps a selected value, center, which snap holds on a step mark within min..max, and draws the
 * marks around it so the selected one sits under the middle line. The constructor calls initData
 * with the XML attributes, and callers can call it again; it sets the range and steps and re-snaps
 * the current value. setData snaps the value, redraws and notifies the listener. Touch moves turn
 * the drag into whole steps counted from the value at touch down, and only a changed value reaches
 * setData.
 */
package com.vallelia.veryfitpro.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.vallelia.veryfitpro.R;

/**
 * A horizontal ruler from min to max: a labelled mark at each multiple of bigStep, subDivs marks
 * between (on multiples of the step, bigStep / subDivs); the value under the centre line is
 * selected by dragging or setData, and the listener hears each selection. With a second unit
 * (unit2), values are minutes shown as hours.
 */
public class RulerView extends View {

    public interface OnDataSelectedListener {
        void OnDataSelected(int value);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 10 dp between neighbouring drawn marks, each mark one step apart in value.
     */
    private final float markSpace;
    private String unit = "";
    private String unit2 = "";
    private int max = 100;
    private int min;
    private int bigStep = 10;
    private int subDivs = 5;
    private int center;
    private float downX;
    private int downCenter;
    private OnDataSelectedListener listener;

    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        markSpace = getResources().getDisplayMetrics().density * 10;
        paint.setColor(ContextCompat.getColor(context, R.color.normal_font_color));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(getResources().getDisplayMetrics().scaledDensity * 12);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RulerView);
        initData(a.getString(R.styleable.RulerView_rulerUnit), a.getString(R.styleable.RulerView_rulerUnit2),
                a.getInt(R.styleable.RulerView_rulerMax, max), a.getInt(R.styleable.RulerView_rulerMin, min),
                a.getInt(R.styleable.RulerView_rulerBigStep, bigStep), a.getInt(R.styleable.RulerView_rulerSubDivs, subDivs));
        a.recycle();
    }

    public void initData(String unit, String unit2, int max, int min, int bigStep, int subDivs) {
        this.unit = unit == null ? "" : unit;
        this.unit2 = unit2 == null ? "" : unit2;
        this.max = max;
        this.min = min;
        // Both are kept at 1 or more, so step() and the modulo in onDraw never divide by zero.
        this.bigStep = Math.max(1, bigStep);
        this.subDivs = Math.max(1, subDivs);
        center = snap(center);
        invalidate();
    }

    private int step() {
        // Uses integer division: bigStep 10 with subDivs 5 gives 2. When subDivs is larger than
        // bigStep the result is 0, so the step falls back to 1.
        return Math.max(1, bigStep / subDivs);
    }

    /**
     * The nearest mark within the range; marks fall on multiples of the step.
     */
    private int snap(int value) {
        // Clamps the value into the range, then rounds it to the nearest multiple of the step.
        // With step 5, 12 becomes 10 and 13 becomes 15.
        int v = Math.round(Math.max(min, Math.min(max, value)) / (float) step()) * step();
        // Rounding can cross an end of the range that is not a multiple of the step, so the value
        // moves one step back inside. With range 7..98 and step 5, 7 rounds to 5 and becomes 10,
        // and 98 rounds to 100 and becomes 95.
        return v < min ? v + step() : v > max ? v - step() : v;
    }

    public void setListener(OnDataSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Selects the value (to the nearest mark within the range) and tells the listener.
     */
    public void setData(int value) {
        center = snap(value);
        invalidate();
        if (listener != null) {
            listener.OnDataSelected(center);
        }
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
            // The drag is counted in whole marks, each worth one step, from the value at touch
            // down. With 20 px per mark and step 2, moving 45 px right rounds to 2 marks, so 30
            // becomes 26.
            int value = snap(downCenter - Math.round((event.getX() - downX) / markSpace) * step());
            // Skips setData when the snapped value has not changed, so the listener is not called
            // on every move event.
            if (value != center) {
                setData(value);
            }
        }
        return true;
    }

    private String label(int value) {
        // With unit2 set, the value is split into whole hours and leftover minutes. 90 gives "1" +
        // unit2 + "30" + unit, and 120 gives "2" + unit2 alone.
        return unit2.isEmpty() ? String.valueOf(value) : value / 60 + unit2 + (value % 60 == 0 ? "" : value % 60 + unit);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float mid = getWidth() / 2f;
        float h = getHeight();
        // Starts at the first mark inside the range and walks by the step, so the drawn marks
        // match the values snap can select.
        for (int v = snap(min); v <= max; v += step()) {
            // A mark's position is its distance from center in steps, times the mark spacing.
            float x = mid + (v - center) / (float) step() * markSpace;
            if (x < 0 || x > getWidth()) {
                continue;
            }
            // Only multiples of bigStep get long marks and labels, and these multiples are counted
            // from zero, not from min.
            boolean big = v % bigStep == 0;
            canvas.drawLine(x, 0, x, big ? h * 0.4f : h * 0.2f, paint);
            if (big) {
                canvas.drawText(label(v), x, h * 0.65f, paint);
            }
        }
        canvas.drawLine(mid, 0, mid, h * 0.5f, paint);
        // Without unit2, unit follows the value after a space; with unit2, the label already
        // carries its units.
        canvas.drawText(label(center) + (unit2.isEmpty() ? " " + unit : ""), mid, h * 0.95f, paint);
    }
}
