package com.vallelia.veryfitpro.customview.recycle;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row's drag handle was touched: its list starts dragging the row.
 */
public interface OnStartDragListener {
    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
