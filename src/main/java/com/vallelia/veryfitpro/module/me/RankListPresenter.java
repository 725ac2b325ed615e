/*
 * Sums the distance and calories of today's stored activities for a logged-in user and POSTs them
 * with the user id and the date to "rank/update". The returned rank is truncated to an int and
 * stored in SharedPreferences under RANK. Without a login it returns at once; a failed request
 * leaves the stored rank as it was.
 */
package com.vallelia.veryfitpro.module.me;

import com.id.app.comm.lib.http.HttpException;
import com.id.app.comm.lib.http.IHttpCallback;
import com.id.app.comm.lib.utils.SPUtils;
import com.id.app.comm.lib.utils.TimeUtil;
import com.vallelia.veryfitpro.common.bean.UserBean;
import com.vallelia.veryfitpro.common.http.HttpClient;
import com.vallelia.veryfitpro.data.CacheHelper;
import com.vallelia.veryfitpro.data.database.bean.ProHealthActivity;
import com.vallelia.veryfitpro.data.sp.ProSpDataManager;

import java.util.HashMap;
import java.util.Map;

/**
 * The ranking among the app's users: a logged-in user's totals of today's sessions go to the
 * server, which answers the user's rank (kept in SP "RANK").
 */
public class RankListPresenter {

    /**
     * SharedPreferences key of the last rank received.
     */
    public static final String RANK = "RANK";

    public static void updateRankInfo() {
        if (!CacheHelper.getInstance().isLogin()) {
            return;
        }
        UserBean user = ProSpDataManager.getCurrentUserBean();
        int distance = 0;
        int calories = 0;
        // Only activities dated today count, e.g. today's sessions of 1200 m and 800 m give
        // distance 2000, while yesterday's are skipped.
        for (ProHealthActivity a : CacheHelper.getInstance().getAllActivity()) {
            if (a.getYear() == TimeUtil.getYear() && a.getMonth() == TimeUtil.getMonth() && a.getDay() == TimeUtil.getDay()) {
                distance += a.getDistance();
                calories += a.getCalories();
            }
        }
        Map<String, String> query = new HashMap<>();
        query.put("userId", user.id);
        query.put("day", TimeUtil.timeStamp2Date(System.currentTimeMillis(), "yyyy-MM-dd"));
        query.put("distance", String.valueOf(distance));
        query.put("calories", String.valueOf(calories));
        // All values travel in the query map; the body is an empty byte array.
        HttpClient.getInstance().call("POST", "rank/update", query, new byte[0], new IHttpCallback<Double>() {
            @Override
            public void onSuccess(Double rank) {
                // intValue truncates, e.g. 12.7 is stored as 12.
                SPUtils.put(RANK, rank.intValue());
            }

            @Override
            public void onFaild(HttpException e) {
            }
        });
    }
}
