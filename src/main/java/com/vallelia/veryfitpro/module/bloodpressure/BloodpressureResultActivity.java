/*
 * Shows a finished blood pressure reading, passed in as a BloodDataBean under the "BLOOD_BEAN"
 * extra, and lets the user share a screenshot of it. The share button checks the network,
 * registers a listener and asks ShareHelper to capture the activity. When the capture completes,
 * the listener closes the wait dialog, shares the image at ShareHelper.tempPath and unregisters
 * itself.
 */
package com.vallelia.veryfitpro.module.bloodpressure;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.id.app.comm.lib.utils.NetUtils;
import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.base.BaseActivity;
import com.vallelia.veryfitpro.common.bean.BloodDataBean;
import com.vallelia.veryfitpro.common.share.LocalShareUtil;
import com.vallelia.veryfitpro.common.share.ShareHelper;

public class BloodpressureResultActivity extends BaseActivity {

    public TextView blood_tv;
    public TextView date_tv;
    public TextView remind_tv;

    ShareHelper shareHelper;

    @Override
    public void initViews() {
        commonTitleBarHelper.initLayout(1);
        setTitle(R.string.bloodpressure_result);
        commonTitleBarHelper.setRightImg(R.drawable.share).setRightOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareToThirdPlateform();
            }
        });

    }

    @Override
    public void initData() {
        BloodDataBean bean = (BloodDataBean) getIntent().getSerializableExtra("BLOOD_BEAN");
        if (bean != null) {

            // A systolic of 0 means there is no reading, so only the date is set and blood_tv
            // keeps its layout text.
            if (bean.systolic != 0) {
                date_tv.setText(bean.date);
                blood_tv.setText(bean.systolic + "/" + bean.diastolic);
            } else {
                date_tv.setText(bean.date);
            }
        }

        shareHelper = new ShareHelper();
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_bloodpressure_result;
    }

    /**
     * Opens the calibration screen without passing any extras.
     */
    public void onViewClicked() {
        startActivity(new Intent(this, BloodpressureModifyActivity.class));
    }


    private void shareToThirdPlateform() {
        if (!NetUtils.isConnected()) {
            showToast(R.string.network_error);
            return;
        }
        // shareHelper is normally created in initData; it is rebuilt here only if it is null.
        if (shareHelper == null) {
            shareHelper = new ShareHelper();
        }
        // The listener is set before shot() because it is what dismisses the wait dialog shown
        // below and passes the saved image to LocalShareUtil.
        shareHelper.setOnShareListener(() -> {
            dismissWaitDialog();
            LocalShareUtil.shareImg(mActivity, ShareHelper.tempPath, null);
            shareHelper.unRegisterShareListener();
        });
        showWaitDialog("", false);
        shareHelper.shot(this);
    }
}
