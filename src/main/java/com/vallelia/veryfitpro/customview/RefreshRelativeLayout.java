package com.vallelia.veryfitpro.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.RelativeLayout;

import com.vallelia.veryfitpro.R;

/**
 * Pull to refresh: pulling the list down from its top shows the header (R.id.refresh_header) and
 * asks the listener to refresh; resetTopView() hides the header again.
 */
public class RefreshRelativeLayout extends RelativeLayout {

    public interface OnRefreshListener {
        void onRefresh();
    }

    private OnRefreshListener listener;
    private float downY;
    private boolean refreshing;

    public RefreshRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the header and asks for a refresh, as a pull does.
     */
    public void startRefresh() {
        if (refreshing) {
            return;
        }
        refreshing = true;
        findViewById(R.id.refresh_header).setVisibility(View.VISIBLE);
        if (listener != null) {
            listener.onRefresh();
        }
    }

    public void resetTopView() {
        refreshing = false;
        findViewById(R.id.refresh_header).setVisibility(View.GONE);
    }

    private boolean listAtTop() {
        AbsListView list = findViewById(R.id.lv_timeline);
        return list.getChildCount() == 0 || (list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() >= 0);
    }

    /**
     * Sees the pull before the list does, which keeps this layout from intercepting once a drag
     * starts on one of its rows.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && listAtTop()
                && ev.getY() - downY > getResources().getDisplayMetrics().density * 80) {
            startRefresh();
        }
        return super.dispatchTouchEvent(ev);
    }
}
