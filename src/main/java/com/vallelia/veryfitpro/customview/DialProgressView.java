/*
 * A text view that paints its own background. It draws a filled rounded rectangle from the left
 * whose width is progress percent of the view, then a rounded outline around the whole view, then
 * the text through the normal TextView drawing. The two-argument setProgress also writes the label
 * and percentage as the text.
 */
package com.vallelia.veryfitpro.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A rounded button that fills from the left with the progress of an install, its text on top.
 */
public class DialProgressView extends AppCompatTextView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int strokeColor = 0xFF1E88E5;
    private int progressColor = 0xFF1E88E5;
    private int progress;

    public DialProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setStrokeColor(int color) {
        strokeColor = color;
        invalidate();
    }

    public void setProgressColor(int color) {
        progressColor = color;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public void setProgress(String label, int progress) {
        setText(label + " " + progress + "%");
        setProgress(progress);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        // Width scales with progress out of 100: 40 on a 300 px view gives 120 px. The corner
        // radius is half the height, which gives round ends.
        rect.set(0, 0, getWidth() * progress / 100f, getHeight());
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(progressColor);
        canvas.drawRoundRect(rect, radius, radius, paint);
        // Inset by 2 px, half of the 4 px stroke, so the outline's outer edge lies on the view's
        // bounds.
        rect.set(2, 2, getWidth() - 2, getHeight() - 2);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setColor(strokeColor);
        canvas.drawRoundRect(rect, radius, radius, paint);
        // Called last so the text is drawn over the fill and the outline.
        super.onDraw(canvas);
    }
}
