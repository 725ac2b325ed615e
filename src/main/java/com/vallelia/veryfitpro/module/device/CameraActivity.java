package com.vallelia.veryfitpro.module.device;

import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.base.BaseActivity;

public class CameraActivity extends BaseActivity {

    @Override
    public int getLayoutResID() {
        return R.layout.activity_blank;
    }

    @Override
    public void initData() {
        commonTitleBarHelper.initLayout(0).setTitle(R.string.app_name);
    }
}
