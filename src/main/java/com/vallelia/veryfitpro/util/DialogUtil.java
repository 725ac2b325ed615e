/*
 * Builds the app's dialogs on CommonDialog or a plain Dialog. Three private helpers share the
 * setup: show() shows a dialog and returns it, confirm() builds and shows a non-cancelable
 * cancel/confirm dialog, and progress() builds the message dialog with an optional bar. The photo
 * dialogs and showSaveDataTipDialog return dialogs that are not yet shown, so callers must call
 * show() themselves, as SportRunningActivity's askStop does.
 */
package com.vallelia.veryfitpro.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.id.app.comm.lib.http.HttpException;
import com.id.app.comm.lib.http.IHttpCallback;
import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.common.dialog.CommonDialog;

/**
 * The app's dialogs; each show… method shows the dialog and returns it.
 */
public class DialogUtil {

    /**
     * Two-button callback used by showSaveDataTipDialog: leftButton for the left ("no") button,
     * rightButton for the right ("yes") button.
     */
    public interface IOnclickListener {
        void leftButton();

        void rightButton();
    }

    /**
     * Returns the dialog so the caller can dismiss it later.
     */
    private static Dialog show(Dialog dialog) {
        dialog.show();
        return dialog;
    }

    /**
     * Not cancelable, so the dialog closes only through its buttons; each button hands the
     * DialogInterface to the listener, which can dismiss it.
     */
    private static void confirm(Activity activity, int message, final OnDialogClickListener listener) {
        new CommonDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(false)
                .setLeftButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onCancelClick(dialog);
                    }
                })
                .setRightButton(R.string.sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onConfirmClick(dialog);
                    }
                }).create().show();
    }

    /**
     * Explains that scanning for the watch needs the "nearby devices" permission.
     */
    public static void showNearbyDeviceAccessDialog(Activity activity, OnDialogClickListener listener) {
        confirm(activity, R.string.nearby_device_access, listener);
    }

    public static void showLocationAccessDialog(Activity activity, OnDialogClickListener listener) {
        // Same flow as the nearby-device dialog, with the location-permission message.
        confirm(activity, R.string.access_fine_location, listener);
    }

    /**
     * Offers to back the data up to the cloud; yes calls onConfirm.
     */
    public static Dialog showBackUp(Activity activity, final View.OnClickListener onConfirm) {
        // Cancel has no listener; the confirm button calls onConfirm with a null view, so
        // onConfirm must not use its argument.
        return show(new CommonDialog.Builder(activity)
                .setMessage(R.string.back_up_tips)
                .setLeftButton(R.string.cancel, null)
                .setRightButton(R.string.sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onConfirm.onClick(null);
                    }
                }).create());
    }

    /**
     * Asks to switch location on; onSuccess after the settings page was opened, onFaild if the user
     * declines.
     */
    public static Dialog showOpenGpsDialog(final Activity activity, final IHttpCallback<String> callback) {
        // Not cancelable, so the callback hears from one of the two buttons.
        return show(new CommonDialog.Builder(activity)
                .setMessage(R.string.open_gps_tips)
                .setCancelable(false)
                .setLeftButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A refusal is reported through the HTTP callback type, as an
                        // HttpException with the message "gps refused".
                        callback.onFaild(new HttpException("gps refused"));
                    }
                })
                .setRightButton(R.string.sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                        // onSuccess fires right after the settings page is opened, before the user
                        // has changed anything there.
                        callback.onSuccess(null);
                    }
                }).create());
    }

    /**
     * Built but not shown; a null remove hides the third option, which is how the wallpaper
     * variant uses it.
     */
    public static Dialog showPhotosDaiglog(Activity activity, View.OnClickListener select, View.OnClickListener take,
                                           View.OnClickListener remove) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_photos);
        dialog.findViewById(R.id.tv_select_photo).setOnClickListener(select);
        dialog.findViewById(R.id.tv_take_photo).setOnClickListener(take);
        View removeView = dialog.findViewById(R.id.tv_remove_photo);
        if (remove == null) {
            removeView.setVisibility(View.GONE);
        } else {
            removeView.setOnClickListener(remove);
        }
        return dialog;
    }

    public static Dialog showPhotosDaiglog_wallpaper(Activity activity, View.OnClickListener select, View.OnClickListener take) {
        return showPhotosDaiglog(activity, select, take, null);
    }

    /**
     * Shared by the progress-style dialogs: not cancelable by default, with the bar shown only
     * when showProgress is true.
     */
    private static Dialog progress(Activity activity, int message, boolean showProgress) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_progress);
        dialog.setCancelable(false);
        ((TextView) dialog.findViewById(R.id.tv_progress)).setText(message);
        ProgressBar bar = dialog.findViewById(R.id.pb_progress);
        bar.setVisibility(showProgress ? View.VISIBLE : View.GONE);
        return dialog;
    }

    /**
     * The AGPS transfer's progress; its tv_progress shows the percentage.
     */
    public static Dialog showAgpsDialog(Activity activity) {
        // The AGPS dialog and the tips dialog below share a message and differ only in whether the
        // bar shows.
        return show(progress(activity, R.string.device_sport_agps_tips, true));
    }

    public static Dialog showAgpsTipsDialog(Activity activity) {
        return show(progress(activity, R.string.device_sport_agps_tips, false));
    }

    /**
     * A message, with a busy indicator when showProgress; dimAmount dims the screen behind it.
     */
    public static Dialog showBoundResultDialog(Activity activity, int message, float dimAmount, boolean showProgress) {
        Dialog dialog = progress(activity, message, showProgress);
        // Cancelable only when no progress is shown; showBindOkDialog and showBindOverTimeDialog
        // pass false, so both can be dismissed with back, behind a 0.5 dim.
        dialog.setCancelable(!showProgress);
        dialog.getWindow().setDimAmount(dimAmount);
        return show(dialog);
    }

    public static Dialog showBindingDialog(Activity activity) {
        // Shows the bar and, through progress(), is not cancelable, so the caller must dismiss it.
        return show(progress(activity, R.string.binding, true));
    }

    public static Dialog showBindOkDialog(Activity activity) {
        return showBoundResultDialog(activity, R.string.bind_success, 0.5f, false);
    }

    public static Dialog showBindOverTimeDialog(Activity activity) {
        return showBoundResultDialog(activity, R.string.device_connect_timeout, 0.5f, false);
    }

    /**
     * Binding a watch that asks for a confirmation on its screen: tvBindTips and the seconds left in
     * tvTime.
     */
    public static AlertDialog showBindDialog(Activity activity) {
        // Not cancelable; the caller updates the views in dialog_bind and dismisses the dialog
        // itself.
        AlertDialog dialog = new AlertDialog.Builder(activity).setView(R.layout.dialog_bind).setCancelable(false).create();
        dialog.show();
        return dialog;
    }

    /**
     * Leaving a screen with unsaved changes: left discards them, right saves.
     */
    public static Dialog showSaveDataTipDialog(Activity activity, final IOnclickListener listener) {
        // Returned without show(); the caller shows it.
        return new CommonDialog.Builder(activity)
                .setMessage(R.string.save_data_tips)
                .setLeftButton(R.string.no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.leftButton();
                    }
                })
                .setRightButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.rightButton();
                    }
                }).create();
    }
}
