package com.vallelia.veryfitpro.module.bind.helper;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.base.CommonTitleBarHelper;

/**
 * Static access to the common title bar (layout_title) of a screen, for the set-up screens.
 */
public class CommonTitleBarUtil {

    public static void setTitleLayoutAllBackground(Activity activity, Drawable background) {
        View all = activity.findViewById(R.id.layout_title_all);
        if (all != null) {
            all.setBackground(background);
        }
    }

    /**
     * Back and title on bgColor (a transparent one leaves the background as set); a null leftClick
     * closes the screen.
     */
    public static void addTitleLeftAndMid(Activity activity, int bgColor, String title, View.OnClickListener leftClick) {
        CommonTitleBarHelper helper = new CommonTitleBarHelper(activity).initLayout(0).setTitle(title);
        if (Color.alpha(bgColor) != 0) {
            helper.setTitleLayoutAllBgcolor(activity, bgColor);
        }
        if (leftClick != null) {
            helper.setLeftOnClick(leftClick);
        }
    }

    /**
     * Title and a text action on the right.
     */
    public static void addMiddleAndRightText(Activity activity, String title, String right, View.OnClickListener rightClick) {
        new CommonTitleBarHelper(activity).initLayout(1).setTitle(title).setRightOnClick(rightClick);
        TextView rightText = activity.findViewById(R.id.tv_title_right);
        rightText.setText(right);
        rightText.setVisibility(View.VISIBLE);
    }

    public static LinearLayout getTitleLayoutRight(Activity activity) {
        return activity.findViewById(R.id.layout_right);
    }

    public static LinearLayout getTitleLayoutLeft(Activity activity) {
        return activity.findViewById(R.id.layout_left);
    }
}
