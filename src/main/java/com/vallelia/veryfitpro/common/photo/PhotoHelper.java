/*
 * Lets the user pick a gallery image or take a camera photo for an avatar, a wallpaper or
 * feedback, then sends it to ImageFactoryActivity for cropping and decodes the cropped result. A
 * shared dialog's click listeners start the gallery pick (request 20) or the camera (request 1 or
 * 6). The host activity must forward its results to onActivityResult here, which calls
 * startPhotoCrop and later decodes the crop output (request 4 or 7). The static temp files tie the
 * camera step to the crop step. jump2CaptureActivity and the two getCropImageIntent methods form a
 * separate path that keeps its target in outPutFile and cacheImageUri.
 */
package com.vallelia.veryfitpro.common.photo;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.id.app.comm.lib.IdoApp;
import com.id.app.comm.lib.log.LogUtil;
import com.id.app.comm.lib.utils.AsyncTaskUtil;
import com.id.app.comm.lib.utils.BitmapUtil;
import com.id.app.comm.lib.utils.EncryptUtil;
import com.id.app.comm.lib.utils.FileUtil;
import com.id.app.comm.lib.utils.LogPath;
import com.vallelia.veryfitpro.Constants;
import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.common.bean.UserBean;
import com.vallelia.veryfitpro.data.CacheHelper;
import com.vallelia.veryfitpro.data.sp.ProSpDataManager;
import com.vallelia.veryfitpro.module.NormalToast;
import com.vallelia.veryfitpro.module.device.more.SwitchWallpaperActivity;
import com.vallelia.veryfitpro.module.me.FeedbackActivity;
import com.vallelia.veryfitpro.module.me.ImageFactoryActivity;
import com.vallelia.veryfitpro.module.me.MineInfoActivity;
import com.vallelia.veryfitpro.util.DialogUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class PhotoHelper {

    /**
     * Host that starts every intent here, so every request code comes back to its own
     * onActivityResult.
     */
    Activity activity;
    /**
     * Relative name that saveBitmapInBackground appends to Constants.PIC_PATH.
     */
    public static String photoPath = "/avatar.jpg";
    /**
     * tempPhoto below is built from this value once, when the class loads, so reassigning it later
     * does not move tempPhoto.
     */
    private static String photoTemp = "/temp.png";
    private static String wallPaperTemp = "/wallpaper_temp.png";
    /**
     * Static, so every PhotoHelper instance shares it; on Android 7.0 and later
     * jumpCaptureActivity replaces it with a timestamped file, and later crops read the
     * replacement.
     */
    public static File tempPhoto = new File(Constants.PIC_PATH + photoTemp);
    public static File tempWallPaper = new File(Constants.PIC_PATH + wallPaperTemp);
    private File imgFile;
    /**
     * Public so the host can read the camera target after jump2CaptureActivity and the crop output
     * after getCropImageIntent.
     */
    public Uri cacheImageUri;
    public File outPutFile;

    public PhotoHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Created on the first show call and reused after that; both show methods share it, so
     * whichever runs first decides which buttons the dialog has.
     */
    Dialog dialog;

    /**
     * Read once, when the helper is constructed, so removePhotoClick sees the user as of
     * construction and not as of the click.
     */
    UserBean userBean = ProSpDataManager.getCurrentUserBean();

    /**
     * The remove callback is stored only when the dialog is first created; later calls reuse the
     * dialog and keep the earlier callback.
     */
    public void showPhotosDaiglog(Activity activity, MineInfoActivity.IRemovePhotoCallBack removePhotoCallBack) {
        if (dialog == null) {
            dialog = DialogUtil.showPhotosDaiglog(activity, selectPhotoClick, takePhotoClick, removePhotoClick);
            this.mIRemovePhotoCallBack = removePhotoCallBack;
        }
        dialog.show();
    }

    public void showWallPaperPhotosDaiglog(Activity activity) {
        if (dialog == null) {
            dialog = DialogUtil.showPhotosDaiglog_wallpaper(activity, selectPhotoClick, takePhotoClick);
        }
        dialog.show();
    }


    /**
     * Removes the avatar only for a logged-in user. The locally cached header file is deleted only
     * if the user has a header URL. The callback still fires when no file existed.
     */
    View.OnClickListener removePhotoClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if (CacheHelper.getInstance().isLogin()) {
                if (!TextUtils.isEmpty(userBean.headerUrl)) {
                    // The cached header is named from a hash of the user id, so the same user
                    // always maps to the same file under PIC_PATH.
                    String headerName = EncryptUtil.stringToSHA(userBean.id) + ".png";
                    File photoFile = new File(Constants.PIC_PATH, headerName);
                    if (photoFile.exists()) {
                        photoFile.delete();
                    }
                }
                dialog.dismiss();
                mIRemovePhotoCallBack.onSuccess();
            } else {
                NormalToast.showToast(activity, IdoApp.getString(R.string.login_first), 1);
            }

        }
    };

    View.OnClickListener selectPhotoClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            LogUtil.dAndSave("切换壁纸选择照片",LogPath.WALLPAPER_BUG__PATH);
            if (dialog != null && dialog.isShowing())
                dialog.dismiss();
            // Always uses request code 20, whatever the host is, so gallery picks come back
            // through case 20 of onActivityResult.
            Intent intent = new Intent(Intent.ACTION_PICK, null);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            activity.startActivityForResult(intent, 20);
        }
    };

    /**
     * 跳转到照相机
     */
    View.OnClickListener takePhotoClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Dismissed before the permission check, so the dialog closes whether or not the
            // camera opens.
            dialog.dismiss();
            int cameraPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA);
            if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
                LogUtil.dAndSave("切换壁纸拍照没权限",LogPath.WALLPAPER_BUG__PATH);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Asks for the camera with request code 100 and then returns, so the user has
                    // to tap again after granting; below Android 6.0 nothing is requested.
                    activity.requestPermissions(new String[]{Manifest.permission.CAMERA}, 100);
                }
                return;
            }

            LogUtil.dAndSave("切换壁纸拍照有权限",LogPath.WALLPAPER_BUG__PATH);

            // Matches the exact class, so a subclass of either activity opens no camera; flag 1 or
            // 6 picks the temp file and request code in jumpCaptureActivity.
            if (activity.getClass().equals(MineInfoActivity.class)) {
                jumpCaptureActivity(1);
            } else if (activity.getClass().equals(SwitchWallpaperActivity.class)) {
                LogUtil.dAndSave("壁纸表盘打开拍照",LogPath.WALLPAPER_BUG__PATH);
                jumpCaptureActivity(6);
            }
        }
    };

    MineInfoActivity.IRemovePhotoCallBack mIRemovePhotoCallBack;

    /**
     * Sends the image to ImageFactoryActivity along with a path to write to and an activity
     * marker. Avatar and feedback hosts get request 4 and tempPhoto. The wallpaper host gets
     * request 7 and tempWallPaper. Any other host starts nothing.
     */
    private void startPhotoCrop(Uri dataUri) {
        Intent intent = new Intent(activity, ImageFactoryActivity.class);
        intent.setData(dataUri);
        if (activity.getClass().equals(MineInfoActivity.class)) {
            intent.putExtra("ImgPath", tempPhoto.getAbsolutePath());//图片路径
            intent.putExtra("WhichActivity", 5);//是哪个activity的跳转
            activity.startActivityForResult(intent, 4);
        } else if (activity.getClass().equals(SwitchWallpaperActivity.class)) {
            intent.putExtra("ImgPath", tempWallPaper.getAbsolutePath());//图片路径
            intent.putExtra("WhichActivity", 8);
            activity.startActivityForResult(intent, 7);
        } else if (activity.getClass().equals(FeedbackActivity.class)) {
            intent.putExtra("ImgPath", tempPhoto.getAbsolutePath());//图片路径
            intent.putExtra("WhichActivity", 9);//是哪个activity的跳转
            activity.startActivityForResult(intent, 4);
        }
    }

    /**
     * Returns a bitmap only for the crop results (4 and 7); every other code returns null after
     * possibly starting the crop. Codes 2 and 20 ignore resultCode and stop early when data is
     * null.
     */
    public Bitmap onActivityResult(int requestCode, int resultCode, Intent data) {
        Bitmap bitmap = null;
        switch (requestCode) {
            case 1:// 拍照
                if (resultCode == Activity.RESULT_OK) {
                    // Re-reads tempPhoto, so the crop gets the same file the camera was told to
                    // write, including the timestamped one chosen on Android 7.0 and later.
                    Uri uri = Uri.fromFile(tempPhoto);
                    startPhotoCrop(uri);
                }
                break;
            case 2:// 相册选择
                if (data == null) {
                    return null;
                }
                // Keeps the last path segment of the picked URI; for example ".../images/media/42"
                // yields "42".
                photoTemp = data.getData().toString().substring(
                        data.getData().toString().lastIndexOf("/") + 1);
                startPhotoCrop(data.getData());
                break;
            case 4:// 裁剪后的。
                // Decodes the header file that CacheHelper reports, not tempPhoto; the temp
                // capture is deleted afterwards either way.
                bitmap = BitmapFactory.decodeFile(CacheHelper.getInstance().getUserHeader().getAbsolutePath());
                if (tempPhoto.exists()) {
                    tempPhoto.delete();
                }
                break;
            case 20:
                if (data == null) {
                    return null;
                }
                wallPaperTemp = data.getData().toString().substring(
                        data.getData().toString().lastIndexOf("/") + 1);
                startPhotoCrop(data.getData());
                break;
            case 6:
                if (resultCode == Activity.RESULT_OK) {
                    Uri uri = Uri.fromFile(tempWallPaper);
                    startPhotoCrop(uri);
                }
                break;
            case 7:
                // Decodes the path CacheHelper gives for the wallpaper temp file, then deletes the
                // camera temp wallpaper.
                bitmap = BitmapFactory.decodeFile(CacheHelper.getInstance().getWallPaperTemp());
                if (tempWallPaper.exists()) {
                    tempWallPaper.delete();
                }
                break;
        }
        return bitmap;
    }

    /**
     * 在后台保存头像，保存成功后删除临时文件
     *
     * @param bitmap
     */
    private void saveBitmapInBackground(final Bitmap bitmap) {
        // Writes the bitmap to PIC_PATH plus photoPath on a worker thread; tempPhoto is deleted
        // only if the saved file exists afterwards, so a failed save keeps the temp copy.
        new AsyncTaskUtil(new AsyncTaskUtil.AsyncTaskCallBackAdapter() {
            @Override
            public Object doInBackground(String... params) {
                File file = new File(Constants.PIC_PATH + photoPath);
                BitmapUtil.saveBitmap(bitmap, file.getAbsolutePath());
                if (file.exists()) {
                    if (tempPhoto.exists()) {
                        tempPhoto.delete();
                    }
                }
                return null;
            }
        }).execute("");
    }

    /**
     * 跳转拍照，兼容7.0
     *
     * @param flag 1，拍拍照修改头像，6壁纸表盘拍照
     */
    public void jumpCaptureActivity(int flag) {
        // Below Android 7.0 the camera gets a plain file URI; from 7.0 on it gets a FileProvider
        // URI. Any flag other than 1 or 6 starts nothing.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //构造保存路径的uri,兼容7.0，
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) { //7.0以下
            if (flag == 1) {
                Uri uri = Uri.fromFile(tempPhoto);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                activity.startActivityForResult(intent, 1);

            } else if (flag == 6) {
                Uri uri2 = Uri.fromFile(tempWallPaper);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri2);
                activity.startActivityForResult(intent, 6);
            }

        } else {//7.0以上
            Uri uri = null;
            ContentValues contentValues = new ContentValues(1);
            if (flag == 1) {
                // The current path goes into the ContentValues before the field is replaced, so a
                // MediaStore fallback row points at the older file, while the FileProvider URI
                // points at the new timestamped one.
                contentValues.put(MediaStore.Images.Media.DATA, tempPhoto.getAbsolutePath());
                tempPhoto = new File(Constants.PIC_PATH, System.currentTimeMillis() + "_temp.png");
            } else if (flag == 6) {
                contentValues.put(MediaStore.Images.Media.DATA, tempWallPaper.getAbsolutePath());
                tempWallPaper = new File(Constants.PIC_PATH, System.currentTimeMillis() + "_tempwallpaper.png");
            }
            // Both branches build the same FileProvider URI; only below Android 9 is there a
            // MediaStore insert fallback when no URI was produced.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                if (flag == 1) {
                    uri = FileProvider.getUriForFile(IdoApp.getAppContext(),
                            IdoApp.getAppContext().getPackageName() + ".fileprovider", tempPhoto);
                } else if (flag == 6) {
                    uri = FileProvider.getUriForFile(IdoApp.getAppContext(),
                            IdoApp.getAppContext().getPackageName() + ".fileprovider", tempWallPaper);
                }

                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                if (flag == 1) {
                    uri = FileProvider.getUriForFile(IdoApp.getAppContext(),
                            IdoApp.getAppContext().getPackageName() + ".fileprovider", tempPhoto);
                } else if (flag == 6) {
                    uri = FileProvider.getUriForFile(IdoApp.getAppContext(),
                            IdoApp.getAppContext().getPackageName() + ".fileprovider", tempWallPaper);
                }

                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                if (uri == null) {
                    uri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                }
            }
            // The camera writes to this URI; when it finishes, case 1 or 6 of onActivityResult
            // reads the matching static temp file.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            if (flag == 1) {
                activity.startActivityForResult(intent, 1);
            } else if (flag == 6) {
                activity.startActivityForResult(intent, 6);
            }

        }

    }


    /**
     * outPutFile is reassigned even when no camera app exists; in that case no intent is started
     * and cacheImageUri keeps its previous value.
     */
    public void jump2CaptureActivity(int code) {
        boolean isCapture = isIntentAvailable(IdoApp.getAppContext(), MediaStore.ACTION_IMAGE_CAPTURE);
        outPutFile = getOutputMediaFile();
        if (isCapture) {
            Intent intent = new Intent();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                cacheImageUri = FileProvider.getUriForFile
                        (
                                IdoApp.getAppContext(),
                                IdoApp.getAppContext().getPackageName() + ".fileprovider",
                                outPutFile
                        );
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                // Below Android 7.0 the URI points to the name one second later than outPutFile,
                // so the camera writes to a different file than outPutFile names.
                cacheImageUri = Uri.fromFile(getOutputMediaFileLevel());
            }
            intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cacheImageUri);
            activity.startActivityForResult(intent, code);
        }
    }

    /**
     * 判断意图是否可以匹配到系统
     *
     * @param context 上下文
     * @param action  需要判断的意图
     * @return
     */
    private boolean isIntentAvailable(Context context, String action) {
        // Checks whether any activity handles the action with the default category; an empty list
        // gives false.
        PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent(action);
        List<ResolveInfo> resolveInfo =
                packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return resolveInfo.size() > 0;
    }

    private File getOutputMediaFile() {
        // Create a media file name
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        String mImageName = Constants.PIC_PATH + File.separator + timeStamp + ".jpg";
        File mediaFile = new File(mImageName);

        return mediaFile;
    }

    private File getOutputMediaFileLevel() {
        // Create a media file name
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(System.currentTimeMillis() + 1000));
        String mImageName = Constants.PIC_PATH + File.separator + timeStamp + ".jpg";
        File mediaFile = new File(mImageName);

        return mediaFile;
    }

    /**
     * 进入裁剪页面
     */
    public Intent getCropImageIntent(Uri photoUri) {
        // Builds a square-aspect system crop intent and writes its output to a new timestamped
        // JPEG in outPutFile. A file URI is used as the output on every version; only the read
        // grant depends on Android 7.0.
        outPutFile = getOutputMediaFile();
        Intent intent = new Intent("com.android.camera.action.CROP");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.setDataAndType(photoUri, "image/*");
        intent.putExtra("crop", "true");
        // 裁剪框的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);

        intent.putExtra("output", Uri.fromFile(outPutFile));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());

        //关闭后，自己实现输出
        intent.putExtra("return-data", false);
        intent.putExtra("noFaceDetection", true); // no face detection
        return intent;
    }

    public Intent getCropImageIntent(Context context, Uri photoUri) {
        // If createImageFile returns null, the intent goes back with only its action: no data,
        // flags or extras.
        outPutFile = FileUtil.createImageFile(context, true,Constants.PIC_PATH);
        Intent intent = new Intent("com.android.camera.action.CROP");
        if (outPutFile != null) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra("crop", "true");
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            // Requests a 256 by 256 result, scaled, written to a file instead of returned as data.
            intent.putExtra("outputX", 256);
            intent.putExtra("outputY", 256);
            intent.putExtra("scale", true);
            intent.putExtra("return-data", false);
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());

            intent.setDataAndType(photoUri, "image/*");
            // Above Android 10 the output is the shared FileUtil.uri rather than a file URI built
            // from outPutFile.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, FileUtil.uri);
            } else {
                Uri outputUri = Uri.fromFile(outPutFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
            }
        }
        return intent;

    }

    /**
     * 获取对应file的真实路径string
     *
     * @param fileUri
     * @return
     */
    public String getFilePathString(Uri fileUri, Activity activity) {
        // A null URI gives an empty string rather than a query.
        if (fileUri == null) {
            return "";
        }
        // Uses an activity-managed cursor and reads the DATA column of the first row as the file
        // path.
        Cursor cursor = activity.managedQuery(fileUri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        int index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        String imgPath = cursor.getString(index);

        return imgPath;
    }


}
