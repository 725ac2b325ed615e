/*
 * Stand-in for the watch maker's common library (com.id.app.comm.lib), which no registry serves:
 * written from the app's calls. Screen size and dp conversion.
 */
package com.id.app.comm.lib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;

import com.id.app.comm.lib.IdoApp;

public class ScreenUtil {

    private static int screenW;
    private static int screenH;

    private static DisplayMetrics metrics(Context context) {
        return context == null ? Resources.getSystem().getDisplayMetrics() : context.getResources().getDisplayMetrics();
    }

    public static void initScreen(Activity activity) {
        DisplayMetrics dm = metrics(activity);
        screenW = dm.widthPixels;
        screenH = dm.heightPixels;
    }

    public static int getScreenW() {
        return screenW;
    }

    public static int getScreenH() {
        return screenH;
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    public static int getScreenHeight() {
        return getScreenHeight(IdoApp.getAppContext());
    }

    public static int getStatusBarHeight(Resources resources) {
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    public static int dp2px(float dp) {
        return (int) (dp * metrics(IdoApp.getAppContext()).density + 0.5f);
    }

    public static int dip2px(float dp) {
        return dp2px(dp);
    }

    /**
     * Keeps the root view's content clear of the navigation bar.
     */
    public static void setNavigationBar(Activity activity, int rootId) {
        View root = activity.findViewById(rootId);
        if (root != null) {
            root.setFitsSystemWindows(true);
        }
    }
}
