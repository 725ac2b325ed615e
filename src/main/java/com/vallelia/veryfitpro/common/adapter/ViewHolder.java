/*
 * Caches a list row's child views by id and stores itself as the row's tag, so a recycled row
 * brings its lookups with it; the setters return the holder for chaining.
 */
package com.vallelia.veryfitpro.common.adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * A list row's views, looked up once by id.
 */
public class ViewHolder {

    private final View convertView;
    private final SparseArray<View> views = new SparseArray<>();

    public ViewHolder(View convertView) {
        this.convertView = convertView;
        // LuAdapter relies on this tag to get the holder back from a recycled convertView.
        convertView.setTag(this);
    }

    public View getConvertView() {
        return convertView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        // An id that is not found caches null, which SparseArray.get cannot tell apart from a
        // miss, so it is searched again on each call.
        View view = views.get(id);
        if (view == null) {
            view = convertView.findViewById(id);
            views.put(id, view);
        }
        // The cast is unchecked, so asking for the wrong view type fails with ClassCastException
        // at the caller's assignment.
        return (T) view;
    }

    public ViewHolder setString(int id, String text) {
        TextView view = getView(id);
        view.setText(text);
        return this;
    }

    public ViewHolder setBackgroundResource(int id, int resId) {
        getView(id).setBackgroundResource(resId);
        return this;
    }
}
