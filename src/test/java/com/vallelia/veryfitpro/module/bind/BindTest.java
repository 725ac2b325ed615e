/*
 * Walks the watch-binding screens through the app driver against the simulated watch and a local
 * cloud server: scanning, binding by tap or by QR code, set-up after a bind, and firmware updates
 * from update mode or from the device tab. Setup resets the simulated watch, closes any leftover
 * sync, starts the server, points the HTTP base URL at it, and turns on Bluetooth, location and
 * the scan and camera permissions that a scan relies on. Tests then read screen text, dialog views
 * and the watch's state to judge each outcome.
 */
package com.vallelia.veryfitpro.module.bind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.location.LocationManager;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.id.app.comm.lib.utils.SPUtils;
import com.vallelia.ble.SimulatedWatch;
import com.vallelia.cloud.CloudServer;
import com.vallelia.veryfitpro.AppDriver;
import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.Wait;
import com.vallelia.veryfitpro.customview.NotifyRadioButton;
import com.vallelia.veryfitpro.common.ble.BleSdkWrapper;
import com.vallelia.veryfitpro.common.ble.DeviceSynchPresenter;
import com.vallelia.veryfitpro.common.http.HttpClient;
import com.vallelia.veryfitpro.module.bind.personinfo.PersonInfoActivity;
import com.vallelia.veryfitpro.module.device.DeviceUpdateActivity;
import com.vallelia.veryfitpro.module.home.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class BindTest {

    /**
     * The simulated watch's address; the QR test encodes it without colons in lower case and
     * expects it back in this form.
     */
    private static final String MAC = "AA:BB:CC:DD:EE:01";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private CloudServer server;
    private final Application app = ApplicationProvider.getApplicationContext();

    @Before
    public void setUp() throws Exception {
        // SimulatedWatch is used through static calls, so state left by an earlier test is cleared
        // first.
        SimulatedWatch.reset();
        // a sync that an earlier test left running ended with that test's looper
        DeviceSynchPresenter.getInstance().closeResouce();
        server = CloudServer.start(folder.getRoot());
        SPUtils.put(HttpClient.BASE_URL_KEY, server.url());
        // Bluetooth and location on, and the permissions a scan asks for granted
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.CAMERA);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void firstStartFindsConnectsAndBindsTheWatchThenTheSetUp() {
        // launch() starts from the manifest's launcher activity; three seconds of clock bring the
        // app to where the agreement button can be tapped.
        AppDriver driver = new AppDriver().launch();
        driver.run(Duration.ofSeconds(3));
        // A tap returns the screen that is current afterwards, which here is the scan screen.
        ScanDeviceActivity scan = (ScanDeviceActivity) driver.tap("btn_agree");
        driver.run(Duration.ofSeconds(4));
        // nothing found while the watch is off; the first failure points at the help
        assertTrue(driver.text().contains(app.getString(R.string.scan_fail_str)));
        assertEquals(View.VISIBLE, scan.findViewById(R.id.layout_scan).getVisibility());
        // Dismissing the help popup is what hides the scan layout again.
        shadowOf(app).getLatestPopupWindow().dismiss();
        assertEquals(View.GONE, scan.findViewById(R.id.layout_scan).getVisibility());

        SimulatedWatch.switchOn("ID205", MAC, 7205);
        // Set before the watch is found and bound, so the bind below runs through the countdown
        // dialog.
        SimulatedWatch.functions().BindAuth = true;
        driver.tap("btn_refresh");
        driver.run(Duration.ofSeconds(2));
        // A found watch is listed as its name above its address.
        assertTrue(driver.text().contains("ID205\n" + MAC));
        driver.tap("tv_device_name");
        driver.run(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, scan.findViewById(R.id.btn_bind).getVisibility());

        // the watch asks its wearer to confirm, counting down
        driver.tap("btn_bind");
        driver.run(Duration.ofSeconds(1));
        TextView countdown = ShadowDialog.getLatestDialog().findViewById(R.id.tvTime);
        // Three more seconds of clock after this are enough for the bind to finish and the set-up
        // screen to become current.
        assertEquals("29S", countdown.getText().toString());
        driver.run(Duration.ofSeconds(3));
        assertTrue(driver.current() instanceof PersonInfoActivity);
        assertEquals(MAC, BleSdkWrapper.getBindMac());
    }

    @Test
    public void aBindThatSucceedsAfterAFailedOneSaysSo() {
        // start() opens the scan screen directly, skipping the launcher and the agreement.
        AppDriver driver = new AppDriver().start(new Intent(app, ScanDeviceActivity.class));
        ScanDeviceActivity scan = (ScanDeviceActivity) driver.current();
        // bindComplete is called directly, with no watch, to check the text of the same progress
        // dialog across two results.
        scan.bindComplete(false);
        TextView result = ShadowDialog.getLatestDialog().findViewById(R.id.tv_progress);
        assertEquals(app.getString(R.string.bind_failed), result.getText().toString());
        // The same TextView, fetched once, now reads success, so the dialog is updated in place
        // rather than replaced.
        scan.bindComplete(true);
        assertEquals(app.getString(R.string.bind_success), result.getText().toString());
    }

    @Test
    public void aWatchThatNeedsContactsAndCallsGoesOnToTheSetUpOnceTheyAreGranted() {
        // Granted before the bind, so this watch's need for contacts and calls is already met when
        // binding ends.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.READ_PHONE_STATE);
        SimulatedWatch.switchOn("Pom2222", MAC, 7205);
        AppDriver driver = new AppDriver().start(new Intent(app, ScanDeviceActivity.class));
        driver.run(Duration.ofSeconds(2));
        driver.tap("tv_device_name");
        driver.tap("btn_bind");
        driver.run(Duration.ofSeconds(3));
        assertTrue(driver.current() instanceof PersonInfoActivity);
    }

    @Test
    public void aQrCodeWithTheMacBindsTheWatch() throws Exception {
        SPUtils.put("first_start_app", false);
        SimulatedWatch.switchOn("ID205", MAC, 7205);
        AppDriver driver = new AppDriver().start(new Intent(app, ScanDeviceActivity.class));
        ScanZxingActivity zxing = (ScanZxingActivity) driver.tap("tv_scan_qcode");
        // the host hands the preview surface, then a frame showing the watch's code
        SurfaceView surface = zxing.findViewById(R.id.surface_view);
        SurfaceHolder holder = surface.getHolder();
        // Calling surfaceCreated on each registered callback by hand lets the scan screen open the
        // camera.
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        // The camera is read from the camera manager's private field, and its preview size sets
        // the frame's dimensions so the decoder gets a buffer of the size it expects.
        Camera camera = ReflectionHelpers.getField(zxing.getCameraManager(), "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The QR text carries MAC as twelve lower-case hex digits without separators; the wait
        // ends once the bound address equals MAC.
        shadowOf(camera).invokePreviewCallback(frame("https://example.com/bind?m=aabbccddee01", size.width, size.height));
        Wait.until(() -> MAC.equals(BleSdkWrapper.getBindMac()));
        driver.run(Duration.ofSeconds(2));
        assertTrue(driver.current() instanceof MainActivity);
    }

    @Test
    public void aWatchInUpdateModeIsOfferedTheRescueUpdate() {
        SimulatedWatch.switchOn("ID205", MAC, 7205);
        // Puts the watch in update mode, so the scan screen offers to continue an upgrade instead
        // of binding.
        SimulatedWatch.updateMode();
        AppDriver driver = new AppDriver().start(new Intent(app, ScanDeviceActivity.class));
        driver.run(Duration.ofSeconds(2));
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.otaContinueUpgrade), ((TextView) offer.findViewById(R.id.dialog_message)).getText().toString());
        // The dialog's right button accepts the offer.
        offer.findViewById(R.id.dialog_right).performClick();
        driver.run(Duration.ofSeconds(1));
        assertTrue(driver.current() instanceof DeviceUpdateActivity);
        Wait.until(() -> driver.text().contains(app.getString(R.string.firmware_new_version, 102)));
        driver.tap("btn_update");
        Wait.until(() -> driver.text().contains(app.getString(R.string.firmware_success)));
        assertEquals(102, SimulatedWatch.basicInfo().firmwareVersion);
    }

    @Test
    public void theConnectedWatchSyncsThenUpdatesFromTheDeviceTab() {
        // AppDriver's static helpers set up the connected watch and open the home screen, so this
        // test starts past binding.
        AppDriver.connectWatch();
        AppDriver driver = AppDriver.home();
        Activity home = driver.current();
        driver.tap("rb_tab_device");
        ((NotifyRadioButton) home.findViewById(R.id.rb_tab_device)).notify(true);
        driver.tap("tv_firmware");
        Wait.until(() -> driver.current().findViewById(R.id.btn_update).isShown());
        driver.tap("btn_update");
        Wait.until(() -> driver.text().contains(app.getString(R.string.firmware_success)));
        assertEquals(102, SimulatedWatch.basicInfo().firmwareVersion);
        // the home screen is back on its main tab, the device tab's dot cleared
        assertTrue(((RadioButton) home.findViewById(R.id.rb_tab_mainpage)).isChecked());
        assertFalse((boolean) ReflectionHelpers.getField(home.findViewById(R.id.rb_tab_device), "showDot"));
        // These are the server's update records for device 7205: step 1 is already there when the
        // update has finished, while step 4 may arrive later, hence the wait.
        assertEquals(1, server.updateRecords("recordStep1", 7205));
        Wait.until(() -> server.updateRecords("recordStep4", 7205) == 1);
    }

    @Test
    public void aFailedDownloadIsReported() {
        SimulatedWatch.switchOn("ID205", MAC, 7205);
        SimulatedWatch.updateMode();
        AppDriver driver = new AppDriver().start(updateScreen());
        Wait.until(() -> driver.current().findViewById(R.id.btn_update).isShown());
        // The server stops only after the update screen is ready, so it is the firmware download
        // that fails.
        server.stop();
        driver.tap("btn_update");
        Wait.until(() -> driver.text().contains(app.getString(R.string.httpConnError)));
        assertTrue(driver.current().findViewById(R.id.btn_update).isEnabled());
        // The watch keeps version 100, and the enabled button above allows another try.
        assertEquals(100, SimulatedWatch.basicInfo().firmwareVersion);
    }

    private Intent updateScreen() {
        return new Intent(app, DeviceUpdateActivity.class).putExtra("deviceId", 7205).putExtra("mac", MAC).putExtra("name", "ID205");
    }

    /** An NV21 camera frame of the QR code on a white ground. */
    private static byte[] frame(String text, int width, int height) throws Exception {
        // The code is half the frame's height on each side and is centred below, leaving a white
        // margin around it.
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, height / 2, height / 2);
        // NV21 holds a full-size luminance plane followed by a half-size interleaved chroma plane,
        // width*height*3/2 bytes in all; for example 640x480 gives 460800.
        byte[] nv21 = new byte[width * height * 3 / 2];
        // Only the luminance plane, the first width*height bytes, is written below; everything
        // else stays 0xFF.
        java.util.Arrays.fill(nv21, (byte) 0xFF);
        int left = (width - code.getWidth()) / 2;
        int top = (height - code.getHeight()) / 2;
        for (int y = 0; y < code.getHeight(); y++) {
            for (int x = 0; x < code.getWidth(); x++) {
                if (code.get(x, y)) {
                    // A dark module becomes luminance 0 at row top+y, column left+x of the first
                    // plane.
                    nv21[(top + y) * width + left + x] = 0;
                }
            }
        }
        return nv21;
    }
}
