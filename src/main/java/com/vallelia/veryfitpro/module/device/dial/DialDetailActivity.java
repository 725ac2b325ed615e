/*
 * Shows a single dial, either built-in or cloud, and lets the user apply it to the watch. The
 * DialBean from the intent picks the mode. Cloud mode asks the presenter for server details, then
 * loads the preview and size and derives the watch file name. A tap either sets the plate on the
 * watch by name, or, for a cloud dial the watch does not yet hold, starts the presenter's
 * transfer, which reports through setDialProgress and ends in setSuccess or setFail. While a
 * transfer runs, isSetting blocks back navigation and repeated taps. Successes return result code
 * 200, and cloud successes also return the image URL and the ".iwf" name.
 */
package com.vallelia.veryfitpro.module.device.dial;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.id.app.comm.lib.log.LogUtil;
import com.id.app.comm.lib.utils.LogPath;
import com.id.app.comm.lib.utils.NetworkUtil;
import com.id.app.comm.lib.utils.ToastUtil;
import com.vallelia.ble.BLEManager;
import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.base.BaseActivity;
import com.vallelia.veryfitpro.base.IntentData;
import com.vallelia.veryfitpro.common.bean.DialBean;
import com.vallelia.veryfitpro.common.bean.DialCloudBean;
import com.vallelia.veryfitpro.common.dialog.CommonDialog;
import com.vallelia.veryfitpro.customview.DialProgressView;
import com.vallelia.veryfitpro.util.GlideHelper;

public class DialDetailActivity extends BaseActivity<DialDetailPresenter>
    implements IDialDetailView, View.OnClickListener {

  /**
   * Injected from the intent, and may be null, in which case initData sets up nothing beyond the
   * back button.
   */
  @IntentData DialBean dialBean;
  @Bind(R.id.iv_cloud_dial) ImageView ivDial;
  @Bind(R.id.dial_progress_view) DialProgressView dialProgressView;
  @Bind(R.id.tv_photo_size) TextView tvPhotoSize;
  @Bind(R.id.view_line) View viewLine1;
  @Bind(R.id.ll_name) LinearLayout llName;
  @Bind(R.id.tv_dial_name) TextView tvDialName;
  @Bind(R.id.view_line2) View viewLine2;

  private Dialog bleEnabledialog;
  /**
   * True only for CLOUD_DIAL, and it chooses between a direct set by name and the download path.
   */
  private boolean isFromCloud = false;
  private DialCloudBean cloudBean;
  private String watchLocalCloudName = "";//表盘当前使用的云端表盘名称
  private String watchCloudPosition = "";//在线表盘列表中的position,用来展示在线安装名称
  private String watchNowGetCloudName = "";//从数据中获取的iwf云端名
  private int progress = 0;
  /**
   * Set when a cloud transfer starts and cleared in setSuccess or setFail. It gates the title back
   * button, the back key and repeated taps.
   */
  private boolean isSetting = false;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override protected void onResume() {
    super.onResume();
  }

  @Override public void initData() {
    // The title bar's back action is refused with a toast while a transfer runs.
    commonTitleBarHelper.setLeftOnClick(v -> {
      if (isSetting) {
        ToastUtil.showToast(R.string.requesting);
        return;
      }
      finish();
    });
    watchLocalCloudName = getIntent().getStringExtra("cloud_name");
    watchCloudPosition = getIntent().getStringExtra("pos_number");
    if (dialBean != null) {
      // A selected dial is already in use, so its button shows "current dial" and onClick then
      // does nothing.
      if (dialBean.isSelected) {
        dialProgressView.setText(R.string.current_dial);
      } else {
        dialProgressView.setText(getResources().getText(R.string.set_default_dial));
      }
      setTitle(R.string.dial_type_default);
      // Types other than DEFAULT_DIAL and CLOUD_DIAL leave the layout as inflated.
      if (dialBean.getType() == CloudDialSetActivity.DEFAULT_DIAL) {
        refreshDefaultView();
        ivDial.setImageResource(dialBean.resImg);
      } else if (dialBean.getType() == CloudDialSetActivity.CLOUD_DIAL) {
        isFromCloud = true;
        refreshCloudView();
        // The details arrive later through getCloudDialDetailFromServer.
        mPersenter.getDialDetailById(dialBean.getId());
      }
    }
  }

  private void refreshDefaultView() {
    ivDial.setVisibility(View.VISIBLE);
    tvPhotoSize.setVisibility(View.GONE);
    viewLine1.setVisibility(View.GONE);
    viewLine2.setVisibility(View.GONE);
    llName.setVisibility(View.GONE);
    setTitle(R.string.dial_type_default);
  }

  private void refreshCloudView() {
    tvPhotoSize.setVisibility(View.VISIBLE);
    viewLine1.setVisibility(View.VISIBLE);
    viewLine2.setVisibility(View.VISIBLE);
    llName.setVisibility(View.VISIBLE);
    setTitle(R.string.cloud_dial);
  }

  @Override public int getLayoutResID() {
    return R.layout.activity_dial_detail;
  }

  @Override public void onClick(View v) {
    if (v.getId() == R.id.stvProgress) {
      if (!isDeviceConnected()) {
        return;
      }

      // Tapping the dial that is already current does nothing.
      if (dialBean != null && dialBean.isSelected) {
        return;
      }
      if (!isFromCloud) {
        BLEManager.setWatchPlate(dialBean.name);
        showWaitDialog(null, false);
      } else {
        // The watch is taken to hold this cloud dial when its local name contains the derived
        // name, for example "face_3.iwf" contains "face_3.iwf", and it is then switched by name
        // without a download. Before the details load, watchNowGetCloudName is "", which
        // contains() always matches, so the inner check makes the tap do nothing.
        if (isFromCloud
            && !TextUtils.isEmpty(watchLocalCloudName)
            && watchLocalCloudName.contains(
            watchNowGetCloudName)) {
          if (!TextUtils.isEmpty(watchNowGetCloudName)) {
            BLEManager.setWatchPlate(watchNowGetCloudName);
            showWaitDialog(null, false);
          }
        } else {
          //防止重复点击
          if (isSetting) {
            return;
          }
          // Without a network the failure path runs at once, showing the dialog and clearing
          // files.
          if (!NetworkUtil.checkNetworkConnect(this)) {
            setFail(R.string.cloud_dial_download_fail);
            return;
          }
          // The flag is set before the transfer starts, so a second tap returns at the isSetting
          // check above.
          isSetting = true;
          resetDialProgressColor(true);
          //上传表盘
          if (null != mPersenter) {
            mPersenter.setDial(cloudBean);
          }
        }
      }
    }
  }

  /**
   * true resets to neutral colours and 0 progress for a transfer that is starting. false paints a
   * full bar in the data colour once a transfer has ended, whether it succeeded or failed.
   */
  private void resetDialProgressColor(boolean needReset) {
    if (needReset) {
      dialProgressView.setTextColor(getResources().getColor(R.color.normal_font_color));
      dialProgressView.setStrokeColor(getResources().getColor(R.color.set_dial_progress_color));
      dialProgressView.setProgressColor(getResources().getColor(R.color.set_dial_progress_color));
      setDialProgress(0);
    } else {
      dialProgressView.setProgress(100);
      dialProgressView.setTextColor(getResources().getColor(R.color.white));
      dialProgressView.setStrokeColor(getResources().getColor(R.color.data_color));
      dialProgressView.setProgressColor(getResources().getColor(R.color.data_color));
    }
  }

  @Override public void getCloudDialDetailFromWatch(DialCloudBean dialCloudBean) {

  }

  /**
   * Ignored outside cloud mode. A null bean still updates the size and name labels.
   */
  @Override public void getCloudDialDetailFromServer(DialCloudBean dialCloudBean) {
    if (isFromCloud) {
      if (dialCloudBean != null) {
        cloudBean = dialCloudBean;
        GlideHelper.load(this, cloudBean.getImage(), R.drawable.dial_139_2, R.drawable.dial_139_2,
            ivDial);
        ivDial.setVisibility(View.VISIBLE);
        if (cloudBean != null && cloudBean.getZip() != null &&
            !TextUtils.isEmpty(cloudBean.getZip().getOriginalFileName())) {
          // String.replace swaps every "zip" in the name, so "face_3.zip" becomes "face_3.iwf".
          watchNowGetCloudName =
              cloudBean.getZip().getOriginalFileName().replace("zip", "iwf");
        }
      }
      if (dialCloudBean != null && dialCloudBean.getZip() != null) {
        String sizeKB = dialCloudBean.getZip().getFileSize() / 1024 + "KB";
        tvPhotoSize.setText(sizeKB);
      } else {
        // Shown when there are no details or no zip entry.
        tvPhotoSize.setText("unKnow");
      }
      // The number is the list position passed in the intent, not a value from the server.
      tvDialName.setText("Watch Face " + watchCloudPosition);
    }
  }

  /**
   * Handles the watch's answer to a set by name. In cloud mode it closes only when the name check
   * from onClick still holds, and otherwise only the wait dialog is dismissed.
   */
  @Override public void setDialResult(boolean setSuccess) {
    dismissWaitDialog();
    if (setSuccess) {
      if (!isFromCloud) {
        ToastUtil.showToast(R.string.set_success);
        // Code 200 tells the caller the dial changed, and default mode sends no data with it.
        setResult(200);
        DialDetailActivity.this.finish();
      } else {
        if (isFromCloud
            && !TextUtils.isEmpty(watchLocalCloudName)
            && watchLocalCloudName.contains(
            watchNowGetCloudName)) {
          ToastUtil.showToast(R.string.set_success);
          Intent intent = new Intent();
          intent.putExtra("cloud_photo_url", cloudBean != null ? cloudBean.getImage() : "");
          intent.putExtra("cloud_dial_name",
              !TextUtils.isEmpty(watchNowGetCloudName) ? watchNowGetCloudName : "");
          setResult(200, intent);
          finish();
        }
      }
    } else {
      ToastUtil.showToast(R.string.set_fail);
    }
  }

  @Override public void downLoadSuccess() {
    LogUtil.dAndSave("云端表盘下载成功", LogPath.SERVER_PATH);
  }

  @Override public void setDialProgress(int progress) {
    this.progress = progress;
    // Values below 10 show the download label, and 10 and above show the sync label, so 5 shows
    // download and 40 shows sync.
    if (this.progress < 10) {
      dialProgressView.setProgress(getResources().getString(R.string.download_now), progress);
    } else {
      dialProgressView.setProgress(getResources().getString(R.string.sync_wallpaper_ing), progress);
    }
  }

  @Override public void setSuccess(String path) {
    ToastUtil.showToast(R.string.fresh_success);
    resetDialProgressColor(false);
    dialProgressView.setText(R.string.current_dial);

    // Downloaded files are removed once the dial is installed.
    mPersenter.clearFile();

    Intent intent = new Intent();
    intent.putExtra("cloud_photo_url", cloudBean != null ? cloudBean.getImage() : "");
    intent.putExtra("cloud_dial_name",
        !TextUtils.isEmpty(watchNowGetCloudName) ? watchNowGetCloudName : "");
    setResult(200, intent);
    finish();
    // Cleared after finish(), which only schedules the close, so the back guards stay active until
    // then.
    isSetting = false;
  }

  @Override public void setFail(int stringId) {
    // Clearing files and isSetting lets the user retry with a fresh download.
    mPersenter.clearFile();
    isSetting = false;
    resetDialProgressColor(false);
    dialProgressView.setText(R.string.fresh_failed);
    showBleEnableDialog(stringId);
  }

  private void showBleEnableDialog(int stringId) {
    // The dialog is built once, with the first message id it receives. Later calls show that same
    // dialog again with their own message.
    if (bleEnabledialog != null) {
      ((TextView) bleEnabledialog.findViewById(R.id.dialog_message)).setText(stringId);
    }
    if (bleEnabledialog == null) {
      bleEnabledialog = new CommonDialog.Builder(mActivity).setMessage(stringId)
          .setMessageTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
          .setMessageTextColor(R.color.normal_font_color)
          .setRightTextColor(R.color.normal_font_color)
          .setLeftButton(null, null)
          .setRightButton(R.string.i_see, new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {

            }
          })
          .setCancelable(false)
          .create();
    }
    // Prevents showing the same dialog twice.
    if (bleEnabledialog.isShowing()) return;
    bleEnabledialog.show();
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // A dialog still showing when the activity is destroyed would leak its window, so it is
    // dismissed here.
    if (bleEnabledialog != null && bleEnabledialog.isShowing()) {
      bleEnabledialog.dismiss();
    }
  }

  @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Returning false here ignores the back key while a transfer runs.
    if (keyCode == KeyEvent.KEYCODE_BACK && isSetting) {
      ToastUtil.showToast(R.string.requesting);
      return false;
    }
    return super.onKeyDown(keyCode, event);
  }
}
