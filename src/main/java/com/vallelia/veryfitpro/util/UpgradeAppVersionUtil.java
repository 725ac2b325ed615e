/*
 * Fetches the latest app version from the server and compares its versionCode with the installed
 * one. A newer version is stored in GlobalParas for other screens, the callback shows an update
 * dot, and a download dialog is offered at most once per check through the dialogDue flag. The
 * dialog can be tried again later with againShowAppUpgradeDialog, which reads the stored version
 * and the activity kept from the last check.
 */
package com.vallelia.veryfitpro.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.id.app.comm.lib.http.HttpException;
import com.id.app.comm.lib.http.IHttpCallback;
import com.vallelia.veryfitpro.GlobalParas;
import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.common.bean.AppVersionInfoBean;
import com.vallelia.veryfitpro.common.dialog.CommonDialog;
import com.vallelia.veryfitpro.common.http.HttpClient;

/**
 * Asks the app's server for a newer version of the app; offers to download it.
 */
public class UpgradeAppVersionUtil {

    public interface IAppUpdateCallBack {
        void updateView(boolean showDot);

        void noUpdate();
    }

    private Activity activity;
    /**
     * Set by a successful check that found a newer version, and cleared once the dialog is shown.
     */
    private boolean dialogDue;

    /**
     * A newer version sets GlobalParas.has_new_version_app and sAppVersionInfoBean, shows the dot
     * and, unless the watch is being updated, the download dialog.
     */
    public void checkAppVersion(final Activity activity, final IAppUpdateCallBack callBack, final boolean isDfu, final boolean showDialog) {
        this.activity = activity;
        HttpClient.getInstance().call("GET", "app/version", null, null, new IHttpCallback<AppVersionInfoBean>() {
            @Override
            public void onSuccess(AppVersionInfoBean info) {
                // Example: server 120 against installed 118 is newer; an equal or lower code, or
                // no body, clears the flag instead.
                if (info == null || info.versionCode <= currentVersion(activity)) {
                    GlobalParas.has_new_version_app = false;
                    callBack.noUpdate();
                    return;
                }
                GlobalParas.has_new_version_app = true;
                GlobalParas.sAppVersionInfoBean = info;
                callBack.updateView(true);
                // With isDfu true or showDialog false the dialog is not due, and the call below
                // returns at once.
                dialogDue = showDialog && !isDfu;
                againShowAppUpgradeDialog();
            }

            @Override
            public void onFaild(HttpException e) {
                callBack.noUpdate();
            }
        });
    }

    private static int currentVersion(Activity activity) {
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // An unreadable package version counts as 0, so any positive server code is newer.
            return 0;
        }
    }

    /**
     * Shows the download dialog that is due, once the screen can show it.
     */
    public void againShowAppUpgradeDialog() {
        if (!dialogDue || activity == null || activity.isFinishing() || GlobalParas.sAppVersionInfoBean == null) {
            return;
        }
        // Cleared before showing, so a second call cannot open a duplicate dialog.
        dialogDue = false;
        final AppVersionInfoBean info = GlobalParas.sAppVersionInfoBean;
        new CommonDialog.Builder(activity)
                .setTitle(R.string.new_version)
                .setLeftButton(R.string.cancel, null)
                .setRightButton(R.string.download_now, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(info.url)));
                    }
                }).create().show();
    }
}
