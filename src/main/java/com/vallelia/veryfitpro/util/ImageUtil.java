package com.vallelia.veryfitpro.util;

import android.graphics.Bitmap;

import com.id.app.comm.lib.utils.BitmapUtil;

public class ImageUtil {

    /**
     * Keeps the watch's wallpaper as a PNG at path.
     */
    public static boolean saveWallPaper(Bitmap bitmap, String path) {
        return BitmapUtil.saveBitmap(bitmap, path);
    }
}
