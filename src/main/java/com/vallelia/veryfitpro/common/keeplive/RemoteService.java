/*
 * Keeps LocalService running from this side: on start it binds to LocalService with
 * BIND_AUTO_CREATE, and when that binding drops it starts LocalService again and rebinds. Its own
 * binder answers getName with the class name, and on Android O and later it runs in the foreground
 * with a plain notification.
 */
package com.vallelia.veryfitpro.common.keeplive;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.vallelia.veryfitpro.R;
import com.veryfit2hr.second.IService;

/**
 * LocalService's partner (in its own process): each keeps the other bound and running, and starts
 * it again when it goes away.
 */
public class RemoteService extends Service {

    /**
     * Only disconnection matters; it fires when LocalService's process goes away, and the restart
     * plus rebind restore the pair.
     */
    private final ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // On O and later a service started this way must call startForeground soon after,
                // as LocalService is expected to.
                startForegroundService(new Intent(RemoteService.this, LocalService.class));
            } else {
                startService(new Intent(RemoteService.this, LocalService.class));
            }
            bindLocal();
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return new IService.Stub() {
            @Override
            public String getName() {
                return RemoteService.class.getSimpleName();
            }
        };
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // The channel id is the package name, and the notification below uses it; creating an
            // existing channel again has no effect.
            manager.createNotificationChannel(new NotificationChannel(getPackageName(), getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_DEFAULT));
            startForeground(1, new NotificationCompat.Builder(this, getPackageName()).build());
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        bindLocal();
        return START_STICKY;
    }

    private void bindLocal() {
        // BIND_AUTO_CREATE creates LocalService if it is not running and keeps it alive while
        // bound.
        bindService(new Intent(this, LocalService.class), conn, BIND_AUTO_CREATE);
    }
}
