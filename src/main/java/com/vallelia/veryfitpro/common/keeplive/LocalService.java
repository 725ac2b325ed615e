/*
 * Keeps a foreground service paired with RemoteService: on Android O and later it posts a silent
 * notification and runs in the foreground. Each start command binds to RemoteService,
 * re-initialises BLEManager and the app context, and starts an online AGPS update check.
 * MyServiceConnection starts RemoteService once bound and, when the connection drops, starts it
 * again and rebinds through the same conn. START_STICKY asks the system to recreate this service
 * after it is killed.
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
import android.os.RemoteException;

import androidx.core.app.NotificationCompat;

import com.id.app.comm.lib.IdoApp;
import com.vallelia.ble.BLEManager;
import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.util.UpdateAgpsUtil;
import com.veryfit2hr.second.IService;

public class LocalService extends Service {

    private ServiceConnection conn;
    private MyService myService;

    @Override
    public IBinder onBind(Intent intent) {
        // Hands out the IService stub made in init, so onCreate must run before binding.
        return myService;
    }

    class MyService extends IService.Stub {
        @Override
        public String getName() throws RemoteException {
            // The stub implements the interface but reports no name.
            return null;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        init();
    }

    private void init() {
        // The channel uses the package name as its id, and its sound is cleared so the
        // notification stays silent; startForeground with id 1 keeps the service in the
        // foreground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, getPackageName());
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel(getPackageName(), getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT);
                channel.setSound(null, null);
                notificationManager.createNotificationChannel(channel);
                builder.setChannelId(getPackageName());
            }
            startForeground(1, builder.build());
        }
        if (conn == null) {
            conn = new MyServiceConnection();
        }
        myService = new MyService();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Intent serviceIntent = new Intent();
        serviceIntent.setClass(this, RemoteService.class);
        bindService(serviceIntent, conn, BIND_AUTO_CREATE);
        // Re-initialises BLEManager and the shared app context on each start, including a restart
        // under START_STICKY.
        resetContextIfNull();

        UpdateAgpsUtil.getInstance().checkAgpsOnLineUpdate(true);
        return START_STICKY;
    }

    private void resetContextIfNull() {
        BLEManager.onApplicationCreate(getApplication());
        IdoApp.resetContextIfNull(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    class MyServiceConnection implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            startService(new Intent(LocalService.this, RemoteService.class));
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // On O and later the service is started in foreground mode before binding again.
                startForegroundService(new Intent(LocalService.this, RemoteService.class));
            } else {
                startService(new Intent(LocalService.this, RemoteService.class));
            }
            bindService(new Intent(LocalService.this, RemoteService.class), conn, BIND_AUTO_CREATE);
        }

        @Override
        public void onBindingDied(ComponentName name) {

        }
    }

}
