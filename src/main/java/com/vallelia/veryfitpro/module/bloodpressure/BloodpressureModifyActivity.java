/*
 * Lets the user choose systolic and diastolic calibration values on two ruler views and sends them
 * to the connected device as blood pressure adjustment parameters. initData fills the rulers from
 * saved preferences, or from BloodPressureDataHelper defaults when nothing is saved, and registers
 * the query callback. The title bar's right button checks the values, sends them, shows a
 * "modifying" dialog and starts a one-second polling loop. The loop and the callback share
 * resultCode, and a 95-second delayed finish bounds the wait. onDestroy unregisters the callback
 * and clears every pending handler post.
 */
package com.vallelia.veryfitpro.module.bloodpressure;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;

import com.id.app.comm.lib.utils.SPUtils;
import com.vallelia.ble.BLEManager;
import com.vallelia.ble.protocol.model.BloodPressureAdjustDeviceReplyInfo;
import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.base.BaseActivity;
import com.vallelia.veryfitpro.common.ble.BleSdkWrapper;
import com.vallelia.veryfitpro.common.ble.QueryStatusCallBackWrapper;
import com.vallelia.veryfitpro.customview.BloodpressureRulerView;
import com.vallelia.veryfitpro.module.UIAutoTest;
import com.vallelia.veryfitpro.util.DialogUtil;

public class BloodpressureModifyActivity extends BaseActivity {
    public BloodpressureRulerView bloodpressureRulerView_shrink;
    public BloodpressureRulerView bloodpressureRulerView_diastolic;
    public static final String SHRINK_BLOODPRESSURE = "SHRINK_BLOODPRESSURE";
    public static final String DIASTOLIC_BLOODPRESSURE = "DIASTOLIC_BLOODPRESSURE";
    private Handler handler = new Handler();
    private Dialog dialog;

    int shrinkValue;
    int diastolicValue;

    /**
     * -1 means no reply has arrived yet. The callback sets 0 on SUCCESS, which stops polling, and
     * 1 while the device reports ADJUST_ING. Every other reply finishes the activity instead of
     * changing this value.
     */
    int resultCode = -1;

    @Override
    public void initData() {
        initTitle();
        // A stored systolic of 0 is taken as "never calibrated", so both rulers get defaults; the
        // diastolic key is not checked on its own.
        if ((int) SPUtils.get(SHRINK_BLOODPRESSURE, 0) == 0) {
            //首次使用，取默认值
            bloodpressureRulerView_shrink.setData(BloodPressureDataHelper.getShrinkAndDiastolic()[0]);
            bloodpressureRulerView_diastolic.setData(BloodPressureDataHelper.getShrinkAndDiastolic()[1]);
        } else {
            bloodpressureRulerView_shrink.setData((int) (SPUtils.get(SHRINK_BLOODPRESSURE, 0)));
            bloodpressureRulerView_diastolic.setData((int) (SPUtils.get(DIASTOLIC_BLOODPRESSURE, 0)));
        }

        // Replies to queryBloodPressureAdjustResult arrive through this callback until onDestroy
        // unregisters it.
        BleSdkWrapper.registerQueryStatusCallBack(callback);

    }

    private void initTitle() {
        commonTitleBarHelper.initLayout(1);
        commonTitleBarHelper.setTitle(R.string.bloodpressure_modify).setRightOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (!BLEManager.isConnected()) {
                    showToast(R.string.disConnected);
                    return;
                }
                // The values are read into fields, not locals, so the callback can save exactly
                // the pair that was sent when SUCCESS arrives.
                shrinkValue = bloodpressureRulerView_shrink.getCenterData();
                diastolicValue = bloodpressureRulerView_diastolic.getCenterData();
                // Systolic must exceed diastolic by at least 20. For example, 120/100 passes
                // (difference 20), while 115/100 is rejected with a toast and nothing is sent.
                if (shrinkValue - diastolicValue < 20) {
                    showToast(R.string.systolic_pressure_not_little_diastolic_pressure);
                    commonTitleBarHelper.closeAnimation();
                    return;
                }

                BleSdkWrapper.setBloodPressureAdjustPara(shrinkValue, diastolicValue);

                // If no reply finishes the activity first, it closes itself 95 seconds after
                // sending.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 95 * 1000);

                // The dialog is built once and reused on later taps; it is shown only if not
                // already visible.
                if (dialog == null) {
                    dialog =   DialogUtil.showBoundResultDialog(BloodpressureModifyActivity.this, R.string.modifying, 0,true);
                }
                if (!dialog.isShowing()) {
                    dialog.show();
                }

                // Starts polling for the calibration outcome, with the first query going out one
                // second after the parameters are sent.
                getModifyState();
            }
        });
    }

    QueryStatusCallBackWrapper callback =new QueryStatusCallBackWrapper(){
        @Override
        public void onQueryBloodAdjustResult(BloodPressureAdjustDeviceReplyInfo.BloodAdjustResult bpMeasureReplyInfo) {
            // SUCCESS saves the sent pair, so the next visit's rulers start from it through
            // initData's else branch. It also sets test code 404 and sets resultCode to 0 so the
            // next poll stops. Sport mode, busy, invalid state and failed replies each show their
            // own toast, set code 402 and finish without saving.
            if(bpMeasureReplyInfo==  BloodPressureAdjustDeviceReplyInfo.BloodAdjustResult.SUCCESS){

                SPUtils.put(SHRINK_BLOODPRESSURE, shrinkValue);
                SPUtils.put(DIASTOLIC_BLOODPRESSURE, diastolicValue);
                showToast(R.string.set_success);

                UIAutoTest.UI_CODE = 404;
                finish();
                 resultCode = 0;
            }
            else if(bpMeasureReplyInfo== BloodPressureAdjustDeviceReplyInfo.BloodAdjustResult.ADJUST_ING ){
                 resultCode = 1;
            }
            else if(bpMeasureReplyInfo== BloodPressureAdjustDeviceReplyInfo.BloodAdjustResult.DEVICE_IN_SPORT_MODE ){

                showToast(R.string.sport_mode);
                UIAutoTest.UI_CODE = 402;
                finish();
            }
            else if(bpMeasureReplyInfo== BloodPressureAdjustDeviceReplyInfo.BloodAdjustResult.DEVICE_BUSY ){
                showToast(R.string.busy_equipment);
                UIAutoTest.UI_CODE = 402;
                finish();
            }
            else if(bpMeasureReplyInfo== BloodPressureAdjustDeviceReplyInfo.BloodAdjustResult.STATUS_INVALID ){

                showToast(R.string.invalid_state);
                UIAutoTest.UI_CODE = 402;
                finish();
            }

            else if(bpMeasureReplyInfo== BloodPressureAdjustDeviceReplyInfo.BloodAdjustResult.FAILED ){
                showToast(R.string.calibration_failed);
                UIAutoTest.UI_CODE = 402;
                finish();

            }

        }
    };




    /**
     * Each run checks resultCode first, so after SUCCESS the next tick returns without querying.
     * Otherwise it sends a query and reposts itself one second later. All runs go through the same
     * Handler, so onDestroy's removeCallbacksAndMessages ends the chain.
     */
    private void getModifyState() {
        //每一秒钟请求一次查询血压校准结果

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {


                if(resultCode ==0){
                    return;
                }

                BleSdkWrapper.queryBloodPressureAdjustResult();
                getModifyState();
            }
        }, 1000);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_bloodpressure_modify;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unregistering stops late device replies from calling finish or showToast here. Clearing
        // the handler cancels both the 95-second finish and any queued poll.
        BleSdkWrapper.unregisterQueryStatusCallBack(callback);
        handler.removeCallbacksAndMessages(null);

        if(dialog!=null){
            dialog.dismiss();
        }

    }
}
