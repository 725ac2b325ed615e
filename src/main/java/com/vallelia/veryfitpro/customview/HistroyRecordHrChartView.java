/*
 * Plots the heart-rate samples of a DataMode against their offset in seconds. initDatas stores the
 * data and the flag and asks for a redraw; onDraw does the rest. It draws the start and end labels
 * along the bottom, then finds the largest offset and rate among the items and scales both axes to
 * them. It optionally draws three horizontal threshold lines from the interval, then joins the
 * samples with straight segments in list order. Nothing is drawn before initDatas, and only the
 * labels are drawn when the list is empty.
 */
package com.vallelia.veryfitpro.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.vallelia.veryfitpro.common.bean.TimeLineHeartRateItem;
import com.vallelia.veryfitpro.data.database.bean.ProHealthHeartRate;

import java.util.ArrayList;
import java.util.List;

/**
 * A session's heart rate over its time: the samples as a line, the day's zone thresholds as
 * dashes, the start and end times below.
 */
public class HistroyRecordHrChartView extends View {

    private final Paint line = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private DataMode dataMode;

    public HistroyRecordHrChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        line.setStrokeWidth(4);
        text.setTextSize(28);
        text.setColor(0xFF757575);
    }

    /**
     * @param showThresholds also draw the zone thresholds of the day's interval
     */
    public void initDatas(DataMode dataMode, boolean showThresholds) {
        this.dataMode = dataMode;
        this.showThresholds = showThresholds;
        invalidate();
    }

    private boolean showThresholds;

    @Override
    protected void onDraw(Canvas canvas) {
        if (dataMode == null) {
            return;
        }
        // The plot area ends one and a half text heights above the bottom, which leaves room for
        // the time labels.
        float bottom = getHeight() - text.getTextSize() * 1.5f;
        text.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(String.valueOf(dataMode.startTime), 0, getHeight() - 8, text);
        text.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(String.valueOf(dataMode.endTime), getWidth(), getHeight() - 8, text);
        List<TimeLineHeartRateItem> items = dataMode.getItems();
        if (items.isEmpty()) {
            return;
        }
        // Starting at 1 keeps the divisions below from dividing by zero when every offset or rate
        // is 0.
        int maxTime = 1;
        int maxHr = 1;
        for (TimeLineHeartRateItem item : items) {
            maxTime = Math.max(maxTime, item.getOffsetSecond());
            maxHr = Math.max(maxHr, item.getHrValue());
        }
        if (showThresholds && dataMode.interval != null) {
            line.setColor(0xFFBDBDBD);
            for (int threshold : new int[]{dataMode.interval.getBurnFatThreshold(), dataMode.interval.getAerobicThreshold(),
                    dataMode.interval.getLimitThreshold()}) {
                // Rates are scaled against 110% of the highest sample, so the top sample sits
                // below the top edge. For example, maxHr 150 and threshold 132 with a bottom of
                // 330 gives y = 330 - 330*132/165 = 66.
                float y = bottom - bottom * threshold / (maxHr * 1.1f);
                canvas.drawLine(0, y, getWidth(), y, line);
            }
        }
        line.setColor(0xFFE57373);
        // A lastX of -1 means there is no previous point yet, so the first sample only sets where
        // the first segment starts.
        float lastX = -1;
        float lastY = 0;
        for (TimeLineHeartRateItem item : items) {
            // Points are joined in list order, so the items need to be sorted by offset for the
            // line to run left to right.
            float x = getWidth() * item.getOffsetSecond() / (float) maxTime;
            float y = bottom - bottom * item.getHrValue() / (maxHr * 1.1f);
            if (lastX >= 0) {
                canvas.drawLine(lastX, lastY, x, y, line);
            }
            lastX = x;
            lastY = y;
        }
    }

    /**
     * Holds one chart's inputs. getItems returns the held list itself, so items added to it show
     * on the next redraw.
     */
    public static class DataMode {
        private String startTime;
        private String endTime;
        private ProHealthHeartRate interval;
        private List<TimeLineHeartRateItem> items = new ArrayList<>();

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setInterval(ProHealthHeartRate interval) {
            this.interval = interval;
        }

        public List<TimeLineHeartRateItem> getItems() {
            return items;
        }

        public void setItems(List<TimeLineHeartRateItem> items) {
            // A null list is replaced by an empty one, so onDraw can iterate without checking for
            // null.
            this.items = items == null ? new ArrayList<TimeLineHeartRateItem>() : items;
        }
    }
}
