/*
 * Lists the other store nodes from OtherNodesBean entries, using the same item_store_delivery row
 * as AdapterStoreDelivery. It draws name, address and distance text in grey #606060 and has no
 * click callback. onCreateViewHolder inflates the row with the parent's context. onBindViewHolder
 * casts the holder and passes it to bindAdapterStoreOtherDeliveryHolder, which fills the row from
 * the entry at that position.
 */
package com.lorvatec.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorvatec.R;
import com.lorvatec.entity.BeanHomeAllData;

import java.util.List;

public class AdapterStoreOtherDelivery extends RecyclerView.Adapter {
    private List<BeanHomeAllData.ChangeNodeDataBean.OtherNodesBean> list;
    private Context context;


    public AdapterStoreOtherDelivery(List<BeanHomeAllData.ChangeNodeDataBean.OtherNodesBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new AdapterStoreOtherDeliveryHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_store_delivery, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindAdapterStoreOtherDeliveryHolder((AdapterStoreOtherDeliveryHolder) holder, position);
    }

    public void bindAdapterStoreOtherDeliveryHolder(AdapterStoreOtherDeliveryHolder holder, int position) {
        BeanHomeAllData.ChangeNodeDataBean.OtherNodesBean merchantBean = list.get(position);
        holder.itemStroe_tvName.setText(merchantBean.getNodeName());
        // The grey colour is set on every bind along with the text, so each row of this adapter
        // looks the same whichever holder is reused.
        holder.itemStroe_tvName.setTextColor(Color.parseColor("#606060"));
        // Concatenation shows a null address as the text null after the label.
        holder.itemStroe_tvTencont.setText("门店地址:" + merchantBean.getAddress());
        holder.itemStroe_tvTencont.setTextColor(Color.parseColor("#606060"));
        // As a double division, a sort value of 1500 gives 1.5 rather than 1.
        double mileage = (double) merchantBean.getSortVal() / 1000;
        holder.itemStroe_tvDistance.setText(merchantBean.getDistance());
        holder.itemStroe_tvDistance.setTextColor(Color.parseColor("#606060"));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return list == null ? 0 : list.size();
    }

    /**
     * Holds the same view ids as the store-delivery holder because it is built from the same
     * layout.
     */
    class AdapterStoreOtherDeliveryHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.itemStroe_layout)
        ConstraintLayout itemStroe_layout;
        @Bind(R.id.itemStroe_tvName)
        TextView itemStroe_tvName;
        @Bind(R.id.itemStroe_tvTencont)
        TextView itemStroe_tvTencont;
        @Bind(R.id.itemStroe_tvDistance)
        TextView itemStroe_tvDistance;
        @Bind(R.id.itemStroe_imgSelect)
        ImageView itemStroe_imgSelect;

        public AdapterStoreOtherDeliveryHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
