package com.vallelia.veryfitpro.module.home;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;

/**
 * The quick-start menu over the run tab: a group of buttons (sessions, blood pressure, weight)
 * that grows out of the run button. Which group shows depends on the watch: with a time line,
 * with or without blood pressure, or the scale alone.
 */
public class MainArcMenu {

    /** The menu is open. */
    public boolean isShown;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean animating;
    private boolean supportBloodPressure;
    private boolean timeLine = true;
    private RelativeLayout bloodPressureGroup;
    private RelativeLayout runGroup;
    private RelativeLayout onlyWeightGroup;
    private Animation current;

    public void init(Activity activity) {
        animating = false;
        isShown = false;
    }

    public boolean isShown() {
        return isShown;
    }

    public boolean isAnimating() {
        return animating;
    }

    public void setSupportBloodBressure(boolean support) {
        supportBloodPressure = support;
        showGroup();
    }

    public void setTimeLine(boolean timeLine) {
        this.timeLine = timeLine;
        showGroup();
    }

    public void setViewgroup(RelativeLayout bloodPressure, RelativeLayout run, RelativeLayout onlyWeight) {
        bloodPressureGroup = bloodPressure;
        runGroup = run;
        onlyWeightGroup = onlyWeight;
        showGroup();
    }

    private View group() {
        return !timeLine ? onlyWeightGroup : supportBloodPressure ? bloodPressureGroup : runGroup;
    }

    private void showGroup() {
        if (runGroup == null) {
            return;
        }
        View group = group();
        bloodPressureGroup.setVisibility(group == bloodPressureGroup ? View.VISIBLE : View.GONE);
        runGroup.setVisibility(group == runGroup ? View.VISIBLE : View.GONE);
        onlyWeightGroup.setVisibility(group == onlyWeightGroup ? View.VISIBLE : View.GONE);
    }

    public void openMenuAnimation(int durationMs) {
        animate(0f, 1f, durationMs);
        isShown = true;
    }

    public void closeMenuAnimation(int durationMs) {
        animate(1f, 0f, durationMs);
        isShown = false;
    }

    /**
     * The visible group grows from (or shrinks into) the run button at the bottom centre.
     */
    private void animate(float from, float to, int durationMs) {
        View group = group();
        if (group == null) {
            return;
        }
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new ScaleAnimation(from, to, from, to, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1f));
        set.addAnimation(new AlphaAnimation(from, to));
        set.setDuration(durationMs);
        set.setFillAfter(true);
        current = set;
        group.startAnimation(set);
        animating = true;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                animating = false;
            }
        }, durationMs);
    }

    /**
     * Turns the run button from one angle to another around its centre.
     */
    public Animation getRotateAnimation(float fromDegrees, float toDegrees, long durationMs, long startOffset) {
        RotateAnimation rotate = new RotateAnimation(fromDegrees, toDegrees, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(durationMs);
        rotate.setStartOffset(startOffset);
        rotate.setFillAfter(true);
        return rotate;
    }

    /**
     * Drops the animation objects once they are no longer needed.
     */
    public void clear() {
        current = null;
    }
}
