package com.vallelia.veryfitpro.module.home;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vallelia.ble.BLEManager;
import com.vallelia.veryfitpro.util.EventBusHelper;

/**
 * The phone's Bluetooth switched on: the home screen reconnects the watch (message 300); switched
 * off: the link to the watch is gone.
 */
public class BleReceiver extends BroadcastReceiver {

    public static final int BLE_ON = 300;

    @Override
    public void onReceive(Context context, Intent intent) {
        int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
        if (state == BluetoothAdapter.STATE_ON) {
            EventBusHelper.post(BLE_ON);
        } else if (state == BluetoothAdapter.STATE_OFF) {
            BLEManager.onBluetoothOff();
        }
    }
}
