/*
 * Lets the user pick a picture, shows a 240x240 preview and sends the device a JSON description of
 * the image to prepare. A later tap on the progress button transfers the file at
 * CacheHelper.getPhotoToWallPaperPath() over BLEManager. Transfer callbacks are turned into
 * Message arg1 codes for myhandler, which draws progress and handles the end state. The two steps
 * must run in order: onActivityResult fills tempBitmap, and the handler stores it as the cached
 * wallpaper only after success. isSetWallpapering is shared by the title back button and onKeyDown
 * to refuse leaving while a transfer runs.
 */
package com.vallelia.veryfitpro.module.device.more;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.coorchice.library.SuperTextView;
import com.id.app.comm.lib.log.LogUtil;
import com.id.app.comm.lib.utils.FileUtil;
import com.id.app.comm.lib.utils.GsonUtil;
import com.id.app.comm.lib.utils.LogPath;
import com.id.app.comm.lib.utils.ScreenUtil;
import com.id.app.comm.lib.utils.ToastUtil;
import com.vallelia.ble.BLEManager;
import com.vallelia.ble.callback.DeviceResponseCommonCallBack;
import com.vallelia.ble.file.transfer.FileTransferConfig;
import com.vallelia.ble.file.transfer.IFileTransferListener;
import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.base.BaseActivity;
import com.vallelia.veryfitpro.base.BaseMessage;
import com.vallelia.veryfitpro.common.bean.MakePhotoBean;
import com.vallelia.veryfitpro.common.dialog.CommonDialog;
import com.vallelia.veryfitpro.common.photo.PhotoHelper;
import com.vallelia.veryfitpro.customview.WallPaperProgressView;
import com.vallelia.veryfitpro.data.CacheHelper;
import com.vallelia.veryfitpro.module.NormalToast;
import com.vallelia.veryfitpro.util.ImageUtil;

public class SwitchWallpaperActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Target name put in the JSON bean; the file is deleted once a transfer succeeds.
     */
    public static String setPhotoPath = LogPath.WALLPAPER_PATH + "/wallpaper_to_set.png";
    public RelativeLayout mRl_add_wallpaper;
    WallPaperProgressView mDialProgressView;
    ImageView ivWristWatch;
    ImageView show_wallpaper;
    SuperTextView mSuperTextView;
    int format = 5;//图片格式 5: png
    PhotoHelper photoHelper;
    public MakePhotoBean makePhotoBean;
    SwitchWallpaperActivity mSwitchWallpaperActivity;
    private String jsonStr;
    private final String CHAR_ENCODE = "UTF-8";
    /**
     * Full-size picture from the last pick. It is written to the cached wallpaper path only after
     * a successful transfer.
     */
    private Bitmap tempBitmap;
    private Dialog bleEnabledialog;
    /**
     * Kept so onDestroy can unregister the same instance that initData registered.
     */
    private DeviceResponseCommonCallBack.ICallBack responseCallBack;

    @Override
    public void handleMessage(BaseMessage msg) {
        super.handleMessage(msg);
        // Message type 304 is the only type handled here beyond the base class.
        if (msg.getType() == 304) {
            showBleEnableDialog();
        }
    }

    /**
     * The dialog is built once and reused. The isShowing check keeps repeated messages from
     * stacking it. It cannot be cancelled, so confirming, which finishes the activity, is the only
     * way out.
     */
    private void showBleEnableDialog() {
        if (bleEnabledialog == null) {
            bleEnabledialog = new CommonDialog.Builder(mActivity)
                    .setMessage(R.string.dialog_disconnect_cant_use)
                    .setMessageTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                    .setMessageTextColor(R.color.normal_font_color).setRightTextColor(R.color.normal_font_color)
                    .setLeftButton(null,null).setRightButton(R.string.sure, (dialog, which) -> {
                        finish();
                    }).setCancelable(false).create();
        }
        if(bleEnabledialog.isShowing()){
            return;
        }
        bleEnabledialog.show();
    }

    @Override
    public void initViews() {
        // decodeFile gives null when the cached file is missing or unreadable, in which case the
        // progress view is hidden.
        Bitmap bitmap = BitmapFactory.decodeFile(CacheHelper.getInstance().getWallPaper());
        if (bitmap != null) {
            show_wallpaper.setImageBitmap(bitmap);
            //如果正在设置壁纸，需要显示进度条
            if (FileUtil.fileExists(CacheHelper.getPhotoToWallPaperPath())) {
                // A pending file at the transfer path means an earlier setting is still under way.
                mDialProgressView.setVisibility(View.VISIBLE);
            }
        } else {
            mDialProgressView.setVisibility(View.GONE);
        }
        // Screens shorter than 1980 px get smaller top margins (25dp and 20dp) for the watch image
        // and the add area.
        if (ScreenUtil.getScreenHeight() < 1980) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivWristWatch.getLayoutParams();
            params.topMargin = ScreenUtil.dip2px(25);
            ivWristWatch.setLayoutParams(params);
            RelativeLayout.LayoutParams wallpaperParams = (RelativeLayout.LayoutParams) mRl_add_wallpaper.getLayoutParams();
            wallpaperParams.topMargin = ScreenUtil.dip2px(20);
            mRl_add_wallpaper.setLayoutParams(wallpaperParams);
        }
    }

    @Override
    public void initData() {
        mSwitchWallpaperActivity = this;
        commonTitleBarHelper.initLayout(0);
        commonTitleBarHelper.setTitle(R.string.wallpaper_dial);
        commonTitleBarHelper.setLeftOnClick(v -> {
            //同步时，不允许返回
            if (isSetWallpapering) {
                // Same refusal as onKeyDown, so both ways back are blocked while a transfer runs.
                ToastUtil.showToast(R.string.requesting);
                return;
            }
            finish();
        });
        photoHelper = new PhotoHelper(this);
        // The assignment inside the call stores the exact instance for later unregistering; its
        // onResponse does nothing.
        BLEManager.registerDeviceResponseCommonCallBack(responseCallBack = new DeviceResponseCommonCallBack.ICallBack() {
            @Override
            public void onResponse(int state, String s) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_add_wallpaper:
                //弹出dialog选择拍照，从相册中选择
                photoHelper.showWallPaperPhotosDaiglog(SwitchWallpaperActivity.this);
                break;
            case R.id.stvProgress://开始同步壁纸
                // Disabled so a second tap cannot start another transfer; only the failure branch
                // of myhandler enables it again.
                mSuperTextView.setClickable(false);
                mDialProgressView.setProgressColor(getResources().getColor(R.color.wallpaper_gray_bg));
                // Stops any transfer still running before the new one starts.
                BLEManager.stopTranCommonFile();
                BLEManager.startTranCommonFile(FileTransferConfig.getDefaultTransPictureConfig(CacheHelper.getPhotoToWallPaperPath(), new IFileTransferListener() {
                    @Override
                    public void onStart() {
                        isSetWallpapering = true;
                        LogUtil.dAndSave("开始更换壁纸", LogPath.WALLPAPER_BUG__PATH);
                        Message msgStart = Message.obtain();
                        // onStart sends 2, which the handler treats as the smallest drawn
                        // progress.
                        msgStart.arg1 = 2;
                        myhandler.sendMessage(msgStart);
                    }

                    @Override
                    public void onProgress(int progress) {
                        if (progress == 99) {
                            LogUtil.dAndSave("更换壁纸到99%", LogPath.WALLPAPER_BUG__PATH);
                        }
                        Message msgProgress = Message.obtain();
                        // Progress shares arg1 with the codes -1 (failure) and anything above 99
                        // (success), so only values 0 to 99 draw as progress.
                        msgProgress.arg1 = progress;
                        myhandler.sendMessage(msgProgress);
                    }

                    @Override
                    public void onSuccess() {
                        LogUtil.dAndSave("更换壁纸成功", LogPath.WALLPAPER_BUG__PATH);
                        Message msgSuccess = Message.obtain();
                        // 100 falls into the handler's last branch.
                        msgSuccess.arg1 = 100;
                        myhandler.sendMessage(msgSuccess);
                    }

                    @Override
                    public void onFailed(String s) {
                        LogUtil.dAndSave("更换壁纸失败,返回信息" + s, LogPath.WALLPAPER_BUG__PATH);
                        Message msgFailed = Message.obtain();
                        msgFailed.arg1 = -1;
                        myhandler.sendMessage(msgFailed);
                    }
                }));
                // The add area stays disabled until the handler reports failure or success.
                mRl_add_wallpaper.setClickable(false);
                break;
        }
    }

    /**
     * 是否正在设置壁纸
     */
    private boolean isSetWallpapering = false;
    /**
     * 传输进度
     */
    int progress = 0;
    /**
     * Created without a Looper while the activity is constructed on the main thread, so its UI
     * work runs there. arg1 -1 means failure, 0 to 99 means progress and anything higher means
     * success.
     */
    private Handler myhandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            progress = msg.arg1;
            //成功，失败，进度
            if (progress == -1) {
                // Failure fills the ring to 100 with the default text and enables both buttons
                // again so the user can retry.
                isSetWallpapering = false;
                //恢复页面可点击状态
                mRl_add_wallpaper.setClickable(true);
                if (mDialProgressView != null) {
                    mDialProgressView.setProgress(100);
                    mDialProgressView.setText(R.string.dial_set_default);
                    mDialProgressView.setTextColor(getResources().getColor(R.color.white));
                }
                mSuperTextView.setClickable(true);
                showToast(R.string.fresh_failed);
                LogUtil.dAndSave("壁纸同步失败", LogPath.WALLPAPER_BUG__PATH);
            } else if (progress <= 99) {
                if (progress <= 2) {
                    // Low values are raised to 2 so the ring shows a sliver: onProgress(0) draws
                    // 2, onProgress(57) draws 57.
                    progress = 2;
                }
                if (mDialProgressView != null) {
                    mDialProgressView.setProgress(progress);
                    mDialProgressView.setProgressColor(getResources().getColor(R.color.wallpaper_green_bg));
                    mDialProgressView.setStrokeColor(getResources().getColor(R.color.wallpaper_green_bg));
                }
            } else {
                LogUtil.dAndSave("壁纸同步成功", LogPath.WALLPAPER_BUG__PATH);
                // Stays true so back presses are still refused during the one-second wait before
                // finish.
                isSetWallpapering = true;
                if (mDialProgressView != null) {
                    mDialProgressView.setProgressColor(getResources().getColor(R.color.wallpaper_green_bg));
                    mDialProgressView.setText(R.string.fresh_success);
                }
                //重新设置页面可点击状态
                mRl_add_wallpaper.setClickable(true);
                showToast(R.string.fresh_success);
                // Removes the temporary source file and the set-photo file now that the device
                // holds the picture.
                FileUtil.deleteFile(CacheHelper.getWallPaperTemp());
                FileUtil.deleteFile(setPhotoPath);
                //将成功壁纸保存到本地文件夹
                if (tempBitmap != null) {
                    // Replaces the cached wallpaper that initViews decodes next time with the
                    // newly sent picture.
                    FileUtil.deleteFile(CacheHelper.getInstance().getWallPaper());
                    ImageUtil.saveWallPaper(tempBitmap, CacheHelper.getInstance().getWallPaper());
                }
                NormalToast.showToast(getApplicationContext(), getString(R.string.fresh_success), 500);
                postDelayed(() -> {
                    // Result code 200 tells the caller the wallpaper changed.
                    setResult(200);
                    finish();
                }, 1000);
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null result, such as after a cancelled pick, leaves the old preview; tempBitmap is
        // overwritten by each pick.
        tempBitmap = photoHelper.onActivityResult(requestCode, resultCode, data);
        if (tempBitmap != null) {
            LogUtil.dAndSave("获取系统图片成功", LogPath.WALLPAPER_BUG__PATH);
            // The scaled copy is only for the preview; tempBitmap keeps its full size for saving
            // later.
            Bitmap bitmap = Bitmap.createScaledBitmap(tempBitmap, 240, 240, true);
            show_wallpaper.setImageBitmap(bitmap);
            //将图片尺寸改为240X240
            //初始化传输文件包对象实体
            makePhotoBean = new MakePhotoBean();
            makePhotoBean.setFileName(CacheHelper.getWallPaperTemp());
            makePhotoBean.setSaveFileName(setPhotoPath);
            makePhotoBean.setFormat(format);
            //将bean转移成jSON字符串
            jsonStr = GsonUtil.toJson(makePhotoBean);
            // The bean names the temporary source file, the target setPhotoPath and format 5. It
            // is sent as JSON with parameter type 5500.
            BLEManager.setParaToDeviceByTypeAndJson(5500, jsonStr);
            mDialProgressView.setVisibility(View.VISIBLE);
        } else {
            LogUtil.dAndSave("获取系统图片内容为空", LogPath.WALLPAPER_BUG__PATH);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //同步时，不允许返回
        if (keyCode == KeyEvent.KEYCODE_BACK && isSetWallpapering) {
            ToastUtil.showToast(R.string.requesting);
            // super is skipped, so the default back handling does not run and the activity stays
            // open.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, the BLE layer would keep a reference to a callback of a destroyed
        // activity.
        BLEManager.unregisterDeviceResponseCommonCallBack(responseCallBack);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_switch_wallpaper;
    }
}
