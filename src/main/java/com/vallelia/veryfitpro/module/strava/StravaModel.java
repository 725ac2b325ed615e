/*
 * Uploads new track sessions using a token and a time watermark, both kept in SPUtils. Without a
 * token nothing happens. Every stored activity is checked against the watermark as it was read
 * before the loop, and each qualifying one is sent as its own POST. A successful reply only ever
 * raises the watermark to that session's start time.
 */
package com.vallelia.veryfitpro.module.strava;

import com.id.app.comm.lib.http.HttpException;
import com.id.app.comm.lib.http.IHttpCallback;
import com.id.app.comm.lib.utils.SPUtils;
import com.vallelia.veryfitpro.common.ble.SportDataHelper;
import com.vallelia.veryfitpro.common.http.HttpClient;
import com.vallelia.veryfitpro.data.database.ProHealthDataManager;
import com.vallelia.veryfitpro.data.database.bean.ProHealthActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Strava: with the user's access token ("strava_access_token"), each track session since the last
 * upload is sent to Strava; here Strava's endpoint is the app's cloud server stand-in
 * ("strava/upload").
 */
public class StravaModel {

    /**
     * Public so other code can store or clear the token under the same key.
     */
    public static final String TOKEN = "strava_access_token";
    /**
     * Start time in epoch milliseconds of the newest uploaded session; the default 0 lets every
     * track session with a positive start time qualify.
     */
    private static final String UPLOADED_UNTIL = "strava_uploaded_until";

    public static void uploadDatas() {
        final String token = (String) SPUtils.get(TOKEN, "");
        // With no token, nothing is sent and the watermark stays as it is.
        if (token.isEmpty()) {
            return;
        }
        final long until = (long) SPUtils.get(UPLOADED_UNTIL, 0L);
        for (ProHealthActivity activity : ProHealthDataManager.getAllActivity()) {
            final long start = activity.getDate().getTime();
            // Example: with the watermark at 1000 and track sessions starting at 900, 1000 and
            // 1500, only the 1500 one is sent. Non-track sessions are always skipped.
            if (start <= until || !SportDataHelper.isTrackSport(activity)) {
                continue;
            }
            Map<String, String> query = new HashMap<>();
            query.put("token", token);
            query.put("start", String.valueOf(start));
            query.put("type", String.valueOf(activity.getType()));
            query.put("distance", String.valueOf(activity.getDistance()));
            query.put("duration", String.valueOf(activity.getDurations()));
            // Only the number of track points is sent, not the points themselves; the request body
            // is an empty byte array.
            query.put("points", String.valueOf(SportDataHelper.getLatLngBeans(activity).size()));
            HttpClient.getInstance().call("POST", "strava/upload", query, new byte[0], new IHttpCallback<Object>() {
                @Override
                public void onSuccess(Object o) {
                    // The stored value is re-read rather than using until, because earlier replies
                    // may already have raised it. Example: if the reply for 2000 lands before the
                    // one for 1500, the watermark stays at 2000.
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
}
