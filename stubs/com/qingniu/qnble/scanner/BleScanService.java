/*
 * Stand-in for the body-fat scale's SDK (a device these machines lack).
 */
package com.qingniu.qnble.scanner;

import android.content.Context;
import android.content.Intent;

/**
 * The SDK's scanning; its start, stop and findings are broadcast to the app.
 */
public class BleScanService {

    public static void stopScan(Context context, String scanId) {
        context.sendBroadcast(new Intent("action_stop_scan").setPackage(context.getPackageName()).putExtra("extra_scan_id", scanId));
    }
}
