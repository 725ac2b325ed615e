/*
 * Shows the installed version name, with the newer version's name appended in brackets when
 * GlobalParas reports one, and opens its download URL when tapped. Opens feedback, and for a
 * logged-in user offers logout, which signs out of the account manager, saves an empty profile,
 * posts USER_CHANGED and closes.
 */
package com.vallelia.veryfitpro.module.me;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import com.accloud.cloudservice.AC;
import com.vallelia.veryfitpro.GlobalParas;
import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.base.BaseActivity;
import com.vallelia.veryfitpro.common.bean.UserBean;
import com.vallelia.veryfitpro.customview.ItemLableValue;
import com.vallelia.veryfitpro.data.CacheHelper;
import com.vallelia.veryfitpro.util.EventBusHelper;

/**
 * The app's settings: its version (with the newer one to download), feedback and logging out.
 */
public class SysSettingsActivity extends BaseActivity {

    @Override
    public int getLayoutResID() {
        return R.layout.activity_sys_settings;
    }

    @Override
    public void initData() {
        commonTitleBarHelper.initLayout(0).setTitle(R.string.sys_settings);
        ItemLableValue version = findViewById(R.id.il_version);
        try {
            // E.g. installed "1.2" with a newer "1.3" shows "1.2 (1.3)"; if the package lookup
            // fails, no value is set.
            version.setValue(getPackageManager().getPackageInfo(getPackageName(), 0).versionName
                    + (GlobalParas.has_new_version_app ? " (" + GlobalParas.sAppVersionInfoBean.versionName + ")" : ""));
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        // Taps do nothing unless a newer version is flagged.
        version.setOnClickListener(v -> {
            if (GlobalParas.has_new_version_app) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(GlobalParas.sAppVersionInfoBean.url)));
            }
        });
        findViewById(R.id.il_feedback).setOnClickListener(v -> startActivity(FeedbackActivity.class));
        View logout = findViewById(R.id.il_logout);
        // Visibility is set once in initData, so it reflects the login state when the screen
        // opened.
        logout.setVisibility(CacheHelper.getInstance().isLogin() ? View.VISIBLE : View.GONE);
        logout.setOnClickListener(v -> {
            AC.accountMgr().logout();
            // Replaces the stored profile with a default UserBean, so the Me page shows no user
            // data after the reload.
            MineInfoHelper.saveUserInfo(new UserBean());
            EventBusHelper.post(MineInfoActivity.USER_CHANGED);
            finish();
        });
    }
}
