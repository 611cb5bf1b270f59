/*
 * Shows QiangEntity items as tab rows in a RecyclerView and highlights each entry whose isSelect
 * flag is true. onCreateViewHolder inflates item_qiang_tab into a holder, and ButterKnife fills
 * that holder's fields. onBindViewHolder passes the work to bindAdapterQiangTabHolder, which sets
 * the title, the text colour and the visibility of item_tab_View from the entity. It also attaches
 * a click handler that forwards to the optional OnItemClickListener. The adapter only reads the
 * list, so callers that change titles or select flags must notify it before rows redraw.
 */
package com.lorvatec.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorvatec.R;
import com.lorvatec.entity.QiangEntity;

import java.util.List;

public class AdapterQiangTab extends RecyclerView.Adapter {
    /**
     * Stored by reference, so changes the caller makes to this list show up after the adapter is
     * notified.
     */
    private List<QiangEntity> entityList;
    private Context context;
    private OnItemClickListener onItemClickListener;

    public AdapterQiangTab(List<QiangEntity> entityList, Context context) {
        this.entityList = entityList;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AdapterQiangTabHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_qiang_tab, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindAdapterQiangTabHolder((AdapterQiangTabHolder) holder, position);
    }

    /**
     * Both branches set both the colour and the visibility, because a recycled holder still
     * carries the previous row's state. Selected rows get #CD6923 text and a visible indicator.
     * Others get #333333 text and INVISIBLE, which keeps the indicator's space so the row layout
     * does not shift.
     */
    public void bindAdapterQiangTabHolder(AdapterQiangTabHolder holder, int position) {
        holder.item_tab_tvTitle.setText(entityList.get(position).getTitle());
        if (entityList.get(position).isSelect()) {
            holder.item_tab_tvTitle.setTextColor(Color.parseColor("#CD6923"));
            holder.item_tab_View.setVisibility(View.VISIBLE);
        } else {
            holder.item_tab_tvTitle.setTextColor(Color.parseColor("#333333"));
            holder.item_tab_View.setVisibility(View.INVISIBLE);
        }
        // A new handler replaces the old one on every bind. It reads onItemClickListener at click
        // time, so a listener set after binding still receives clicks, and it reports the position
        // captured when the row was bound.
        holder.item_tab_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of failing.
        return entityList == null ? 0 : entityList.size();
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    class AdapterQiangTabHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_tab_tvTitle)
        TextView item_tab_tvTitle;
        @Bind(R.id.item_tab_layout)
        ConstraintLayout item_tab_layout;
        @Bind(R.id.item_tab_View)
        View item_tab_View;

        public AdapterQiangTabHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the clicked row's layout view and the adapter position it was bound at.
     */
    public interface OnItemClickListener {

        void onItemClick(View v, int position);
    }
}
