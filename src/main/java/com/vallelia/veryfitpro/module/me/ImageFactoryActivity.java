/*
 * Loads the picture named by the launching Intent's data URI, shows it, and when confirmed crops
 * its centred square, scales it and saves it to a path picked by the "WhichActivity" extra, then
 * finishes with RESULT_OK. If the picture cannot be read, a toast is shown and the activity closes
 * before any button is wired, so crop() only ever runs with a decoded bitmap.
 */
package com.vallelia.veryfitpro.module.me;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.id.app.comm.lib.utils.BitmapUtil;
import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.base.BaseActivity;
import com.vallelia.veryfitpro.data.CacheHelper;

import java.io.IOException;
import java.io.InputStream;

/**
 * Crops a picture (the Intent's data) to a square: for the avatar (WhichActivity 5) into
 * CacheHelper.getUserHeader(), for the wallpaper (8) into CacheHelper.getWallPaperTemp(), for
 * feedback (9) into ImgPath; then returns to the caller.
 */
public class ImageFactoryActivity extends BaseActivity {

    /**
     * Values of the "WhichActivity" extra; any other value is scaled to 256 px and saved to the
     * "ImgPath" extra.
     */
    public static final int AVATAR = 5;
    public static final int WALLPAPER = 8;

    /**
     * Decoded source picture; it stays null only on the early-finish path.
     */
    private Bitmap picture;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_image_factory;
    }

    @Override
    public void initData() {
        commonTitleBarHelper.initLayout(0).setTitle(R.string.crop_photo);
        // The stream closes automatically; a failing open or a missing data URI lands in the
        // catch, which sets picture to null.
        try (InputStream in = getContentResolver().openInputStream(getIntent().getData())) {
            picture = BitmapFactory.decodeStream(in);
        } catch (IOException | RuntimeException e) {
            picture = null;
        }
        if (picture == null) {
            showToast(R.string.fresh_failed);
            finish();
            return;
        }
        ((ImageView) findViewById(R.id.iv_crop)).setImageBitmap(picture);
        findViewById(R.id.btn_crop_cancel).setOnClickListener(v -> finish());
        // The result is set after crop() returns, so the caller is told RESULT_OK only after the
        // save call has run.
        findViewById(R.id.btn_crop_ok).setOnClickListener(v -> {
            crop();
            setResult(RESULT_OK);
            finish();
        });
    }

    /**
     * The middle square, 240 px for the watch's wallpaper, 256 px otherwise.
     */
    private void crop() {
        int which = getIntent().getIntExtra("WhichActivity", AVATAR);
        // Worked example: a 4000x3000 picture gives side 3000, x offset (4000-3000)/2 = 500 and y
        // offset 0.
        int side = Math.min(picture.getWidth(), picture.getHeight());
        Bitmap square = Bitmap.createBitmap(picture, (picture.getWidth() - side) / 2, (picture.getHeight() - side) / 2, side, side);
        int size = which == WALLPAPER ? 240 : 256;
        // An unreadable extra falls back to AVATAR, so the default is the avatar path.
        String target = which == AVATAR ? CacheHelper.getInstance().getUserHeader().getAbsolutePath()
                : which == WALLPAPER ? CacheHelper.getWallPaperTemp() : getIntent().getStringExtra("ImgPath");
        BitmapUtil.saveBitmap(Bitmap.createScaledBitmap(square, size, size, true), target);
    }
}
