/*
 * Robolectric tests of sport sessions: one recorded with a connected simulated watch, pausing and
 * resuming, one on the phone alone fed with location fixes, and sessions synced from the watch
 * that each open their detail screen. Each test resets the simulated watch and closes the sync
 * presenter's resources first. The outdoor helper connects the watch, or binds it and switches it
 * off, then opens the outdoor-sports screen from the home screen. It also sets the shared driver
 * that text and endAndSave read, so it must run first in every test.
 */
package com.vallelia.veryfitpro.module.muilsport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vallelia.ble.SimulatedWatch;
import com.vallelia.ble.protocol.model.HealthActivity;
import com.vallelia.ble.protocol.model.HealthSwimming;
import com.vallelia.map.location.AMapLocation;
import com.vallelia.map.location.AMapLocationClient;
import com.vallelia.veryfitpro.AppDriver;
import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.Wait;
import com.vallelia.veryfitpro.common.ble.BleSdkWrapper;
import com.vallelia.veryfitpro.common.ble.DeviceSynchPresenter;
import com.vallelia.veryfitpro.data.CacheHelper;
import com.vallelia.veryfitpro.data.database.ProHealthDataManager;
import com.vallelia.veryfitpro.data.database.bean.ProHealthActivity;
import com.vallelia.veryfitpro.module.home.MainActivity;
import com.vallelia.veryfitpro.module.home.RunInDoorActivity;
import com.vallelia.veryfitpro.module.home.SportSwimDetailActivity;
import com.vallelia.veryfitpro.module.home.TimeAxisSportActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SportTest {

    /**
     * Set by outdoor; text and endAndSave use it and fail if outdoor has not run.
     */
    private AppDriver driver;

    @Before
    public void setUp() {
        SimulatedWatch.reset();
        DeviceSynchPresenter.getInstance().closeResouce();
    }

    /** The outdoor-sports screen from the home screen's menu. */
    private Activity outdoor(boolean withWatch) {
        if (withWatch) {
            AppDriver.connectWatch();
        } else {
            // Bound but switched off, so sessions started here run on the phone alone.
            AppDriver.bindWatch();
            SimulatedWatch.switchOff();
        }
        driver = AppDriver.home();
        driver.tap("rb_tab_run");
        // Returns the outdoor totals screen that the session is started from.
        return driver.tap("iv_path_sport_blood");
    }

    private String text(int id) {
        return ((TextView) driver.current().findViewById(id)).getText().toString();
    }

    private void endAndSave() {
        driver.tap("btn_run_stop");
        // Stopping asks for confirmation, and the dialog's right button saves; the looper then
        // runs for a second so the save completes.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_right).performClick();
        driver.run(Duration.ofSeconds(1));
    }

    @Test
    public void aSessionWithTheWatchIsSavedAndShownOnTheTimeline() {
        // The asserts below read 126 as the heart rate, 320 as the steps and 28 as the calories
        // that the watch reports.
        SimulatedWatch.session(126, 320, 540, 28);
        outdoor(true);
        assertTrue(driver.tap("btn_start_run") instanceof SportRunningActivity);
        driver.run(Duration.ofSeconds(6));
        assertTrue(SimulatedWatch.isSessionRunning());
        assertEquals(driver.current().getString(R.string.run_with_watch), text(R.id.tv_run_state));
        assertEquals("126 bpm", text(R.id.tv_run_hr));
        endAndSave();
        ProHealthActivity saved = CacheHelper.getInstance().getAllActivity().get(0);
        assertEquals(2, saved.getType());
        assertEquals(1, saved.getDataFrom());
        assertEquals(320, saved.getStep());
        assertEquals(28, saved.getCalories());
        // Six seconds were run before stopping, so at least five seconds must have been recorded.
        assertTrue(saved.getDurations() >= 5);
        // The saved heart-rate JSON must hold the value the watch reported.
        assertTrue(saved.getHr_data_vlaue_json().contains("126"));

        // Closing the sports screens returns to home, whose time line lists the run.
        driver.current().finish();
        driver.run(Duration.ofMillis(500));
        assertTrue(driver.current() instanceof MainActivity);
        assertTrue(driver.text().contains(driver.current().getString(R.string.sport_run)));

        // a session on the phone alone afterwards shows no heart rate of the watch's
        SimulatedWatch.switchOff();
        driver.tap("rb_tab_run");
        driver.tap("iv_path_sport_blood");
        driver.tap("btn_start_run");
        driver.run(Duration.ofSeconds(3));
        assertEquals(driver.current().getString(R.string.run_on_phone), text(R.id.tv_run_state));
        // Without the watch no heart rate is shown, only the placeholder.
        assertEquals("-- bpm", text(R.id.tv_run_hr));
    }

    @Test
    public void aSessionPausesAndResumes() {
        outdoor(true);
        driver.tap("btn_start_run");
        driver.run(Duration.ofSeconds(3));
        driver.tap("btn_run_pause");
        assertEquals(driver.current().getString(R.string.run_resume), text(R.id.btn_run_pause));
        // The shown duration is read while paused; it must stay the same over three seconds and
        // change once resumed.
        String paused = text(R.id.tv_run_duration);
        driver.run(Duration.ofSeconds(3));
        assertEquals(paused, text(R.id.tv_run_duration));
        driver.tap("btn_run_pause");
        driver.run(Duration.ofSeconds(3));
        assertNotEquals(paused, text(R.id.tv_run_duration));
        // the watch pauses it too
        SimulatedWatch.pauseSession(true);
        driver.run(Duration.ofMillis(500));
        assertEquals(driver.current().getString(R.string.run_resume), text(R.id.btn_run_pause));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void withTheWatchOffThePhoneRecordsTheTrackAndItsTotalsAndSplits() {
        Activity totals = outdoor(false);
        driver.tap("btn_start_run");
        assertEquals(driver.current().getString(R.string.run_on_phone), text(R.id.tv_run_state));
        // eight fixes, 150 m apart going north
        for (int i = 0; i < 8; i++) {
            AMapLocation fix = new AMapLocation("gps");
            // Each step of 0.00135 degrees of latitude is about 150 m, so eight fixes make seven
            // gaps of 150 m, or 1050 m in all.
            fix.setLatitude(22.5 + i * 0.00135);
            fix.setLongitude(113.9);
            fix.setAccuracy(5);
            fix.setTime(System.currentTimeMillis());
            AMapLocationClient.deliver(fix);
            // Thirty seconds pass between fixes, so the session has a duration to compute calories
            // from.
            driver.run(Duration.ofSeconds(30));
        }
        endAndSave();
        ProHealthActivity saved = CacheHelper.getInstance().getAllActivity().get(0);
        // The saved distance must be 1050 m within 5 m, and all eight fixes must be stored as the
        // track.
        assertEquals(1050, saved.getDistance(), 5);
        assertEquals(8, ProHealthDataManager.getProAppGpsTraceDataByDate(saved.getDate().getTime()).size());
        assertTrue(saved.getCalories() > 0);

        // the run's totals count it (in the phone's region's unit)
        String distance = BleSdkWrapper.isDistUnitKm() ? "1.05" : "0.65";
        // After saving, the totals screen is in front again and counts this one run.
        assertEquals(totals, driver.current());
        assertEquals(totals.getString(R.string.run_count, 1), text(R.id.tv_total_count));
        assertEquals(distance, text(R.id.tv_total_distance));

        // and its detail screen, from the time line, has its splits
        totals.finish();
        driver.run(Duration.ofMillis(500));
        ListView timeLine = driver.current().findViewById(R.id.lv_timeline);
        // The time line's first row is the session just saved.
        timeLine.performItemClick(null, 0, 0);
        assertTrue(driver.run(Duration.ofSeconds(1)) instanceof SportDetailActivity);
        assertEquals(distance, text(R.id.tv_distance));
        // one split: the first kilometre (or the 0.65 miles) ends at the last fix
        assertEquals(1, ((ListView) driver.current().findViewById(R.id.recyclewView)).getAdapter().getCount());
        // and its map, the track going north drawn down the middle
        Bitmap map = ((BitmapDrawable) ((ImageView) driver.current().findViewById(R.id.map_view)).getDrawable()).getBitmap();
        // The centre pixel of the map must be the track's colour, as a track running north passes
        // through the middle.
        assertEquals(0xFF1E88E5, map.getPixel(map.getWidth() / 2, map.getHeight() / 2));
    }

    @Test
    public void eachRecordOpensItsDetailScreen() {
        Calendar now = Calendar.getInstance();
        HealthActivity badminton = activity(now, 7, 1200);
        // Forty heart-rate values of 120 make the app count 200 s in the fat-burn zone, shown as 3
        // whole minutes.
        badminton.hrValues = new int[40];
        java.util.Arrays.fill(badminton.hrValues, 120);
        badminton.aerobicMins = 5;
        SimulatedWatch.record(badminton);
        HealthActivity run = activity(now, 2, 2400);
        // A run of 3200 m with ten points going north.
        run.distance = 3200;
        for (int i = 0; i < 10; i++) {
            run.gps.add(new double[]{22.5 + i * 0.003, 113.9});
        }
        SimulatedWatch.record(run);
        HealthSwimming swim = new HealthSwimming();
        swim.year = now.get(Calendar.YEAR);
        swim.month = now.get(Calendar.MONTH) + 1;
        swim.day = now.get(Calendar.DAY_OF_MONTH);
        swim.hour = 7;
        // A swim with three laps; the detail screen lists one row per lap.
        swim.type = 54;
        swim.duration = 900;
        for (int i = 0; i < 3; i++) {
            swim.laps.add(new int[]{20, 60, 80});
        }
        SimulatedWatch.record(swim);
        // Connects the watch and returns to home, so the sync below can read the three recorded
        // sessions.
        outdoor(true).finish();
        driver.run(Duration.ofMillis(500));
        DeviceSynchPresenter.getInstance().startSynch();
        driver.run(Duration.ofSeconds(2));
        ListView timeLine = driver.current().findViewById(R.id.lv_timeline);
        assertEquals(3, timeLine.getAdapter().getCount());
        Activity main = driver.current();
        for (int i = 0; i < 3; i++) {
            // The rows' order is not assumed; each detail screen is told apart by its class.
            timeLine.performItemClick(null, i, i);
            Activity detail = driver.run(Duration.ofSeconds(1));
            if (detail instanceof RunInDoorActivity) {
                // the watch's aerobic minutes, and the fat-burn ones (60-70 % of the maximum) the app
                // counted (40 x 5 s)
                assertTrue(driver.text().contains(main.getString(R.string.hr_zone_aerobic, 5)));
                assertTrue(driver.text().contains(main.getString(R.string.hr_zone_fat_burn, 3)));
            } else if (detail instanceof TimeAxisSportActivity) {
                // 3200 m shows as 3.20 km, or as 1.99 miles when the distance unit is 2.
                assertEquals(BleSdkWrapper.getDistanceUnit() == 2 ? "1.99" : "3.20", text(R.id.history_record_distance_tv));
            } else {
                assertTrue(detail instanceof SportSwimDetailActivity);
                assertEquals(3, ((RecyclerView) detail.findViewById(R.id.recyclewView)).getAdapter().getItemCount());
            }
            // Each detail is closed so the next tap lands on the time line again.
            detail.finish();
            driver.run(Duration.ofMillis(500));
        }
    }

    /** A session the watch recorded today, at the hour of its type. */
    public static HealthActivity activity(Calendar day, int type, int durations) {
        HealthActivity activity = new HealthActivity();
        // Calendar months count from 0, so 1 is added; the hour is set to the type, so each type's
        // session has its own hour.
        activity.year = day.get(Calendar.YEAR);
        activity.month = day.get(Calendar.MONTH) + 1;
        activity.day = day.get(Calendar.DAY_OF_MONTH);
        activity.hour = type;
        activity.type = type;
        activity.durations = durations;
        return activity;
    }
}
