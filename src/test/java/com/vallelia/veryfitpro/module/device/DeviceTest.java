/*
 * Drives the device tab's settings screens end to end under Robolectric against SimulatedWatch.
 * Each test opens the tab with the watch connected, changes a setting through the UI and confirms
 * it. It then checks what the watch last received and, for some settings, what the phone stored.
 * setUp clears the static watch state and the sync presenter singleton before every test.
 * deviceTab fills the shared driver field, so it must run before confirm, pickTime or any other
 * use of driver. The later tests start the app's services directly and feed them system events:
 * notifications, text messages, calls, camera control and find-phone.
 */
package com.vallelia.veryfitpro.module.device;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.app.Notification;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.ServiceInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TimePicker;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.id.app.comm.lib.utils.AppSharedPreferencesUtils;
import com.vallelia.ble.SimulatedWatch;
import com.vallelia.ble.callback.DeviceControlAppCallBack;
import com.vallelia.ble.protocol.model.ActivitySwitch;
import com.vallelia.ble.protocol.model.DisplayMode;
import com.vallelia.ble.protocol.model.IncomingCallInfo;
import com.vallelia.ble.protocol.model.NewMessageInfo;
import com.vallelia.ble.protocol.model.SPO2Param;
import com.vallelia.ble.protocol.model.ShortCut;
import com.vallelia.ble.protocol.model.SleepMonitoringPara;
import com.vallelia.ble.protocol.model.SportModeSort;
import com.vallelia.ble.protocol.model.Units;
import com.vallelia.veryfitpro.AppDriver;
import com.vallelia.veryfitpro.Constants;
import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.common.adapter.SportSortDragAdapter;
import com.vallelia.veryfitpro.common.ble.DeviceSynchPresenter;
import com.vallelia.veryfitpro.common.keeplive.AssistService;
import com.vallelia.veryfitpro.common.notification.IntelligentNotificationService;
import com.vallelia.veryfitpro.customview.ItemToggleLayout;
import com.vallelia.veryfitpro.data.database.bean.NoticeOnOff;
import com.vallelia.veryfitpro.module.device.more.SportModeAddActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class DeviceTest {

    /**
     * Application context used for string lookups, the package manager and permission grants
     * through shadowOf.
     */
    private final Application app = ApplicationProvider.getApplicationContext();
    /**
     * Null until deviceTab runs; every helper and test below reads it after that call.
     */
    private AppDriver driver;

    @Before
    public void setUp() {
        // Clears what an earlier test left in the static simulated watch, so lastReceived only
        // sees messages from this test.
        SimulatedWatch.reset();
        DeviceSynchPresenter.getInstance().closeResouce();
    }

    /** The home screen's device tab, with the bound watch connected. */
    private AppDriver deviceTab() {
        // The watch is linked before the home screen is built, so the tab opens in the connected
        // state the tests rely on.
        AppDriver.connectWatch();
        driver = AppDriver.home();
        driver.tap("rb_tab_device");
        return driver;
    }

    /** The settings screen's confirm action, then back on the device tab. */
    private void confirm() {
        // Tapping the right title-bar action sends the setting; the second of looper time lets the
        // write finish and the screen close before assertions read lastReceived.
        driver.tap("layout_right");
        driver.run(Duration.ofSeconds(1));
    }

    @Test
    public void theSpo2ReminderIsSavedToTheWatch() {
        deviceTab().tap("tv_blood_oxygen");
        driver.tap("blood_remind_off");
        ((SeekBar) driver.current().findViewById(R.id.seek_oxygen)).setProgress(13);
        assertTrue(driver.text().contains("88%"));
        confirm();
        SPO2Param param = SimulatedWatch.lastReceived(SPO2Param.class);
        // One tap on the toggle must leave the on/off field at 0xAA, the value compared here as it
        // stands.
        assertEquals(0xAA, param.lowSpo2OnOff);
        assertEquals(88, param.lowSpo2OnValue);
        // After a successful confirm the settings screen has closed and the main screen is in
        // front again.
        assertTrue(driver.current() instanceof com.vallelia.veryfitpro.module.home.MainActivity);
    }

    @Test
    public void theSleepMonitoringWindowIsSavedOnThePhoneAndTheWatch() {
        deviceTab().tap("tv_sleep_monitor");
        driver.tap("itSwitch");
        pickTime("ilStartTime", 22, 30);
        pickTime("ilendTime", 7, 0);
        confirm();
        SleepMonitoringPara para = SimulatedWatch.lastReceived(SleepMonitoringPara.class);
        // Comparing the five fields as one list reports the whole sent window on a mismatch, not
        // just the first wrong field.
        assertEquals(Arrays.asList(0xAA, 22, 30, 7, 0), Arrays.asList(para.mode, para.startHour, para.startMinute, para.endHour, para.endMinute));
        // A fresh presenter reads the stored window, so this shows the phone kept it and did not
        // only send it.
        assertEquals(22, new DevicePresenter().getSleep().startHour);
    }

    /**
     * Relies on the tap opening a dialog; otherwise getLatestDialog returns an older dialog or
     * null and the lookups fail.
     */
    private void pickTime(String row, int hour, int minute) {
        driver.tap(row);
        Dialog dialog = ShadowDialog.getLatestDialog();
        TimePicker picker = dialog.findViewById(R.id.time_picker);
        picker.setHour(hour);
        picker.setMinute(minute);
        // Pressing the dialog's right button writes the picked time back into the row.
        dialog.findViewById(R.id.dialog_right).performClick();
    }

    @Test
    public void sportRecognitionSwitches() {
        deviceTab().tap("tv_sport_switch");
        // The per-type rows stay hidden while the master switch is off.
        assertEquals(View.GONE, driver.current().findViewById(R.id.llType1).getVisibility());
        driver.tap("itAuto");
        // walk, which the master switch turns on, shows so
        assertTrue(((ItemToggleLayout) driver.current().findViewById(R.id.itWalk)).isOpen());
        driver.tap("itRun");
        driver.tap("itAutoPause");
        confirm();
        ActivitySwitch sent = SimulatedWatch.lastReceived(ActivitySwitch.class);
        // Walk is 1 from the master switch, run and auto-pause are 1 from the taps, and auto-end,
        // never touched, stays 0.
        assertEquals(Arrays.asList(1, 1, 1, 0), Arrays.asList(sent.autoIdentifySportWalk, sent.autoIdentifySportRun,
                sent.autoPauseOnOff, sent.autoEndRemindOnOffOnOff));
        // reopened as stored
        driver.tap("tv_sport_switch");
        assertTrue(((ItemToggleLayout) driver.current().findViewById(R.id.itAutoPause)).isOpen());
    }

    @Test
    public void theWatchLanguage() {
        deviceTab().tap("tv_language");
        android.widget.ListView list = driver.current().findViewById(R.id.lv_language);
        // Clicks the fifth row; getChildAt(4) is non-null only if at least five rows are laid out.
        list.performItemClick(list.getChildAt(4), 4, 4);
        confirm();
        assertEquals(4, SimulatedWatch.lastReceived(Units.class).language);
        // The same index 4 is expected both on the watch and in the phone's preferences.
        assertEquals(4, AppSharedPreferencesUtils.getInstance().getLanguage());
    }

    @Test
    public void theShortcutKeyCanBeSetAndSwitchedOff() {
        deviceTab().tap("tv_short_cut");
        // The shortcut choices stay hidden until the toggle turns the feature on.
        assertEquals(View.GONE, driver.current().findViewById(R.id.llShortCut).getVisibility());
        driver.tap("toggle");
        driver.tap("ilSportModel");
        confirm();
        // Choosing the sport-model row is expected to send function code 2.
        assertEquals(2, SimulatedWatch.lastReceived(ShortCut.class).func1);

        driver.tap("tv_short_cut");
        // A second toggle on the reopened screen switches the feature off, which must send 0.
        driver.tap("toggle");
        confirm();
        assertEquals(0, SimulatedWatch.lastReceived(ShortCut.class).func1);
    }

    @Test
    public void theDisplayMode() {
        deviceTab().tap("tv_show_model");
        driver.tap("mode_left");
        confirm();
        // The left mode button is expected to send mode 2.
        assertEquals(2, SimulatedWatch.lastReceived(DisplayMode.class).mode);
    }

    @Test
    public void sportModesShownOnTheWatchAreReorderedAndAdded() {
        deviceTab().tap("tv_sport_mode");
        RecyclerView list = driver.current().findViewById(R.id.sport_model_RecyclerView);
        SportSortDragAdapter adapter = (SportSortDragAdapter) list.getAdapter();
        // The watch starts with eight modes shown.
        assertEquals(8, adapter.getSelectedList().size());
        // run dragged above walk, and the last shown mode (treadmill) left out
        adapter.onMove(0, 1);
        // Lets the adapter's posted updates run before the item at position 7 is looked up.
        driver.run(Duration.ofMillis(100));
        // Clicking the eighth item removes it from the shown set, making room for the added mode.
        list.findViewHolderForAdapterPosition(7).itemView.performClick();
        // yoga added on the add screen
        assertTrue(driver.tap("layout_right") instanceof SportModeAddActivity);
        android.widget.GridView grid = driver.current().findViewById(R.id.grid_view);
        // Scans the grid by name; if no item is named Yoga the index runs past the end and the
        // cast or lookup throws.
        int yoga = 0;
        while (!"Yoga".equals(((com.vallelia.veryfitpro.module.device.more.SportModelData) grid.getItemAtPosition(yoga)).getName())) {
            yoga++;
        }
        grid.performItemClick(null, yoga, yoga);
        driver.tap("layout_right");
        // Leaving the sort screen is what sends the final order to the watch.
        driver.current().onBackPressed();
        driver.run(Duration.ofSeconds(1));
        SportModeSort sort = SimulatedWatch.lastReceived(SportModeSort.class);
        int[] types = new int[sort.items.length];
        for (int i = 0; i < types.length; i++) {
            types[i] = sort.items[i].type;
        }
        // Positions 3 to 7 keep their types, the dropped eighth mode is gone, and the newly added
        // mode ends the list.
        assertArrayEquals(new int[]{2, 1, 3, 4, 5, 6, 7, 18}, types);
    }

    @Test
    public void theTimeFormatIsSentAgainAfterAFailure() {
        deviceTab().tap("tv_time_setting");
        android.widget.ListView list = driver.current().findViewById(R.id.list_time_mode);
        // 24-hour, which the watch takes as 1, first fails without a link
        list.performItemClick(list.getChildAt(2), 2, 2);
        com.vallelia.ble.BLEManager.onBluetoothOff();
        confirm();
        // With Bluetooth off the write fails, a set_fail toast shows and the screen stays open, so
        // the next confirm retries.
        assertEquals(app.getString(R.string.set_fail), ShadowToast.getTextOfLatestToast());
        AppDriver.connectWatch();
        confirm();
        // The watch receives code 1 while the phone stores row position 2; the two sides use
        // different values for the same choice.
        assertEquals(1, SimulatedWatch.lastReceived(Units.class).timeMode);
        assertEquals(2, AppSharedPreferencesUtils.getInstance().getTimemode());
    }

    @Test
    public void notificationSwitchesPerAppAndMissedCalls() {
        // Both packages are installed in the shadow package manager so the app's installed-app
        // scan finds them.
        for (String pkg : new String[]{"com.whatsapp", "com.facebook.katana"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = pkg;
            shadowOf(app.getPackageManager()).installPackage(info);
        }
        // Only the first package's function flag is set, so only that app is offered.
        SimulatedWatch.functions().whatsapp = true;
        deviceTab().tap("tv_notice");
        // Facebook is installed, but this watch cannot show its notifications
        assertTrue(driver.text().contains("WhatsApp"));
        assertFalse(driver.text().contains("Facebook"));
        driver.tap("it_call");
        driver.tap("it_missed_call");
        android.widget.LinearLayout apps = driver.current().findViewById(R.id.ll_apps);
        // The last child of ll_apps is the row for the one listed app; clicking it switches that
        // app on.
        apps.getChildAt(apps.getChildCount() - 1).performClick();
        confirm();
        NoticeOnOff notice = ProSpDeviceManager.getNoticeOff();
        assertTrue(notice.callonOff && notice.missedCall && !notice.msgonOff);
        // The stored app list holds just the package switched on.
        assertEquals(Collections.singletonList("com.whatsapp"), notice.apps);

        // the system connects the declared listener; with messages off neither an app nor a text message is relayed
        Intent bind = new Intent(NotificationListenerService.SERVICE_INTERFACE).setPackage(app.getPackageName());
        ServiceInfo listener = app.getPackageManager().queryIntentServices(bind, 0).get(0).serviceInfo;
        assertEquals(IntelligentNotificationService.class.getName(), listener.name);
        assertEquals(Manifest.permission.BIND_NOTIFICATION_LISTENER_SERVICE, listener.permission);
        // The service is built and called directly, since Robolectric does not bind the listener
        // on its own.
        IntelligentNotificationService service = Robolectric.buildService(IntelligentNotificationService.class).create().get();
        postFrom(service, "com.whatsapp");
        shadowOf(app).grantPermissions(Manifest.permission.READ_SMS);
        Robolectric.setupContentProvider(Sms.class, "sms");
        // AssistService is started so the SMS change notice below has something to react to.
        Robolectric.buildService(AssistService.class).create().startCommand(0, 1);
        app.getContentResolver().notifyChange(Uri.parse("content://sms/"), null);
        driver.run(Duration.ofMillis(200));
        // With messages off, neither the app notification nor the text message may reach the
        // watch.
        assertNull(SimulatedWatch.lastReceived(NewMessageInfo.class));

        // with messages on, the switched-on app and text messages are relayed, a switched-off app is not
        notice.msgonOff = true;
        // Saves the changed flags so the running service reads messages as switched on.
        ProSpDeviceManager.setNoticeOff(notice);
        postFrom(service, "com.whatsapp");
        postFrom(service, "com.facebook.katana");
        // The switched-off package is posted last, yet the last message still names the
        // switched-on one, so the second post was dropped.
        assertEquals("com.whatsapp", SimulatedWatch.lastReceived(NewMessageInfo.class).number);
        app.getContentResolver().notifyChange(Uri.parse("content://sms/"), null);
        driver.run(Duration.ofMillis(200));
        // The body comes from the single row the Sms provider returns.
        assertEquals("See you at 8", SimulatedWatch.lastReceived(NewMessageInfo.class).content);
    }

    private void postFrom(IntelligentNotificationService service, String pkg) {
        // The title is the package name, which is why the relayed message's number field equals
        // the package in the assertions above.
        Notification n = new Notification.Builder(app, "chat").setContentTitle(pkg).setContentText("hi").build();
        // Wraps the notification as posted by pkg with id 1, no tag and the current user, then
        // hands it straight to the listener.
        service.onNotificationPosted(new StatusBarNotification(pkg, pkg, 1, null, 0, 0, 0, n, android.os.Process.myUserHandle(), 0));
    }

    /** The phone's text messages: one unread, just received. */
    public static class Sms extends ContentProvider {
        @Override
        public boolean onCreate() {
            // Returning true marks the provider as loaded so the resolver routes queries to it.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Every query ignores its arguments and returns this one row; read 0 keeps it unread
            // and the current time makes it new.
            MatrixCursor inbox = new MatrixCursor(new String[]{"body", "address", "person", "read", "date", "_id"});
            inbox.addRow(new Object[]{"See you at 8", "+15550100", null, 0, System.currentTimeMillis(), 1});
            return inbox;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void theWatchOpensTheCameraAndTakesAPicture() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        deviceTab();
        // The watch asks the app to open the camera; the cast below fails if another screen ends
        // up in front.
        SimulatedWatch.control(DeviceControlAppCallBack.DeviceControlEventType.OPEN_CAMERA);
        driver.run(Duration.ofSeconds(1));
        CameraActivity camera = (CameraActivity) driver.current();
        SurfaceView preview = camera.findViewById(R.id.camera_preview);
        // Robolectric surfaces are fake and never announce themselves, so each registered callback
        // is told by hand that the surface exists.
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview.getHolder());
        }
        int before = count(new File(Constants.PIC_PATH));
        SimulatedWatch.control(DeviceControlAppCallBack.DeviceControlEventType.TAKE_PHOTO);
        driver.run(Duration.ofSeconds(1));
        // One photo request from the watch must add exactly one file to the picture folder.
        assertEquals(before + 1, count(new File(Constants.PIC_PATH)));
        camera.finish();
        driver.run(Duration.ofSeconds(1));
        // Closing the camera screen must take the watch out of camera mode.
        assertFalse(SimulatedWatch.inCameraMode());
    }

    private static int count(File dir) {
        String[] names = dir.list();
        // list returns null when the folder does not exist yet, which counts as zero files.
        return names == null ? 0 : names.length;
    }

    @Test
    public void anIncomingCallIsRelayedAndStoppedOnHangUp() {
        // The grants cover reading the call state, the caller's number and ending a call.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CALL_LOG, Manifest.permission.ANSWER_PHONE_CALLS);
        deviceTab().tap("tv_notice");
        driver.tap("it_call");
        confirm();
        // The service is started with an explicit intent, as it would be by the app.
        Robolectric.buildService(AssistService.class, new Intent(app, AssistService.class)).create().startCommand(0, 1);
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING, "10086");
        // Four seconds of looper time are allowed before the relayed call is checked.
        driver.run(Duration.ofSeconds(4));
        assertEquals("10086", SimulatedWatch.lastReceived(IncomingCallInfo.class).phoneNumber);
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE, "10086");
        driver.run(Duration.ofMillis(500));
        // After the call goes idle the watch holds no call info, which is how the stop shows here.
        assertNull(SimulatedWatch.lastReceived(IncomingCallInfo.class));
    }

    @Test
    public void findPhoneRingsAndStops() {
        deviceTab().tap("it_find_phone");
        Intent started;
        // Walks the started-service intents until AssistService's; if it was never started, the
        // queue empties and started becomes null.
        do {
            started = shadowOf(app).getNextStartedService();
        } while (!AssistService.class.getName().equals(started.getComponent().getClassName()));
        Robolectric.buildService(AssistService.class, started).create().startCommand(0, 1);
        Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        SimulatedWatch.findPhone(true);
        driver.run(Duration.ofMillis(500));
        // The watch's find-phone request makes the phone vibrate, and the stop request ends it.
        assertTrue(shadowOf(vibrator).isVibrating());
        SimulatedWatch.findPhone(false);
        driver.run(Duration.ofMillis(500));
        assertFalse(shadowOf(vibrator).isVibrating());
    }
}
