/*
 * Lists store nodes from ChangeNodesBean entries. Each row shows the store name, the address after
 * the label 门店地址:, a distance text, and a check image on the chosen store. onBindViewHolder passes
 * the work to bindAdapterStoreDeliveryHolder, which fills the holder from the entry at that
 * position. Row clicks go to a StoreDeliveryOnClick with the row's current layout position. The
 * handler is attached only if the callback exists when a row is bound, so setStoreDeliveryOnClick
 * has to come before binding or be followed by a rebind.
 */
package com.lorvatec.adapter;

import android.content.Context;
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

public class AdapterStoreDelivery extends RecyclerView.Adapter {
    /**
     * Held by reference; the caller's later edits appear after the adapter is notified.
     */
    private List<BeanHomeAllData.ChangeNodeDataBean.ChangeNodesBean> list;
    private Context context;
    private StoreDeliveryOnClick storeDeliveryOnClick;


    public AdapterStoreDelivery(List<BeanHomeAllData.ChangeNodeDataBean.ChangeNodesBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new AdapterStoreDeliveryHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_store_delivery, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindAdapterStoreDeliveryHolder((AdapterStoreDeliveryHolder) holder, position);
    }

    public void bindAdapterStoreDeliveryHolder(final AdapterStoreDeliveryHolder holder, int position) {
        BeanHomeAllData.ChangeNodeDataBean.ChangeNodesBean changeNodesBean = list.get(position);
        holder.itemStroe_tvName.setText(changeNodesBean.getNodeName());
        // String concatenation means a null address shows as the text null after the label.
        holder.itemStroe_tvTencont.setText("门店地址:" + changeNodesBean.getAddress());
        // Dividing as a double keeps the fraction: a sort value of 2500 gives 2.5, where integer
        // division would give 2.
        double mileage = (double) changeNodesBean.getSortVal() / 1000;
        holder.itemStroe_tvDistance.setText(changeNodesBean.getDistance());
        // The check image is set in both branches so a recycled row cannot keep another store's
        // check. INVISIBLE keeps its space.
        if (changeNodesBean.isIsCheck()) {
            holder.itemStroe_imgSelect.setVisibility(View.VISIBLE);
        } else {
            holder.itemStroe_imgSelect.setVisibility(View.INVISIBLE);
        }
        if (storeDeliveryOnClick != null) {
            holder.itemStroe_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens, so it matches the row's current
                    // place even after items move.
                    int position = holder.getLayoutPosition();
                    storeDeliveryOnClick.onStoreDeliveryOnClick(holder.itemStroe_layout, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return list == null ? 0 : list.size();
    }

    class AdapterStoreDeliveryHolder extends RecyclerView.ViewHolder {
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

        public AdapterStoreDeliveryHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public StoreDeliveryOnClick getStoreDeliveryOnClick() {
        return storeDeliveryOnClick;
    }

    public void setStoreDeliveryOnClick(StoreDeliveryOnClick storeDeliveryOnClick) {
        this.storeDeliveryOnClick = storeDeliveryOnClick;
    }

    /**
     * Receives itemStroe_layout of the clicked row and its layout position.
     */
    public interface StoreDeliveryOnClick {

        void onStoreDeliveryOnClick(View v, int position);
    }
}
