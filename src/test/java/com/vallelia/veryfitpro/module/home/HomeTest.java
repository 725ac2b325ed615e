/*
 * Covers start-up and the home screen: first-start routing, the tabs and arc menu, and connecting
 * the bound watch and relaying time changes. It also covers the LocalService GPS-data update with
 * its alarm, and a sync followed by pull-to-refresh. Each test runs against SimulatedWatch and a
 * CloudServer on a temporary folder whose url is stored before the app is driven; tearDown stops
 * the server. The watch's state is set through AppDriver.bindWatch or connectWatch before the home
 * screen is built.
 */
package com.vallelia.veryfitpro.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import androidx.test.core.app.ApplicationProvider;

import com.id.app.comm.lib.utils.SPUtils;
import com.vallelia.ble.BLEManager;
import com.vallelia.ble.SimulatedWatch;
import com.vallelia.ble.callback.BindCallBack;
import com.vallelia.ble.protocol.model.Units;
import com.vallelia.cloud.CloudServer;
import com.vallelia.veryfitpro.AppDriver;
import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.Wait;
import com.vallelia.veryfitpro.common.ble.DeviceSynchPresenter;
import com.vallelia.veryfitpro.common.http.HttpClient;
import com.vallelia.veryfitpro.common.keeplive.LocalService;
import com.vallelia.veryfitpro.module.bind.ScanDeviceActivity;
import com.vallelia.veryfitpro.module.bind.WelcomeGuideActivity;
import com.vallelia.veryfitpro.module.bloodpressure.BloodpressureTestReadyActivity;
import com.vallelia.veryfitpro.module.muilsport.SportRunMainActivity;
import com.vallelia.veryfitpro.module.muilsport.SportTest;
import com.vallelia.veryfitpro.module.muilsport.SportTypeActivity;
import com.vallelia.veryfitpro.module.weight.WeightControlActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;

import java.time.Duration;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private CloudServer server;
    private final Application app = ApplicationProvider.getApplicationContext();

    @Before
    public void setUp() throws Exception {
        SimulatedWatch.reset();
        // a sync that an earlier test left running ended with that test's looper
        DeviceSynchPresenter.getInstance().closeResouce();
        server = CloudServer.start(folder.getRoot());
        SPUtils.put(HttpClient.BASE_URL_KEY, server.url());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void firstStartGoesThroughTheGuideAndASecondStartStraightHome() {
        AppDriver driver = new AppDriver().launch();
        assertEquals(WelcomeGuideActivity.class, driver.run(Duration.ofSeconds(3)).getClass());
        assertTrue(driver.tap("btn_agree") instanceof ScanDeviceActivity);
        // Agreeing must persist the agreement flag read from SPUtils.
        assertEquals(true, SPUtils.get("agreed_user_agreement", false));

        // the set-up after binding the watch (BindTest) ends the first start
        SPUtils.put("first_start_app", false);
        AppDriver second = new AppDriver().launch();
        assertEquals(MainActivity.class, second.run(Duration.ofSeconds(3)).getClass());
    }

    @Test
    public void tabsAndTheArcMenu() {
        // A bound watch is needed for the home screen's device-dependent parts.
        AppDriver.bindWatch();
        AppDriver driver = AppDriver.home();
        MainActivity main = (MainActivity) driver.current();
        driver.tap("rb_tab_device");
        assertTrue(driver.text().contains(app.getString(R.string.device)));
        driver.tap("rb_tab_user");
        assertTrue(driver.text().contains(app.getString(R.string.target_setting)));
        driver.tap("rb_tab_details");
        assertTrue(driver.text().contains(app.getString(R.string.details)));
        driver.tap("rb_tab_mainpage");
        assertTrue(driver.text().contains(app.getString(R.string.timeline_empty)));

        // a watch with a time line and blood pressure: sessions, outdoor sessions, blood pressure
        // and weight
        driver.tap("rb_tab_run");
        // This watch's features make both the menu and its blood-pressure entry visible.
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_menu_content).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.rlBloodPressure).getVisibility());
        String[][] targets = {{"iv_muil_sport_blood", SportTypeActivity.class.getName()},
                {"iv_path_sport_blood", SportRunMainActivity.class.getName()},
                {"iv_bloodpressure", BloodpressureTestReadyActivity.class.getName()},
                {"iv_weight_blood", WeightControlActivity.class.getName()}};
        for (String[] target : targets) {
            // The menu closes after each target is left, so it is opened again before every tap.
            driver.tap("rb_tab_run");
            driver.tap(target[0]);
            assertEquals(target[1], driver.current().getClass().getName());
            driver.current().finish();
            driver.run(Duration.ofMillis(500));
            // Returning from a target leaves the arc menu hidden.
            assertEquals(View.GONE, main.findViewById(R.id.rl_menu_content).getVisibility());
        }
    }

    @Test
    public void homeConnectsTheBoundWatchAndRelaysTheTime() {
        AppDriver.bindWatch();
        AppDriver driver = AppDriver.home();
        MainActivity main = (MainActivity) driver.current();
        // the home screen asks for the Bluetooth permissions of a bound watch, and the user grants
        // them
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        // Bluetooth scan is expected first of the requested permissions.
        assertEquals(Manifest.permission.BLUETOOTH_SCAN, request.requestedPermissions[0]);
        shadowOf(app).grantPermissions(request.requestedPermissions);
        // Both requested permissions are reported as granted, which lets the home screen go on to
        // connect.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        driver.run(Duration.ofSeconds(1));
        assertTrue(BLEManager.isConnected());
        assertNotNull(SimulatedWatch.lastReceived(Units.class));

        // One millisecond earlier, so a watch time equal to the current moment still counts as
        // after.
        Date before = new Date(System.currentTimeMillis() - 1);
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_CHANGED));
        driver.run(Duration.ofMillis(200));
        assertTrue(SimulatedWatch.lastReceived(Date.class).after(before));

        // a watch out of range gets nothing
        SimulatedWatch.switchOff();
        // The reset clears earlier records, so the null below means nothing was sent once the
        // watch was off.
        SimulatedWatch.reset();
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_CHANGED));
        driver.run(Duration.ofMillis(200));
        assertEquals(null, SimulatedWatch.lastReceived(Date.class));
    }

    @Test
    public void localServiceUpdatesTheWatchsGpsDataAndRearmsTheAlarm() {
        // a time of day at which the update runs (05:00 to 22:59)
        int hour = (int) (System.currentTimeMillis() / 3600000 % 24);
        // Shifts the zone by 12 minus that hour, so local time lands in the 12 o'clock hour; with
        // UTC hour 3 the zone is GMT+09:00, and with hour 20 it is GMT-08:00.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", 12 - hour > 12 ? 12 - hour - 24 : 12 - hour)));
        server.proxyOutsideServices();
        SimulatedWatch.functions().ex_ublox_agps = true;
        AppDriver.bindWatch();
        BLEManager.connect(SimulatedWatch.copyOfDevice());
        // Connects directly and waits for the link, with no home screen.
        Wait.until(BLEManager::isConnected);

        Robolectric.buildService(LocalService.class).create().startCommand(0, 1);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // The re-armed alarm is the sign the update has finished, so the file check follows it.
        Wait.until(() -> alarms.peekNextScheduledAlarm() != null);
        assertTrue(SimulatedWatch.files().contains("online.ubx"));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        long inFourHours = System.currentTimeMillis() + 4 * 3600 * 1000L;
        // The next alarm must fall within one minute of four hours from now.
        assertTrue(Math.abs(alarm.getTriggerAtMs() - inFourHours) < 60000);
        assertEquals("agpsUpdate", shadowOf(alarm.operation).getSavedIntent().getAction());
    }

    @Test
    public void aSyncSendsTheGpsWatchItsAgpsFileAndAPullFromARowSyncsAgain() {
        SimulatedWatch.functions().ex_gps = true;
        Calendar now = Calendar.getInstance();
        // The first recorded activity is what the initial sync pulls.
        SimulatedWatch.record(SportTest.activity(now, 7, 1200));
        AppDriver.connectWatch();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        // the home screen syncs the connected watch
        AppDriver driver = AppDriver.home();
        // Waits both for the file delivery and for the sync to end, so the second record is not
        // picked up by this sync.
        Wait.until(() -> SimulatedWatch.files().contains("cep_pak.bin") && !DeviceSynchPresenter.getInstance().isSynchDataIng());

        // the list is at its top; a finger put on its row pulls down
        SimulatedWatch.record(SportTest.activity(now, 9, 1200));
        driver.run(Duration.ofSeconds(1));
        ListView timeLine = driver.current().findViewById(R.id.lv_timeline);
        assertEquals(1, timeLine.getAdapter().getCount());
        View layout = driver.current().findViewById(R.id.refresh_layout);
        // The gesture starts inside the first row, 20 px right and 10 px down from its corner.
        int[] at = new int[2];
        timeLine.getChildAt(0).getLocationInWindow(at);
        float x = at[0] + 20;
        float y = at[1] + 10;
        long t = android.os.SystemClock.uptimeMillis();
        // Eleven events: a down, nine moves each 40 px lower and 20 ms later, then an up 400 px
        // below the start.
        for (int step = 0; step <= 10; step++) {
            int action = step == 0 ? MotionEvent.ACTION_DOWN : step == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            layout.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + step * 20, action, x, y + step * 40, 0));
        }
        // A second entry shows that the pull started a new sync.
        Wait.until(() -> timeLine.getAdapter().getCount() == 2);
    }
}
