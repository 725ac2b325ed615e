package com.vallelia.veryfitpro.common.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.vallelia.veryfitpro.common.map.MapModel;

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
     * A scrolling content at its full height on bgColor: its sections one under another (parts;
     * null entries skipped), or the whole content when parts is null.
     */
    public void shotLongScreen(ViewGroup content, int bgColor, View[] parts) {
        save(stack(null, content.getWidth(), bgColor, parts != null ? parts : new View[]{content}));
    }

    /**
     * The map's picture of the track (withMap), then the given views under it.
     */
    public void shotWithMapView(MapModel mapModel, ViewGroup content, boolean withMap, View... views) {
        save(stack(withMap ? mapModel.getShot() : null, content.getWidth(), Color.WHITE, views));
    }

    /**
     * The map's picture of the track (withMap), the scrolling content and the view below it.
     */
    public void shotWithMapView2(MapModel mapModel, ScrollView content, boolean withMap, View bottom) {
        save(stack(withMap ? mapModel.getShot() : null, content.getWidth(), Color.WHITE, content.getChildAt(0), bottom));
    }

    private static Bitmap stack(Bitmap top, int width, int bgColor, View... views) {
        int height = top == null ? 0 : top.getHeight() * width / Math.max(1, top.getWidth());
        for (View view : views) {
            height += view == null ? 0 : view.getHeight();
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(bgColor);
        int y = 0;
        if (top != null) {
            y = top.getHeight() * width / Math.max(1, top.getWidth());
            canvas.drawBitmap(top, null, new android.graphics.Rect(0, 0, width, y), null);
        }
        for (View view : views) {
            if (view != null) {
                canvas.save();
                canvas.translate(0, y);
                view.draw(canvas);
                canvas.restore();
                y += view.getHeight();
            }
        }
        return bitmap;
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
