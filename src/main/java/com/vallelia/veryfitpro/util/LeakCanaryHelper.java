package com.vallelia.veryfitpro.util;

import android.app.Application;

import com.squareup.leakcanary.LeakCanary;

/**
 * Memory-leak detection (LeakCanary), outside its own analysis process.
 */
public class LeakCanaryHelper {

    private static final LeakCanaryHelper INSTANCE = new LeakCanaryHelper();

    public static LeakCanaryHelper getInstance() {
        return INSTANCE;
    }

    private boolean installed;

    /**
     * Installs the leak watcher once per process, outside LeakCanary's own analysis process.
     */
    public synchronized void install(Application application) {
        if (!installed && !LeakCanary.isInAnalyzerProcess(application)) {
            LeakCanary.install(application);
            installed = true;
        }
    }
}
