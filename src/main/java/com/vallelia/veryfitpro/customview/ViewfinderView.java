/*
 * Draws over a camera preview using the framing rectangle from the CameraManager. It puts a
 * translucent dark fill on the four bands around the frame and a white outline on it. While
 * scaning is true, it also draws a green line that moves down 8 px each frame. Nothing is drawn
 * until setCameraManager is called. onDraw keeps the line moving by scheduling its own redraw
 * every 20 ms, which ends once setScaning(false) is called and the view redraws.
 */
package com.vallelia.veryfitpro.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.vallelia.veryfitpro.common.zxing.camera.CameraManager;

/**
 * Darkens the camera preview around the scan square, frames it, and sweeps a line down it while
 * scanning.
 */
public final class ViewfinderView extends View {

    private static final long ANIMATION_DELAY = 20L;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private CameraManager cameraManager;
    private boolean scaning = true;
    private int lineOffset;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCameraManager(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
    }

    public void setScaning(boolean scaning) {
        this.scaning = scaning;
        invalidate();
    }

    public void drawViewfinder() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (cameraManager == null) {
            return;
        }
        Rect frame = cameraManager.getFramingRect();
        int width = getWidth();
        int height = getHeight();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x60000000);
        // The four rectangles cover the top, left, right and bottom around the frame without
        // overlapping, so the dimming is even and the frame itself stays clear.
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, width, height, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setColor(Color.WHITE);
        canvas.drawRect(frame, paint);
        if (scaning) {
            // Wraps within the frame height: with a 400 px frame, 396 moves on to 4.
            lineOffset = (lineOffset + 8) % frame.height();
            paint.setColor(Color.GREEN);
            canvas.drawLine(frame.left, frame.top + lineOffset, frame.right, frame.top + lineOffset, paint);
            // Only the frame area is invalidated, and onDraw runs again after 20 ms, which is what
            // animates the line.
            postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top, frame.right, frame.bottom);
        }
    }
}
