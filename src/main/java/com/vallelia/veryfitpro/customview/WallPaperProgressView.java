/*
 * Paints a rounded progress bar: a filled rounded rectangle from the left whose width is progress
 * percent of the view, an outline around the whole bar, and a centred label on top. The label
 * starts as a default string resource, and setText replaces it with another resource. The setters
 * change only their field or paint and redraw.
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
 * A rounded bar that fills from the left with the progress (0-100), its text in the middle.
 */
public class WallPaperProgressView extends View {

    private final Paint stroke = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int progress;
    private String label = "";

    public WallPaperProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        stroke.setStyle(Paint.Style.STROKE);
        stroke.setStrokeWidth(getResources().getDisplayMetrics().density * 2);
        stroke.setColor(ContextCompat.getColor(context, R.color.wallpaper_green_bg));
        fill.setColor(ContextCompat.getColor(context, R.color.wallpaper_green_bg));
        text.setColor(ContextCompat.getColor(context, R.color.white));
        text.setTextAlign(Paint.Align.CENTER);
        text.setTextSize(getResources().getDisplayMetrics().scaledDensity * 15);
        label = context.getString(R.string.dial_set_default);
    }

    public void setProgress(int progress) {
        // Clamped so the fill never runs past the bar or shrinks below nothing: 120 becomes 100
        // and -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public void setText(int resId) {
        label = getContext().getString(resId);
        invalidate();
    }

    public void setTextColor(int color) {
        text.setColor(color);
        invalidate();
    }

    public void setProgressColor(int color) {
        fill.setColor(color);
        invalidate();
    }

    public void setStrokeColor(int color) {
        stroke.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = getHeight() / 2f;
        // Fill width is progress out of 100: 50 on a 400 px view gives 200 px. The radius is half
        // the height, which gives rounded ends.
        rect.set(0, 0, getWidth() * progress / 100f, getHeight());
        canvas.drawRoundRect(rect, r, r, fill);
        rect.set(1, 1, getWidth() - 1, getHeight() - 1);
        canvas.drawRoundRect(rect, r, r, stroke);
        // Shifts the baseline so the middle of the text sits at the bar's centre. Ascent is
        // negative, so with ascent -30 and descent 8 the baseline is r + 11.
        canvas.drawText(label, getWidth() / 2f, r - (text.descent() + text.ascent()) / 2, text);
    }
}
