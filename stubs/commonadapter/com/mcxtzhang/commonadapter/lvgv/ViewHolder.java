/*
 * Stand-in for mcxtzhang all-base-adapter, ListView/GridView part (com.mcxtzhang.commonadapter.lvgv;
 * not served by any registry): one row of a CommonAdapter; finds (and caches) its views by id.
 */
package com.mcxtzhang.commonadapter.lvgv;

import android.util.SparseArray;
import android.view.View;
import android.widget.Checkable;
import android.widget.TextView;

/**
 * Caches the views of one row by id and tags itself onto the row view; only three of the library's
 * setters exist here.
 */
public class ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;

    ViewHolder(View convertView) {
        this.convertView = convertView;
        convertView.setTag(this);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public View getConvertView() {
        return convertView;
    }

    public ViewHolder setText(int viewId, String text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    public ViewHolder setChecked(int viewId, boolean checked) {
        Checkable view = (Checkable) getView(viewId);
        view.setChecked(checked);
        return this;
    }

    public ViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }
}
