/*
 * Draws a blood-oxygen chart with a compressed y scale and tappable points that show their value
 * in a popup bubble. The caller passes a DataMode to initDatas, which clears the selection and
 * schedules a redraw. Each onDraw works out the margins, draws the axes and grid labels, then
 * plots the items. While plotting, it rebuilds one hit region per item, with the region index
 * matching the item index. It also records the position of the selected item for drawTouch, which
 * runs last. A touch-down is matched against the regions from the most recent draw, stores that
 * index as the selection and triggers a redraw.
 */
package com.vallelia.veryfitpro.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.NinePatchDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.id.app.comm.lib.log.LogUtil;
import com.id.app.comm.lib.utils.ScreenUtil;
import com.id.app.comm.lib.utils.TimeUtil;
import com.id.app.comm.lib.utils.ViewUtil;
import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.common.bean.BloodOxygen;
import com.vallelia.veryfitpro.common.bean.ItemBean;

import java.util.ArrayList;
import java.util.List;

public class DetailBloodOxygenChartView extends View {


    /**
     * Read once from the system configuration in the constructor; no method shown here reads it.
     */
    private final int touchSlop;
    private float chartWidth;
    private float chartHeight;
    private Paint mPaint;
    private DataMode dataMode;
    private float chartWidthSpan;
    private float chartHeightSpan;
    private int hrColor;
    private int timeColor;
    private int bgColor;
    private int textColor;
    private float hrSize;
    private float timeSize;
    private float textSize;
    /**
     * Divides chartHeight in drawLine into chartHeightSpan, but the point heights themselves come
     * from the two per-unit heights set by drawLeftLabelAndDivider.
     */
    private static final int MAX_VALUE = 100;
    private static final int MIN_VALUE = 10;
    private int hrValue;
    private boolean isShowHr = false;
    private float left = 30;
    private float top = 30;
    private float right = 30;
    private Paint mLabelPaint;
    private float mSelectedX;
    private float mSelectedY;
    private float bottom = 30;
    private static final int WARNING_VALUE = 80;
    /**
     * Index into both the items and mRegionList, with -1 meaning nothing is selected; the touch
     * handler and both initDatas overloads write it.
     */
    private int mSelectedIndex = -1;
    /**
     * mSelectedX, mSelectedY and this value are filled in by drawLine during the same draw pass
     * that later reads them in drawTouch.
     */
    private int mSelectedValue;
    public Rect selectRect;
    /**
     * Cleared at the start of every onDraw and rebuilt in drawLine, so hit testing always uses the
     * layout from the last draw.
     */
    private List<Region> mRegionList = new ArrayList<>();
    private Paint pointPaint;
    /**
     * Pixels per oxygen unit at 70 and above; this field and mPreValueHeightBelow70 are
     * recalculated on every draw from chartHeight.
     */
    private float mPreValueHeight;
    private int viewWidth;
    private int viewHeight;
    private float mPreValueHeightBelow70;
    /**
     * The grid values from bottom to top; because of their uneven spacing, the 0–70 band gets one
     * grid row and each step of 10 above 70 gets its own row.
     */
    private float[] scaleY = new float[]{0, 70, 80, 90, 100};
    private int[] colors = new int[]{0xFF3AA820, 0xFF57AEE5, 0xFFFBCE48, 0xFFF46C0C, 0xFFEC310C,0xFFFB8720};

    /**
     * pupup holds whichever of the two bubbles drawTouch picked, depending on whether the bubble
     * fits to the right of the point.
     */
    NinePatchDrawable pupup, pupupLeft, pupupRight;

    public DetailBloodOxygenChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SportTypeHrChartView);
        bgColor = typedArray.getColor(R.styleable.SportTypeHrChartView_line_bg_color, 0);
        textColor = typedArray.getColor(R.styleable.SportTypeHrChartView_line_text_color, 0);
        timeColor = typedArray.getColor(R.styleable.SportTypeHrChartView_time_color, 0);
        hrColor = typedArray.getColor(R.styleable.SportTypeHrChartView_hr_color, 0);
        textSize = typedArray.getDimension(R.styleable.SportTypeHrChartView_line_text_size, 16);
        timeSize = typedArray.getDimension(R.styleable.SportTypeHrChartView_time_text_size, 16);
        hrSize = typedArray.getDimension(R.styleable.SportTypeHrChartView_hr_text_size, 16);
        typedArray.recycle();
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        pointPaint = new Paint();
        pointPaint.setAntiAlias(true);
        selectRect = new Rect();

        mLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLabelPaint.setAntiAlias(true);
        mLabelPaint.setTextSize(textSize);
        mLabelPaint.setColor(Color.WHITE);
        // Replaces the literal colour table assigned in the field initialiser with colours read
        // from resources.
        colors = new int[]{getResources().getColor(R.color.time_line_hr_color_1), getResources().getColor(R.color.time_line_hr_color_2), getResources().getColor(R.color.time_line_hr_color_3),
                getResources().getColor(R.color.time_line_hr_color_4), getResources().getColor(R.color.time_line_hr_color_5),getResources().getColor(R.color.time_line_hr_color_6)};
        // The casts require these drawables to be nine-patch resources; any other drawable type
        // throws ClassCastException here.
        pupupLeft = (NinePatchDrawable) getResources().getDrawable(R.drawable.pop_left_bottom);
        pupupRight = (NinePatchDrawable) getResources().getDrawable(R.drawable.pop_right_bottom);
    }


    /**
     * Keeps the size so that onDraw can lay the chart out from it; the width also sets where the
     * last x label ends.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
    }

    float MAX_VALUE_WIDTH;

    /**
     * Margins come from the widest y label. For example, a label width of 20px plus 10dp equal to
     * 30px gives left=50, top=25 and bottom≈33.3. The order of steps matters: the label pass sets
     * the per-unit heights that drawLine needs, and drawLine sets the selected point that
     * drawTouch draws.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The regions are cleared before the null check, so with no data set every touch misses
        // and returns -1.
        mRegionList.clear();
        if (dataMode == null){
            return;
        }
        mPaint.setTextSize(textSize);
        // Measures only the 70, 80 and 100 labels to size the left margin.
        MAX_VALUE_WIDTH = getMaxValueWidth(String.valueOf((int) scaleY[1]), String.valueOf((int) scaleY[2]), String.valueOf((int) scaleY[4]), mPaint);
        left = MAX_VALUE_WIDTH + ScreenUtil.dip2px(10);
        top = left / 2;
        right = ScreenUtil.dip2px(10);
        bottom = left * 2 / 3;
        chartWidth = viewWidth - left - right;
        chartHeight = viewHeight - top - bottom;
        mPaint.setColor(Color.WHITE);
        canvas.drawRect(left,top,left+chartWidth,top+chartHeight, mPaint);
        drawLeftLabelAndDivider(canvas);
        mPaint.setColor(getContext().getResources().getColor(R.color.frequency_setting_text_color));
        canvas.drawLine(left, 0, left, top + chartHeight, mPaint);
        canvas.drawLine(left, top + chartHeight, viewWidth, top + chartHeight, mPaint);
        mPaint.setTextSize(timeSize);
        mPaint.setColor(Color.BLACK);
        mPaint.setTextAlign(Paint.Align.LEFT);
        String startTime = dataMode.getStartTime();
        // Sets the x-label baseline below the axis, using the text height of the start time plus
        // 5dp.
        float startTimeDay = top + chartHeight + ViewUtil.getTextRectHeight(mPaint, startTime) + ScreenUtil.dp2px(5);
        if (!dataMode.xLables.isEmpty()){
            // Spreads the labels evenly across the chart. With five labels and chartWidth=400, the
            // step is 100. With a single label, the step is 0 and that label is drawn left-aligned
            // at left.
            float widthStep = dataMode.xLables.size() > 1 ? chartWidth / (dataMode.xLables.size() - 1) : 0;
            for (int i = 0; i < dataMode.xLables.size(); i++) {
                float startX = left + i * widthStep;
                // The first label starts at the axis and the last label is right-aligned to the
                // view edge, which keeps both inside the view; labels in between are centred on
                // their slot.
                if (i == 0) {
                    mPaint.setTextAlign(Paint.Align.LEFT);
                } else if (i == dataMode.xLables.size() - 1) {
                    mPaint.setTextAlign(Paint.Align.RIGHT);
                    startX = viewWidth;
                } else {
                    mPaint.setTextAlign(Paint.Align.CENTER);
                }
                // With two labels, index 1 is also the last one, so this check repeats the right
                // alignment that the branch above already set.
                if (dataMode.xLables.size() == 2 && i == 1) {
                    mPaint.setTextAlign(Paint.Align.RIGHT);
                }
                canvas.drawText(dataMode.xLables.get(i), startX, startTimeDay, mPaint);
            }
        }
        drawLine(canvas, dataMode.getItems());
        drawTouch(canvas);
    }


    /**
     * Returns without drawing when there are no items or no selection. For other cases the bubble
     * is 1.5 text heights tall, and its bottom edge sits at the point.
     */
    private void drawTouch(Canvas canvas) {
        if (dataMode.getItems() == null || dataMode.getItems().size() == 0 )
            return;
        if (mSelectedIndex == -1)
            return;

        int offset = ScreenUtil.dp2px(5);
        String value = (mSelectedValue) + "%";
        float valueLen = mLabelPaint.measureText(value);
        selectRect.bottom = (int) mSelectedY;
        selectRect.top = (int) (selectRect.bottom - ViewUtil.getTextHeight(mLabelPaint) * 1.5);
        // Places the bubble to the right when it fits inside the view. For example, with x=300,
        // text width 40, offset 10 and width 360, the right edge would be 370 > 360. The bubble
        // then flips left and spans 230..290.
        boolean toRight = (int) (this.mSelectedX + valueLen) + 3 * offset <= getWidth();
        if (toRight) {
            pupup = pupupRight;
            selectRect.left = (int) this.mSelectedX + offset;
            selectRect.right = (int) (this.mSelectedX + valueLen) + 3 * offset;
        } else {
            pupup = pupupLeft;
            selectRect.left = (int) (this.mSelectedX - valueLen) - 3 * offset;
            selectRect.right = (int) this.mSelectedX - offset;
        }
        pupup.setBounds(selectRect);
        pupup.draw(canvas);

        if (toRight) {
            canvas.drawText(value, this.mSelectedX + offset * 2, (int) (mSelectedY - ViewUtil.getTextHeight(mLabelPaint) * 0.65), mLabelPaint);
        } else {
            canvas.drawText(value, (int) (this.mSelectedX - valueLen - 1.5 * offset), (int) (mSelectedY - ViewUtil.getTextHeight(mLabelPaint) * 0.65), mLabelPaint);
        }
    }


    /**
     * The labels are right-aligned 5dp left of the axis and centred vertically on their grid row.
     * The per-unit heights set here are read by drawLine later in the same draw.
     */
    private void drawLeftLabelAndDivider(Canvas canvas) {
        mPaint.setTextAlign(Paint.Align.RIGHT);
        mPaint.setColor(getContext().getResources().getColor(R.color.frequency_setting_text_color));
        // The label height is measured on the float text of 70, not on the integer label that is
        // drawn.
        float textRectHeight = ViewUtil.getTextRectHeight(mPaint, String.valueOf(scaleY[1]));
        // With chartHeight=400 there are four rows of 100. That gives 10px per unit from 70
        // upwards and 100/70≈1.43px per unit below 70.
        float step = chartHeight / (scaleY.length - 1);
        // 70 以上每格 10 个单位，70 以下一格覆盖 0~70
        mPreValueHeight = step / 10;
        mPreValueHeightBelow70 = step / 70;
        for (int i = 0; i < scaleY.length; i++) {
            int labelValue = (int) scaleY[i];
            canvas.drawText(String.valueOf(labelValue), left - ScreenUtil.dp2px(5), top + (scaleY.length - 1 - i) * step + textRectHeight / 2, mPaint);
            // The 80 mark gets an extra line across the chart in the theme colour, through the
            // middle of its label, and the label colour is then restored.
            if (labelValue == WARNING_VALUE){
                mPaint.setColor(getResources().getColor(R.color.theme_tittle_bg));
                ViewUtil.drawLine(canvas, left, top + (scaleY.length - 1 - i) * step, ScreenUtil.dp2px(5), left*3/2+chartWidth, mPaint);
                mPaint.setColor(getContext().getResources().getColor(R.color.frequency_setting_text_color));
            }
        }

    }


    /**
     * Plots the items in list order: a dot at each reading, a segment back to the previous dot,
     * and one tap region per item.
     */
    private void drawLine(Canvas canvas, List<ItemBean> items) {
        pointPaint.setStrokeWidth(4);
        pointPaint.setTextAlign(Paint.Align.LEFT);
        float startY;

        float radius = ScreenUtil.dip2px(2);
        LogUtil.d("radius:" + radius);

        // With null or empty items, no points or regions are produced, so any touch selects -1.
        if (items == null || items.size() <= 0){
            LogUtil.d("tag", mRegionList.toString());
            return;
        }

        float x = left;
        float y = 0;
        float lastX = 0;
        float lastY = 0;

        // Maps offTime to x using a different divisor depending on the mode. For example, in day
        // mode with chartWidth=720, the span is 0.5, so offTime 600 lands at left+300.
        if (dataMode.isDay){
            chartWidthSpan = chartWidth/1440;
        }else if (dataMode.isWeek){
            chartWidthSpan = chartWidth/1230;
        }else {
            chartWidthSpan = chartWidth/1320;
        }

        chartHeightSpan = chartHeight / MAX_VALUE;
        startY = (top + chartHeight);
         for (int i = 0; i < items.size(); i++){
            pointPaint.setColor(getResources().getColor(R.color.theme_tittle_bg));
            float time = items.get(i).offTime;
            float hr = items.get(i).maxValue;
            float spanHr;
            // Puts the value on the same scale as the grid labels. With 10px per unit, 95 rises
            // 100+250=350px, between the 90 row (300) and the 100 row (400). The value 35 rises
            // 35×1.43≈50px.
            if (hr >= 70){
                spanHr = mPreValueHeight *  10 + mPreValueHeight * (hr - 70);
            }else {
                spanHr = mPreValueHeightBelow70 * hr;
            }
            x = left + chartWidthSpan * time;
            y = startY - spanHr;

            // 每个点对应一块可点击区域
            if (items.size() == 1){
                // A single item gets one region running from the top of the view down to the x
                // axis, starting at x=30 or at left.
                if (time * chartWidthSpan > 30){
                    mRegionList.add(new Region(30, 0, Math.round(x + chartWidthSpan), Math.round(viewHeight - bottom)));
                }else {
                    mRegionList.add(new Region((int) (left), 0, Math.round(x + chartWidthSpan), Math.round(viewHeight - bottom)));
                }
            }else {
                // Each region edge falls just before the midpoint between two neighbouring points.
                // For x=100, 200 and 300, the regions are [50,149] and [150,249], and the last one
                // starts at 250 and ends at 300 plus one span. Each region is added one step late,
                // so at index i the region for item i-1 is added.
                if (i >= 1){
                    float len = x - lastX;
                    if (i == 1){
                        // Item 0's region is a band from 15px above to 30px below its point,
                        // starting halfway from the view edge to the point.
                        mRegionList.add(new Region(Math.round(lastX/2), (int) lastY - 15, Math.round(len/2 + lastX) - 1, (int) lastY + 30));
                        if (items.size() == 2)
                            mRegionList.add(new Region(Math.round(len/2 + lastX), (int) y - 15, Math.round(x + chartWidthSpan), (int) y + 30));
                    }else{
                        // Starts the new region one pixel after the right edge of the region added
                        // just before it, so regions do not overlap.
                        int firstRight = mRegionList.get(mRegionList.size() - 1).getBounds().right;

                        // The last item adds two regions: one for the previous item and one for
                        // itself, so the regions stay index-aligned with the items.
                        if (i == items.size() - 1){
                            mRegionList.add(new Region(firstRight + 1, 0, Math.round(len/2 + lastX) - 1, Math.round(viewHeight - bottom)));
                            mRegionList.add(new Region(Math.round(len/2 + lastX), 0, Math.round(x + chartWidthSpan), Math.round(viewHeight - bottom)));
                        }else{
                            mRegionList.add(new Region(firstRight + 1, 0, Math.round(len/2 + lastX) - 1, Math.round(viewHeight - bottom)));
                        }
                    }
                }
            }
            // Stores the selected point's position and value so that drawTouch, which runs after
            // this method, can place the bubble.
            if (i == mSelectedIndex){
                mSelectedX = x;
                mSelectedY = y;
                mSelectedValue = (int) hr;
            }

            canvas.drawCircle(x, y, radius, pointPaint);

            // The segment is drawn after the dot, in a different colour, so it is painted over the
            // previous dot's edge.
            if (i > 0){
                pointPaint.setColor(getResources().getColor(R.color.weekDay_check));
                canvas.drawLine(x, y, lastX, lastY, pointPaint);
            }
            lastX = x;
            lastY = y;
        }

        LogUtil.d("tag", mRegionList.toString());
    }



    /**
     * Only touch-down changes the selection; a tap outside every region sets -1 and hides the
     * bubble. Returning true for every action consumes the whole gesture.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN){
            int index = checkRegionIndex(event.getX(), event.getY());
            if (mSelectedIndex != index){
                mSelectedIndex = index;
                postInvalidate();
            }
        }
        return true;
    }

    /**
     * Returns the first region containing the point, which is also the index of the matching item.
     */
    private int checkRegionIndex(float x, float y) {
        for (int i = 0; i < mRegionList.size(); i++){
            if (mRegionList.get(i).contains((int) x, (int) y)){
               return i;
            }
        }
        return -1;
    }

    /**
     * 返回三个文字中最大的宽度
     */
    private float getMaxValueWidth(String maxValue, String mediumValue, String minValue, Paint paint) {
        float maxValueWidth = ViewUtil.getTextRectWidth(paint, maxValue);
        float mediumValueWidth = ViewUtil.getTextRectWidth(paint, mediumValue);
        float minValueWidth = ViewUtil.getTextRectWidth(paint, minValue);
        float v = maxValueWidth > mediumValueWidth ? maxValueWidth : mediumValueWidth;
        v = v > minValueWidth ? v : minValueWidth;
        return v;
    }

    /**
     * Holds the data for one chart. Items are plotted in list order by offTime, xLables are spaced
     * evenly, and isDay and isWeek pick the x scale; when both are false the third scale is used.
     */
    public static class DataMode {
        private String startTime;
        private String endTime;
        private List<ItemBean> items;
        public int minTipsValue, maxTipsValue;
        public List<String> xLables = new ArrayList<>();
        public boolean isDay = false;
        public boolean isWeek = false;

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

        public List<ItemBean> getItems() {
            return items;
        }

        public void setItems(List<ItemBean> items) {
            this.items = items;
        }

        private BloodOxygen interval;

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

    /**
     * Like the one-argument form, it also stores the two heart-rate arguments; both forms clear
     * the selection so an old index is not applied to new items.
     */
    public void initDatas(DataMode mode, boolean isShowHr, int hrValue) {
        mSelectedIndex = -1;
        this.dataMode = mode;
        this.isShowHr = isShowHr;
        this.hrValue = hrValue;
        postInvalidate();
    }

    /**
     * Resets the selection and asks for a redraw; postInvalidate allows this call from a non-UI
     * thread.
     */
    public void initDatas(DataMode mode) {
        mSelectedIndex = -1;
        this.dataMode = mode;
        postInvalidate();
    }
    /**
     * 过滤当天之后的数据
     */
    private void deleteTodayAfterData() {
        // Filters only when there are exactly seven x labels. It then rebuilds the item list,
        // keeping only the items accepted by the date check below.
        if (dataMode.xLables.size() == 7) {
            if (dataMode !=null && dataMode.getItems() != null && dataMode.getItems().size() > 0) {
                List<ItemBean> itemBeanNewList = new ArrayList<>();
                for (int i = 0; i < dataMode.getItems().size(); i++) {
                    // Builds a year-month-day string from each item's fields for the date
                    // comparison; values of zero or below are kept.
                    int value = TimeUtil.checkNowDay(new StringBuilder(dataMode.getItems().get(i).year+"-"
                            +dataMode.getItems().get(i).month+"-"+dataMode.getItems().get(i).day).toString());
                    if (value <= 0) {
                        //过去天、当天
                        itemBeanNewList.add(dataMode.getItems().get(i));
                    }
                }
                dataMode.setItems(itemBeanNewList);
            }
        }
    }


}
