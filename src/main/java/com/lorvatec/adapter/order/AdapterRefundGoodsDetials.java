/*
 * Lists goods entries for a refund, each row with image, name, unit price, refunded sum and a
 * quantity. onCreateViewHolder inflates the submit-order row layout into a ButterKnife-bound
 * holder. onBindViewHolder casts it and fills it from the element at the position. The quantity
 * text is chosen by whether the refund count is zero.
 */
package com.lorvatec.adapter.order;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lorvatec.R;
import com.lorvatec.entity.BeanOrderDetails;

import java.util.List;

public class AdapterRefundGoodsDetials extends RecyclerView.Adapter {
    /**
     * May be null; getItemCount then reports zero rows.
     */
    private List<BeanOrderDetails.OrderDetailPartDeletesBean> detailsBeans;
    private Context context;

    public AdapterRefundGoodsDetials(List<BeanOrderDetails.OrderDetailPartDeletesBean> detailsBeans, Context context) {
        this.detailsBeans = detailsBeans;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AdapterRefundGoodsDetialsHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_submit_order, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindAdapterRefundGoodsDetialsHolder((AdapterRefundGoodsDetialsHolder) holder,position);
    }

    public void bindAdapterRefundGoodsDetialsHolder(AdapterRefundGoodsDetialsHolder holder, int position) {
        BeanOrderDetails.OrderDetailPartDeletesBean detailsBean = detailsBeans.get(position);
        // Appends the element's path to a fixed image base address on every bind. Glide replaces
        // any request already attached to this view, so a recycled row does not keep an earlier
        // load.
        Glide.with(context).load("https://img.example:1443/CommodityImage/"+detailsBean.getMainDiagram()).into(holder.iv_submit_icon);
        // Price over the element's unit after a label, e.g. price 12.5 with unit "kg" ends in
        // "¥12.5/kg".
        holder.tv_submit_money.setText("单价："+"¥"+detailsBean.getPrice()+"/"+detailsBean.getPerUnit());
        holder.tv_refund_money.setText("买退："+"¥"+detailsBean.getRefundSum()+"元");
        // A refund count of 0 shows the delete count over the element's unit, e.g. 2 and "box"
        // give "x2/box". Otherwise it shows the refund count over a fixed "g", e.g. 300 gives
        // "x300/g".
        holder.tv_submit_sale_count.setText(detailsBean.getRefunCount() == 0 ? "x"+detailsBean.getDeleteCount()+"/"+detailsBean.getPerUnit() : "x"+detailsBean.getRefunCount()+"/g" );
        holder.tv_submit_foodname.setText(detailsBean.getName());
    }

    @Override
    public int getItemCount() {
        return detailsBeans == null? 0 : detailsBeans.size();
    }

    /**
     * Holds six views, though the bind method writes into only five of them.
     */
    class AdapterRefundGoodsDetialsHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.iv_submit_icon)ImageView iv_submit_icon;
        @Bind(R.id.tv_submit_foodname)TextView tv_submit_foodname;
        @Bind(R.id.tv_submit_money)TextView tv_submit_money;
        @Bind(R.id.tv_refund_money)TextView tv_refund_money;
        @Bind(R.id.tv_submit_sale_count)TextView tv_submit_sale_count;
        @Bind(R.id.tv_goods_promotion_tags)TextView tv_goods_promotion_tags;

        public AdapterRefundGoodsDetialsHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
