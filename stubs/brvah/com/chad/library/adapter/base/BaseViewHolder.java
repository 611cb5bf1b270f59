/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base; not served by
 * any registry): a row holder that finds its views by id (cached) and sets them in chains.
 */
package com.chad.library.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

/**
 * Caches row views by id and offers a few chainable setters, far fewer than the library's holder
 * has.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();
    BaseQuickAdapter<?, ?> adapter;

    public BaseViewHolder(View view) {
        super(view);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public View getConvertView() {
        return itemView;
    }

    public BaseViewHolder setText(int viewId, CharSequence value) {
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }

    public BaseViewHolder setTextColor(int viewId, int textColor) {
        TextView view = getView(viewId);
        view.setTextColor(textColor);
        return this;
    }

    /** visible: VISIBLE, else GONE. */
    public BaseViewHolder setGone(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /** visible: VISIBLE, else INVISIBLE. */
    public BaseViewHolder setVisible(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    public BaseViewHolder setRating(int viewId, float rating) {
        RatingBar view = getView(viewId);
        view.setRating(rating);
        return this;
    }

    public BaseViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }

    /** Taps on this view go to the adapter's OnItemChildClickListener with the row's position. */
    public BaseViewHolder addOnClickListener(int viewId) {
        getView(viewId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseQuickAdapter.OnItemChildClickListener listener = adapter == null ? null : adapter.getOnItemChildClickListener();
                // The library subtracts the adapter's header count from this position; this stub
                // has no headers, so the layout position is passed on unchanged.
                int position = getLayoutPosition();
                if (listener != null && position != RecyclerView.NO_POSITION) listener.onItemChildClick(adapter, v, position);
            }
        });
        return this;
    }
}
