/*
 * Exercises the watch-face screens against SimulatedWatch and a local CloudServer that serves
 * content from a temporary folder. setUp resets the watch and sync presenter, starts the server
 * and stores its url so the app's HTTP calls go to it; tearDown stops it. openFaces must come
 * first in every test, because it fills driver and faces, which marker and the checks use. The
 * tests apply a built-in face and download and install a market face. They also delete a cloud
 * face from the watch and crop a picked photo into a wallpaper.
 */
package com.vallelia.veryfitpro.module.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.id.app.comm.lib.utils.BitmapUtil;
import com.id.app.comm.lib.utils.SPUtils;
import com.vallelia.ble.SimulatedWatch;
import com.vallelia.cloud.CloudServer;
import com.vallelia.veryfitpro.AppDriver;
import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.Wait;
import com.vallelia.veryfitpro.common.ble.DeviceSynchPresenter;
import com.vallelia.veryfitpro.common.http.HttpClient;
import com.vallelia.veryfitpro.module.device.dial.CloudDialSetActivity;
import com.vallelia.veryfitpro.module.device.dial.DialDetailActivity;
import com.vallelia.veryfitpro.module.device.more.SwitchWallpaperActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DialTest {

    /**
     * Its root becomes the server's storage and also holds the test photo.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private CloudServer server;
    private AppDriver driver;
    private CloudDialSetActivity faces;

    @Before
    public void setUp() throws Exception {
        SimulatedWatch.reset();
        DeviceSynchPresenter.getInstance().closeResouce();
        server = CloudServer.start(folder.getRoot());
        // Pointing the stored base url at the server sends the app's requests there instead of a
        // real host.
        SPUtils.put(HttpClient.BASE_URL_KEY, server.url());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The watch-face overview, from the device tab, with the bound watch connected. */
    private void openFaces() {
        AppDriver.connectWatch();
        driver = AppDriver.home();
        driver.tap("rb_tab_device");
        faces = (CloudDialSetActivity) driver.tap("tv_dial");
        // The face list loads asynchronously, so the test waits until the content layout becomes
        // visible.
        Wait.until(() -> faces.findViewById(R.id.ll_content).getVisibility() == View.VISIBLE);
    }

    /**
     * Returns the selection mark of a grid item; the view holder is null for positions not laid
     * out, and then this throws.
     */
    private View marker(int position) {
        RecyclerView grid = faces.findViewById(R.id.default_rv);
        return grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.ivSelected);
    }

    @Test
    public void theOverviewMarksTheCurrentFaceAndABuiltInOneIsApplied() {
        openFaces();
        // Four built-in faces are listed, with the first marked as current.
        assertEquals(4, ((RecyclerView) faces.findViewById(R.id.default_rv)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, marker(0).getVisibility());
        RecyclerView grid = faces.findViewById(R.id.default_rv);
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertTrue(driver.run(Duration.ofMillis(500)) instanceof DialDetailActivity);
        driver.tap("stvProgress");
        driver.run(Duration.ofSeconds(1));
        // Applying the third item must set its plate on the watch and move the mark from position
        // 0 to 2.
        assertEquals("time_plate3", SimulatedWatch.currentPlate());
        assertEquals(faces, driver.current());
        assertEquals(View.VISIBLE, marker(2).getVisibility());
        assertEquals(View.GONE, marker(0).getVisibility());
    }

    @Test
    public void aCloudFaceIsDownloadedFromTheMarketAndInstalled() {
        openFaces();
        driver.tap("iv_cloud");
        android.widget.GridView market = driver.current().findViewById(R.id.gv_dial_market);
        // Waits for the two faces the server offers.
        Wait.until(() -> market.getAdapter().getCount() == 2);
        market.performItemClick(null, 0, 0);
        DialDetailActivity detail = (DialDetailActivity) driver.run(Duration.ofMillis(500));
        Wait.until(() -> driver.text().contains("Watch Face 1"));
        driver.tap("stvProgress");
        // The install finishes only when the watch reports the new plate, so the wait targets that
        // rather than a fixed time.
        Wait.until(() -> "ocean.iwf".equals(SimulatedWatch.currentPlate()));
        driver.run(Duration.ofSeconds(1));
        assertTrue(detail.isFinishing());
        assertEquals(faces, driver.current());
        assertEquals(View.VISIBLE, faces.findViewById(R.id.iv_cloud_selected).getVisibility());
    }

    @Test
    public void aCloudFaceOnTheWatchIsDeleted() {
        // listed before the built-in faces
        SimulatedWatch.plates().add(0, "ocean.iwf");
        openFaces();
        View cloud = faces.findViewById(R.id.iv_cloud);
        // the face's picture from the server, then a long press offers the delete
        Wait.until(() -> {
            cloud.performLongClick();
            return faces.findViewById(R.id.ll_cloud_delete).getVisibility() == View.VISIBLE;
        });
        driver.tap("ll_cloud_delete");
        // The dialog's right button confirms the delete.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_right).performClick();
        driver.run(Duration.ofSeconds(1));
        assertFalse(SimulatedWatch.plates().contains("ocean.iwf"));
    }

    @Test
    public void aPhotoBecomesTheWallpaper() throws Exception {
        File picture = folder.newFile("photo.png");
        // A solid 400 by 300 image is written to a real file, so the crop screen has something to
        // load.
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        BitmapUtil.saveBitmap(bitmap, picture.getAbsolutePath());
        openFaces();
        SwitchWallpaperActivity wallpaper = (SwitchWallpaperActivity) driver.tap("iv_wallpaper");
        driver.tap("rl_add_wallpaper");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_select_photo).performClick();
        Intent pick = shadowOf(wallpaper).getNextStartedActivity();
        // Answers the photo picker with the file's uri, as a gallery would return it.
        shadowOf(wallpaper).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        driver.run(Duration.ofMillis(300));
        driver.tap("btn_crop_ok");
        driver.tap("stvProgress");
        driver.run(Duration.ofSeconds(3));
        // The cropped photo is stored on the watch as the wallpaper plate.
        assertEquals("wallpaper.z", SimulatedWatch.currentPlate());
        assertEquals(faces, driver.current());
        assertEquals(View.VISIBLE, faces.findViewById(R.id.iv_wallpaper_selected).getVisibility());
    }
}
