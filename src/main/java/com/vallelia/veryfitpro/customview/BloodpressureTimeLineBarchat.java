/*
 * Custom view that draws blood pressure readings as vertical bars along a time axis, with dashed
 * lines at the low and high alert values. onSizeChanged stores the view size, and setData loads
 * the readings and asks for a redraw. On each draw, onDraw reads the alert limits from SPUtils,
 * builds the value scale and the plot-area size, then draws the background, the time labels with
 * one bar per reading, the dashed alert lines with their values, and finally the y axis. Values
 * map linearly from MIN_VALUE..MAX_VALUE onto the plot height, and all draw methods share that
 * mapping.
 */
package com.vallelia.veryfitpro.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.id.app.comm.lib.utils.SPUtils;
import com.id.app.comm.lib.utils.ScreenUtil;
import com.id.app.comm.lib.utils.TimeUtil;
import com.id.app.comm.lib.utils.ViewUtil;
import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.common.bean.BloodDataBean;
import com.vallelia.veryfitpro.module.bloodpressure.BloodpressureModifyActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BloodpressureTimeLineBarchat extends View {

    /**
     * Margins around the plot area in dp; the layout code passes them through ScreenUtil to get
     * pixels.
     */
    private int left = 30;
    private int top = 30;
    private int right = 20;
    private int bottom = 30;
    private int w;
    private int h;
    private Paint exelPaint;
    public int exelColor = 0x3bffffff;
    private Paint xPaint;
    private Paint yPaint;
    private Paint hrPaint;
    private Paint touchPaint;
    /**
     * Default alert limits for the two dashed lines; onDraw replaces both with stored values
     * whenever the stored systolic limit is nonzero.
     */
    private float MAX_BLOOD_ALERT = 150;
    private float MIN_BLOOD_ALERT = 90;
    /**
     * Fixed value range: y = h - bottomPx - (v - MIN_VALUE) * chartHeight / 280, so with a 560 px
     * plot a reading of 140 sits 280 px above the plot's bottom edge.
     */
    private float MIN_VALUE = 0;
    private float MAX_VALUE = 280;

    private  int chartHeight;

    private int chartWidth;
    /**
     * HH:mm is the 24-hour form and hh:mm the 12-hour form; drawX picks one through
     * TimeUtil.is24Hour.
     */
    public static SimpleDateFormat simpleDateFormat=new SimpleDateFormat("HH:mm");
    public static SimpleDateFormat simpleDateFormat2=new SimpleDateFormat("hh:mm");

    /**
     * Readings in left-to-right drawing order, which setData makes the reverse of the order it was
     * given.
     */
    private List<BloodDataBean> list = new ArrayList<>();
    private String[] xLabels={"11:00:56", "12:00:56","13:00:56", "14:00:56","15:00:56", "16:00:56","17:00:56"};


    /**
     * Rebuilt on each draw as {min, low alert, high alert, max}; only the two middle entries get a
     * dashed line and a value label.
     */
    private float[] scaleY;

    private float textSize = getResources().getDimension(R.dimen.y20);
    private float time_textsize = 22;
    public int textlineColor = 0xffffffff;

    public BloodpressureTimeLineBarchat(Context context, AttributeSet attrs) {
        super(context, attrs);
        time_textsize=getResources().getDimension(R.dimen.y10);
        initPaint();
    }

    private void initPaint() {
        exelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        xPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        yPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        hrPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        touchPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.w = w;
        this.h = h;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stored values are read on every draw, so new limits show on the next redraw; a
        // stored systolic limit of 0 keeps the current ones.
        int shrink= (int) SPUtils.get(BloodpressureModifyActivity.SHRINK_BLOODPRESSURE,0);
        if(shrink!=0){
            MIN_BLOOD_ALERT= (int) SPUtils.get(BloodpressureModifyActivity.DIASTOLIC_BLOODPRESSURE,0);
            MAX_BLOOD_ALERT= (int) SPUtils.get(BloodpressureModifyActivity.SHRINK_BLOODPRESSURE,0);
        }

        scaleY=new float[]{MIN_VALUE,MIN_BLOOD_ALERT,MAX_BLOOD_ALERT,MAX_VALUE};

        chartWidth = w -  ScreenUtil.dp2px(right)-ScreenUtil.dp2px(left);
         chartHeight = h - ScreenUtil.dp2px(bottom)-ScreenUtil.dp2px(top);

        // The background is drawn first so the bars and lines paint over it.
        drawExelBackground(canvas);
        drawX(canvas);
         drawValueAndDottedLine(canvas);
        drawY(canvas);
    }

    private void drawY(Canvas canvas) {
        yPaint.setStrokeWidth(1);
        yPaint.setColor(textlineColor);
        canvas.drawLine(ScreenUtil.dp2px(left), ScreenUtil.dp2px(top),ScreenUtil.dp2px(left), h - ScreenUtil.dp2px(bottom), yPaint);
    }

    private void drawX(Canvas canvas) {
        xPaint.setColor(textlineColor);
        xPaint.setTextSize(time_textsize);
        float maxMinusMinY = MAX_VALUE -MIN_VALUE;
        float chartPercent = chartHeight;
        // Pixels per unit of blood pressure, the same factor drawBloodpoints and
        // drawValueAndDottedLine use.
        float eachY= chartPercent /maxMinusMinY;

        if(list==null||list.size()==0){
            return ;
        }
        int size=list.size();
        // Fewer than 7 readings still get 7-slot spacing, so a short list doesn't stretch across
        // the width; the loop skips the empty slots.
        if(size<7){
            size=7;
        }

        // Example: with chartWidth minus the right margin equal to 630 px and 7 slots, each slot
        // is 90 px wide.
        int every = (chartWidth - ScreenUtil.dp2px(right)) / (size);
        xPaint.setTextAlign(Paint.Align.LEFT);
        for (int i = 0; i < size; i++) {
            if(i>=list.size()){
                continue;
            }
            if(TimeUtil.is24Hour(null)){
                String secondString= simpleDateFormat.format(list.get(i).time);
                // With more than 15 readings only the first, middle and last labels are drawn,
                // e.g. indices 0, 10 and 19 for 20 readings, but every reading still gets a bar.
                if(size>15){
                    if(i==0||i==size/2||i==size-1)
                    canvas.drawText(secondString, ( ScreenUtil.dp2px(left)+every * (i)),  h - ScreenUtil.dp2px(bottom)/2, xPaint);
                }else{
                    canvas.drawText(secondString, ( ScreenUtil.dp2px(left)+every * (i)),  h - ScreenUtil.dp2px(bottom)/2, xPaint);

                }
                drawBloodpoints(canvas,every,eachY,simpleDateFormat.format(list.get(i).time),i);
            }else {
                // The same label-thinning rule as the 24-hour branch, written as one condition.
                if(size<=15||i==0||i==size/2||i==size-1)
                canvas.drawText(""+simpleDateFormat2.format(list.get(i).time), ( ScreenUtil.dp2px(left)+every * (i)),  h - ScreenUtil.dp2px(bottom)/2, xPaint);
                drawBloodpoints(canvas,every,eachY,simpleDateFormat2.format(list.get(i).time),i);
            }
        }
        xPaint.setStrokeWidth(1);
        canvas.drawLine(ScreenUtil.dp2px(left),  h - ScreenUtil.dp2px(bottom), w - ScreenUtil.dp2px(right),  h - ScreenUtil.dp2px(bottom), xPaint);
    }
Paint bloodPaint=new Paint();
    /**
     * Draws one reading as a diastolic circle and a systolic circle of radius 10 px, joined by a
     * vertical line. The x position is the slot start plus half the width of the time label,
     * centring the bar over its label. The line is cut 10 px short at each end so it stops at the
     * circle edges.
     */
    public   void drawBloodpoints(Canvas canvas,int every,float eachY,String text,int postion){
        bloodPaint.setStyle(Paint.Style.STROKE);
        bloodPaint.setStrokeWidth(2);
        bloodPaint.setColor(0xffffffff);
        float diastolicY=h - ((list.get(postion).diastolic - MIN_VALUE) * eachY)- ScreenUtil.dp2px(bottom);
        canvas.drawCircle(ScreenUtil.dp2px(left)+every*(postion)+ViewUtil.getTextRectWidth(xPaint,""+text)/2f,diastolicY,10,bloodPaint);
        float systolicY=h - ((list.get(postion).systolic - MIN_VALUE) * eachY)- ScreenUtil.dp2px(bottom);
        canvas.drawLine(ScreenUtil.dp2px(left)+every*(postion)+ViewUtil.getTextRectWidth(xPaint,""+text)/2f,diastolicY-10, ScreenUtil.dp2px(left)+every*(postion)+ViewUtil.getTextRectWidth(xPaint,""+text)/2f,systolicY+10,bloodPaint);
        bloodPaint.setColor(0xffffffff);
        canvas.drawCircle(ScreenUtil.dp2px(left)+every*(postion)+ViewUtil.getTextRectWidth(xPaint,""+text)/2f,systolicY,10,bloodPaint);


    }
Paint linePaint=new Paint();
    // 绘制Y轴刻度值与虚线
    private void drawValueAndDottedLine(Canvas canvas) {
        xPaint.setColor(textlineColor);
        xPaint.setStrokeWidth(1);
        xPaint.setTextAlign(Paint.Align.CENTER);
        xPaint.setTextSize(textSize*1);


        linePaint.setColor(textlineColor);
        linePaint.setStrokeWidth(1);
        linePaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setTextSize(textSize*1);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setPathEffect(new DashPathEffect(new float[]{5,5,5,5}, 1));
        // Same value-to-pixel factor as drawX, so the alert lines line up with the bars.
        float eachY= chartHeight / (MAX_VALUE -MIN_VALUE);
        float textHeight=ViewUtil.getTextRectHeight(xPaint,""+(int)scaleY[0])/2f;
        int start=ScreenUtil.dip2px(left);
        int dotwidth=w-start-ScreenUtil.dip2px(right);
        int space=ScreenUtil.dp2px(6);
        // Number of dash steps that fit across the plot width; the loop may stop sooner once a
        // dash reaches the end.
        int number=dotwidth/space;
        // 绘制Y轴刻度虚线
        for(int i = 1; i < scaleY.length-1; i++){
            float startY=h - (scaleY[i] - MIN_VALUE) * eachY- ScreenUtil.dp2px(bottom);
            canvas.drawText(""+(int)scaleY[i],left,startY+textHeight,xPaint);
            float lineEnd=start+space;
            // The first dash starts at the left edge of the plot; each following dash starts half
            // a dash length after the one before.
            canvas.drawLine(start,startY,lineEnd,startY,xPaint);
            for (int j=1;j<=number;j++){
                // 每段虚线之间留出半个间距
                float lineStart=lineEnd+space/2;
                // Keeps dash starts inside the right margin.
                if(lineStart>w-ScreenUtil.dp2px(right)){
                    lineStart=w-ScreenUtil.dp2px(right);
                }
                lineEnd=space+lineStart;
                float end=dotwidth+start;
                // The last dash is cut at the plot's right end and ends the row.
                if(lineEnd>=end){
                    canvas.drawLine(lineStart,startY,end>w-ScreenUtil.dp2px(right)?w-ScreenUtil.dp2px(right):end,startY,xPaint);
                    break;
                }
                if(lineEnd>w-ScreenUtil.dp2px(right)){
                  lineEnd=w-ScreenUtil.dp2px(right);
                }
                canvas.drawLine(lineStart,startY,lineEnd,startY,xPaint);
            }
        }
    }

    // 绘制背景
    private void drawExelBackground(Canvas canvas) {
        exelPaint.setColor(exelColor);
        canvas.drawRect(ScreenUtil.dp2px(left), ScreenUtil.dp2px(top), w - ScreenUtil.dp2px(right), h -ScreenUtil.dp2px(bottom), exelPaint);
    }

    /**
     * Copies the given readings into the view's own list, so later changes to the caller's list
     * don't reach the chart. The list is reversed so the input's last element is drawn leftmost,
     * and invalidate schedules onDraw.
     */
    public void setData(List<BloodDataBean> list) {
        this.list.clear();
        this.list.addAll(list);
        Collections.reverse(this.list);
        invalidate();
    }
}
