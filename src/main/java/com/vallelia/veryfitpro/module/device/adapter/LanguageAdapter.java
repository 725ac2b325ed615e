/*
 * Backs a list of strings and marks at most one row, the selected position, with a tick image.
 */
package com.vallelia.veryfitpro.module.device.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.vallelia.veryfitpro.R;

import java.util.List;

/**
 * A list of choices, the selected one ticked.
 */
public class LanguageAdapter extends BaseAdapter {

    private final Context context;
    private final List<String> items;
    /**
     * -1 matches no row, so nothing is ticked until setSelectedPosition is called.
     */
    private int selectedPosition = -1;

    public LanguageAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // Redraws the rows so that the old tick is hidden and the new one is shown.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public String getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_choice, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_choice)).setText(items.get(position));
        // Set on every call because recycled rows keep their old state. INVISIBLE keeps the tick's
        // space, so unticked rows line up with the ticked one.
        convertView.findViewById(R.id.iv_choice).setVisibility(position == selectedPosition ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }
}
