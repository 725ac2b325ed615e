package com.vallelia.veryfitpro.common.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.id.app.comm.lib.utils.BitmapUtil;
import com.vallelia.veryfitpro.Constants;

/**
 * Screenshots for sharing: the picture is written to tempPath, then the listener hears of it on the
 * main thread.
 */
public class ShareHelper {

    public interface OnShareListener {
        void onShare();
    }

    public static String tempPath = Constants.PIC_PATH + "/share.png";

    private final Handler main = new Handler(Looper.getMainLooper());
    private OnShareListener listener;

    public void setOnShareListener(OnShareListener listener) {
        this.listener = listener;
    }

    public void unRegisterShareListener() {
        listener = null;
    }

    /**
     * The whole screen as it shows.
     */
    public void shot(Activity activity) {
        View root = activity.getWindow().getDecorView();
        save(draw(root, root.getWidth(), root.getHeight(), 0));
    }

    /**
     * A scrolling content at its full height, on bgColor; parts (null: none) are drawn below it.
     */
    public void shotLongScreen(ViewGroup content, int bgColor, View[] parts) {
        View inner = content.getChildCount() > 0 ? content.getChildAt(0) : content;
        int height = inner.getHeight();
        if (parts != null) {
            for (View part : parts) {
                height += part.getHeight();
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, inner.getWidth()), Math.max(1, height), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(bgColor);
        inner.draw(canvas);
        if (parts != null) {
            int top = inner.getHeight();
            for (View part : parts) {
                canvas.save();
                canvas.translate(0, top);
                part.draw(canvas);
                canvas.restore();
                top += part.getHeight();
            }
        }
        save(bitmap);
    }

    static Bitmap draw(View view, int width, int height, int bgColor) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(bgColor);
        view.draw(canvas);
        return bitmap;
    }

    void save(Bitmap bitmap) {
        BitmapUtil.saveBitmap(bitmap, tempPath);
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onShare();
                }
            }
        });
    }
}
