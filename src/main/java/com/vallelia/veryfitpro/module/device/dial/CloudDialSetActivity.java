/*
 * Shows three kinds of watch face (a grid of built-in dials from the presenter, a wallpaper tile
 * and a cloud-dial tile) and marks the one the watch is using. Each onResume asks the presenter
 * for the current plate, and getCurrentDeviceDial then reveals the content and hands the plate
 * name to showCurrentDial, which sets chooiceType and the matching mark. Tapping a tile opens a
 * child screen for a result, and onActivityResult, on result code 200, hides the old kind's mark
 * before setting the new one. A long press on the cloud tile offers deletion: a confirm dialog
 * sends the delete over BLE, and the outcome arrives in deleteDial. The shared state is
 * chooiceType, defaultChooiceNum, clickGridNum, isCloudPhotoLoadFinish and the static
 * watchSetName.
 */
package com.vallelia.veryfitpro.module.device.dial;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.id.app.comm.lib.log.LogUtil;
import com.id.app.comm.lib.utils.FileUtil;
import com.id.app.comm.lib.utils.LogPath;
import com.id.app.comm.lib.utils.NetworkUtil;
import com.id.app.comm.lib.utils.ThreadUtil;
import com.id.app.comm.lib.utils.TimeUtil;
import com.id.app.comm.lib.utils.ToastUtil;
import com.vallelia.ble.BLEManager;
import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.base.BaseActivity;
import com.vallelia.veryfitpro.base.GlideApp;
import com.vallelia.veryfitpro.common.bean.DialBean;
import com.vallelia.veryfitpro.common.bean.DialCloudBean;
import com.vallelia.veryfitpro.common.dialog.CommonDialog;
import com.vallelia.veryfitpro.common.recycleview.CommonRecyclerViewAdapter;
import com.vallelia.veryfitpro.common.recycleview.CommonRecyclerViewHolder;
import com.vallelia.veryfitpro.common.recycleview.MultiItemTypeAdapterForRV;
import com.vallelia.veryfitpro.data.CacheHelper;
import com.vallelia.veryfitpro.module.device.more.SwitchWallpaperActivity;
import com.vallelia.veryfitpro.util.FunctionHelper;
import com.vallelia.veryfitpro.util.GlideHelper;

import java.util.List;

public class CloudDialSetActivity extends BaseActivity<CloudDialSetPresenter> implements View.OnClickListener, ICloudDialView {
    /**
     * Request codes that tell onActivityResult which child screen has returned.
     */
    public static int REQUEST_CODE_DEFAULT_DIAL = 222;
    public static int REQUEST_CODE_WALLPAPER = 111;
    public static int REQUEST_CODE_CLOUD_DIAL = 333;

    /**
     * Values of chooiceType. DEFAULT_DIAL is also written into a DialBean's type, and the current
     * value is sent to the market screen as "choice_type".
     */
    public static final int DEFAULT_DIAL = 0;
    public static final int WALLPAPER_DIAL = 1;
    public static final int CLOUD_DIAL = 2;
    /**
     * Which kind of face the watch is using. onActivityResult reads it to hide the old kind's mark
     * before overwriting it, so that only one mark is shown.
     */
    private int chooiceType = DEFAULT_DIAL;
    /**
     * Index in defaultDialBeans of the marked grid cell. It starts at 0, so clearing the mark
     * before any cell was marked touches cell 0.
     */
    private int defaultChooiceNum = 0;
    /**
     * Grid position last tapped. It only becomes the selection once the detail screen returns 200.
     */
    private int clickGridNum = 0;
    /**
     * File name of the cloud dial on the watch, used to delete it. Being static, it outlives one
     * instance of the screen. It is set from the watch's current plate name, from the market
     * result, or from the server image name plus ".iwf" when it is still empty.
     */
    private static String watchSetName;
    /**
     * Gates the long-press delete; it is true only after the cloud image has actually loaded.
     */
    private boolean isCloudPhotoLoadFinish = false;
    LinearLayout llContent;
    ProgressBar more_dial_progress;
    TextView tvDefaultDial;
    RecyclerView defaultRecyclerView;
    TextView tvWallpaperTitle;
    RelativeLayout rlWallpaper;
    ImageView ivWallpaper;
    ImageView ivWallpaperSelected;

    TextView tvCloudDialTitle;
    RelativeLayout rlCloudDial;
    ImageView ivCloud;
    ImageView ivCloudSelected;
    ImageView ivCloudDelete;
    LinearLayout llCloudDelete;

    /**
     * The adapter is built on this same list, so flipping isSelected on an element and calling
     * notifyItemChanged updates that cell.
     */
    private List<DialBean> defaultDialBeans;
    CommonRecyclerViewAdapter<DialBean> defaultDialAdapter;

    @Override
    public void initViews() {
        Log.e("tag", "开始时间：" + TimeUtil.getCurrentTime());
        if (!FunctionHelper.isSupportCloudDial()) {
            llContent.setVisibility(View.VISIBLE);
            more_dial_progress.setVisibility(View.GONE);

            tvCloudDialTitle.setVisibility(View.GONE);
            rlCloudDial.setVisibility(View.GONE);
        } else {
            if (!FunctionHelper.isSupportWallpaper()) {
                tvWallpaperTitle.setVisibility(View.GONE);
                rlWallpaper.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void initData() {
        commonTitleBarHelper.setRightTextPadding((int) getResources().getDimension(R.dimen.x20)).initLayout(0).setTitle(R.string.biao_pan_setting);
        defaultDialBeans = mPersenter.getDefaultDialImgs();
        // Each cell is drawn by conver.
        defaultDialAdapter = new CommonRecyclerViewAdapter<DialBean>(this, R.layout.item_dial_img, defaultDialBeans) {
            @Override
            protected void convert(CommonRecyclerViewHolder holder, DialBean dialBean, int position) {
                conver(holder, dialBean);
            }
        };

        // The built-in dials are laid out three per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 3);

        defaultRecyclerView.setLayoutManager(gridLayoutManager);
        defaultRecyclerView.setAdapter(defaultDialAdapter);

        defaultDialAdapter.setOnItemClickListener(new MultiItemTypeAdapterForRV.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The position is only remembered here; the mark moves in onActivityResult after
                // the detail screen confirms the change.
                clickGridNum = position;
                defaultDialBeans.get(position).setType(DEFAULT_DIAL);
                startActivity(DialDetailActivity.class, REQUEST_CODE_DEFAULT_DIAL, defaultDialBeans.get(position));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // The wallpaper tile shows the cached wallpaper only when wallpaper is supported.
        if (FunctionHelper.isSupportWallpaper()) {
            setWallpaperImageView();
        }

        initEvent();
    }

    /**
     * Wires the tile listeners. These are set in code, while onClick is left empty.
     */
    private void initEvent() {
        ivWallpaper.setOnClickListener(v -> startActivityForResult(SwitchWallpaperActivity.class, REQUEST_CODE_WALLPAPER));
        ivCloud.setOnClickListener(v -> {
            // The market screen needs the network, so without it only a toast is shown.
            // registerBlueRegister(false) is called before leaving; true is passed again after a
            // successful cloud result.
            if (NetworkUtil.checkNetworkConnect(this)) {
                mPersenter.registerBlueRegister(false);
                Intent intent = new Intent(this, DialMarketActivity.class);
                // Passes the current cloud photo name and the current kind to the market screen.
                intent.putExtra("cloud_name", mPersenter.getCloudPhotoName());
                intent.putExtra("choice_type", chooiceType);
                startActivityForResult(intent, REQUEST_CODE_CLOUD_DIAL);

            } else {
                ToastUtil.showToast(R.string.no_network_tips);
            }
        });

        // Returning true consumes the long press so the click listener does not also fire. The
        // delete controls replace the selected mark only once the image has loaded.
        ivCloud.setOnLongClickListener(v -> {
            if (isCloudPhotoLoadFinish) {
                llCloudDelete.setVisibility(View.VISIBLE);
                ivCloudDelete.setVisibility(View.VISIBLE);
                ivCloudSelected.setVisibility(View.GONE);
            } else {
                LogUtil.dAndSave("长按按钮，这时候isCloudPhotoLoadFinish ==  false,所以没显示出来删除", LogPath.BUG_PATH);
            }
            return true;
        });

        llCloudDelete.setOnClickListener(v -> showDeleteDialDialog());
    }

    /**
     * Cancel hides the delete row and brings the mark back only if the cloud dial is the current
     * face. Confirm does nothing unless a watch file name is known.
     */
    private void showDeleteDialDialog() {
        new CommonDialog.Builder(this)
                .setMessage(R.string.sure_to_delete_dial)
                .setLeftTextColor(R.color.normal_font_color)
                .setRightTextColor(R.color.normal_font_color)
                .setLeftButton(R.string.cancel, (dialog, which) -> {
                    llCloudDelete.setVisibility(View.GONE);
                    if (chooiceType == CLOUD_DIAL) {
                        ivCloudSelected.setVisibility(View.VISIBLE);
                    }
                })
                .setRightButton(R.string.sure, (dialog, which) -> {
                    Log.e("dial", watchSetName);
                    if (!TextUtils.isEmpty(watchSetName)) {
                        // After sending the delete, a blocking wait dialog is shown. deleteDial
                        // closes it when the watch answers, and a 4000 ms timer closes it
                        // otherwise.
                        mPersenter.registerBlueRegister(true);
                        BLEManager.deleteWatchPlate(watchSetName);
                        showWaitDialog(null, false);
                        LogUtil.dAndSave("开始删除云端表盘", LogPath.BUG_PATH);
                        // Close the wait dialog anyway if no delete result arrives in time
                        ThreadUtil.delayTask(new Runnable() {
                            @Override
                            public void run() {
                                dismissWaitDialog();
                                LogUtil.dAndSave("删除云端表盘3s后自动让弹窗消失", LogPath.BUG_PATH);

                            }
                        }, 4000);
                    }
                }).setCancelable(true).create().show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPersenter.getCurrentWatchPlate();
    }


    @Override
    public int getLayoutResID() {
        return R.layout.activity_cloud_dial_set;
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * A non-zero resImg sets a bundled image, and a non-empty URL then loads over it through Glide
     * with dial_139_2 as placeholder. Both branches of the mark are needed because recycled cells
     * keep their old visibility.
     */
    private void conver(CommonRecyclerViewHolder holder, final DialBean dialBean) {
        ImageView imageView = holder.getView(R.id.ivBiaoPan);
        if (dialBean.resImg != 0) {
            imageView.setImageResource(dialBean.resImg);
        }
        if (!TextUtils.isEmpty(dialBean.getImgUrl())) {
            GlideHelper.load(mActivity, dialBean.getImgUrl(), R.drawable.dial_139_2, imageView);
        }
        if (dialBean.isSelected) {
            holder.getView(R.id.ivSelected).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.ivSelected).setVisibility(View.GONE);
        }
    }

    @Override
    public void getCloudDialDetailFromServer(DialCloudBean dialCloudBean) {
        if (dialCloudBean != null && !TextUtils.isEmpty(dialCloudBean.getImage())) {
            if (TextUtils.isEmpty(watchSetName)) {
                watchSetName = dialCloudBean.getImageName() + ".iwf";
            }
            GlideApp.with(this).load(dialCloudBean.getImage()).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).addListener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    ivCloud.setVisibility(View.VISIBLE);
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                    isCloudPhotoLoadFinish = true;
                    ivCloud.setVisibility(View.VISIBLE);
                    return false;
                }
            })
                    .into(ivCloud);
        } else {
            // With no bean or no image, the tile is still shown, but delete stays disabled.
            ivCloud.setVisibility(View.VISIBLE);
            isCloudPhotoLoadFinish = false;
        }
    }

    @Override
    public void getCloudDialDetailFromWatch(DialCloudBean dialCloudBean) {
        // A dial reported only by the watch shows the plus icon; the bean's contents are not used.
        ivCloud.setVisibility(View.VISIBLE);
        ivCloud.setImageDrawable(getResources().getDrawable(R.drawable.dial_plus));
    }

    @Override
    public void getCurrentDeviceDial(String currentDe) {
        Log.e("tag", "结束时间：" + TimeUtil.getCurrentTime());
        llContent.setVisibility(View.VISIBLE);
        more_dial_progress.setVisibility(View.GONE);
        showCurrentDial(currentDe);
    }

    @Override
    public void deleteDial(boolean isSuccess) {
        dismissWaitDialog();
        LogUtil.dAndSave("删除云端表盘操作" + (isSuccess ? "成功" : "失败") + "，主动关闭弹窗", LogPath.BUG_PATH);
        if (isSuccess) {
            isCloudPhotoLoadFinish = false;
            ivCloud.setImageDrawable(getResources().getDrawable(R.drawable.dial_plus));
            ivCloudDelete.setVisibility(View.GONE);
            mPersenter.getCurrentWatchPlate();
            mPersenter.registerBlueRegister(true);
        } else {
            showToast(R.string.set_fail);
        }

    }

    /**
     * Classifies the plate name. A name with "time_plate" is a built-in dial with 1-based
     * numbering, one with "wallpaper.z" is the wallpaper, and any other name is a cloud dial whose
     * name is kept for deletion. An empty name changes nothing.
     */
    private void showCurrentDial(String currentDe) {
        if (TextUtils.isEmpty(currentDe)) {
            return;
        }
        if (currentDe.contains("time_plate")) {
            chooiceType = DEFAULT_DIAL;
            String[] split = currentDe.split("time_plate");
            // Example: "time_plate3" splits into "" and "3", which gives index 2. "time_plate0"
            // gives -1, and a suffix with non-digits also gives -1, so no cell is marked.
            int number = split.length == 2 && TextUtils.isDigitsOnly(split[1]) ? Integer.parseInt(split[1]) - 1 : -1;
            // The grid cell is marked, and its index kept, only when the index lies inside the list.
            if (number < defaultDialBeans.size() && number >= 0) {
                defaultChooiceNum = number;
                defaultDialBeans.get(defaultChooiceNum).isSelected = true;
            }
            // This runs even when nothing was marked, which refreshes the cell at the index kept
            // from before.
            defaultDialAdapter.notifyItemChanged(defaultChooiceNum);
        } else if (currentDe.contains("wallpaper.z")) {
            chooiceType = WALLPAPER_DIAL;
            ivWallpaperSelected.setVisibility(View.VISIBLE);
        } else {
            watchSetName = currentDe;
            chooiceType = CLOUD_DIAL;
            ivCloudSelected.setVisibility(View.VISIBLE);

        }
    }


    /**
     * decodeFile returns null when the cached file is missing or cannot be decoded, and in that
     * case the tile keeps its current image.
     */
    private void setWallpaperImageView() {
        CacheHelper.getInstance();
        Bitmap defaultWallpaper = BitmapFactory.decodeFile(CacheHelper.getWallPaper());
        if (defaultWallpaper != null) {
            ivWallpaper.setImageBitmap(defaultWallpaper);
        }
    }

    /**
     * -1 clears the current mark and keeps the index. Tapping the already marked position is a
     * no-op. Example: with cell 2 marked, position 5 clears and refreshes cell 2, marks cell 5,
     * stores 5 and refreshes cell 5.
     */
    private void refreshDefaultGridView(int position) {
        if (position == -1) {
            defaultDialBeans.get(defaultChooiceNum).isSelected = false;
            defaultDialAdapter.notifyItemChanged(defaultChooiceNum);
        } else {
            if (position == defaultChooiceNum) {
                return;
            }
            defaultDialBeans.get(defaultChooiceNum).isSelected = false;
            defaultDialAdapter.notifyItemChanged(defaultChooiceNum);
            defaultDialBeans.get(position).isSelected = true;
            defaultChooiceNum = position;
            defaultDialAdapter.notifyItemChanged(defaultChooiceNum);
        }


    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 200 counts as success, so child screens must set 200 explicitly
        // (Activity.RESULT_OK is -1). In every branch the old kind's mark is hidden before
        // chooiceType is overwritten, because the hiding step reads the old value.
        if (resultCode != 200) {
            return;
        }
        if (requestCode == REQUEST_CODE_DEFAULT_DIAL) {
            if (chooiceType == WALLPAPER_DIAL) {
                ivWallpaperSelected.setVisibility(View.GONE);
            } else if (chooiceType == CLOUD_DIAL) {
                ivCloudSelected.setVisibility(View.GONE);
            }
            chooiceType = DEFAULT_DIAL;
            refreshDefaultGridView(clickGridNum);
        } else if (requestCode == REQUEST_CODE_WALLPAPER) {
            LogUtil.dAndSave("成功设置了壁纸", LogPath.WALLPAPER_BUG__PATH);
            // When FunctionHelper.is205G() is true, setting a wallpaper also resets the cloud tile
            // to the plus icon.
            if (FunctionHelper.is205G()) {
                mPersenter.registerBlueRegister(true);
                ivCloud.setImageDrawable(getResources().getDrawable(R.drawable.dial_plus));
            }
            if (chooiceType == DEFAULT_DIAL) {
                refreshDefaultGridView(-1);
            } else if (chooiceType == CLOUD_DIAL) {
                ivCloudSelected.setVisibility(View.GONE);
            }
            chooiceType = WALLPAPER_DIAL;
            setWallpaperImageView();
            ivWallpaperSelected.setVisibility(View.VISIBLE);
        } else if (requestCode == REQUEST_CODE_CLOUD_DIAL) {
            // When FunctionHelper.is205G() is true, choosing a cloud dial deletes the cached
            // wallpaper file and resets the wallpaper tile to the plus icon.
            if (FunctionHelper.is205G()) {
                FileUtil.deleteFile(CacheHelper.getWallPaper());
                ivWallpaper.setImageResource(R.drawable.dial_plus);
            }
            if (chooiceType == DEFAULT_DIAL) {
                refreshDefaultGridView(-1);
            } else if (chooiceType == WALLPAPER_DIAL) {
                ivWallpaperSelected.setVisibility(View.GONE);
            }
            chooiceType = CLOUD_DIAL;
            // The market screen returns the dial's watch file name, kept for a later delete, and
            // the preview URL loaded below.
            watchSetName = data.getStringExtra("cloud_dial_name");
            String cloudPhotoUrl = data.getStringExtra("cloud_photo_url");
            GlideApp.with(this).load(cloudPhotoUrl).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).addListener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    ivCloud.setVisibility(View.VISIBLE);
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                    isCloudPhotoLoadFinish = true;
                    ivCloud.setVisibility(View.VISIBLE);
                    ivCloud.setImageDrawable(resource);
                    return false;
                }
            })
                    .into(ivCloud);
            mPersenter.registerBlueRegister(true);
        }


    }


    @Override
    public void setDialResult(boolean isSuccess) {
    }

}
