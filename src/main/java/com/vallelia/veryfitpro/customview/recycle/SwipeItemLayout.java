/*
 * Slides a row's first child sideways over its second child, and supplies the RecyclerView touch
 * listener that drives it. On a down event the listener picks the row under the finger. Once the
 * finger moves sideways past the touch slop, it takes over the gesture and slides the content with
 * the finger. On release it snaps the row fully open or shut. The offset is stored in the content
 * view's translationX.
 */
package com.vallelia.veryfitpro.customview.recycle;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list row whose content (first child) slides left to show the menu behind it (second child).
 */
public class SwipeItemLayout extends FrameLayout {

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private int menuWidth() {
        // With only one child the menu width is 0, so the row cannot open.
        return getChildCount() > 1 ? getChildAt(1).getWidth() : 0;
    }

    private void slide(float offset) {
        // Clamps the offset to the range from -menuWidth to 0. With a 200 px menu, -250 becomes
        // -200 and 30 becomes 0.
        getChildAt(0).setTranslationX(Math.max(-menuWidth(), Math.min(0, offset)));
    }

    /**
     * Slides the row under a sideways drag, and lets it snap open or shut when released.
     */
    public static class OnSwipeItemTouchListener implements RecyclerView.OnItemTouchListener {

        private final int touchSlop;
        private SwipeItemLayout row;
        private float downX;
        private float startOffset;
        private boolean sliding;

        public OnSwipeItemTouchListener(Context context) {
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            if (e.getAction() == MotionEvent.ACTION_DOWN) {
                View child = rv.findChildViewUnder(e.getX(), e.getY());
                row = child instanceof SwipeItemLayout ? (SwipeItemLayout) child : null;
                downX = e.getX();
                // The current offset is kept so that dragging a row that is already open continues
                // from where it is instead of jumping back.
                startOffset = row == null ? 0 : row.getChildAt(0).getTranslationX();
                sliding = false;
            } else if (e.getAction() == MotionEvent.ACTION_MOVE && row != null && Math.abs(e.getX() - downX) > touchSlop) {
                sliding = true;
            }
            // Returning true makes RecyclerView send the rest of the gesture to onTouchEvent
            // below.
            return sliding;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            // Reached only after sliding began, so row is set. The offset follows the finger from
            // the row's starting offset.
            row.slide(startOffset + e.getX() - downX);
            if (e.getAction() == MotionEvent.ACTION_UP || e.getAction() == MotionEvent.ACTION_CANCEL) {
                // Snaps at half the menu width. With a 200 px menu, an offset of -120 opens fully
                // to -200, while -80 closes to 0.
                row.slide(row.getChildAt(0).getTranslationX() < -row.menuWidth() / 2f ? -row.menuWidth() : 0);
                sliding = false;
            }
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }
}
