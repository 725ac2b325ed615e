/*
 * Hooks the main looper's message logging to time each dispatched message, pairing the line
 * printed before dispatch with the one printed after, and logs the gap when it exceeds THRESHOLD.
 */
package com.vallelia.veryfitpro.common.blockmonitor;

import android.os.Looper;
import android.os.SystemClock;
import android.util.Printer;

import com.vallelia.veryfitpro.util.DebugLog;

/**
 * Logs each message of the main looper that takes longer than THRESHOLD ms.
 */
public class BlockDetectByPrinter {

    public static final long THRESHOLD = 500;

    public static void start() {
        // Replaces any printer already set on the main looper.
        Looper.getMainLooper().setMessageLogging(new Printer() {
            private long start;

            @Override
            public void println(String x) {
                if (x.startsWith(">>>>> Dispatching")) {
                    start = SystemClock.uptimeMillis();
                } else if (x.startsWith("<<<<< Finished") && start > 0) {
                    long took = SystemClock.uptimeMillis() - start;
                    if (took > THRESHOLD) {
                        DebugLog.d("main thread blocked " + took + " ms: " + x);
                    }
                }
            }
        });
    }
}
