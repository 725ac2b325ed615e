/*
 * Stand-in for the watch maker's common library (com.id.app.comm.lib), which no registry serves:
 * written from the app's calls. Text measuring and a dashed line for the chart views.
 */
package com.id.app.comm.lib.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class ViewUtil {

    public static float getTextRectWidth(Paint paint, String text) {
        Rect rect = new Rect();
        paint.getTextBounds(text, 0, text.length(), rect);
        return rect.width();
    }

    public static float getTextRectHeight(Paint paint, String text) {
        Rect rect = new Rect();
        paint.getTextBounds(text, 0, text.length(), rect);
        return rect.height();
    }

    public static float getTextHeight(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return fm.descent - fm.ascent;
    }

    /**
     * A horizontal dashed line at y from startX to endX, dashes and gaps dashLength long.
     */
    public static void drawLine(Canvas canvas, float startX, float y, float dashLength, float endX, Paint paint) {
        for (float x = startX; x < endX; x += dashLength * 2) {
            canvas.drawLine(x, y, Math.min(x + dashLength, endX), y, paint);
        }
    }
}
