/*
 * Base for lists with one row layout. Each row is inflated from layoutId, with tap and long-press
 * forwarding attached once per holder. Each bind passes the row's item and position to the
 * subclass's convert. The row count reads the list held by reference, so changes to it show once
 * the adapter is notified, and a null list gives zero rows.
 */
package com.vallelia.veryfitpro.common.recycleview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

/**
 * A RecyclerView adapter over the caller's list (kept by reference), one layout for every row.
 */
public abstract class CommonRecyclerViewAdapter<T> extends MultiItemTypeAdapterForRV<T> {

    protected Context mContext;
    protected List<T> mDatas;
    private final int layoutId;

    public CommonRecyclerViewAdapter(Context context, int layoutId, List<T> datas) {
        this.mContext = context;
        this.layoutId = layoutId;
        this.mDatas = datas;
    }

    @Override
    public CommonRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView adds the row view itself.
        CommonRecyclerViewHolder holder = new CommonRecyclerViewHolder(LayoutInflater.from(mContext).inflate(layoutId, parent, false));
        bindClicks(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(CommonRecyclerViewHolder holder, int position) {
        convert(holder, mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    protected abstract void convert(CommonRecyclerViewHolder holder, T item, int position);
}
