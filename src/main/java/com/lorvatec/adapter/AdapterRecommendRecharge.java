/*
 * Lists recharge options from BeanVipData.JFVipTypesBean entries, one row each. Each row shows a
 * duration text, the pay price and a struck-through old price, and the selected option gets an
 * orange border and fill. Rows are inflated with the constructor's context rather than the
 * parent's. onBindViewHolder passes the work to bindAdapterRecommendRechargeHolder. Clicks reach
 * an OnRecommendRechargeClick only if it was set before the row was bound.
 */
package com.lorvatec.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorvatec.R;
import com.lorvatec.entity.BeanVipData;
import com.lorvatec.views.ConnerLayout;

import java.util.List;

public class AdapterRecommendRecharge extends RecyclerView.Adapter {
    private List<BeanVipData.JFVipTypesBean> jfVipTypesBeans;
    private Context context;
    private OnRecommendRechargeClick onRecommendRechargeClick;

    public AdapterRecommendRecharge(List<BeanVipData.JFVipTypesBean> jfVipTypesBeans, Context context) {
        this.jfVipTypesBeans = jfVipTypesBeans;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AdapterRecommendRechargeHolder(LayoutInflater.from(context).inflate(R.layout.item_recommend_recharge, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindAdapterRecommendRechargeHolder((AdapterRecommendRechargeHolder) holder, position);
    }

    private void bindAdapterRecommendRechargeHolder(final AdapterRecommendRechargeHolder holder, final int position) {
        BeanVipData.JFVipTypesBean jfVipTypesBean = jfVipTypesBeans.get(position);
        holder.item_mon.setText(jfVipTypesBean.getDay());
        // The %s format adds ¥ in front of whatever getPayMoney returns, so 30 is shown as "¥30".
        holder.item_money.setText(String.format("¥%s", jfVipTypesBean.getPayMoney()));
        holder.item_oldMoney.setText(String.format("¥%s", jfVipTypesBean.getOldMoney()));
        // OR-ing the strike-through flag into the current paint flags keeps any flags already set.
        // Repeating it on rebind changes nothing.
        holder.item_oldMoney.getPaint().setFlags(holder.item_oldMoney.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // Selected options get a #FFAA4F border and a #FFF1DF fill, and others are white for both.
        // Both values are set on every bind so a recycled row loses an earlier highlight.
        holder.layout_conner.setBorderColor(Color.parseColor(jfVipTypesBean.isSelected() ? "#FFAA4F" : "#FFFFFF"));
        holder.layout_conner.setFillColor(Color.parseColor(jfVipTypesBean.isSelected() ? "#FFF1DF" : "#FFFFFF"));
        // Only position 0 shows img_label. INVISIBLE keeps its space, so every row has the same
        // layout.
        holder.img_label.setVisibility(position == 0 ? View.VISIBLE : View.INVISIBLE);
        // The handler is attached only when a callback exists at bind time. Setting it later
        // affects only rows bound afterwards.
        if (onRecommendRechargeClick != null) {
            holder.item_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getLayoutPosition is read at click time, so the reported index follows the
                    // row's current place, not the position captured at bind.
                    int position = holder.getLayoutPosition();
                    onRecommendRechargeClick.onRecommendRechargeClick(holder.item_layout, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return jfVipTypesBeans == null ? 0 : jfVipTypesBeans.size();
    }

    public void setOnRecommendRechargeClick(OnRecommendRechargeClick onRecommendRechargeClick) {
        this.onRecommendRechargeClick = onRecommendRechargeClick;
    }

    class AdapterRecommendRechargeHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_mon)
        TextView item_mon;
        @Bind(R.id.item_money)
        TextView item_money;
        @Bind(R.id.item_oldMoney)
        TextView item_oldMoney;
        @Bind(R.id.item_layout)
        RelativeLayout item_layout;
        @Bind(R.id.layout_conner)
        ConnerLayout layout_conner;
        @Bind(R.id.img_label)
        ImageView img_label;

        AdapterRecommendRechargeHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives item_layout of the clicked row and its current layout position.
     */
    public interface OnRecommendRechargeClick {
        void onRecommendRechargeClick(View view, int position);
    }
}
