package com.vallelia.veryfitpro.module.me;

import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.base.BaseActivity;

public class MineInfoActivity extends BaseActivity {

    public interface IRemovePhotoCallBack {
        void onSuccess();
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_blank;
    }

    @Override
    public void initData() {
        commonTitleBarHelper.initLayout(0).setTitle(R.string.person_info);
    }
}
