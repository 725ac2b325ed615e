/*
 * Turns the watch into a remote shutter for the phone camera. The preview surface's callbacks
 * drive the camera: it is opened when the surface is created and released when the surface is
 * destroyed. The on-screen button and the watch's TAKE_PHOTO event both lead to takePhoto, which
 * does nothing while no camera is open. The JPEG goes into Constants.PIC_PATH under a
 * millisecond-stamped name, after which the preview is restarted. onDestroy unregisters the watch
 * callback, releases the camera and ends the watch's camera mode.
 */
package com.vallelia.veryfitpro.module.device;

import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.vallelia.ble.BLEManager;
import com.vallelia.ble.callback.DeviceControlAppCallBack;
import com.vallelia.veryfitpro.Constants;
import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.base.BaseActivity;
import com.vallelia.veryfitpro.base.BaseDeviceControlAppCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The watch as a remote shutter: the camera's preview, and a picture taken by the button here or
 * by the watch (TAKE_PHOTO), saved in the app's picture folder. Leaving ends the watch's camera
 * mode.
 */
public class CameraActivity extends BaseActivity implements SurfaceHolder.Callback {

    /**
     * Null before the surface exists and after release, which is what takePhoto and releaseCamera
     * check.
     */
    private Camera camera;

    /**
     * Registered in initData and unregistered in onDestroy, so the watch's shutter only acts while
     * this screen exists.
     */
    private final BaseDeviceControlAppCallBack callBack = new BaseDeviceControlAppCallBack() {
        @Override
        public void onControlEvent(DeviceControlAppCallBack.DeviceControlEventType type, int value) {
            if (type == DeviceControlAppCallBack.DeviceControlEventType.TAKE_PHOTO) {
                takePhoto();
            }
        }
    };

    @Override
    public int getLayoutResID() {
        return R.layout.activity_camera;
    }

    @Override
    public void initData() {
        commonTitleBarHelper.initLayout(0).setTitle(R.string.camera);
        ((SurfaceView) findViewById(R.id.camera_preview)).getHolder().addCallback(this);
        findViewById(R.id.btn_take_photo).setOnClickListener(v -> takePhoto());
        BLEManager.registerDeviceControlAppCallBack(callBack);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // IOException from setPreviewDisplay and runtime failures such as a camera in use both
            // end in the same failure toast.
            camera = Camera.open();
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            showToast(R.string.camera_failed);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Releasing here frees the camera when the surface goes away, for example when the screen
        // is hidden; surfaceCreated opens it again.
        releaseCamera();
    }

    private void takePhoto() {
        if (camera == null) {
            return;
        }
        // Only the JPEG callback is supplied; the shutter and raw callbacks are null.
        camera.takePicture(null, null, (data, c) -> {
            File file = new File(Constants.PIC_PATH, "IMG_" + System.currentTimeMillis() + ".jpg");
            // The folder is created on demand; if it cannot be made, opening the stream throws and
            // the failure toast is shown.
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(data);
                showToast(getString(R.string.photo_saved, file.getPath()));
            } catch (IOException e) {
                showToast(R.string.camera_failed);
            }
            // The camera stops its preview after taking a picture, so it is restarted here whether
            // or not the save worked.
            c.startPreview();
        });
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    protected void onDestroy() {
        BLEManager.unregisterDeviceControlAppCallBack(callBack);
        // Safe to repeat after surfaceDestroyed, since releaseCamera does nothing once camera is
        // null.
        releaseCamera();
        BLEManager.exitCameraMode();
        super.onDestroy();
    }
}
