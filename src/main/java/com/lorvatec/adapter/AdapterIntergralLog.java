/*
 * Lists integral usage records, one row per BeanIntegralLog, and reuses the item_integral row
 * layout. onBindViewHolder passes each position to bindAdapterIntegralHolder, which writes the
 * log's type, time and money into the row.
 */
package com.lorvatec.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorvatec.R;
import com.lorvatec.entity.BeanIntegralLog;

import java.util.List;

public class AdapterIntergralLog extends RecyclerView.Adapter {
    /**
     * Used by reference; getItemCount treats a null list as empty.
     */
    private List<BeanIntegralLog> logs;

    private Context context;

    public AdapterIntergralLog(List<BeanIntegralLog> logs, Context context) {
        this.logs = logs;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AdapterIntegralLogHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_integral, parent, false));

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates AdapterIntegralLogHolder.
        bindAdapterIntegralHolder((AdapterIntegralLogHolder) holder,position);
    }

    /**
     * 积分使用记录
     */
    public void bindAdapterIntegralHolder(AdapterIntegralLogHolder holder, int position) {
        BeanIntegralLog bean = logs.get(position);
        holder.item_integral_tvTitle.setText(bean.getType());
        holder.item_integral_tvTime.setText(bean.getTime());
        // The money value is turned into text by string concatenation and followed by the 元
        // suffix.
        holder.item_integral_tvFraction.setText(bean.getMoney()+"元");
    }

    @Override
    public int getItemCount() {
        return logs==null?0:logs.size();
    }

    /**
     * Holds the row's three text views, which ButterKnife.bind fills when the holder is made.
     */
    class AdapterIntegralLogHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.item_integral_tvTitle)
        TextView item_integral_tvTitle;
        @Bind(R.id.item_integral_tvTime)
        TextView item_integral_tvTime;
        @Bind(R.id.item_integral_tvFraction)
        TextView item_integral_tvFraction;

        public AdapterIntegralLogHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
