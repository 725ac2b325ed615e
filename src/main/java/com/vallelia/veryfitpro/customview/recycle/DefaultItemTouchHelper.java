/*
 * Wraps ItemTouchHelper and keeps its DefaultItemTouchHelperCallback at hand, so drag and swipe
 * can be toggled after creation and a drag can be started from code.
 */
package com.vallelia.veryfitpro.customview.recycle;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Drag and swipe of a list's rows, each switched on or off.
 */
public class DefaultItemTouchHelper extends ItemTouchHelper {

    private final DefaultItemTouchHelperCallback callback;

    public DefaultItemTouchHelper(DefaultItemTouchHelperCallback callback) {
        super(callback);
        this.callback = callback;
    }

    public void setDragEnable(boolean enable) {
        callback.setDragEnable(enable);
    }

    public void setSwipeEnable(boolean enable) {
        callback.setSwipeEnable(enable);
    }

    /**
     * The only way a drag begins, since the callback turns long-press drag off.
     */
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        startDrag(viewHolder);
    }
}
