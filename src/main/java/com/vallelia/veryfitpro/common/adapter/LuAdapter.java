/*
 * A generic ListView adapter that inflates layoutId for each new row and reuses recycled rows
 * through the ViewHolder stored as their tag. For every row, subclasses fill the row in the two
 * convert hooks, one taking the position and one taking the item.
 */
package com.vallelia.veryfitpro.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A list adapter over the caller's list (kept by reference): each row is layoutId, filled by
 * convert(holder, position) and convert(holder, item).
 */
public class LuAdapter<T> extends BaseAdapter {

    protected Context context;
    protected List<T> datas;
    private final int layoutId;

    public LuAdapter(Context context, List<T> datas, int layoutId) {
        this.context = context;
        this.datas = datas;
        this.layoutId = layoutId;
    }

    @Override
    public int getCount() {
        // A null list shows as empty, although getItem would then fail if it were called.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public T getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows carry their holder as the tag, which the ViewHolder constructor sets, so
        // views looked up earlier are reused rather than searched again.
        ViewHolder holder = convertView == null
                ? new ViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false))
                : (ViewHolder) convertView.getTag();
        // Both hooks run on every bind: the position form first, then the item form.
        convert(holder, position);
        convert(holder, getItem(position));
        return holder.getConvertView();
    }

    public void convert(ViewHolder holder, int position) {
    }

    public void convert(ViewHolder holder, T item) {
    }
}
