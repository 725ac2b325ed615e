package com.vallelia.veryfitpro;

import android.app.Activity;

import com.id.app.comm.lib.utils.SPUtils;
import com.vallelia.ble.SimulatedWatch;
import com.vallelia.cloud.CloudServer;
import com.vallelia.veryfitpro.common.http.HttpClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

/**
 * "Start the app" (./start.sh): the app from its manifest, its launcher activity and every screen
 * it goes on to; each screen's class and text are printed and its picture is saved in
 * target/screens/. Options (system properties): -Dtaps=id,id,... taps views by id name in order;
 * -Dwatch=on turns the phone's Bluetooth on and puts the simulated watch in range; -Dscale=on the simulated scale; -Dcloud=off leaves
 * the cloud stand-in server off.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

    private int shot;
    private String last = "";

    @Test
    public void start() throws Exception {
        CloudServer server = null;
        if (!"off".equals(System.getProperty("cloud"))) {
            server = CloudServer.start(Files.createTempDirectory("cloud").toFile());
            SPUtils.put(HttpClient.BASE_URL_KEY, server.url());
            System.out.println("cloud stand-in at " + server.url());
        }
        if ("on".equals(System.getProperty("watch"))) {
            org.robolectric.Shadows.shadowOf(android.bluetooth.BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
            SimulatedWatch.switchOn("ID205", "AA:BB:CC:DD:EE:01", 7205);
            // location on, and the user allows what a scan for the watch asks for
            org.robolectric.Shadows.shadowOf((android.location.LocationManager) androidx.test.core.app.ApplicationProvider
                    .getApplicationContext().getSystemService(android.content.Context.LOCATION_SERVICE))
                    .setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
            org.robolectric.Shadows.shadowOf((android.app.Application) androidx.test.core.app.ApplicationProvider.getApplicationContext())
                    .grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.BLUETOOTH_SCAN,
                            android.Manifest.permission.BLUETOOTH_ADVERTISE, android.Manifest.permission.BLUETOOTH_CONNECT);
            System.out.println("simulated watch ID205 AA:BB:CC:DD:EE:01 in range");
        }
        if ("on".equals(System.getProperty("scale"))) {
            com.yolanda.health.qnblesdk.out.SimulatedScale.switchOn("QN-Scale", "C8:B2:1E:00:00:01");
            System.out.println("simulated scale QN-Scale C8:B2:1E:00:00:01 in range");
        }
        // the host's clock reads the wall clock, as java.util's dates do
        android.os.SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        AppDriver app = new AppDriver();
        app.onScreen = screen -> show(app, screen);
        app.launch();
        show(app, app.current());
        show(app, app.run(Duration.ofSeconds(3)));
        String taps = System.getProperty("taps", "");
        for (String id : taps.split(",")) {
            if (!id.trim().isEmpty()) {
                System.out.println("--- tap " + id.trim());
                app.tap(id.trim());
                show(app, app.run(Duration.ofSeconds(2)));
            }
        }
        if (server != null) {
            server.stop();
        }
    }

    private void show(AppDriver app, Activity screen) {
        String text = app.text();
        String name = screen.getClass().getSimpleName();
        if ((name + text).equals(last)) {
            return;
        }
        last = name + text;
        System.out.println("=== " + name + " ===");
        System.out.print(text);
        File png = new File("target/screens/" + (++shot) + "-" + name + ".png");
        try {
            app.render(png);
            System.out.println("(" + png.getPath() + ")");
        } catch (java.io.IOException e) {
            System.out.println("(no picture: " + e + ")");
        }
    }
}
