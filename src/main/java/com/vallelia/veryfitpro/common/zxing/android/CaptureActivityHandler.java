/*
 * Coordinates a scan between the main thread and a private decode thread, using three states. The
 * constructor sets the reader's hints, starts the decode thread and requests the first frame. The
 * camera sends each frame to the decode handler; decode then posts success or failure back to this
 * main-thread handler, and a failure requests another frame. After a success no frame is requested
 * until restartPreviewAndDecode is called. quitSynchronously ends the cycle.
 */
package com.vallelia.veryfitpro.common.zxing.android;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.vallelia.veryfitpro.common.zxing.camera.CameraManager;

import java.util.Collection;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

/**
 * Runs the scan: asks the camera for a preview frame, decodes it on a decode thread and hands a
 * code that was read to the screen; a frame without one is followed by the next frame.
 */
public final class CaptureActivityHandler extends Handler {

    private static final int DECODE = 1;
    private static final int DECODE_SUCCEEDED = 2;
    private static final int DECODE_FAILED = 3;

    /**
     * PREVIEW means a frame request is pending. SUCCESS means a result was handed over and
     * scanning is paused. DONE means the handler has shut down and ignores late messages.
     */
    private enum State {
        PREVIEW, SUCCESS, DONE
    }

    private final OnScanZxingCallback callback;
    private final CameraManager cameraManager;
    private final MultiFormatReader reader = new MultiFormatReader();
    private final HandlerThread decodeThread = new HandlerThread("decode");
    private final Handler decodeHandler;
    private State state;

    public CaptureActivityHandler(Activity activity, OnScanZxingCallback callback, Collection<BarcodeFormat> decodeFormats,
                                  Map<DecodeHintType, ?> baseHints, String characterSet, CameraManager cameraManager) {
        super(Looper.getMainLooper());
        this.callback = callback;
        this.cameraManager = cameraManager;
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        if (baseHints != null) {
            hints.putAll(baseHints);
        }
        // With no formats given, only QR codes are tried. A given set replaces any
        // POSSIBLE_FORMATS in baseHints because it is put after putAll.
        hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats == null || decodeFormats.isEmpty()
                ? EnumSet.of(BarcodeFormat.QR_CODE) : decodeFormats);
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        reader.setHints(hints);
        decodeThread.start();
        // Runs on the decode thread so decoding does not block the UI. Messages other than DECODE
        // are consumed without effect.
        decodeHandler = new Handler(decodeThread.getLooper(), message -> {
            if (message.what == DECODE) {
                decode((byte[]) message.obj, message.arg1, message.arg2);
            }
            return true;
        });
        // Set to SUCCESS first because restartPreviewAndDecode acts only in that state; the call
        // makes the first frame request and draws the viewfinder.
        state = State.SUCCESS;
        restartPreviewAndDecode();
    }

    /**
     * On the decode thread: the frame's luminance (the Y plane of an NV21 preview frame).
     */
    private void decode(byte[] data, int width, int height) {
        // The whole frame is the crop (0, 0, width, height), not the framing rectangle.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        Result result = null;
        try {
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException ignored) {
        } finally {
            // reset clears the reader's state kept between decodeWithState calls, whether or not
            // the frame held a code.
            reader.reset();
        }
        if (result == null) {
            obtainMessage(DECODE_FAILED).sendToTarget();
            return;
        }
        int[] pixels = source.renderThumbnail();
        Bitmap thumbnail = Bitmap.createBitmap(pixels, source.getThumbnailWidth(), source.getThumbnailHeight(), Bitmap.Config.ARGB_8888);
        // The scale factor is thumbnail width divided by frame width: a 640-pixel thumbnail of a
        // 1280-pixel frame gives 0.5.
        obtainMessage(DECODE_SUCCEEDED, new Object[]{result, thumbnail, (float) source.getThumbnailWidth() / width}).sendToTarget();
    }

    @Override
    public void handleMessage(Message message) {
        // After quitSynchronously, results still on their way from the decode thread are dropped
        // here.
        if (state == State.DONE) {
            return;
        }
        if (message.what == DECODE_SUCCEEDED) {
            state = State.SUCCESS;
            Object[] decoded = (Object[]) message.obj;
            callback.handleDecode((Result) decoded[0], (Bitmap) decoded[1], (Float) decoded[2]);
        } else if (message.what == DECODE_FAILED) {
            state = State.PREVIEW;
            // A failed frame asks the camera for the next one right away, so decoding goes on
            // frame by frame until a code is read or the handler quits.
            cameraManager.requestPreviewFrame(decodeHandler, DECODE);
        }
    }

    public void quitSynchronously() {
        state = State.DONE;
        cameraManager.stopPreview();
        // quit stops the decode looper, and join waits up to half a second for the thread to end.
        // Removing the queued results below, together with the DONE check in handleMessage, keeps
        // results from reaching the screen after this call.
        decodeThread.quit();
        try {
            decodeThread.join(500L);
        } catch (InterruptedException ignored) {
        }
        removeMessages(DECODE_SUCCEEDED);
        removeMessages(DECODE_FAILED);
    }

    public void restartPreviewAndDecode() {
        if (state == State.SUCCESS) {
            state = State.PREVIEW;
            // The camera's one-shot callback posts the next frame to decodeHandler as a DECODE
            // message.
            cameraManager.requestPreviewFrame(decodeHandler, DECODE);
            callback.drawViewfinder();
        }
    }
}
