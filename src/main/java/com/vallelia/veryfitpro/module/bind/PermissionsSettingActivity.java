/*
 * Shows whether the contacts/phone-state permissions and app notifications are granted, and offers
 * a button for each. The phone button asks for both permissions at once. The notification button
 * opens the system settings, and onResume re-reads both states when the user comes back. Next
 * moves on to the person-info screen.
 */
package com.vallelia.veryfitpro.module.bind;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.id.app.comm.lib.utils.AppUtil;
import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.base.BaseActivity;
import com.vallelia.veryfitpro.module.bind.personinfo.PersonInfoActivity;

/**
 * Before the set-up of a watch that shows calls and messages: the contacts and phone permissions
 * and the app's notifications, each with a button that asks for it; "next" goes on to the set-up.
 */
public class PermissionsSettingActivity extends BaseActivity {

    /**
     * Request code for the runtime request, handed back in requestPermissionsSuccess.
     */
    private static final int REQUEST_PHONE = 1;

    /**
     * Starts this screen with the watch MAC in the "mac" extra.
     */
    public static void startActivity(Activity activity, String mac) {
        activity.startActivity(new Intent(activity, PermissionsSettingActivity.class).putExtra("mac", mac));
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_permissions_setting;
    }

    @Override
    public void initData() {
        commonTitleBarHelper.initLayout(0).setTitle(R.string.permission_setting);
        findViewById(R.id.tv_permission_phone).setOnClickListener(v ->
                requestPermissions(REQUEST_PHONE, Manifest.permission.READ_CONTACTS, Manifest.permission.READ_PHONE_STATE));
        // Notifications cannot be requested at runtime, so this opens the settings, and onResume
        // picks up the change.
        findViewById(R.id.tv_permission_notification).setOnClickListener(v -> AppUtil.jumpSetting(this));
        // Next is always available and does not require either grant.
        findViewById(R.id.btn_next).setOnClickListener(v -> startActivityAndSelfFinish(PersonInfoActivity.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The row counts as granted only when both permissions are held.
        showState(R.id.tv_permission_phone, checkSelfPermission(Manifest.permission.READ_CONTACTS, Manifest.permission.READ_PHONE_STATE));
        showState(R.id.tv_permission_notification, AppUtil.isNotificationEnabled(this));
    }

    /**
     * Marks the phone row as granted at once, without waiting for the next onResume.
     */
    @Override
    public void requestPermissionsSuccess(int requestCode) {
        showState(R.id.tv_permission_phone, true);
    }

    /**
     * A granted row is disabled so it cannot be tapped again, and selected so it shows the granted
     * look.
     */
    private void showState(int id, boolean granted) {
        TextView item = findViewById(id);
        item.setEnabled(!granted);
        item.setSelected(granted);
    }
}
