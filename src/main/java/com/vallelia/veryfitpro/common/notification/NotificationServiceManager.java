/*
 * Asks the system to rebind the app's notification listener. It does so only on Android 7.0 (N)
 * and later, where requestRebind exists, and only when the app is listed among the packages with
 * notification-listener access; otherwise it does nothing.
 */
package com.vallelia.veryfitpro.common.notification;

import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.service.notification.NotificationListenerService;

import androidx.core.app.NotificationManagerCompat;

/**
 * Keeps the app's notification listener (IntelligentNotificationService) connected once the user
 * gave the app notification access.
 */
public class NotificationServiceManager {

    public void bindIntelligentNotificationService(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                && NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName())) {
            NotificationListenerService.requestRebind(new ComponentName(context, IntelligentNotificationService.class));
        }
    }
}
