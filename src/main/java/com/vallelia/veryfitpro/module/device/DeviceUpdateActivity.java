package com.vallelia.veryfitpro.module.device;

import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.base.BaseActivity;

public class DeviceUpdateActivity extends BaseActivity {

    public static void startActivity(android.app.Activity activity, int deviceId, String mac, String name) {
        activity.startActivity(new android.content.Intent(activity, DeviceUpdateActivity.class)
                .putExtra("deviceId", deviceId).putExtra("mac", mac).putExtra("name", name));
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_blank;
    }

    @Override
    public void initData() {
        commonTitleBarHelper.initLayout(0).setTitle(R.string.app_name);
    }
}
