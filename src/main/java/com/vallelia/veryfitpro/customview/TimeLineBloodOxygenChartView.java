/*
 * Draws a blood-oxygen timeline chart and a touch popup, laid out from the view's own size and
 * label widths. initDatas stores a DataMode and requests a redraw. onDraw then sets the margins,
 * guide lines, axis and time labels, calls drawLine to plot one dot per item, and calls drawTouch
 * for the popup. Layout values that onDraw and drawLine compute (top, chartHeight, pointSpace,
 * valueHeight) are shared fields read later in the same pass. dispatchTouchEvent only records the
 * finger's x and invalidates; the point under the finger is found while drawing, so drawLine must
 * run before drawTouch.
 */
package com.vallelia.veryfitpro.customview;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.NinePatchDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.id.app.comm.lib.log.LogUtil;
import com.id.app.comm.lib.utils.ScreenUtil;
import com.id.app.comm.lib.utils.StringUtil;
import com.id.app.comm.lib.utils.ViewUtil;
import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.common.bean.BloodOxygen;
import com.vallelia.veryfitpro.common.bean.ItemBean;
import com.vallelia.veryfitpro.util.ObjectUtil;

import java.util.List;

/**
 * Colours and text sizes come from the SportTypeHrChartView styleable attributes.
 */
public class TimeLineBloodOxygenChartView extends View {
    private int w;
    private int h;
    private Paint mPaint;
    private int bgColor;
    private int textColor;
    private int timeColor;
    private int hrColor;
    private float textSize;
    private float timeSize;
    private float hrSize;
    /**
     * Built on the first onDraw and reused on later draws; drawTouch reads its top and bottom for
     * the highlight line.
     */
    private RectF chatRect;
    /**
     * X of the first dot and first time label; each later point sits pointSpace further right.
     */
    private float leftStartPoint;
    private float chartWidth, chartHeight;
    private DataMode dataMode;
    private int pointSpace;
    /**
     * Finger travel in pixels beyond which a touch counts as a drag rather than a tap.
     */
    private int touchSlop;

    private float chartHeightSpan, chartWidthSpan;
    private int[] colors;
    private int innerCircleColor;
    private Paint circlePaint;
    private Paint circleFloatPaint;
    private Paint hrPaint;
    private boolean isShowHr;
    /**
     * Vertical shift added to every plotted y; onDraw resets it to 0 on each pass.
     */
    private int offetTop;

    public TimeLineBloodOxygenChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Missing colour attributes default to 0 (fully transparent) and missing sizes to 16
        // pixels.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SportTypeHrChartView);
        bgColor = a.getColor(R.styleable.SportTypeHrChartView_line_bg_color, 0);
        textColor = a.getColor(R.styleable.SportTypeHrChartView_line_text_color, 0);
        timeColor = a.getColor(R.styleable.SportTypeHrChartView_time_color, 0);
        hrColor = a.getColor(R.styleable.SportTypeHrChartView_hr_color, 0);
        textSize = a.getDimension(R.styleable.SportTypeHrChartView_line_text_size, 16F);
        timeSize = a.getDimension(R.styleable.SportTypeHrChartView_time_text_size, 16F);
        hrSize = a.getDimension(R.styleable.SportTypeHrChartView_hr_text_size, 16F);
        a.recycle();
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        mPaint = new Paint();
        mPaint.setAntiAlias(true);

        hrPaint = new Paint();
        hrPaint.setAntiAlias(true);

        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        // circlePaint starts as a stroke, but drawLine leaves it in FILL style after each point.
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setColor(textColor);
        circlePaint.setStrokeWidth(2);

        circleFloatPaint = new Paint();
        circleFloatPaint.setAntiAlias(true);
        circleFloatPaint.setStyle(Paint.Style.FILL);
        circleFloatPaint.setColor(bgColor);
        colors = new int[]{getResources().getColor(R.color.time_line_hr_color_1), getResources().getColor(R.color.time_line_hr_color_2), getResources().getColor(R.color.time_line_hr_color_3), getResources().getColor(R.color.time_line_hr_color_4), getResources().getColor(R.color.time_line_hr_color_5), getResources().getColor(R.color.time_line_hr_color_6)};
        innerCircleColor = getResources().getColor(R.color.timeline_item_bg);

        /*
         * touch mode
         */
        popupLeft = (NinePatchDrawable) getResources().getDrawable(R.drawable.popup_left);
        popupRight = (NinePatchDrawable) getResources().getDrawable(R.drawable.popup_right);
        popupCenter = (NinePatchDrawable) getResources().getDrawable(R.drawable.popup);

        selectRect = new Rect();
        touchPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        touchTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The cast needs the view to be inflated with an Activity context; any other context
        // throws ClassCastException here.
        ScreenUtil.initScreen((Activity) getContext());
        touchTextPaint.setColor(Color.WHITE);
        touchTextPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        touchTextPaint.setTextSize(ScreenUtil.dip2px(12));
        touchTextPaint.setTextAlign(Paint.Align.LEFT);

    }

    /**
     * MAX_VALUE is the top of the linear scale drawTouch uses to place the popup.
     */
    private int MAX_VALUE = 120, MIN_VALUE = 0;
    /**
     * Levels 80 and 100 get guide lines. Values from 0 to 80 fill the bottom third of the chart,
     * 80 to 100 the middle third, and 100 to 120 the top third.
     */
    private float[] scaleY = {MIN_VALUE, 80, 100, MAX_VALUE};

    /**
     * Placeholders only; onDraw recomputes all four margins before each use.
     */
    private float left = 30, top = 30, right = 30, bottom = 30;
    private int radiusLength = 3;
    public Rect selectRect;
    Paint touchPaint, touchTextPaint;

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.w = w;
        this.h = h;
    }

    /**
     * Y of the chart's zero line (top + chartHeight), set in drawLine and read by drawTouch.
     */
    float valueHeight;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (dataMode == null) {
            return;
        }

        mPaint.setTextSize(textSize);
        // String.valueOf on a float yields "80.0", "100.0" and "120.0", so the measured width
        // includes ".0" even though labels are drawn as integers.
        float maxValueWidth = getMaxValueWidth(String.valueOf(scaleY[1]), String.valueOf(scaleY[2]), String.valueOf(scaleY[3]), mPaint);
        float fixedHeight = ViewUtil.getTextRectHeight(mPaint, String.valueOf(scaleY[1]));
        // Margins scale with the widest label. For example, a 40 px label plus 10dp = 30 px gives
        // left 70, top 35, bottom about 46.7, and leftStartPoint about 93.3.
        left = maxValueWidth + ScreenUtil.dip2px(10);
        top = left / 2f;
        right = 0;
        bottom = left * 2f / 3f;

        leftStartPoint = left * 4f / 3f;

        chartWidth = w - left - right;

        chartHeight = h - top - bottom;

        offetTop = 0;

        mPaint.setColor(bgColor);
        if (chatRect == null) {
            // Spans from the left axis to the right edge of the view, and from offetTop down to
            // the chart's bottom.
            chatRect = new RectF(left, offetTop, chartWidth + left, top + chartHeight);
        }

        canvas.drawRect(chatRect, mPaint);

        mPaint.setColor(textColor);

        float x = left / 2;
        float y;

        // Two thirds down the chart is where value 80 lands in drawLine's banded scale, so the
        // label and guide line match the plotted dots.
        y = top + chartHeight / 3f * 2f + offetTop;
        mPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(String.valueOf((int) scaleY[1]), x, y + fixedHeight / 2f, mPaint);

        mPaint.setTextAlign(Paint.Align.LEFT);
        ViewUtil.drawLine(canvas, left - ScreenUtil.dip2px(5), y, ScreenUtil.dp2px(5), left * 3 / 2f + chartWidth, mPaint);

        // One third down matches value 100 in drawLine's banded scale.
        y = top + chartHeight / 3f + offetTop;
        mPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(String.valueOf((int) scaleY[2]), x, y + fixedHeight / 2f, mPaint);

        mPaint.setTextAlign(Paint.Align.LEFT);
        ViewUtil.drawLine(canvas, left - ScreenUtil.dip2px(5), y, ScreenUtil.dp2px(5), left * 3 / 2f + chartWidth, mPaint);

        // The average text is right-aligned to the chart's right edge and sits one text height
        // below top.
        if (isShowHr) {
            mPaint.setTextAlign(Paint.Align.RIGHT);
            mPaint.setColor(hrColor);
            mPaint.setTextSize(hrSize);
            String avgHrString = getResources().getString(R.string.time_heart_avg) + " " + hrValue + " " + getResources().getString(R.string.heart_unit);
            float textRectHeight = ViewUtil.getTextRectHeight(mPaint, avgHrString);
            canvas.drawText(avgHrString, left + chartWidth, top + textRectHeight, mPaint);
        }
        mPaint.setColor(textColor);
        canvas.drawLine(left, offetTop, left, top + chartHeight, mPaint);
        if (dataMode.getItems() != null) {
            mPaint.setTextSize(timeSize);
            mPaint.setColor(timeColor);
            mPaint.setTextAlign(Paint.Align.CENTER);
            // Sample string used only to measure the height of the time labels.
            String startTime = "11:11";
            float textRectHeight = ViewUtil.getTextRectHeight(mPaint, startTime);
            float startDrawY = (top + chartHeight + textRectHeight + ScreenUtil.dp2px(5));
            // Six gaps are reserved across the width, truncated to an int. With w 1080 and
            // leftStartPoint 93.3: (1080 − 140) / 6 = 156.67, giving 156.
            pointSpace = (int) ((w - leftStartPoint * 1.5) / 6);

            for (int i = 0; i < dataMode.getItems().size(); i++) {
                // totalOffTime is a count of minutes shown as HH:MM; for example, 75 becomes
                // "01:15".
                int hour = dataMode.getItems().get(i).totalOffTime / 60;
                int minter = dataMode.getItems().get(i).totalOffTime % 60;
                String startTimeString = StringUtil.format("%02d", hour) + ":" + StringUtil.format("%02d", minter);
                canvas.drawText(startTimeString, leftStartPoint + pointSpace * i, startDrawY, mPaint);
            }
        }

        // drawLine must run first, because it sets valueHeight, touchIndex and tempTouchX, which
        // drawTouch reads.
        drawLine(canvas, dataMode.getItems());

        drawTouch(canvas);

    }

    /**
     * Returns the widest of the three labels so the left margin fits them all.
     */
    private float getMaxValueWidth(String text1, String text2, String text3, Paint mPaint) {
        float width1 = ViewUtil.getTextRectWidth(mPaint, text1);
        float width2 = ViewUtil.getTextRectWidth(mPaint, text2);
        float width3 = ViewUtil.getTextRectWidth(mPaint, text3);
        float temp = width1 > width2 ? width1 : width2;
        float result = temp > width3 ? temp : width3;
        return result;
    }

    /**
     * Plots each item as a ringed dot at its evenly spaced x and links neighbouring dots. In the
     * same pass it works out which point the last touch x falls on.
     */
    private void drawLine(Canvas canvas, List<ItemBean> dataList) {
        if (dataList == null || dataList.size() == 0) {
            return;
        }

        hrPaint.setStrokeWidth(4F);
        hrPaint.setTextAlign(Paint.Align.LEFT);
        hrPaint.setColor(textColor);

        circleFloatPaint.setStrokeWidth(4f);

        float radius = ScreenUtil.dip2px(radiusLength);
        if (dataList != null && dataList.size() > 0) {
            float lastDrawX = 0, lastDrawY = 0, yValue, xValue;

            chartWidthSpan = (chartWidth - ScreenUtil.dip2px(10)) / 60;
            valueHeight = top + chartHeight;

            for (int i = 0; i < dataList.size(); i++) {
                yValue = dataList.get(i).value;
                xValue = leftStartPoint + pointSpace * i;

                float yDraw;
                // Banded mapping; for example, 90 lies in the second band and is drawn at
                // valueHeight − (chartHeight/3 + 10 · chartHeight/60), which is half the chart
                // height above the zero line.
                if (yValue <= scaleY[1]) {
                    chartHeightSpan = chartHeight / 3f / (scaleY[1]);
                    yDraw = valueHeight - (yValue) * chartHeightSpan + offetTop;
                } else if (yValue <= scaleY[2]) {
                    chartHeightSpan = chartHeight / 3f / (scaleY[2] - scaleY[1]);
                    yDraw = valueHeight - (chartHeight / 3f + (yValue - scaleY[1]) * chartHeightSpan) + offetTop;
                } else {
                    // Any value above 100 is pinned to y 0, the top edge of the view.
                    yDraw = 0;
                }
                // The inner-colour circle uses whatever style the paint was left in. After the
                // first dot ever drawn that style is FILL, so the ring gets a solid centre before
                // its outline is stroked in textColor.
                circlePaint.setColor(innerCircleColor);
                canvas.drawCircle(xValue, yDraw, radius, circlePaint);
                circlePaint.setAntiAlias(true);
                circlePaint.setStyle(Paint.Style.STROKE);
                circlePaint.setColor(textColor);
                canvas.drawCircle(xValue, yDraw, radius, circlePaint);
                circlePaint.setStyle(Paint.Style.FILL);
                if (i > 0) {
                    // Each segment is trimmed by one dot radius at both ends so it runs between
                    // the rings rather than through them.
                    canvas.drawLine(xValue - ScreenUtil.dip2px(radiusLength), yDraw, lastDrawX + ScreenUtil.dip2px(radiusLength), lastDrawY, circlePaint);
                }
                // A touch picks the point whose x is at or left of the finger and whose next point
                // is to the right. With leftStartPoint 60 and pointSpace 100, touchX 175 selects
                // index 1. A touch left of the first dot leaves the previous selection unchanged.
                if (i < dataList.size() - 1) {
                    float nextXValue = leftStartPoint + pointSpace * (i + 1);
                    if (touchX >= xValue && touchX < nextXValue) {
                        tempTouchX = xValue;
                        touchIndex = i;
                    }
                } else if (i == dataList.size() - 1) {
                    // The last point catches every touch at or to the right of it.
                    if (touchX >= xValue) {
                        tempTouchX = xValue;
                        touchIndex = i;
                    }
                }

                lastDrawX = xValue;
                lastDrawY = yDraw;
            }
        }
    }

    float touchX, touchY;
    /**
     * X of the selected dot, snapped from the raw touch x; it is -1 until a point has been hit.
     */
    float tempTouchX = -1;
    /**
     * Index of the selected item; -1 means no popup, and initDatas resets it to -1.
     */
    int touchIndex = -1;
    NinePatchDrawable popup, popupRight, popupLeft, popupCenter;
    private int hrValue;

    /**
     * touch mode
     */
    private void drawTouch(Canvas canvas) {
        if (dataMode == null) {
            return;
        }
        if (ObjectUtil.isCollectionEmpty(dataMode.items)) {
            return;
        }

        // drawTouch draws a highlight line at the selected dot and a bubble sized for the max, min
        // and time texts. Only the current percentage is drawn as text.
        if (touchIndex == -1) {
            return;
        }

        // The popup's y uses a single linear 0–120 scale, unlike the banded one in drawLine. For
        // example, 90 sits three quarters of chartHeight above the zero line.
        float pixelPerValue = chartHeight / MAX_VALUE;
        touchPaint.setColor(Color.WHITE);
        touchPaint.setStrokeWidth(1);
        canvas.drawLine(tempTouchX, chatRect.top, tempTouchX, chatRect.bottom, touchPaint);

        ItemBean itemBean = dataMode.getItems().get(touchIndex);
        String maxValue = this.getResources().getString(R.string.max_heigh) + ": " + itemBean.maxValue + "%";
        String minValue = this.getResources().getString(R.string.min_low) + ": " + itemBean.minValue + "%";
        String curValue = itemBean.value + "%";

        // startTime is expected as "HH:MM"; the item's offTime minutes are added to it. For
        // example, "08:30" plus 45 gives 555 minutes, shown as 09:15. An unparsable or short
        // string leaves 00:00.
        String startTime = dataMode.startTime;
        String[] times = startTime.split(":");
        int hour = 0, minter = 0;
        if (times.length >= 2) {
            try {
                int time = Integer.valueOf(times[0]) * 60 + Integer.valueOf(times[1]) + itemBean.offTime;
                hour = time / 60;
                minter = time % 60;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String curTimeString = StringUtil.format("%02d", hour) + ":" + StringUtil.format("%02d", minter);
        // These widths only size the bubble and decide which side it opens on.
        float widthMaxValue = touchTextPaint.measureText(maxValue);
        float widthTime = touchTextPaint.measureText(curTimeString);
        float widthMinValue = touchTextPaint.measureText(minValue);
        float widthCurValue = touchTextPaint.measureText(curValue);

        float left = tempTouchX;
        float right = tempTouchX;

        touchY = valueHeight - (dataMode.getItems().get(touchIndex).value - scaleY[0]) * pixelPerValue + offetTop;
        // By default the bubble opens to the right of the line. It flips to popupRight when the
        // max-value text or the time text, plus 10dp, would pass the view's right edge.
        popup = popupLeft;
        if (tempTouchX + ScreenUtil.dp2px(10) + widthMaxValue > getWidth()) {
            right = tempTouchX;
            left = right - ScreenUtil.dp2px(5);
            right = left + ScreenUtil.dp2px(5);
            popup = popupRight;
        }
        if (tempTouchX + ScreenUtil.dp2px(10) + widthTime > getWidth()) {
            right = tempTouchX;
            left = right - ScreenUtil.dp2px(5);
            right = left + ScreenUtil.dp2px(5);
            popup = popupRight;
        }
        int paddingLeft = ScreenUtil.dp2px(15);
        int paddingTop = ScreenUtil.dp2px(15);

        // Nothing is drawn when the linear y is at or above the view's top edge.
        if (touchY > 0) {
            if (popup == popupRight) {
                selectRect.bottom = (int) touchY;
                selectRect.top = (int) (selectRect.bottom - ViewUtil.getTextHeight(touchTextPaint) * 2);
                selectRect.right = (int) (tempTouchX);
                // Both sides use a height of two text lines and the widest text plus 15dp; only
                // the right-opening bubble also adds 15dp of top padding.
                selectRect.left = (int) ((int) tempTouchX - Math.max(widthMaxValue, Math.max(widthTime, widthMinValue))) - paddingLeft;
            } else {
                selectRect.bottom = (int) touchY;
                selectRect.top = (int) (selectRect.bottom - ViewUtil.getTextHeight(touchTextPaint) * 2) - paddingTop;
                selectRect.left = (int) (tempTouchX);
                selectRect.right = (int) ((int) tempTouchX + Math.max(widthMaxValue, Math.max(widthTime, widthMinValue))) + paddingLeft;
            }
            LogUtil.d(selectRect);
            popup.setBounds(selectRect);
            popup.draw(canvas);
            // The value text is pulled left so it ends at the view's right edge instead of running
            // past it.
            if (tempTouchX + widthCurValue > w) {
                canvas.drawText(curValue, w - widthCurValue, touchY - ViewUtil.getTextHeight(touchTextPaint), touchTextPaint);
            } else {
                canvas.drawText(curValue, tempTouchX, touchY - ViewUtil.getTextHeight(touchTextPaint), touchTextPaint);
            }
        }
    }

    boolean isDrag;
    float touchX1;
    float touchX2;

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Every event updates touchX, and the redraw then resolves it to a point inside drawLine.
        touchX = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchX1 = touchX;
                isDrag = false;
                this.postInvalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                // Once movement passes touchSlop the gesture stays a drag until the next
                // ACTION_DOWN, so lifting the finger then triggers no click.
                if (!isDrag && Math.abs(touchX - touchX1) > touchSlop) {
                    isDrag = true;
                }
                this.postInvalidate();
                break;
            case MotionEvent.ACTION_UP:
                if (!isDrag) {
                    performClick();
                }
                break;
        }
        // Returning true claims every touch sequence, so this view receives the whole gesture and
        // no other handler does.
        return true;
    }

    /**
     * Clears any old selection so a popup for a stale index is not drawn over the new data.
     */
    public void initDatas(DataMode dataMode) {
        this.touchIndex = -1;
        this.dataMode = dataMode;
        this.postInvalidate();
    }

    /**
     * Same as the single-argument initDatas, and also sets whether onDraw shows the average
     * heart-rate caption and the value it shows.
     */
    public void initDatas(DataMode dataMode, boolean isShowHr, int hrValue) {
        this.touchIndex = -1;
        this.dataMode = dataMode;
        this.isShowHr = isShowHr;
        this.hrValue = hrValue;
        this.postInvalidate();
    }

    /**
     * Plain holder for the chart's input; the outer view reads items and startTime directly.
     */
    public static class DataMode {
        /**
         * Parsed by drawTouch as "HH:MM" and used as the base for each item's offTime.
         */
        private String startTime;
        private String endTime;
        private BloodOxygen interval;

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        private List<ItemBean> items;

        public List<ItemBean> getItems() {
            return items;
        }

        public void setItems(List<ItemBean> items) {
            this.items = items;
        }

        public BloodOxygen getInterval() {
            return interval;
        }

        public void setInterval(BloodOxygen interval) {
            this.interval = interval;
        }

        @Override
        public String toString() {
            return "DataMode{" +
                    "startTime='" + startTime + '\'' +
                    ", endTime='" + endTime + '\'' +
                    ", items=" + items +
                    ", interval=" + interval +
                    '}';
        }
    }

}
