/*
 * Shows a list of withdrawal amounts as selectable tiles in a RecyclerView. Each row inflates
 * item_integral_withdraw, and its holder gets item_integral_tv through ButterKnife. Binding writes
 * the amount followed by a 元 suffix and picks a selected or unselected background from the item's
 * isSelect flag. Taps are passed to a SelectItemClickListener with the row's current layout
 * position, and that listener must already be set when a row is bound for the row's click to be
 * wired.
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
import com.lorvatec.entity.BeanIntegralWithdrawDenomination;

import java.util.List;

public class AdapterIntergralQuota extends RecyclerView.Adapter {
    private List<BeanIntegralWithdrawDenomination.BeanAmount> bean;
    private Context context;

    public AdapterIntergralQuota(List<BeanIntegralWithdrawDenomination.BeanAmount> bean, Context context) {
        this.bean = bean;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AdapterIntergralQuotaHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_integral_withdraw, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindAdapterIntergralQuotaHolder((AdapterIntergralQuotaHolder) holder, position);
    }

    public void bindAdapterIntergralQuotaHolder(final AdapterIntergralQuotaHolder holder, int position) {
        // Whatever getAmout returns is turned into text by string concatenation and followed by 元.
        holder.item_integral_tv.setText(bean.get(position).getAmout() + "元");
        // Both branches set a background, so a recycled holder never keeps the highlight of the
        // item it showed before.
        if (bean.get(position).isSelect()) {
            holder.item_integral_tv.setBackgroundResource(R.mipmap.ic_integral_w_select);
        }else {
            holder.item_integral_tv.setBackgroundResource(R.mipmap.ic_integral_w_nole);
        }

        // Rows bound while no listener is set get no click handler, and setting a listener later
        // affects only rows bound after that.
        if (selectItemClickListener != null){
            holder.item_integral_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the tap happens instead of being captured from the
                    // bind call, so it stays correct after items move without a rebind.
                    int position = holder.getLayoutPosition();
                    selectItemClickListener.onSelectItemClickListener(holder.item_integral_tv,position);
                }
            });
        }
    }


    private SelectItemClickListener selectItemClickListener;
    @Override
    public int getItemCount() {
        return bean.size();
    }


    class AdapterIntergralQuotaHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.item_integral_tv)
        TextView item_integral_tv;
        public AdapterIntergralQuotaHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    public SelectItemClickListener getSelectItemClickListener() {
        return selectItemClickListener;
    }

    public void setSelectItemClickListener(SelectItemClickListener selectItemClickListener) {
        this.selectItemClickListener = selectItemClickListener;
    }

    public interface SelectItemClickListener{
        void onSelectItemClickListener(View v, int position);
    }
}
