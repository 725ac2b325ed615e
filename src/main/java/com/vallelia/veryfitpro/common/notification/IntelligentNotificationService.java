package com.vallelia.veryfitpro.common.notification;

import android.app.Notification;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import com.vallelia.ble.BLEManager;
import com.vallelia.ble.protocol.model.NewMessageInfo;
import com.vallelia.veryfitpro.data.database.bean.NoticeOnOff;
import com.vallelia.veryfitpro.module.device.ProSpDeviceManager;

/**
 * Relays the phone's notifications of the apps switched on in the watch's notification settings
 * (NoticeOnOff.apps) to the connected watch, while their messages switch (msgonOff) is on.
 */
public class IntelligentNotificationService extends NotificationListenerService {

    /** NewMessageInfo.type of an app notification. */
    public static final int TYPE_APP = 2;

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        NoticeOnOff notice = ProSpDeviceManager.getNoticeOff();
        if (notice == null || !notice.msgonOff || !notice.apps.contains(sbn.getPackageName()) || !BLEManager.isConnected()) {
            return;
        }
        Bundle extras = sbn.getNotification().extras;
        NewMessageInfo info = new NewMessageInfo();
        info.type = TYPE_APP;
        info.name = String.valueOf(extras.getCharSequence(Notification.EXTRA_TITLE));
        info.number = sbn.getPackageName();
        info.content = String.valueOf(extras.getCharSequence(Notification.EXTRA_TEXT));
        BLEManager.setNewMessageDetailInfo(info);
    }
}
