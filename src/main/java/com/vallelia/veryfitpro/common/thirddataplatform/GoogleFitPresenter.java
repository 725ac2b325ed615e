/*
 * Keeps whether the user linked Google Fit in shared preferences and uploads each recorded session
 * newer than a stored watermark as a POST, with the session's figures in the query. saveData does
 * nothing until the in-memory connected flag is set, so connectGoogle or a matching sign-in result
 * must run first. The activity passed to getInstance is not used; one shared instance is created
 * on first call.
 */
package com.vallelia.veryfitpro.common.thirddataplatform;

import android.app.Activity;
import android.content.Intent;

import com.id.app.comm.lib.http.HttpException;
import com.id.app.comm.lib.http.IHttpCallback;
import com.id.app.comm.lib.utils.SPUtils;
import com.vallelia.veryfitpro.common.http.HttpClient;
import com.vallelia.veryfitpro.data.database.ProHealthDataManager;
import com.vallelia.veryfitpro.data.database.bean.ProHealthActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Google Fit: once the user linked it (ThirdPartyActivity, sign-in result GOOGLE_SIGN_IN), the
 * sessions recorded since the last upload are handed to it; here Google Fit's endpoint is the app's
 * cloud server stand-in ("googlefit/sessions").
 */
public class GoogleFitPresenter {

    public static final int GOOGLE_SIGN_IN = 1001;
    public static final String LINKED = "google_fit_linked";
    /**
     * Start time in milliseconds of the newest session the server has accepted; sessions that
     * start at or before it are skipped.
     */
    private static final String UPLOADED_UNTIL = "google_fit_uploaded_until";

    private static GoogleFitPresenter instance;
    private boolean connected;

    public static GoogleFitPresenter getInstance(Activity activity) {
        if (instance == null) {
            instance = new GoogleFitPresenter();
        }
        return instance;
    }

    public void connectGoogle() {
        connected = (boolean) SPUtils.get(LINKED, false);
    }

    public void handleSignInResult(int requestCode, Intent data) {
        // Counts only a result with request code 1001 whose data carries LINKED set to true; any
        // other result leaves the link state as it was.
        if (requestCode == GOOGLE_SIGN_IN && data != null && data.getBooleanExtra(LINKED, false)) {
            SPUtils.put(LINKED, true);
            connectGoogle();
        }
    }

    /**
     * Uploads each session newer than the last upload.
     */
    public void saveData() {
        if (!connected) {
            return;
        }
        // Read once before the loop, so uploads that succeed during this pass do not change which
        // sessions this pass sends.
        final long until = (long) SPUtils.get(UPLOADED_UNTIL, 0L);
        for (final ProHealthActivity activity : ProHealthDataManager.getAllActivity()) {
            final long start = activity.getDate().getTime();
            if (start <= until) {
                continue;
            }
            Map<String, String> query = new HashMap<>();
            query.put("start", String.valueOf(start));
            query.put("type", String.valueOf(activity.getType()));
            query.put("duration", String.valueOf(activity.getDurations()));
            query.put("distance", String.valueOf(activity.getDistance()));
            query.put("calories", String.valueOf(activity.getCalories()));
            // Each session goes in its own request, with an empty body and its figures in the
            // query.
            HttpClient.getInstance().call("POST", "googlefit/sessions", query, new byte[0], new IHttpCallback<Object>() {
                @Override
                public void onSuccess(Object o) {
                    // The watermark only moves forward: a reply for start 1000 that arrives after
                    // one for 2000 leaves it at 2000. A failed upload does not move it.
                    if (start > (long) SPUtils.get(UPLOADED_UNTIL, 0L)) {
                        SPUtils.put(UPLOADED_UNTIL, start);
                    }
                }

                @Override
                public void onFaild(HttpException e) {
                }
            });
        }
    }

    /**
     * Clears only the in-memory flag. The stored LINKED value stays true, so the next
     * connectGoogle turns uploads back on.
     */
    public void close() {
        connected = false;
    }
}
