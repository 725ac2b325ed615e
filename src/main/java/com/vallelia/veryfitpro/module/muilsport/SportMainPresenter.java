/*
 * Totals all cached activities of one sport type that have a usable track, and hands the result to
 * the ISportMainView held by mWeak. An activity counts only if it has a positive duration and
 * distance and more than five track points. Those points come from app GPS traces when its data
 * source is 1, and from SportDataHelper otherwise. The method sums calories, duration and
 * distance, converts distance to miles when the unit is not kilometres, and derives an average
 * pace from total time and total metres.
 */
package com.vallelia.veryfitpro.module.muilsport;

import com.id.app.comm.lib.utils.DateUtil;
import com.id.app.comm.lib.utils.NumUtil;
import com.vallelia.veryfitpro.base.BasePresenter;
import com.vallelia.veryfitpro.common.bean.LatLngBean;
import com.vallelia.veryfitpro.common.bean.SportMainData;
import com.vallelia.veryfitpro.common.ble.BleSdkWrapper;
import com.vallelia.veryfitpro.common.ble.SportDataHelper;
import com.vallelia.veryfitpro.data.CacheHelper;
import com.vallelia.veryfitpro.data.database.ProHealthDataManager;
import com.vallelia.veryfitpro.data.database.bean.ProAppGpsTrace;
import com.vallelia.veryfitpro.data.database.bean.ProHealthActivity;
import com.vallelia.veryfitpro.util.ObjectUtil;
import com.vallelia.veryfitpro.util.UnitUtil;

import java.util.List;

public class SportMainPresenter extends BasePresenter<ISportMainView> {

    public void getSportMainDataBySportType(int sportType) {
        List<ProHealthActivity> list = CacheHelper.getInstance().getAllActivity();
        List<ProAppGpsTrace> proAppGpsTraces;
        List<LatLngBean> latLngBeans;
        SportMainData sportMainData = new SportMainData();
        int totalTime = 0;
        int totalCarloy = 0;
        int totalCount = 0;
        float totalDistance = 0;
        // Metres are summed separately so the pace uses the raw distances instead of the formatted
        // kilometre values.
        int totalDistanceMeters = 0;
        for (ProHealthActivity proHealthActivity : list) {
            if (proHealthActivity.getType() == sportType && proHealthActivity.getDurations() > 0
                    && proHealthActivity.getDistance() > 0){
                if (proHealthActivity.getDataFrom() == 1){
                    // App-recorded activities have their GPS trace looked up by the activity's
                    // start time.
                    proAppGpsTraces = ProHealthDataManager.getProAppGpsTraceDataByDate(proHealthActivity.getDate().getTime());
                    // At least 6 trace points are required; a shorter track leaves the activity
                    // out of every total, including the count.
                    if (!ObjectUtil.isCollectionEmpty(proAppGpsTraces) && proAppGpsTraces.size() > 5){
                        //KM
                        totalDistance += NumUtil.formatPoint(proHealthActivity.getDistance() / 1000f,2);
                        //M
                        totalDistanceMeters += proHealthActivity.getDistance();
                        totalCount++;
                        totalCarloy+=proHealthActivity.getCalories();
                        totalTime += proHealthActivity.getDurations();
                    }
                }else {
                    latLngBeans = SportDataHelper.getLatLngBeans(proHealthActivity);
                    if (!ObjectUtil.isCollectionEmpty(latLngBeans) && latLngBeans.size() > 5){
                        totalDistance += NumUtil.formatPoint(proHealthActivity.getDistance() / 1000f,2);
                        totalDistanceMeters += proHealthActivity.getDistance();
                        totalCount++;
                        totalCarloy+=proHealthActivity.getCalories();
                        totalTime += proHealthActivity.getDurations();
                    }
                }

            }
        }
        sportMainData.totalCalorie = String.valueOf(totalCarloy);
        sportMainData.totalCount = String.valueOf(totalCount);
        if (BleSdkWrapper.isDistUnitKm()) {
            sportMainData.totalDistance = NumUtil.format2Point(totalDistance);
        }else {
            // Conversion is applied to the summed kilometres, so the mile total inherits the
            // two-decimal formatting of each activity.
            totalDistance = UnitUtil.km2mile(totalDistance);
            sportMainData.totalDistance = NumUtil.format2Point(totalDistance);
        }

        // Pace is total duration over total metres across all counted activities, not an average
        // of the paces of single activities.
        sportMainData.avSpeed = DateUtil.computeTimeMS(UnitUtil.getPaceInt(totalTime, totalDistanceMeters));

        mWeak.get().getSportMainData(sportMainData);
    }

}
