package com.vallelia.veryfitpro.module.bind;

import android.view.View;

import com.id.app.comm.lib.utils.SPUtils;
import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.base.BaseActivity;
import com.vallelia.veryfitpro.module.home.MainActivity;

/**
 * The first-start guide: what the app does, then the user agreement and privacy policy to accept.
 * Accepting records SP "agreed_user_agreement" and goes on to find and bind the watch. Started with
 * that extra (true), only the agreement is asked for, and the home screen follows.
 */
public class WelcomeGuideActivity extends BaseActivity {

    public static final String AGREED = "agreed_user_agreement";

    @Override
    public int getLayoutResID() {
        return R.layout.activity_welcome_guide;
    }

    @Override
    public void initData() {
        if (getIntent().getBooleanExtra(AGREED, false)) {
            findViewById(R.id.guide_intro).setVisibility(View.GONE);
        }
        findViewById(R.id.tv_user_agreement).setOnClickListener(v -> WebViewActivity.startActivity(this, 1));
        findViewById(R.id.tv_privacy_policy).setOnClickListener(v -> WebViewActivity.startActivity(this, 2));
        findViewById(R.id.btn_agree).setOnClickListener(v -> {
            SPUtils.put(AGREED, true);
            startActivityAndSelfFinish(getIntent().getBooleanExtra(AGREED, false) ? MainActivity.class : ScanDeviceActivity.class);
        });
    }
}
