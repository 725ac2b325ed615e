/*
 * Bridges phone events and the connected BLE watch: it listens for call-state changes, new SMS
 * rows and control events sent from the watch. Call state flows through MyPhoneStateListener into
 * handleCallReminder, which schedules a delayed incoming-call message on callHandler and cancels
 * it once the call is answered or ends; a ringing-to-idle change can also send a missed-call
 * notice. SMS changes go through SmsObserver to getSmsFromPhone, which forwards the newest unread
 * message once. A find-phone request from the watch plays the default ringtone with vibration
 * until the watch, a volume change, event-bus message 102 or a 30-second watchdog stops it.
 */
package com.vallelia.veryfitpro.common.keeplive;

import android.Manifest;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Vibrator;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.id.app.comm.lib.IdoApp;
import com.id.app.comm.lib.log.LogUtil;
import com.id.app.comm.lib.utils.AppSharedPreferencesUtils;
import com.id.app.comm.lib.utils.LogPath;
import com.id.app.comm.lib.utils.PermissionUtil;
import com.id.app.comm.lib.utils.TimeUtil;
import com.vallelia.ble.BLEManager;
import com.vallelia.ble.LocalDataManager;
import com.vallelia.ble.callback.DeviceControlAppCallBack;
import com.vallelia.ble.protocol.model.IncomingCallInfo;
import com.vallelia.ble.protocol.model.NewMessageInfo;
import com.vallelia.ble.protocol.model.V3MessageNotice;
import com.vallelia.veryfitpro.base.BaseDeviceControlAppCallBack;
import com.vallelia.veryfitpro.base.BaseMessage;
import com.vallelia.veryfitpro.common.ble.BleHelper;
import com.vallelia.veryfitpro.common.evenbus.EventBusWrapper;
import com.vallelia.veryfitpro.common.evenbus.IHandlerEventBus;
import com.vallelia.veryfitpro.data.database.bean.NoticeOnOff;
import com.vallelia.veryfitpro.module.device.ProSpDeviceManager;
import com.vallelia.veryfitpro.util.FunctionHelper;
import com.vallelia.veryfitpro.util.NotificationHelper;
import com.vallelia.veryfitpro.util.PhoneUtil;
import com.vallelia.veryfitpro.util.SMSPhoneUtil;

import java.util.Date;

public class AssistService extends Service implements IHandlerEventBus {
    private static final String ACTION_VOLUME_CHANGED = "android.media.VOLUME_CHANGED_ACTION";
    private TelephonyManager tpm;
    private PhoneStateListener phoneStateListener;
    /**
     * Set by the first call-state callback, which Android delivers right after registration with
     * the current state; that first callback only records the number and name and is otherwise
     * ignored.
     */
    private boolean hasFirstReigsterPhone;
    private String phoneNumber;
    private String contactName;
    /**
     * Static, so the previous call state outlives one service instance; it is only updated while
     * the missed-call switch is on.
     */
    private static int lastCallState;
    private boolean isCommingPhone = false;
    private boolean isRemind = false;
    /**
     * Registered with notifyForDescendants true, so changes to any row under this path reach
     * SmsObserver.
     */
    private Uri SMS_URI = Uri.parse("content://sms/");
    private Uri SMS_INBOX = Uri.parse("content://sms/inbox");
    /**
     * Keeps the watchdog loop alive; stopRingtone clears it and a find-phone start sets it again
     * before playing.
     */
    private boolean isRingOrVibrate = true;
    /**
     * Runs the ringtone watchdog and the delayed missed-call check and delivers SmsObserver
     * callbacks; it is kept apart from callHandler so clearing pending incoming-call sends never
     * cancels these.
     */
    private Handler handler = new Handler();

    @Override
    public void onCreate() {
        super.onCreate();
        // Registering here lets handleMessage receive bus messages; onDestroy unregisters the same
        // wrapper.
        wrapper = new EventBusWrapper();
        wrapper.register(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        boolean phonePermission = PermissionUtil.checkSelfPermission(getBaseContext(), PermissionUtil.getPhonePermission());
        boolean smsPermission = PermissionUtil.checkSelfPermission(getBaseContext(), PermissionUtil.getOnlySmsPermission());

        if (phonePermission) {
            tpm = (TelephonyManager) getSystemService(Service.TELEPHONY_SERVICE);
            // The listener is created only once per instance, so repeated start commands do not
            // subscribe it twice.
            if (phoneStateListener == null) {
                phoneStateListener = new MyPhoneStateListener();
                if (null != tpm && null != phoneStateListener) {
                    tpm.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
                }
                registerPhoneListener();
            }
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_VOLUME_CHANGED);
        filter.addAction(Intent.ACTION_HEADSET_PLUG);
        filter.addAction(Intent.ACTION_MEDIA_BUTTON);
        // Only the volume action is handled in receiver: any volume change silences the find-phone
        // alert.
        registerReceiver(receiver, filter);

        // Created once; onDestroy unregisters it and clears the field.
        if (smsPermission && smsObserver == null) {
            smsObserver = new SmsObserver(handler);
            try {
                getContentResolver().registerContentObserver(SMS_URI, true, smsObserver);
            } catch (Exception e) {

            }

        }

        // Removing before adding keeps a single registration of callBack no matter how many start
        // commands arrive.
        BLEManager.unregisterDeviceControlAppCallBack(callBack);
        BLEManager.registerDeviceControlAppCallBack(callBack);
        return super.onStartCommand(intent, flags, startId);
    }

    class SmsObserver extends ContentObserver {
        public SmsObserver(Handler handler) {
            super(handler);
        }

        @Override
        public boolean deliverSelfNotifications() {
            return super.deliverSelfNotifications();
        }

        @Override
        public void onChange(boolean selfChange) {
            // relayed only while the stored switches have messages on
            NoticeOnOff noticeOnOff = ProSpDeviceManager.getNoticeOff();
            if (noticeOnOff != null && noticeOnOff.isMsgonOff()) {
                getSmsFromPhone();
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    EventBusWrapper wrapper;

    @Override
    public void handleMessage(BaseMessage baseMessage) {
        // Type 102 is the only bus message handled here.
        if (baseMessage.getType() == 102) {
            stopRingtone();
        }
    }

    /**
     * Clears isRingOrVibrate so the next watchdog tick removes itself; the player is stopped and
     * released only while it reports playing, and the vibrator is cancelled and dropped.
     * Exceptions are swallowed.
     */
    private void stopRingtone() {
        isRingOrVibrate = false;
        try {
            if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
                mMediaPlayer.release();
                mMediaPlayer = null;
            }

            if (mVib != null && mVib.hasVibrator()) {
                mVib.cancel();
                mVib = null;
            }
        } catch (Exception e) {
        }

    }


    private MediaPlayer mMediaPlayer;
    private Vibrator mVib;//震动

    private void playRingtone(boolean isVibrate) {
        // Dropping any pending tick ensures only one watchdog loop runs, since a new one is posted
        // below.
        handler.removeCallbacks(vibrateAndMediaRunnable);
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
        }

        if (mVib == null && isVibrate) {
            mVib = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
        }

        boolean isPlaying = false;
        try {
            // isPlaying throws IllegalStateException when the player is in the error or released
            // state; a fresh player is made in that case.
            isPlaying = mMediaPlayer.isPlaying();
        } catch (Exception e) {
            mMediaPlayer = null;
            mMediaPlayer = new MediaPlayer();
        }

        // setDataSource is only valid on an idle player, so a playing one is released and
        // replaced.
        if (isPlaying) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
            mMediaPlayer = new MediaPlayer();
        }

        try {
            Uri ringtoneUri_default = getSystemDefultRingtoneUri();
            mMediaPlayer.setDataSource(AssistService.this, ringtoneUri_default);
            mMediaPlayer.setLooping(true);
            mMediaPlayer.prepare();
            // The watchdog measures its 30 seconds from this moment.
            exitTime = System.currentTimeMillis();
            mMediaPlayer.start();
            // A zero delay runs the first watchdog tick at once; it then reposts itself every
            // second.
            handler.postDelayed(vibrateAndMediaRunnable, 0);
        } catch (Exception e) {
            e.printStackTrace();
            // Without a ringtone the watchdog still ends the vibration after 30 seconds.
            exitTime = System.currentTimeMillis();
            handler.postDelayed(vibrateAndMediaRunnable, 0);
        }
        if (isVibrate) {
            // Waits 500 ms, vibrates 2000 ms, and repeats from index 0 until cancel is called.
            mVib.vibrate(new long[]{500, 2000}, 0);
        }
    }

    private Uri getSystemDefultRingtoneUri() {
        return RingtoneManager.getActualDefaultRingtoneUri(this,
                RingtoneManager.TYPE_RINGTONE);
    }

    private void registerPhoneListener() {
        tpm.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    /**
     * Clearing the field lets the next onStartCommand create and register a new listener.
     */
    private void unregisterPhoneListener() {
        if (null != tpm && null != phoneStateListener) {
            tpm.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
            phoneStateListener = null;
        }
    }

    private class MyPhoneStateListener extends PhoneStateListener {
        @Override
        public void onCallForwardingIndicatorChanged(boolean cfi) {
            super.onCallForwardingIndicatorChanged(cfi);
        }

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);

            // The logged number has its last character removed by the substring call.
            LogUtil.dAndSave("电话监听到变化state = " + state + "|| 来电号码是：" + (TextUtils.isEmpty(incomingNumber) ? "" : incomingNumber.substring(0, incomingNumber.length() - 1)), LogPath.NOTIFICATION_PATH);
            phoneNumber = incomingNumber;
            // Looked up on every callback, idle included; sendData and sendMissedCall receive this
            // name.
            contactName = SMSPhoneUtil.getContactNameFromPhoneBook(AssistService.this, phoneNumber);
            if (!hasFirstReigsterPhone) {
                hasFirstReigsterPhone = true;
                LogUtil.dAndSave("hasFirstReigsterPhone == false 直接退出 ", LogPath.NOTIFICATION_PATH);
                return;
            }

            NoticeOnOff noticeOnOff = ProSpDeviceManager.getNoticeOff();
            LogUtil.dAndSave("来电提醒的开关是否开启:" + (noticeOnOff == null ? "null" : noticeOnOff.isCallonOff()), LogPath.NOTIFICATION_PATH);
            if (null == noticeOnOff) {
                return;
            }

            if (noticeOnOff.isCallonOff()) {
                handleCallReminder(state, incomingNumber);
            }
            // Missed-call handling is independent of the incoming-call switch above, so both can
            // run for the same state change.
            if (noticeOnOff.missedCall) {
                // A change straight from RINGING to IDLE, with no OFFHOOK in between, counts as a
                // missed call; RINGING then OFFHOOK then IDLE does not match because lastCallState
                // is OFFHOOK at the end.
                if (lastCallState == TelephonyManager.CALL_STATE_RINGING && state == TelephonyManager.CALL_STATE_IDLE) {
                    // Reads the missed-call count half a second later and sends the notice only
                    // when the count is above zero.
                    handler.postDelayed(() -> {
                        int missCallCount = SMSPhoneUtil.getMissCallCount(IdoApp.getAppContext());
                        if(missCallCount > 0){
                            sendMissedCall(incomingNumber, contactName);
                        }
                    }, 500);
                }
                lastCallState = state;
            }

        }


    }

    private long exitTime = 0;

    /**
     * Watchdog that ticks every second while isRingOrVibrate is true. With exitTime at t = 0, the
     * ticks at 0 to 29 s do nothing and the tick at 30 s stops the player and vibrator; later
     * ticks find both null but keep rescheduling until isRingOrVibrate becomes false.
     */
    Runnable vibrateAndMediaRunnable = new Runnable() {
        @Override
        public void run() {
            if (isRingOrVibrate) {
                if ((System.currentTimeMillis() - exitTime) >= (30 * 1000)) {
                    // 播放时间超过30秒,关闭铃声
                    if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                        mMediaPlayer.stop();
                        mMediaPlayer.release();
                        mMediaPlayer = null;
                    }
                    if (mVib != null) {
                        mVib.cancel();
                        mVib = null;
                    }
                }
                handler.postDelayed(this, 1 * 1000);
            } else handler.removeCallbacks(this);
        }
    };

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(ACTION_VOLUME_CHANGED)) {
                stopRingtone();
            }
        }
    };


    /**
     * Receives control events from the watch through BLEManager; registered in onStartCommand and
     * removed in onDestroy.
     */
    BaseDeviceControlAppCallBack callBack = new BaseDeviceControlAppCallBack() {
        @Override
        public void onFindPhone(boolean isFindPhone, long value) {
            super.onFindPhone(isFindPhone, value);
            // Find-phone start and stop are both ignored while the local find-phone switch is off.
            if (LocalDataManager.getFindPhoneSwitch()) {
                if (isFindPhone) {
                    isRingOrVibrate = true;
                    playRingtone(true);
                } else {
                    stopRingtone();
                }
            }
        }

        @Override
        public void onAntiLostNotice(boolean isAlarm, long lossType) {
            super.onAntiLostNotice(isAlarm, lossType);
        }

        @Override
        public void onOneKeySOS(boolean isStartSos, long value) {
            super.onOneKeySOS(isStartSos, value);
        }

        @Override
        public void onControlEvent(DeviceControlAppCallBack.DeviceControlEventType eventType, int value) {
            if (eventType == DeviceControlAppCallBack.DeviceControlEventType.ANSWER_PHONE) {
                PhoneUtil.answerRingingCall(getApplicationContext());
            } else if (eventType == DeviceControlAppCallBack.DeviceControlEventType.REJECT_PHONE) {
                //是挂断电话还是拒接电话使用分开处理
                if (isSendCall && FunctionHelper.is302Or303()) {
                    isSendCall=false;
                } else {
                    PhoneUtil.endCall(getApplicationContext());
                }
            }

        }
    };

    public void getSmsFromPhone() {
        LogUtil.d("getSmsFromPhone");
        ContentResolver cr = getContentResolver();
        String[] projection = new String[]{"body", "address", "person", "read",
                "date", "_id"};
        //读短信的权限
        if (ContextCompat.checkSelfPermission(IdoApp.getAppContext(), Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Selects unread received messages (read 0, type 1); the sort string appends a LIMIT, so
        // at most the newest such row comes back.
        Cursor cur = cr.query(SMS_INBOX, projection, "read=? and type=?", new String[]{"0", "1"}, "date desc limit 1");//"read"是短信阅读状态，"type=1"是接收短信

        //没有信息直接退出
        if (null == cur) return;
        // These initial values are overwritten whenever a row is read; with no row the method
        // returns before using them.
        String number = "138";
        String body = "0438";
        long date = 0;
        boolean hasUnreadSms = false;

        // At most one row is returned, so the loop keeps that single message.
        while (cur.moveToNext()) {
            number = cur.getString(cur.getColumnIndex("address"));    //手机号
            body = cur.getString(cur.getColumnIndex("body"));         //短信内容
            date = cur.getLong(cur.getColumnIndex("date"));
            hasUnreadSms = true;
        }
        cur.close();
        if (!hasUnreadSms) {
            LogUtil.d("没有未读短信.....");
            return;
        }
        // lastDate blocks resending the same row. The time test keeps messages under 10 minutes
        // old: an age of 300000 ms gives 5000, which passes, while 900000 ms gives 15000, which
        // fails.
        if (lastDate != date && (System.currentTimeMillis() - date) / 60 < (10 * 1000)) {
            lastDate = date;

            String receiveContactName = SMSPhoneUtil.getContactNameFromPhoneBook(this, number);
            // Unknown senders are shown by their number.
            if (receiveContactName.equals("")) {
                receiveContactName = number;
            }
            // When the previous message was stored less than 10 * 1000 ms ago and its body
            // contains this one, the message counts as a repeat and is dropped; lastDate is
            // already updated at that point.
            if (AppSharedPreferencesUtils.getInstance().getIsLowerXSeconds(10 * 1000)) {
                String lastMsgBody = AppSharedPreferencesUtils.getInstance().getLastMsgBody();
                LogUtil.dAndSave("缓存里的短信内容是：" + lastMsgBody, LogPath.NOTIFICATION_PATH);
                if (!TextUtils.isEmpty(lastMsgBody)) {
                    if (lastMsgBody.contains(body)) {
                        return;//短信重复
                    }
                }

            }
            LogUtil.dAndSave("AssistService-现在收到的短信内容是：" + body, LogPath.NOTIFICATION_PATH);
            // Only logged; the message is still handed to BLEManager below.
            if (!BleHelper.isBluetoothOpen()) {
                LogUtil.dAndSave("IntelligentNotificationService发送的短信时蓝牙未打开", LogPath.NOTIFICATION_PATH);
            }

            // Cached body and time feed the repeat check for the next message.
            AppSharedPreferencesUtils.getInstance().setLastMsgBody(body);
            AppSharedPreferencesUtils.getInstance().setLastMsgTime(System.currentTimeMillis());
            NewMessageInfo newMessageInfo = new NewMessageInfo();
            newMessageInfo.type = 1;
            newMessageInfo.name = receiveContactName;
            newMessageInfo.number = number;
            newMessageInfo.content = body;
            BLEManager.setNewMessageDetailInfo(newMessageInfo);

        }
    }

    /**
     * Starts at -1 so the first unread row always passes the lastDate test.
     */
    long lastDate = -1;

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.d("onDestroy......");
        stopRingtone();
        unregisterReceiver(receiver);
        unregisterPhoneListener();
        if (smsObserver != null) {
            getContentResolver().unregisterContentObserver(smsObserver);
            smsObserver = null;
        }
        BLEManager.unregisterDeviceControlAppCallBack(callBack);
        wrapper.unregister();
    }

    /**
     * RINGING schedules the delayed send, OFFHOOK tells the watch to stop ringing and cancels it,
     * IDLE cancels it and sends the stop only after an incoming call was seen. isRemind is cleared
     * in both latter cases so a send already running checks false.
     */
    private void handleCallReminder(int state, String incomingNumber) {
        switch (state) {
            case TelephonyManager.CALL_STATE_RINGING:
                LogUtil.dAndSave("收到来电的时间是：" + TimeUtil.formatTime(new Date()), LogPath.NOTIFICATION_PATH);
                isCommingPhone = true;
                isRemind = true;
                sendData(incomingNumber, contactName);
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK:
                //接通电话之后
                isSendCall = true;
                LogUtil.dAndSave("接听了来电，发送停止响铃命令的时间是：" + TimeUtil.formatTime(new Date()), LogPath.NOTIFICATION_PATH);
                BLEManager.setStopInComingCall();
                LogUtil.dAndSave("接听了来电，取消延时发送响铃命令的时间是：" + TimeUtil.formatTime(new Date()), LogPath.NOTIFICATION_PATH);
                callHandler.removeCallbacksAndMessages(null);
                isRemind = false;
                break;
            case TelephonyManager.CALL_STATE_IDLE:
                if (isCommingPhone) {
                    LogUtil.dAndSave("拒接了来电，如果正在响铃，则再发送停止响铃命令的时间是：" + TimeUtil.formatTime(new Date()), LogPath.NOTIFICATION_PATH);
                    BLEManager.setStopInComingCall();
                    isRemind = false;
                }
                isRemind = false;
                LogUtil.dAndSave("拒接了来电，取消延时发送响铃命令的时间是：" + TimeUtil.formatTime(new Date()), LogPath.NOTIFICATION_PATH);
                callHandler.removeCallbacksAndMessages(null);
                break;
        }
    }

    /**
     * Used only for the delayed incoming-call send, so removeCallbacksAndMessages(null) here
     * clears just that work.
     */
    private Handler callHandler = new Handler();

    /**
     * With both number and name empty, "***" is sent for each; clearing callHandler first leaves
     * only the latest call pending.
     */
    private void sendData(final String phoneNumber, final String contactName) {
        String sendName = contactName;
        String sendNumber = phoneNumber;
        if (TextUtils.isEmpty(phoneNumber) && TextUtils.isEmpty(contactName)) {
            sendName = "***";
            sendNumber = "***";
        }

        int phoneValue = AppSharedPreferencesUtils.getInstance().getPhoneValue();
        callHandler.removeCallbacksAndMessages(null);
        final String tempName = sendName;
        final String tempNumber = sendNumber;
        // The delay comes from the stored phone value in seconds: a value of 3 sends after 3000
        // ms, and 0 sends on the next loop pass.
        callHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A call answered or ended during the delay has cleared isRemind, so nothing is
                // sent.
                if (isRemind) {
                    IncomingCallInfo incomingCallInfo = new IncomingCallInfo();
                    incomingCallInfo.name = tempName;
                    incomingCallInfo.phoneNumber = tempNumber;

                    LogUtil.dAndSave("发送来电时间:" + TimeUtil.formatTime(new Date()), LogPath.NOTIFICATION_PATH);
                    LogUtil.dAndSave("电话号码是:" + phoneNumber + " 联系人是:" + contactName, LogPath.NOTIFICATION_PATH);
                    BLEManager.setIncomingCallInfo(incomingCallInfo);
                }
            }
        }, phoneValue * 1000);
    }

    /**
     * 发送未接来电
     *
     * @param mPhoneNumber
     */
    private void sendMissedCall(String mPhoneNumber, String mContactName) {
        //支持了，就发送提醒
        if (NotificationHelper.isSupportV3Notify()) {
            // Sent only when V3 notifications are supported; otherwise the missed call is not
            // reported.
            V3MessageNotice info = new V3MessageNotice();
            info.evtType = 8250;
            info.contact = mContactName;
            info.phoneNumber = mPhoneNumber;
            info.dataText = "Missed calls";
            LogUtil.dAndSave("发送V3提醒内容：" + info.toString(), LogPath.NOTIFICATION_PATH);
            BLEManager.setV3MessageNotice(info);
        }
    }

    private SmsObserver smsObserver;
    private boolean isSendCall = false;
}
