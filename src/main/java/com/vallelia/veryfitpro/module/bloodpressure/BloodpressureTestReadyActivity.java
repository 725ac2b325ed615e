/*
 * Entry screen for blood pressure: it shows the latest stored reading and leads to trend analysis,
 * calibration or a new measurement. On every onResume, getData loads all stored items, sorts them
 * newest first by record date and displays the first one. Starting a measurement requires a
 * connected device and a reported battery level of at least 10.
 */
package com.vallelia.veryfitpro.module.bloodpressure;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.id.app.comm.lib.log.LogUtil;
import com.vallelia.ble.LocalDataManager;
import com.vallelia.ble.protocol.model.BasicInfo;
import com.vallelia.veryfitpro.Constants;
import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.base.BaseActivity;
import com.vallelia.veryfitpro.common.ble.BleSdkWrapper;
import com.vallelia.veryfitpro.customview.CircleProgressBar;
import com.vallelia.veryfitpro.data.database.ProHealthDataManager;
import com.vallelia.veryfitpro.data.database.bean.ProHealthBloodPressedItem;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class BloodpressureTestReadyActivity extends BaseActivity {

    public CircleProgressBar mCircle;
    public TextView mData;
    /**
     * Kept across resumes; if the stored list later comes back empty, the previously shown reading
     * stays on screen.
     */
    ProHealthBloodPressedItem item;

    @Override
    public void initViews() {
        mCircle.setProgress(0);
        initLayout(1);
        setTitle(R.string.device_blood_pressure);
        commonTitleBarHelper.setRightImg(R.drawable.trend).setRightOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mActivity, BloodpressureTrendAnalysisActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void initData() {
        // Placeholder that stays until getData finds a stored item.
        mData.setText("--/--");
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_bloodpressure_ready;
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.blood_linear:
                startActivity(BloodpressureModifyActivity.class);
                break;
            case R.id.blood_button:

                if (!BleSdkWrapper.isConnected()) {
                    showToast(R.string.disConnected);
                    return;
                }

                BasicInfo basicInfo = LocalDataManager.getBasicInfo();
                // A missing BasicInfo is handled like low battery. For example, energe 9 is
                // blocked and 10 is allowed.
                if (basicInfo == null || basicInfo.energe < 10) {
                    showToast(R.string.power_low_ten);

                } else {
                    startActivity(BloodpressureStartTestActivity.class);
                }

                break;

        }
    }

    private void getData() {
        List<ProHealthBloodPressedItem> bloodList = ProHealthDataManager.getProHealthBloodPresseItemdAllData();
        if (bloodList != null && bloodList.size() > 0) {
            if(bloodList.size() > 1) {
                // A sort failure is logged to Constants.BUG_PATH, and the first element of the
                // unsorted list is still used.
                try{
                    Collections.sort(bloodList,comparator);
                }catch (Exception e){
                    LogUtil.dAndSave("心率数据集合排序错误:",Constants.BUG_PATH);
                    LogUtil.dAndSave(e.toString(),Constants.BUG_PATH);

                }

            }
            item = bloodList.get(0);
        }

        if (item != null) {
            // The larger value is always shown first, whichever field holds it: a stored 80/120
            // displays as 120/80. Equal values take the else branch and give the same text.
            if (item.getSys_blood() > item.getDias_blood()) {
                mData.setText(item.getSys_blood() + "/" + item.getDias_blood());
            } else {
                mData.setText(item.getDias_blood()+ "/" + item.getSys_blood());
            }
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
        getData();
    }

    /**
     * Comparing o2 to o1 reverses the natural date order, so the newest record comes first. Null
     * items or null dates compare as equal.
     */
    Comparator<ProHealthBloodPressedItem> comparator = new Comparator<ProHealthBloodPressedItem>() {
        @Override
        public int compare(ProHealthBloodPressedItem o1, ProHealthBloodPressedItem o2) {

            //按血压数据记录时间倒序排列
            if (o1 == null || o2 == null) {
                return 0;
            }
            if (o1.getRecordDate() == null || o2.getRecordDate() == null) {
                return 0;
            }

            return o2.getRecordDate().compareTo(o1.getRecordDate());
        }
    };
}
