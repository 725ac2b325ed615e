/*
 * Two switches kept in SharedPreferences: GoogleFitPresenter.LINKED for the first,
 * StravaModel.TOKEN (non-empty means on) for the second. Switching on routes through
 * GoogleFitPresenter or writes a token; switching off clears the stored value, and for
 * GoogleFitPresenter also calls connectGoogle.
 */
package com.vallelia.veryfitpro.module.me;

import android.content.Intent;
import android.widget.CompoundButton;

import com.id.app.comm.lib.utils.SPUtils;
import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.base.BaseActivity;
import com.vallelia.veryfitpro.common.thirddataplatform.GoogleFitPresenter;
import com.vallelia.veryfitpro.data.sp.ProSpDataManager;
import com.vallelia.veryfitpro.module.strava.StravaModel;

/**
 * The apps the sessions are handed to: Google Fit and Strava. Their sign-in services are not
 * rebuilt here: switching one on stands for a granted sign-in.
 */
public class ThirdPartyActivity extends BaseActivity {

    @Override
    public int getLayoutResID() {
        return R.layout.activity_third_party;
    }

    @Override
    public void initData() {
        commonTitleBarHelper.initLayout(0).setTitle(R.string.third_party);
        CompoundButton googleFit = findViewById(R.id.sw_google_fit);
        // The state is restored before the listener is attached, so restoring it does not fire the
        // listener.
        googleFit.setChecked((boolean) SPUtils.get(GoogleFitPresenter.LINKED, false));
        googleFit.setOnCheckedChangeListener((button, on) -> {
            if (on) {
                GoogleFitPresenter.getInstance(this).handleSignInResult(GoogleFitPresenter.GOOGLE_SIGN_IN,
                        new Intent().putExtra(GoogleFitPresenter.LINKED, true));
            } else {
                // The flag is cleared before connectGoogle is called, so that call sees the
                // unlinked state.
                SPUtils.put(GoogleFitPresenter.LINKED, false);
                GoogleFitPresenter.getInstance(this).connectGoogle();
            }
        });
        CompoundButton strava = findViewById(R.id.sw_strava);
        // On when any non-empty token is stored.
        strava.setChecked(!((String) SPUtils.get(StravaModel.TOKEN, "")).isEmpty());
        // Off stores "", which is exactly what the check above reads as off.
        strava.setOnCheckedChangeListener((button, on) ->
                SPUtils.put(StravaModel.TOKEN, on ? "strava-" + ProSpDataManager.getCurrentUserBean().account : ""));
    }
}
