package com.vallelia.veryfitpro.base;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.vallelia.veryfitpro.R;

/**
 * Drives the common title bar (layout_title, included by each screen's layout): a back button on
 * the left, the title in the middle, an icon or a busy indicator on the right. Every call is a
 * no-op on a screen whose layout has no title bar.
 */
public class CommonTitleBarHelper {

    private final Activity activity;

    public CommonTitleBarHelper(Activity activity) {
        this.activity = activity;
    }

    private <T extends View> T find(int id) {
        return activity.findViewById(id);
    }

    /**
     * 0: back and title; 1: back, title and the right-hand action.
     */
    public CommonTitleBarHelper initLayout(int style) {
        LinearLayout left = find(R.id.layout_left);
        if (left != null) {
            left.setVisibility(View.VISIBLE);
            left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.finish();
                }
            });
        }
        LinearLayout right = find(R.id.layout_right);
        if (right != null) {
            right.setVisibility(style == 1 ? View.VISIBLE : View.INVISIBLE);
        }
        return this;
    }

    public CommonTitleBarHelper setTitle(int resId) {
        return setTitle(activity.getString(resId));
    }

    public CommonTitleBarHelper setTitle(String title) {
        TextView tv = find(R.id.tv_title);
        if (tv != null) {
            tv.setText(title);
        }
        return this;
    }

    public CommonTitleBarHelper setLeftOnClick(View.OnClickListener listener) {
        View left = find(R.id.layout_left);
        if (left != null) {
            left.setOnClickListener(listener);
        }
        return this;
    }

    public CommonTitleBarHelper setRightImg(int resId) {
        ImageView iv = find(R.id.iv_title_right);
        View right = find(R.id.layout_right);
        if (iv != null) {
            iv.setImageResource(resId);
            iv.setVisibility(View.VISIBLE);
            find(R.id.pb_title_right).setVisibility(View.GONE);
            right.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public CommonTitleBarHelper setRightOnClick(View.OnClickListener listener) {
        View right = find(R.id.layout_right);
        if (right != null) {
            right.setOnClickListener(listener);
        }
        return this;
    }

    public CommonTitleBarHelper setRightTextPadding(int px) {
        View right = find(R.id.layout_right);
        if (right != null) {
            right.setPadding(px, 0, px, 0);
        }
        return this;
    }

    /**
     * A confirm icon on the right; a tap turns it into the busy indicator first when animate is
     * true, then calls listener. closeAnimation() brings the icon back.
     */
    public CommonTitleBarHelper setRightAnimation(final View.OnClickListener listener, final boolean animate, boolean showIcon) {
        if (showIcon) {
            setRightImg(R.drawable.comfirm);
        }
        return setRightOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (animate) {
                    startRightAnimation();
                }
                listener.onClick(v);
            }
        });
    }

    public void startRightAnimation() {
        ImageView iv = find(R.id.iv_title_right);
        ProgressBar progress = find(R.id.pb_title_right);
        if (iv != null) {
            iv.setVisibility(View.GONE);
            progress.setVisibility(View.VISIBLE);
        }
    }

    public void closeAnimation() {
        ImageView iv = find(R.id.iv_title_right);
        ProgressBar progress = find(R.id.pb_title_right);
        if (iv != null) {
            progress.setVisibility(View.GONE);
            iv.setVisibility(View.VISIBLE);
        }
    }

    public View getTitleLayoutAll(Activity activity) {
        return activity.findViewById(R.id.layout_title_all);
    }

    public void setTitleLayoutAllBgcolor(Activity activity, int color) {
        View all = getTitleLayoutAll(activity);
        if (all != null) {
            all.setBackgroundColor(color);
        }
    }
}
