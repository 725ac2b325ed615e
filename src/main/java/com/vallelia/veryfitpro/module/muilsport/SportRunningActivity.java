/*
 * Drives one workout screen around the shared DeviceSportRunPresenter. initData registers this
 * screen for the run and connection callbacks, then starts the session with this screen as the
 * start callback. From then on the presenter pushes everything: the start outcome, a live sample
 * per sportRunning call, pause, resume and stop results, and watch connect, disconnect and timeout
 * events. Stopping always goes through the save dialog, and the screen closes only when the
 * presenter reports a normal stop. onDestroy releases the presenter because the instance is shared
 * rather than owned by this screen.
 */
package com.vallelia.veryfitpro.module.muilsport;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.id.app.comm.lib.utils.DateUtil;
import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.base.BaseActivity;
import com.vallelia.veryfitpro.common.bean.LatLngBean;
import com.vallelia.veryfitpro.common.ble.BleSdkWrapper;
import com.vallelia.veryfitpro.common.ble.DeviceSportRunPresenter;
import com.vallelia.veryfitpro.common.ble.SportDataHelper;
import com.vallelia.veryfitpro.common.dialog.CommonDialog;
import com.vallelia.veryfitpro.data.database.bean.ProHealthActivity;
import com.vallelia.veryfitpro.util.DialogUtil;

/**
 * A session under way: started with the connected watch, or on the phone alone without one; its
 * live time, distance, calories and heart rate; pause and resume; ending it with or without
 * saving. A track sport follows the phone's location.
 */
public class SportRunningActivity extends BaseActivity implements DeviceSportRunPresenter.ISportStartCallBack,
        DeviceSportRunPresenter.ISportRunCallBack, DeviceSportRunPresenter.ISportConnectCallBack {

    /**
     * Intent extra carrying the sport type; initData reads it with a fallback of 1 when the extra
     * is missing.
     */
    private static final String TYPE = "sport_type";
    /**
     * Obtained from getDefault(), so the same instance can serve other screens; onDestroy closes
     * it and drops this screen's start callback.
     */
    private final DeviceSportRunPresenter run = DeviceSportRunPresenter.getDefault();

    /**
     * Entry point used by SportTypeActivity, which passes the chosen sport's id as the type.
     */
    public static void startActivity(Activity activity, int type) {
        activity.startActivity(new Intent(activity, SportRunningActivity.class).putExtra(TYPE, type));
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_sport_running;
    }

    @Override
    public void initData() {
        int type = getIntent().getIntExtra(TYPE, 1);
        // The title bar's back arrow opens the save dialog rather than leaving, just like the stop
        // button and the system back key.
        commonTitleBarHelper.initLayout(0).setTitle(SportDataHelper.getNameBySportType(type, getResources()))
                .setLeftOnClick(v -> askStop());
        // One button serves both pause and resume; its label is changed only in sportPause and
        // sportResume, after the presenter confirms.
        findViewById(R.id.btn_run_pause).setOnClickListener(v -> run.continueOnPauseRun());
        findViewById(R.id.btn_run_stop).setOnClickListener(v -> askStop());
        // Location tracking is switched on only for sports that SportDataHelper classes as track
        // sports.
        run.setLocation(SportDataHelper.isTrackSport(type));
        // The callbacks are registered before startRun so that events raised while the session is
        // starting already reach this screen.
        run.setSportRunCallBack(this);
        run.setConnectCallBack(this);
        run.setSetConTimeOut(true);
        // The fourth argument is true when BleSdkWrapper reports no connected watch; the result
        // arrives through the ISportStartCallBack methods below.
        run.startRun(type, 0, 0, !BleSdkWrapper.isConnected(), this);
    }

    /**
     * Both buttons end the session: left calls stopRun(false), right calls stopRun(true). The
     * screen itself stays open until sportStop reports the outcome.
     */
    private void askStop() {
        DialogUtil.showSaveDataTipDialog(this, new DialogUtil.IOnclickListener() {
            @Override
            public void leftButton() {
                run.stopRun(false);
            }

            @Override
            public void rightButton() {
                run.stopRun(true);
            }
        }).show();
    }

    @Override
    public void onBackPressed() {
        // Replaces the default finish, so back never leaves a session without the save choice.
        askStop();
    }

    private void state(int text) {
        ((TextView) findViewById(R.id.tv_run_state)).setText(text);
    }

    @Override
    public void sportStartSuccess() {
        // The label depends on isAppComplete: a phone-only session shows run_on_phone, otherwise
        // run_with_watch.
        state(run.isAppComplete() ? R.string.run_on_phone : R.string.run_with_watch);
    }

    @Override
    public void sportStartFaild() {
        // Not cancelable, so the user must pick: cancel closes the screen, while the right button
        // retries through forceStartRun, whose outcome comes back through these same callbacks.
        new CommonDialog.Builder(this).setCancelable(false).setMessage(R.string.device_is_sopot)
                .setLeftButton(R.string.cancel, (dialog, which) -> finish())
                .setRightButton(R.string.run_force_start, (dialog, which) -> run.forceStartRun()).create().show();
    }

    @Override
    public void sportStartFaildByLowPower() {
        // Low power and charging (below) both end the screen after the toast, with no retry
        // offered.
        showToast(R.string.power_low_ten);
        finish();
    }

    @Override
    public void sportChagerPower() {
        showToast(R.string.device_charging);
        finish();
    }

    @Override
    public void sportRunning(ProHealthActivity runDomain, int heartRate, LatLngBean currentLatLng, int gpsSignValue, boolean isRemoveFirstPoint) {
        ((TextView) findViewById(R.id.tv_run_duration)).setText(DateUtil.computeTimeHMS(runDomain.getDurations()));
        ((TextView) findViewById(R.id.tv_run_distance)).setText(SportDataHelper.getDistance(runDomain.getDistance()));
        ((TextView) findViewById(R.id.tv_run_calorie)).setText(getString(R.string.run_calorie, runDomain.getCalories()));
        ((TextView) findViewById(R.id.tv_run_hr)).setText(getString(R.string.big_bpm, heartRate == 0 ? "--" : String.valueOf(heartRate)));
    }

    @Override
    public void sportPause(boolean isNormal) {
        // The label only changes on a normal pause; otherwise the button keeps its current text.
        if (isNormal) {
            ((TextView) findViewById(R.id.btn_run_pause)).setText(R.string.run_resume);
        }
    }

    @Override
    public void sportResume(boolean isNormal) {
        if (isNormal) {
            ((TextView) findViewById(R.id.btn_run_pause)).setText(R.string.run_pause);
        }
    }

    @Override
    public void sportStop(boolean isNormal) {
        // Only a normal stop closes the screen; otherwise a set_fail toast is shown and the
        // session screen stays open so the user can choose again.
        if (isNormal) {
            finish();
        } else {
            showToast(R.string.set_fail);
        }
    }

    @Override
    public void bleDisconnect() {
        state(R.string.disConnected);
    }

    @Override
    public void bleConnect() {
        // After the watch reconnects the label switches back to the watch, and disConnectRunning
        // is called on the presenter.
        state(R.string.run_with_watch);
        run.disConnectRunning();
    }

    @Override
    public void connecetTimeOut() {
        // A connection timeout leaves the session running on the phone, as the label shows.
        state(R.string.run_on_phone);
    }

    @Override
    protected void onDestroy() {
        // Close first, then remove the start callback, so the shared presenter keeps no reference
        // to this finished screen.
        run.close();
        run.removeSportStartCallback();
        super.onDestroy();
    }
}
