/*
 * Exercises the blood-pressure screens with a connected simulated watch: measuring and sharing a
 * result, refusing to measure on low battery or with no watch, sending a calibration, listing
 * trend readings by period, and drawing the blood-oxygen charts. Each test reaches its screen
 * through ready(), which connects the watch, opens the home screen and taps through its menu. The
 * chart test renders views into bitmaps and counts pixels of a chosen colour to judge what was
 * drawn.
 */
package com.vallelia.veryfitpro.module.bloodpressure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import androidx.test.core.app.ApplicationProvider;

import com.id.app.comm.lib.utils.SPUtils;
import com.vallelia.ble.BLEManager;
import com.vallelia.ble.SimulatedWatch;
import com.vallelia.veryfitpro.AppDriver;
import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.Wait;
import com.vallelia.veryfitpro.common.bean.ItemBean;
import com.vallelia.veryfitpro.common.share.ShareHelper;
import com.vallelia.veryfitpro.common.ble.DeviceSynchPresenter;
import com.vallelia.veryfitpro.customview.DetailBloodOxygenChartView;
import com.vallelia.veryfitpro.customview.TimeLineBloodOxygenChartView;
import com.vallelia.veryfitpro.data.database.ProHealthDataManager;
import com.vallelia.veryfitpro.data.database.bean.ProHealthBloodPressedItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.function.IntPredicate;

@RunWith(RobolectricTestRunner.class)
public class BloodPressureTest {

    private AppDriver driver;

    @Before
    public void setUp() {
        // Some tests set the watch's reading or battery level before calling ready(), so the reset
        // happens here rather than in ready().
        SimulatedWatch.reset();
        // Closes any sync left over from a previous test before this one connects the watch.
        DeviceSynchPresenter.getInstance().closeResouce();
    }

    /** The blood-pressure screen from the home screen's menu, with the bound watch connected. */
    private Activity ready() {
        AppDriver.connectWatch();
        driver = AppDriver.home();
        driver.tap("rb_tab_run");
        return driver.tap("iv_bloodpressure");
    }

    @Test
    public void aMeasurementIsStoredAndShown() {
        // Sets the reading the watch will report, before the screen is opened.
        SimulatedWatch.bloodPressure(128, 82);
        ready();
        driver.tap("blood_button");
        // the measuring screen polls the watch each second of the phone's clock
        Wait.until(() -> driver.run(Duration.ofMillis(100)) instanceof BloodpressureResultActivity);
        assertTrue(driver.text().contains("128/82"));
        List<ProHealthBloodPressedItem> items = ProHealthDataManager.getProHealthBloodPresseItemdAllData();
        // The reading is stored as systolic then diastolic, in the same order as given to the
        // watch.
        assertEquals(Arrays.asList(128, 82), Arrays.asList(items.get(0).getSys_blood(), items.get(0).getDias_blood()));

        // the result screen shares its picture (kept in this test's files; the app's folder is
        // fixed by the first test of the run)
        ShareHelper.tempPath = new File(driver.current().getExternalFilesDir(null), "share.png").getPath();
        Activity result = driver.current();
        // layout_right on the result screen starts the share; the wait allows the chooser to start
        // after the click returns.
        result.findViewById(R.id.layout_right).performClick();
        Wait.until(() -> shadowOf(result).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(result).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real share intent, whose stream extra carries the picture.
        assertNotNull(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void aLowBatteryOrNoWatchIsRefused() {
        // A battery level of 5 is enough to get the low-power refusal.
        SimulatedWatch.basicInfo().energe = 5;
        Activity ready = ready();
        driver.tap("blood_button");
        assertEquals(ready.getString(R.string.power_low_ten), ShadowToast.getTextOfLatestToast());
        // Simulates Bluetooth turning off, so the next tap finds no connection; after both
        // refusals the same screen is still current.
        BLEManager.onBluetoothOff();
        driver.tap("blood_button");
        assertEquals(ready.getString(R.string.disConnected), ShadowToast.getTextOfLatestToast());
        assertEquals(ready, driver.current());
    }

    @Test
    public void calibrationIsSentAndConfirmed() {
        ready();
        Activity modify = driver.tap("blood_linear");
        driver.tap("layout_right");
        driver.run(Duration.ofSeconds(3));
        // The last int array the watch received holds the two calibration values, which must match
        // the saved preferences in the same order.
        int[] sent = SimulatedWatch.lastReceived(int[].class);
        assertEquals(sent[0], SPUtils.get(BloodpressureModifyActivity.SHRINK_BLOODPRESSURE, 0));
        assertEquals(sent[1], SPUtils.get(BloodpressureModifyActivity.DIASTOLIC_BLOODPRESSURE, 0));
        // The modify screen closes itself within the three seconds run above.
        assertTrue(modify.isFinishing() || modify.isDestroyed());
    }

    @Test
    public void theTrendListsReadingsByDayWeekAndMonth() {
        // Four readings: two today, one three days ago and one twenty days ago, each at 00:01,
        // with systolic 120 plus its age in days so they differ.
        for (int daysAgo : new int[]{0, 0, 3, 20}) {
            Calendar c = Calendar.getInstance();
            c.add(Calendar.DAY_OF_MONTH, -daysAgo);
            // Calendar months run from 0, hence the +1 for the data manager's month.
            ProHealthDataManager.addProHealthBloodPressedItemData(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1,
                    c.get(Calendar.DAY_OF_MONTH), 0, 1, 120 + daysAgo, 80);
        }
        ready();
        driver.tap("layout_right");
        ListView list = driver.current().findViewById(R.id.trend_list);
        assertEquals(2, list.getAdapter().getCount());
        driver.tap("trend_week");
        assertEquals(2, list.getAdapter().getCount());
        driver.tap("trend_month");
        assertEquals(3, list.getAdapter().getCount());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theSpo2ChartsDrawGivenReadings() {
        ready();
        // Finishing the blood-pressure screen returns to the home screen, whose tabs are tapped
        // next.
        driver.current().finish();
        driver.run(Duration.ofMillis(500));
        driver.tap("rb_tab_details");
        DetailBloodOxygenChartView detail = driver.current().findViewById(R.id.spo2_chart);
        DetailBloodOxygenChartView.DataMode day = new DetailBloodOxygenChartView.DataMode();
        day.isDay = true;
        day.xLables.addAll(Arrays.asList("00:00", "12:00", "24:00"));
        day.setStartTime("00:00");
        // The blue count before any data is the baseline, so the check only needs the count to
        // rise once readings are drawn.
        int before = blue(detail)[0];
        day.setItems(Arrays.asList(item(300, 96), item(600, 88), item(900, 97)));
        detail.initDatas(day);
        assertTrue(blue(detail)[0] > before);
        // a reading of 80 sits on the chart's 80 line
        day.setItems(Arrays.asList(item(600, 80)));
        detail.initDatas(day);
        int[] drawn = blue(detail);
        // With one reading of 80, the topmost and bottommost blue rows lie fewer than 10 pixels
        // apart, so the mark stays at one height.
        assertTrue(drawn[2] - drawn[1] < 10);

        driver.tap("rb_tab_device");
        driver.tap("tv_blood_oxygen");
        TimeLineBloodOxygenChartView timeLine = driver.current().findViewById(R.id.spo2_timeline_chart);
        TimeLineBloodOxygenChartView.DataMode line = new TimeLineBloodOxygenChartView.DataMode();
        line.setStartTime("0:00");
        // The timeline chart is first drawn with no items, so its baseline blue count comes from
        // an empty chart.
        timeLine.initDatas(line);
        before = blue(timeLine)[0];
        line.setItems(Arrays.asList(item(300, 96), item(600, 88), item(900, 97)));
        timeLine.initDatas(line);
        assertTrue(blue(timeLine)[0] > before);
        // a touch on the chart shows the reading in its bubble
        int bubble = 0xFF424242; // the bubble picture's grey
        before = drawn(timeLine, pixel -> pixel == bubble)[0];
        // A touch-down halfway across the chart and 50 pixels from its top, dispatched straight to
        // the view.
        timeLine.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, timeLine.getWidth() / 2f, 50, 0));
        // More than 100 extra pixels of exactly the bubble's grey count as the bubble appearing;
        // the exact match leaves out blended edge pixels.
        assertTrue(drawn(timeLine, pixel -> pixel == bubble)[0] > before + 100);
    }

    /**
     * Builds a reading at the given offTime whose value, maximum and minimum are all the same.
     */
    private static ItemBean item(int offTime, int value) {
        ItemBean item = new ItemBean();
        item.offTime = offTime;
        item.value = value;
        item.maxValue = value;
        item.minValue = value;
        return item;
    }

    /** How many pixels the chart draws in the app's blue, even in part, and the first and last row they lie on. */
    private static int[] blue(View chart) {
        // A pixel counts when its blue channel exceeds its red by more than 60; for example red 30
        // with blue 200 counts, while a grey with equal channels does not.
        return drawn(chart, pixel -> Color.blue(pixel) - Color.red(pixel) > 60);
    }

    private static int[] drawn(View chart, IntPredicate colour) {
        Bitmap bitmap = Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888);
        chart.draw(new Canvas(bitmap));
        // Result slots are count, topmost row and bottommost row; the top starts at the height and
        // the bottom at 0 so any match replaces both, and with no match they stay that way.
        int[] drawn = {0, bitmap.getHeight(), 0};
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                if (colour.test(bitmap.getPixel(x, y))) {
                    drawn[0]++;
                    drawn[1] = Math.min(drawn[1], y);
                    drawn[2] = Math.max(drawn[2], y);
                }
            }
        }
        return drawn;
    }
}
