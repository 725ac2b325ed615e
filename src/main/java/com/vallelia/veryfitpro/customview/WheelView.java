/*
 * Builds a ScrollView over one vertical column of fixed-height text rows, with an empty row before
 * and after the items. setItems rebuilds the column. Lifting the finger rounds the scroll position
 * to the nearest item. setSeletion scrolls there and tells the listener. The scroll is posted, so
 * the listener hears of the choice before the scroll runs.
 */
package com.vallelia.veryfitpro.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.vallelia.veryfitpro.R;

import java.util.List;

/**
 * A vertical picker of text items, three rows high with the selection in the middle; it settles on
 * the nearest item when let go. The listener gets the item's position + 1 (its 1-based index).
 */
public class WheelView extends ScrollView {

    public static class OnWheelViewListener {
        public void onSelected(int selectedIndex, String item) {
        }
    }

    private final LinearLayout column;
    private final int itemHeight;
    private List<String> items;
    private OnWheelViewListener listener;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        // 40 dp in pixels, so at density 3 each row is 120 px. Row heights and every scroll offset
        // use this one value, so they stay in step.
        itemHeight = (int) (getResources().getDisplayMetrics().density * 40);
        column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        addView(column);
    }

    public void setItems(List<String> items) {
        this.items = items;
        column.removeAllViews();
        // Because of this blank first row, scrollY = i * itemHeight puts item i in the second
        // visible row. The blank row added last lets the final item reach that spot too.
        column.addView(row(""));
        for (String item : items) {
            column.addView(row(item));
        }
        column.addView(row(""));
    }

    private TextView row(String text) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(ContextCompat.getColor(getContext(), R.color.normal_font_color));
        tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
        return tv;
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        this.listener = listener;
    }

    /**
     * Scrolls to the item at position and reports it.
     */
    public void setSeletion(final int position) {
        // Posted, so the scroll runs later on the UI thread, after this call has returned.
        post(new Runnable() {
            @Override
            public void run() {
                smoothScrollTo(0, position * itemHeight);
            }
        });
        // An out-of-range position still scrolls but reports nothing.
        if (listener != null && items != null && position >= 0 && position < items.size()) {
            listener.onSelected(position + 1, items.get(position));
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = super.onTouchEvent(ev);
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && items != null && !items.isEmpty()) {
            // Rounds to the nearest row and clamps it to the list. With 120 px rows, scrollY 290
            // gives 2.42, which becomes 2, and scrollY 300 gives 2.5, which becomes 3. A position
            // past the end picks the last item.
            setSeletion(Math.max(0, Math.min(items.size() - 1, Math.round(getScrollY() / (float) itemHeight))));
        }
        return handled;
    }
}
