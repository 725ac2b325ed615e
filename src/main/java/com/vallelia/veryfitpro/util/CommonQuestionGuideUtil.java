/*
 * Keeps a single popup in a process-wide singleton. showPopWindow does nothing while a popup is
 * showing; otherwise it inflates the hint, anchors it below the given view at the end edge, and
 * records the hint as seen. A tap on the hint goes through dismissPopWindow, which also drops the
 * reference.
 */
package com.vallelia.veryfitpro.util;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.id.app.comm.lib.utils.SPUtils;
import com.vallelia.veryfitpro.R;

/**
 * The first-time hint that points at the FAQ item of the Me page; shown once.
 */
public class CommonQuestionGuideUtil {

    /**
     * Public so the Me page can read the same flag; showPopWindow sets it to false.
     */
    public static final String FIRST_KEY = "isFirstInMyselfFragment";
    private static final CommonQuestionGuideUtil INSTANCE = new CommonQuestionGuideUtil();
    /**
     * The current popup, or null; it holds the inflated view until dismissPopWindow clears it.
     */
    private PopupWindow popupWindow;

    public static CommonQuestionGuideUtil getInstance() {
        return INSTANCE;
    }

    public void showPopWindow(Activity activity, View rootLayout, View anchor) {
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        View view = LayoutInflater.from(activity).inflate(R.layout.popup_faq_guide, null, false);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopWindow();
            }
        });
        popupWindow.showAsDropDown(anchor, 0, 0, Gravity.END);
        // The flag is written as soon as the hint is shown, not when it is dismissed.
        SPUtils.put(FIRST_KEY, false);
    }

    public void dismissPopWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        // Cleared even when the popup was not showing, so the next showPopWindow builds a new one.
        popupWindow = null;
    }
}
