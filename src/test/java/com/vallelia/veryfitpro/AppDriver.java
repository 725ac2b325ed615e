package com.vallelia.veryfitpro;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.id.app.comm.lib.utils.SPUtils;
import com.vallelia.ble.BLEManager;
import com.vallelia.ble.SimulatedWatch;
import com.vallelia.ble.callback.BindCallBack;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app as a user would, under Robolectric: starts the launcher activity from the
 * manifest, lets the main looper and its clock run, follows each activity the app starts, and taps
 * views by their id names.
 */
public class AppDriver {

    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();
    /** Hears each screen that comes to the front. */
    public java.util.function.Consumer<Activity> onScreen = a -> { };

    /** The watch in range and bound, as the scan screen leaves it, and the link down. */
    public static void bindWatch() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        SimulatedWatch.switchOn("ID205", "AA:BB:CC:DD:EE:01", 7205);
        BLEManager.connect(SimulatedWatch.copyOfDevice());
        Wait.until(BLEManager::isConnected);
        boolean[] bound = {false};
        BLEManager.bind(new BindCallBack.ICallBack() {
            @Override
            public void onNeedAuth(int seconds) {
            }

            @Override
            public void onBindSuccess() {
                bound[0] = true;
            }

            @Override
            public void onBindFailed() {
            }
        });
        Wait.until(() -> bound[0]);
        BLEManager.onBluetoothOff();
    }

    /** The bound watch, connected. */
    public static void connectWatch() {
        bindWatch();
        BLEManager.connect(SimulatedWatch.copyOfDevice());
        Wait.until(BLEManager::isConnected);
    }

    /** A later start of the app (set-up done, agreement accepted), run on to its home screen. */
    public static AppDriver home() {
        SPUtils.put("first_start_app", false);
        SPUtils.put("agreed_user_agreement", true);
        AppDriver driver = new AppDriver().launch();
        driver.run(Duration.ofSeconds(3));
        return driver;
    }

    /** Starts the manifest's launcher activity. */
    public AppDriver launch() {
        android.content.Context context = ApplicationProvider.getApplicationContext();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return start(intent);
    }

    @SuppressWarnings("unchecked")
    public AppDriver start(Intent intent) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            screens.add(Robolectric.buildActivity(cls, intent).setup());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        return this;
    }

    // held weakly: the app's leak watcher would take a closed screen kept here for a leak
    private java.lang.ref.WeakReference<Activity> closed = new java.lang.ref.WeakReference<>(null);

    /** The screen in front (the last one closed when none is left). */
    public Activity current() {
        if (screens.isEmpty()) {
            return closed.get();
        }
        for (int i = screens.size() - 1; i >= 0; i--) {
            Activity a = screens.get(i).get();
            if (!a.isFinishing() && !a.isDestroyed()) {
                return a;
            }
        }
        return screens.get(screens.size() - 1).get();
    }

    /**
     * Runs the looper for the given time, drawing the screen (so its animations run), and
     * follows the activities started meanwhile; returns the screen in front.
     */
    public Activity run(Duration duration) {
        Activity front = current();
        for (long t = 0; t <= duration.toMillis(); t += 100) {
            current().getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            follow();
            if (current() != front) {
                front = current();
                onScreen.accept(front);
            }
        }
        return current();
    }

    private void follow() {
        for (int i = 0; i < screens.size(); i++) {
            Intent next = shadowOf(screens.get(i).get()).getNextStartedActivity();
            if (next != null && next.getComponent() != null
                    && next.getComponent().getPackageName().equals(current().getPackageName())) {
                if (next.getComponent().getClassName().equals(current().getClass().getName())) {
                    screens.get(screens.size() - 1).newIntent(next);
                } else {
                    start(next);
                }
            }
        }
        for (ActivityController<? extends Activity> c : new ArrayList<>(screens)) {
            if (c.get().isFinishing() && !c.get().isDestroyed()) {
                int index = screens.indexOf(c);
                c.pause().stop().destroy();
                screens.remove(c);
                closed = new java.lang.ref.WeakReference<>(c.get());
                if (index > 0 && index == screens.size()) {
                    ActivityController<? extends Activity> top = screens.get(index - 1);
                    if (!top.get().isDestroyed()) {
                        try {
                            // a result goes back to the screen that asked for it
                            shadowOf(top.get()).receiveResult(c.get().getIntent(), shadowOf(c.get()).getResultCode(),
                                    shadowOf(c.get()).getResultIntent());
                        } catch (RuntimeException notForResult) {
                            // it was started without asking for a result
                        }
                        top.restart().start().resume();
                    }
                }
            }
        }
    }

    /** Taps the view with this id name on the screen in front, then lets the app react. */
    public Activity tap(String idName) {
        Activity a = current();
        int id = a.getResources().getIdentifier(idName, "id", a.getPackageName());
        View view = a.findViewById(id);
        if (view == null) {
            throw new IllegalArgumentException("no view " + idName + " on " + a.getClass().getSimpleName());
        }
        // a view in a list row taps the row
        View row = view;
        while (row.getParent() instanceof View && !(row.getParent() instanceof AdapterView)) {
            row = (View) row.getParent();
        }
        if (row.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) row.getParent();
            list.performItemClick(row, list.getPositionForView(row), 0);
        } else {
            view.performClick();
        }
        return run(Duration.ofMillis(500));
    }

    /** The text shown on the screen in front, a line a view. */
    public String text() {
        StringBuilder sb = new StringBuilder();
        collect(current().getWindow().getDecorView(), sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder out) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** Draws the screen in front into a PNG. */
    public void render(File file) throws IOException {
        View root = current().getWindow().getDecorView();
        Bitmap bmp = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
