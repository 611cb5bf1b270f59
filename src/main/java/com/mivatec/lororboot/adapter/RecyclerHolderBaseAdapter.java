/*
 * Connects RecyclerView's create and bind calls to three abstract hooks: a new row is inflated
 * from getLayout(viewType) and wrapped by newHolder, and each bind goes straight to bindView.
 */
package com.mivatec.lororboot.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * RecyclerView adapter that inflates getLayout(viewType) for each new holder and leaves making and
 * binding the holder to the subclass.
 */
public abstract class RecyclerHolderBaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;

    public RecyclerHolderBaseAdapter(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Must give a layout for every view type the adapter reports.
     */
    @LayoutRes
    public abstract int getLayout(int viewType);

    public abstract RecyclerView.ViewHolder newHolder(View item);

    public abstract void bindView(RecyclerView.ViewHolder holder, int position);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so that the row gets the parent's layout params while RecyclerView
        // adds the view itself.
        View item = LayoutInflater.from(context).inflate(getLayout(viewType), parent, false);
        return newHolder(item);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindView(holder, position);
    }
}
