/*
 * Builds two pop-up windows from layouts and places them at absolute screen points. The highlight
 * is centred on a point, and the tip's right edge is aligned to a point. Each init method must run
 * before its show method, because show reads the window it created. The dismiss and query methods
 * are null-safe before init.
 */
package com.vallelia.veryfitpro.module.bind;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.vallelia.veryfitpro.R;

/**
 * The help pops of a failed scan: a ring highlighting the help button and a tip beside it. Either
 * closes on a touch outside.
 */
public class PopupWindowHelper {

    private PopupWindow highLightPop;
    private PopupWindow tipsPop;

    public void initHighLightPop(Activity activity, PopupWindow.OnDismissListener listener) {
        highLightPop = create(activity, R.layout.popup_scan_highlight, listener);
    }

    public void initTipsPop(Activity activity, PopupWindow.OnDismissListener listener) {
        tipsPop = create(activity, R.layout.popup_scan_tips, listener);
    }

    private PopupWindow create(Activity activity, int layout, PopupWindow.OnDismissListener listener) {
        // Measuring the view without limits makes its measured width and height available before
        // it is shown. The show methods depend on those sizes for their offsets.
        View view = LayoutInflater.from(activity).inflate(layout, null);
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // The pop-up is focusable (the last argument), and together with outside-touchable this
        // makes a touch outside dismiss it and fire the listener.
        PopupWindow pop = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        pop.setOutsideTouchable(true);
        pop.setOnDismissListener(listener);
        return pop;
    }

    /**
     * Centres the highlight on (x, y).
     */
    public void showAtLocationHighLightPop(View parent, int x, int y) {
        View view = highLightPop.getContentView();
        // Subtracting half the measured size centres the window. For example, a 100×80 view at
        // (300, 500) is placed at (250, 460).
        highLightPop.showAtLocation(parent, Gravity.NO_GRAVITY, x - view.getMeasuredWidth() / 2, y - view.getMeasuredHeight() / 2);
    }

    /**
     * Hangs the tip below and left of (x, y).
     */
    public void showAtLocationTipsPop(View parent, int x, int y) {
        // Subtracting the full width puts the right edge at x and the top at y. For example, a
        // 200-wide tip at (300, 500) starts at (100, 500).
        tipsPop.showAtLocation(parent, Gravity.NO_GRAVITY, x - tipsPop.getContentView().getMeasuredWidth(), y);
    }

    public boolean isShowPop() {
        // True if either window is showing; a window that was never created counts as not showing.
        return (highLightPop != null && highLightPop.isShowing()) || (tipsPop != null && tipsPop.isShowing());
    }

    public void dismissHighLightPop() {
        // Dismissing only a showing window avoids a listener call for a window that is already
        // closed.
        if (highLightPop != null && highLightPop.isShowing()) {
            highLightPop.dismiss();
        }
    }

    public void dismissTipsPop() {
        if (tipsPop != null && tipsPop.isShowing()) {
            tipsPop.dismiss();
        }
    }
}
