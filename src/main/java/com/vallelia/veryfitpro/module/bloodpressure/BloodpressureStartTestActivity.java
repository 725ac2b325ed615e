/*
 * Runs one blood pressure measurement on the watch and shows its progress on a circular bar.
 * initData reads the device id and sets the bar's maximum: 23 for id 625, 60 otherwise. It then
 * listens for Bluetooth being switched off, registers the measure callback and asks the device to
 * start. The first in-progress reply starts a one-second Timer and a rotation animation. Each tick
 * is passed through the Handler to measureSuccess on the main thread, which either shows a stored
 * result or polls the device and advances the bar. endMeasure stops the timer and the device,
 * opens the result screen when a reading exists, and finishes.
 */
package com.vallelia.veryfitpro.module.bloodpressure;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.id.app.comm.lib.utils.DateUtil;
import com.id.app.comm.lib.utils.ScreenUtil;
import com.vallelia.ble.LocalDataManager;
import com.vallelia.ble.protocol.model.BasicInfo;
import com.vallelia.ble.protocol.model.BloodPressureMeasureDeviceReplyData;
import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.base.BaseActivity;
import com.vallelia.veryfitpro.common.bean.BloodDataBean;
import com.vallelia.veryfitpro.common.ble.BleSdkWrapper;
import com.vallelia.veryfitpro.common.ble.BloodPressureMeasureCallBackWrapper;
import com.vallelia.veryfitpro.common.dialog.CommonDialog;
import com.vallelia.veryfitpro.customview.CircleProgressBar;
import com.vallelia.veryfitpro.data.database.ProHealthDataManager;
import com.vallelia.veryfitpro.module.UIAutoTest;
import com.vallelia.veryfitpro.util.DebugLog;

import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

public class BloodpressureStartTestActivity extends BaseActivity {
    public CircleProgressBar mCircle;
    public TextView mData;
    public ImageView mImage;

    private int step = 0;
    private Timer mTimer;
    /**
     * The Timer fires on its own background thread. This Handler is created with the activity on
     * the main thread, so posting what==1 runs measureSuccess where it may update views.
     */
    private final Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                measureSuccess();
            }
        }
    };
    private Dialog dialog;
    /**
     * Turns true on the first in-progress reply. It keeps the timer and animation from starting
     * twice and decides whether back asks for confirmation.
     */
    private boolean isTest;
    /**
     * Holds the status-2 reply; whether it is null decides success in both measureSuccess and
     * endMeasure.
     */
    private BloodPressureMeasureDeviceReplyData bpMeasureReplys;
    public WebView webView;
    /**
     * Stays 0 when no BasicInfo is available, so such devices take the 60-step path.
     */
    private int mDeviceId;


    @Override
    public void initViews() {
        // This is overridden per device in initData.
        mCircle.setMaxValue(60);
        setTitle(getResources().getString(R.string.device_blood_pressure));
        commonTitleBarHelper.setLeftOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        DebugLog.i("屏幕宽高：宽：" + ScreenUtil.getScreenW() + "     高：" + ScreenUtil.getScreenH());

        WebSettings webSettings = webView.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        webSettings.setJavaScriptEnabled(true);
        //设置WebView属性，能够执行Javascript脚本
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);


        // Shows the bundled blood.gif through a small HTML page whose base URL points into the
        // app's assets.
        webView.loadDataWithBaseURL("file:///android_asset/blood.gif", "<HTML><Div align=\"center\" margin=\"0px\"><IMG src=\"file:///android_asset/blood.gif\" margin=\"0px\"" +
                "width=\"100%\"/></Div>", "text/html", "utf-8", null);

        //让webView居中显示
        webView.scrollTo(0, webView.getMeasuredHeight() + (int) getResources().getDimension(R.dimen.y500));
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setScrollContainer(false);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_bloodpressure_start;
    }

    @Override
    public void initData() {

        BasicInfo info = LocalDataManager.getBasicInfo();
        if (info != null) {
            mDeviceId = info.deivceId;
        }
        // Id 625 gets a 23-step bar, matching the 23-tick limit in measureSuccess and the
        // 22-second rotation in startAnim.
        if (mDeviceId == 625) {

            mCircle.setMaxValue(23);
        } else {
            mCircle.setMaxValue(60);
        }

        // The receiver and callback are registered before the start command, so an early reply or
        // Bluetooth change is not lost. Both are released in onDestroy.
        registerReceiver(broadcastReceiver, addFilter());
        BleSdkWrapper.registerBloodPressureMeasureCallBack(callback);
        BleSdkWrapper.startMeasureBloodPressure();
    }

    private IntentFilter addFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        return filter;
    }

    //蓝牙状态广播接收器
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case BluetoothAdapter.ACTION_STATE_CHANGED: {
                    //蓝牙开关状态改变广播
                    int btState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF);
                    // Only STATE_OFF ends the measurement; intermediate states are ignored. A
                    // missing extra defaults to STATE_OFF, so it also ends the measurement.
                    if (btState == BluetoothAdapter.STATE_OFF) {
                        //蓝牙已关闭
                        showToast(R.string.measure_fail);
                        endMeasure();
                    }
                    break;
                }
                default: {
                    break;
                }
            }
        }

    };

    private void startAnim() {
        // The image turns once around its own centre: over 22 seconds for id 625, or 60 seconds
        // otherwise.
        RotateAnimation rotateAnim = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        if (mDeviceId == 625) {

            rotateAnim.setDuration(22 * 1000);
        } else {
            rotateAnim.setDuration(60 * 1000);
        }
        mImage.startAnimation(rotateAnim);
        rotateAnim.setInterpolator(new LinearInterpolator());//不停顿
        rotateAnim.startNow();
    }

    /**
     * 模拟数据
     */
    public void simulateData() {
        mTimer = new Timer();
        // With a delay of 0, the first tick fires at once and then every 1000 ms. Tick n therefore
        // lands at about n-1 seconds.
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(1);
            }
        }, 0, 1000);
    }

    BloodPressureMeasureCallBackWrapper callback = new BloodPressureMeasureCallBackWrapper() {
        @Override
        public void onReply(BloodPressureMeasureDeviceReplyData bpMeasureReplyInfo) {

            if (bpMeasureReplyInfo == null) {
                return;
            }



            DebugLog.i("血压数据111111：" + bpMeasureReplyInfo.toString());
            // Statuses 0 and 1 are both treated as "in progress"; repeated replies of this kind
            // only refresh the title.
            if (bpMeasureReplyInfo.status == 1 || bpMeasureReplyInfo.status == 0) {

                setTitle(getResources().getString(R.string.testing) + "...");
                if (isTest == false) {
                    //开始测量模拟数据
                    simulateData();
                    //开始动画
                    startAnim();
                    isTest = true;

                }

            } else if (bpMeasureReplyInfo.status == 2) {
                //测量成功,存储数据
                bpMeasureReplys = bpMeasureReplyInfo;
                // Nothing is displayed here. The next timer tick sees bpMeasureReplys and
                // completes through measureSuccess, and UI code 401 marks the success.
                UIAutoTest.UI_CODE = 401;

            } else if (bpMeasureReplyInfo.status == 3) {
                // Statuses 3 and 4 only call finish(); the timer, receiver, handler and callback
                // are released in onDestroy.
                showToast(R.string.measure_fail);
                UIAutoTest.UI_CODE = 402;
                finish();
            } else if (bpMeasureReplyInfo.status == 4) {
                showToast(R.string.device_is_sopot);
                finish();
            }


        }
    };


    /**
     * 测量完成
     */
    private void measureSuccess() {

        // Once a reading exists, it is shown and saved with the current local time, but only if
        // systolic is non-zero. The measurement then ends.
        if (bpMeasureReplys != null) {
            mData.setText(bpMeasureReplys.systolic_bp + "/" + bpMeasureReplys.diastolic_bp);
            Calendar calendar = Calendar.getInstance();

            int year = calendar.get(Calendar.YEAR);
            // Calendar months start at 0, so January gives 0 + 1 = 1.
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DAY_OF_MONTH);

            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);
            if (bpMeasureReplys.systolic_bp != 0) {

                ProHealthDataManager.addProHealthBloodPressedItemData(year, month, day, hour, minute, bpMeasureReplys.systolic_bp, bpMeasureReplys.diastolic_bp);
            }

            endMeasure();

        } else {
            // With no reading yet, each tick requests data from the device and moves the bar one
            // step. For id 625, the 23rd tick (about 22 s in) ends with a failure toast; other
            // devices stop at the 60th tick.
            BleSdkWrapper.getBloodPressureData();
            step = step + 1;
            mCircle.setProgress(step);
            if (mDeviceId == 625) {
                if (step == 23) {
                    if (bpMeasureReplys == null) {
                        showToast(R.string.measure_fail);

                    }
                    endMeasure();
                }

            } else {
                if (step == 60) {
                    if (bpMeasureReplys == null) {
                        showToast(R.string.measure_fail);

                    }
                    endMeasure();
                }
            }

        }

    }

    /**
     * 测量结果，返回上一级
     */
    private void endMeasure() {
        // Stops the timer and tells the watch to stop measuring. The result screen opens only when
        // a status-2 reply was stored, carrying its values and today's date under "BLOOD_BEAN" for
        // BloodpressureResultActivity.
        closeTimer();
        BleSdkWrapper.endMeasureBloodPressed();
        if (bpMeasureReplys != null) {
            Intent intent = new Intent(BloodpressureStartTestActivity.this, BloodpressureResultActivity.class);
            BloodDataBean bean = new BloodDataBean();
            bean.systolic = bpMeasureReplys.systolic_bp;
            bean.diastolic = bpMeasureReplys.diastolic_bp;
            bean.date = DateUtil.getDay();
            intent.putExtra("BLOOD_BEAN", bean);

            startActivity(intent);
        }

        finish();

    }


    /**
     * Both endMeasure and onDestroy call this; Timer.cancel may be called more than once.
     */
    public void closeTimer() {
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        closeTimer();
        unregisterReceiver(broadcastReceiver);
        // Drops any queued tick messages so measureSuccess does not run after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        BleSdkWrapper.unregisterBloodPressureMeasureCallBack(callback);
    }

    @Override
    public void onBackPressed() {
        // While measuring, back asks for confirmation and the dialog cannot be cancelled. "Yes"
        // goes through endMeasure, so a stored reading still opens the result screen. "No" has a
        // null listener and only closes the dialog.
        if (isTest) {
            dialog = new CommonDialog.Builder(mActivity)
                    .setMessage(R.string.is_finish_measure)
                    .setCancelable(false)
                    .setRightButton(R.string.yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            endMeasure();
                        }
                    })
                    .setLeftButton(R.string.no, null)
                    .create();
            dialog.show();
        } else {
            // the watch is told to stop, should the measurement have begun without a reply yet
            BleSdkWrapper.endMeasureBloodPressed();
            finish();
        }

    }

}
