/*
 * Charts stored blood-pressure readings over a chosen range and lists them as well. initData wires
 * the chart, the list adapter and the tab group, then shows DAY. show loads every stored reading
 * and keeps those from the start of the range onward. DAY hands those readings on one by one,
 * while WEEK and MONTH first go through dailyAverages. The same bean list feeds both the chart and
 * the adapter.
 */
package com.vallelia.veryfitpro.module.bloodpressure;

import android.widget.ListView;
import android.widget.RadioGroup;

import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.base.BaseActivity;
import com.vallelia.veryfitpro.common.bean.BloodDataBean;
import com.vallelia.veryfitpro.customview.BloodpressureTimeLineBarchat;
import com.vallelia.veryfitpro.data.database.ProHealthDataManager;
import com.vallelia.veryfitpro.data.database.bean.ProHealthBloodPressedItem;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The trend of the readings: today's readings (DAY), or the daily averages of the last 7 (WEEK) or
 * 30 days (MONTH), as a chart and a list.
 */
public class BloodpressureTrendAnalysisActivity extends BaseActivity {

    /**
     * Chosen from the checked tab; any checked id other than week or month falls back to DAY.
     */
    public enum Type {
        DAY, WEEK, MONTH
    }

    private BloodpressureTimeLineBarchat chart;
    /**
     * Starts empty and is refilled by show on each tab change, together with the chart.
     */
    private BloodAnalysisAdapter adapter;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_bloodpressure_trend;
    }

    @Override
    public void initData() {
        commonTitleBarHelper.initLayout(0).setTitle(R.string.bloodpressure_trend);
        chart = findViewById(R.id.trend_chart);
        adapter = new BloodAnalysisAdapter(this, new ArrayList<BloodDataBean>(), R.layout.item_blooddata_analysis);
        ((ListView) findViewById(R.id.trend_list)).setAdapter(adapter);
        RadioGroup tabs = findViewById(R.id.trend_tabs);
        tabs.setOnCheckedChangeListener((group, checkedId) ->
                show(checkedId == R.id.trend_week ? Type.WEEK : checkedId == R.id.trend_month ? Type.MONTH : Type.DAY));
        show(Type.DAY);
    }

    private void show(Type type) {
        List<ProHealthBloodPressedItem> items = ProHealthDataManager.getProHealthBloodPresseItemdAllData();
        Calendar from = Calendar.getInstance();
        from.set(Calendar.HOUR_OF_DAY, 0);
        from.set(Calendar.MINUTE, 0);
        from.set(Calendar.SECOND, 0);
        from.set(Calendar.MILLISECOND, 0);
        // From today's midnight, the start goes back 0, 6 or 29 days. Today counts, so WEEK covers
        // 7 calendar days; for example, on the 10th it starts at the 4th at 00:00.
        from.add(Calendar.DAY_OF_MONTH, type == Type.DAY ? 0 : type == Type.WEEK ? -6 : -29);
        List<ProHealthBloodPressedItem> inRange = new ArrayList<>();
        for (ProHealthBloodPressedItem item : items) {
            // Readings with no date are skipped. A reading exactly at the range start is kept,
            // because before is strict. No upper bound is applied.
            if (item.getRecordDate() != null && !item.getRecordDate().before(from.getTime())) {
                inRange.add(item);
            }
        }
        // DAY converts the raw readings directly; the other ranges convert one averaged entry per
        // day.
        List<BloodDataBean> beans = type == Type.DAY ? BloodPressureDataHelper.getBloodPressureList(inRange)
                : BloodPressureDataHelper.getBloodPressureAvgList(dailyAverages(inRange));
        chart.setData(beans);
        adapter.setData(beans, type);
    }

    /**
     * One average per day, oldest day first.
     */
    static List<HealthBloodPressedItemAvg> dailyAverages(List<ProHealthBloodPressedItem> items) {
        // Insertion order is kept, so days come out in the order their first reading appears in
        // items.
        Map<String, List<ProHealthBloodPressedItem>> days = new LinkedHashMap<>();
        for (ProHealthBloodPressedItem item : items) {
            // The key is unpadded, like year-1-5, and dashes separate the parts, so two different
            // dates cannot share a key.
            String key = item.getYear() + "-" + item.getMonth() + "-" + item.getDay();
            if (!days.containsKey(key)) {
                days.put(key, new ArrayList<ProHealthBloodPressedItem>());
            }
            days.get(key).add(item);
        }
        List<HealthBloodPressedItemAvg> averages = new ArrayList<>();
        for (List<ProHealthBloodPressedItem> day : days.values()) {
            int sys = 0;
            int dias = 0;
            for (ProHealthBloodPressedItem item : day) {
                sys += item.getSys_blood();
                dias += item.getDias_blood();
            }
            Calendar c = Calendar.getInstance();
            // Clearing zeroes the time fields, so each average is dated at midnight rather than at
            // the current time.
            c.clear();
            // The month is reduced by one because Calendar months start at 0, which means the
            // stored month is taken as 1-based.
            c.set(day.get(0).getYear(), day.get(0).getMonth() - 1, day.get(0).getDay());
            // Integer division truncates: systolic readings of 120 and 125 sum to 245 and average
            // to 122. A day list is never empty, because it is only created when a reading is
            // added.
            averages.add(new HealthBloodPressedItemAvg(c.getTime(), sys / day.size(), dias / day.size()));
        }
        return averages;
    }
}
