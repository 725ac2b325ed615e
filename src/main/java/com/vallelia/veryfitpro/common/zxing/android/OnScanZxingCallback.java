package com.vallelia.veryfitpro.common.zxing.android;

import android.graphics.Bitmap;
import android.os.Handler;

import com.google.zxing.Result;
import com.vallelia.veryfitpro.common.zxing.camera.CameraManager;
import com.vallelia.veryfitpro.customview.ViewfinderView;

/**
 * The screen that hosts a QR-code scan: its camera, viewfinder and the decoded result.
 */
public interface OnScanZxingCallback {

    ViewfinderView getViewfinderView();

    Handler getHandler();

    CameraManager getCameraManager();

    void drawViewfinder();

    void scanResult(Object object);

    /**
     * A code was read from a preview frame; barcode is the frame's thumbnail, scaleFactor its size
     * to the frame's.
     */
    void handleDecode(Result rawResult, Bitmap barcode, float scaleFactor);
}
