/*
 * Answers ItemTouchHelper from two run-time flags and passes each finished move or swipe to the
 * listener as adapter positions. Both flags start false, so rows neither move nor swipe until they
 * are set.
 */
package com.vallelia.veryfitpro.customview.recycle;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Moves rows up and down by drag and, when enabled, removes them by a sideways swipe; the list's
 * adapter carries out each move.
 */
public class DefaultItemTouchHelperCallback extends ItemTouchHelper.Callback {

    public interface OnItemTouchCallbackListener {
        boolean onMove(int fromPosition, int toPosition);

        void onSwiped(int position);
    }

    private final OnItemTouchCallbackListener listener;
    private boolean dragEnable;
    private boolean swipeEnable;

    public DefaultItemTouchHelperCallback(OnItemTouchCallbackListener listener) {
        this.listener = listener;
    }

    public void setDragEnable(boolean dragEnable) {
        this.dragEnable = dragEnable;
    }

    public void setSwipeEnable(boolean swipeEnable) {
        this.swipeEnable = swipeEnable;
    }

    /**
     * Dragging never starts from a long press, only when the helper's startDrag is called.
     */
    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return swipeEnable;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // A disabled gesture gets flag 0. With dragEnable true and swipeEnable false, rows move up
        // and down but cannot be swiped.
        return makeMovementFlags(dragEnable ? ItemTouchHelper.UP | ItemTouchHelper.DOWN : 0,
                swipeEnable ? ItemTouchHelper.START | ItemTouchHelper.END : 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
        // The listener's boolean is returned to the helper as whether the move took place, so the
        // adapter side decides if the rows swap.
        return listener.onMove(from.getAdapterPosition(), to.getAdapterPosition());
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // Both sideways directions end here, and the direction itself is not passed on.
        listener.onSwiped(viewHolder.getAdapterPosition());
    }
}
