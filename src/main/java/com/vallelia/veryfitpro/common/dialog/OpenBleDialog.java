/*
 * Builds a CommonDialog asking to turn Bluetooth on; confirming calls BleHelper.openBLE with the
 * activity and then the optional ok listener, while cancel is passed straight to the left button.
 */
package com.vallelia.veryfitpro.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;

import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.common.ble.BleHelper;

/**
 * Asks to turn Bluetooth on; yes asks the system to switch it on.
 */
public class OpenBleDialog {

    public Dialog create(final Activity activity, final DialogInterface.OnClickListener ok,
                         DialogInterface.OnClickListener cancel) {
        return new CommonDialog.Builder(activity)
                .setMessage(R.string.open_bluetools_to_connect_to_the_device)
                .setLeftButton(R.string.cancel, cancel)
                .setRightButton(R.string.sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // openBLE runs before ok, and CommonDialog dismisses only after this
                        // listener returns.
                        BleHelper.openBLE(activity);
                        if (ok != null) {
                            ok.onClick(dialog, which);
                        }
                    }
                })
                .create();
    }
}
