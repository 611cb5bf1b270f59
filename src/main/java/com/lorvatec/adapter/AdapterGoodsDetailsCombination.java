/*
 * Lists the items of a combo from GoodsDetailsBean in a RecyclerView, one row per ComboDetailsBean
 * with an image, unit price, count with unit and name. The holder's fields are filled by
 * ButterKnife in its constructor, and onBindViewHolder casts the general holder to that type
 * before filling it. Tapping a row copies the item's fields into a Bundle and opens
 * GoodDetailItemActivity with it.
 */
package com.lorvatec.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lorvatec.R;
import com.lorvatec.activity.GoodDetailItemActivity;
import com.lorvatec.entity.GoodsDetailsBean;

import java.util.ArrayList;
import java.util.List;

public class AdapterGoodsDetailsCombination extends RecyclerView.Adapter{
    private List<GoodsDetailsBean.ComboDetailsBean> comboDetailsBeans;

    private Context context;

    public AdapterGoodsDetailsCombination(List<GoodsDetailsBean.ComboDetailsBean> comboDetailsBeans, Context context) {
        this.comboDetailsBeans = comboDetailsBeans;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent so its layout params apply, but it is not
        // attached; the holder constructor then binds its view fields.
        return new AdapterGoodsDetailsCombinationHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_submit_order, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns only
        // AdapterGoodsDetailsCombinationHolder.
        bindAdapterGoodsDetailsCombinationHolder((AdapterGoodsDetailsCombinationHolder)holder, position);
    }

    public void bindAdapterGoodsDetailsCombinationHolder(AdapterGoodsDetailsCombinationHolder adapterGoodsDetailsCombinationHolder, int position){
        // The bean is final so the click listener below captures the item from this particular
        // bind.
        final GoodsDetailsBean.ComboDetailsBean bean = comboDetailsBeans.get(position);
        // The image name is added to a fixed base URL, and Glide loads the result into the icon
        // asynchronously.
        Glide.with(context).load("https://img.shop.example:1443/CommodityImage/" + bean.getMainDiagram()).into(adapterGoodsDetailsCombinationHolder.iv_submit_icon);
        adapterGoodsDetailsCombinationHolder.tv_submit_money.setText("¥" + bean.getPricePerUnit());
        adapterGoodsDetailsCombinationHolder.tv_submit_sale_count.setText("x" + bean.getCountWithUnit());
        adapterGoodsDetailsCombinationHolder.tv_submit_foodname.setText(bean.getName());
        adapterGoodsDetailsCombinationHolder.rl_click.setOnClickListener( new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Each field is stored under its own string key. The banner list is cast to
                // ArrayList, so getPics must return an ArrayList or the cast throws
                // ClassCastException when the row is tapped.
                Bundle bundle = new Bundle();
                bundle.putString("itemGoodUrl", bean.getMainDiagram());
                bundle.putString("itemGoodName", bean.getName());
                bundle.putInt("itemGoodSales", bean.getSales());
                bundle.putString("itemGoodPrice", bean.getPricePerUnit());
                bundle.putString("itemGoodUnit", bean.getPerUnit());
                bundle.putString("itemGoodComment", bean.getComment());
                bundle.putStringArrayList("banner", (ArrayList<String>) bean.getPics());

                // The Bundle's extras are copied onto the Intent, and the detail screen is started
                // from the adapter's context.
                context.startActivity(new Intent(context, GoodDetailItemActivity.class).putExtras(bundle));
            }
        });
    }
    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are shown and no binding is attempted.
        return comboDetailsBeans==null?0:comboDetailsBeans.size();
    }

    class AdapterGoodsDetailsCombinationHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.iv_submit_icon)
        ImageView iv_submit_icon;
        @Bind(R.id.tv_submit_money)
        TextView tv_submit_money;
        @Bind(R.id.tv_submit_sale_count)
        TextView tv_submit_sale_count;
        @Bind(R.id.tv_submit_foodname)
        TextView tv_submit_foodname;
        @Bind(R.id.rl_click)
        RelativeLayout rl_click;
        public AdapterGoodsDetailsCombinationHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
