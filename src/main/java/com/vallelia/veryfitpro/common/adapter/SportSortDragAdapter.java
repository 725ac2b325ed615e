/*
 * A RecyclerView adapter over the sport modes that shows each mode's icon, name and tick. A tap on
 * a row toggles the tick but keeps the ticked count between min and max, reporting any refusal to
 * OnCheckedLimitedListener. When drag is enabled, touching the handle asks the OnStartDragListener
 * to start a drag, and the item-touch callbacks then reorder or remove entries in the same list.
 */
package com.vallelia.veryfitpro.common.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.customview.recycle.DefaultItemTouchHelperCallback;
import com.vallelia.veryfitpro.customview.recycle.OnStartDragListener;
import com.vallelia.veryfitpro.module.device.more.SportModelData;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The sport modes, each with a tick for whether the watch shows it (between min and max of them)
 * and, where the watch keeps an order, a handle to drag it up or down.
 */
public class SportSortDragAdapter extends RecyclerView.Adapter<SportSortDragAdapter.Holder>
        implements DefaultItemTouchHelperCallback.OnItemTouchCallbackListener {

    /**
     * Told when a tap is refused because the ticked count is already at max, or would drop below
     * min.
     */
    public interface OnCheckedLimitedListener {
        void onCheckedCountMax();

        void onCheckedCountMin();
    }

    /**
     * The caller's list itself, so moves and swipes here change it in place.
     */
    private ArrayList<SportModelData> data;
    private final int max;
    private final int min;
    private final boolean dragEnable;
    private final OnStartDragListener dragListener;
    private OnCheckedLimitedListener limitedListener;

    public SportSortDragAdapter(ArrayList<SportModelData> data, int max, int min, boolean dragEnable, OnStartDragListener dragListener) {
        this.data = data;
        this.max = max;
        this.min = min;
        this.dragEnable = dragEnable;
        this.dragListener = dragListener;
    }

    public void setOnCheckedCountListener(OnCheckedLimitedListener listener) {
        limitedListener = listener;
    }

    public void setData(ArrayList<SportModelData> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * The ticked modes, in the order shown.
     */
    public ArrayList<SportModelData> getSelectedList() {
        // Order follows the list's current order, which moves change, so the result reflects the
        // user's sorting.
        ArrayList<SportModelData> selected = new ArrayList<>();
        for (SportModelData item : data) {
            if (item.isChecked()) {
                selected.add(item);
            }
        }
        return selected;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sport_sort, parent, false));
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        SportModelData item = data.get(position);
        holder.icon.setImageResource(item.isChecked() ? item.getSelImageId() : item.getUnselImageId());
        holder.name.setText(item.getName());
        holder.check.setChecked(item.isChecked());
        // Reads the adapter position at click time, because drags can move the row after it was
        // bound.
        holder.itemView.setOnClickListener(v -> toggle(holder.getAdapterPosition()));
        holder.drag.setVisibility(dragEnable ? View.VISIBLE : View.GONE);
        // A press on the handle starts the drag at once; returning false leaves the touch
        // unconsumed.
        holder.drag.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                dragListener.onStartDrag(holder);
            }
            return false;
        });
    }

    /**
     * Example: with max 3 and 3 modes ticked, tapping an unticked one calls onCheckedCountMax and
     * changes nothing; with min 1 and 1 ticked, tapping that one calls onCheckedCountMin.
     * notifyItemChanged rebinds the row either way, so icon and checkbox match the data.
     */
    private void toggle(int position) {
        SportModelData item = data.get(position);
        int count = getSelectedList().size();
        if (!item.isChecked() && count >= max) {
            limitedListener.onCheckedCountMax();
        } else if (item.isChecked() && count <= min) {
            limitedListener.onCheckedCountMin();
        } else {
            item.setIsChecked(!item.isChecked());
        }
        notifyItemChanged(position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public boolean onMove(int fromPosition, int toPosition) {
        // Swaps neighbouring entries, which is enough when the touch helper reports each step of a
        // drag one position at a time.
        Collections.swap(data, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    @Override
    public void onSwiped(int position) {
        // Removes the entry from the shared list, so it also drops out of getSelectedList.
        data.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Looks up the row's icon, name, checkbox and drag handle once, when the row is created.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;
        final CheckBox check;
        final View drag;

        Holder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_sport_icon);
            name = itemView.findViewById(R.id.tv_sport_name);
            check = itemView.findViewById(R.id.cb_sport);
            drag = itemView.findViewById(R.id.iv_sport_drag);
        }
    }
}
