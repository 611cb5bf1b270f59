package com.daldenor.selectlibrary.adapter;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** A RecyclerView adapter over a list of items, mList. */
public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected final List<T> mList = new ArrayList<>();

    public void addAll(List<T> list) {
        mList.addAll(list);
        notifyDataSetChanged();
    }

    /** Lets go of the items once the list is no longer shown. */
    public void recycle() {
        mList.clear();
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
