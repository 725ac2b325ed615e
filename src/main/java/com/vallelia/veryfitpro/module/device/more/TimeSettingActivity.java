/*
 * Lists three time display choices, preselects the stored one and applies the user's choice to the
 * device. The choice is tracked as a list position in timeMode. On confirm the position is saved
 * to shared preferences and then sent in the Units read from BleSdkWrapper through
 * DeviceSetPresenter.setUnit. The screen closes only when the device call succeeds.
 */
package com.vallelia.veryfitpro.module.device.more;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.id.app.comm.lib.utils.AppSharedPreferencesUtils;
import com.vallelia.ble.protocol.model.Units;
import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.base.BaseActivity;
import com.vallelia.veryfitpro.common.ble.BleSdkWrapper;
import com.vallelia.veryfitpro.module.device.IDeviceSetView;
import com.vallelia.veryfitpro.module.device.adapter.TimeAdapter;
import com.vallelia.veryfitpro.module.me.DeviceSetPresenter;

import java.util.ArrayList;
import java.util.List;

public class TimeSettingActivity extends BaseActivity {
    ListView listTimeMode;
    private List<String> timeList;
    private TimeAdapter adapter;
    private Units units;
    private int timeMode;

    @Override
    public void initData() {

        commonTitleBarHelper.initLayout(1);
        // The preference is written before the device call, so it is saved even when setUnit then
        // fails.
        commonTitleBarHelper.setTitle(R.string.time_setting).setRightAnimation(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppSharedPreferencesUtils.getInstance().setTimemode(timeMode);
                // Position 1 is sent as 2 and position 2 as 1. Any other value, including position
                // 0, is sent unchanged; timeMode keeps the position for a retry.
                units.timeMode = timeMode;
                switch (timeMode) {
                    case 1:
                        units.timeMode = 2;
                        break;
                    case 2:
                        units.timeMode = 1;
                        break;
                }
                new DeviceSetPresenter().setUnit(units, new IDeviceSetView() {
                    @Override
                    public void success(Object obj) {
                        showToast(getResources().getString(R.string.set_success));
                        finish();
                    }

                    @Override
                    public void error(Exception e) {
                        showToast(getResources().getString(R.string.set_fail));

                    }
                });
            }
        }, true, true);
        // Must run before the adapter is built, because the adapter takes timeList.
        initTimelist();
        adapter = new TimeAdapter(mActivity, timeList);
        listTimeMode.setAdapter(adapter);
        // Assigned after the confirm listener is attached; the listener only reads it when tapped,
        // by which time it is set.
        units = BleSdkWrapper.getUnits();
        timeMode = AppSharedPreferencesUtils.getInstance().getTimemode();
        // The stored value is used directly as a row index, 0 to 2.
        adapter.setSelectedPosition(timeMode);
        initEvent();

    }

    private void initEvent() {
        listTimeMode.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the local selection changes here; nothing is saved or sent until confirm.
                timeMode = position;
                adapter.setSelectedPosition(position);
            }
        });
    }

    private void initTimelist() {
        // The order of adds fixes the positions: 0 follows the system, 1 is 12-hour and 2 is
        // 24-hour.
        timeList = new ArrayList<>();
        timeList.add(getResources().getString(R.string.follow_system));
        timeList.add(getString(R.string.time_12));
        timeList.add(getString(R.string.time_24));
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_time_setting;
    }
}
