/*
 * Tracks whether any activity is visible by counting onActivityStarted and onActivityStopped calls
 * and writing the result to GlobalParas.isForeground; every other lifecycle callback is left
 * empty.
 */
package com.vallelia.veryfitpro;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Counts the started screens, so that GlobalParas.isForeground tells whether the app is in front.
 */
public class VeryFitProActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    private static final VeryFitProActivityLifecycleCallbacks INSTANCE = new VeryFitProActivityLifecycleCallbacks();
    /**
     * The number of activities started and not yet stopped.
     */
    private int started;

    public static VeryFitProActivityLifecycleCallbacks getInstance() {
        return INSTANCE;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        started++;
        GlobalParas.isForeground = true;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Clamped at zero so a stop without a matching start cannot push the count negative and
        // keep isForeground wrong afterwards.
        started = Math.max(0, started - 1);
        GlobalParas.isForeground = started > 0;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
