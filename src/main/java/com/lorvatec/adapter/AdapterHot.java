/*
 * Shows the home page's hot list in a RecyclerView, with one inflated row per BeanHot entry
 * holding its name, comment and an image loaded through Glide. onCreateViewHolder makes the rows
 * and onBindViewHolder hands each one to bindAdapterHotHolder. That method fills the row and wires
 * a tap to open GoodListActivity with the entry's two category ids. The list and context passed in
 * are kept by reference, so list changes show only after the adapter is notified.
 */
package com.lorvatec.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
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
import com.lorvatec.activity.GoodListActivity;
import com.lorvatec.entity.BeanHot;

import java.util.List;

/**
 * 首页热门列表
 */

public class AdapterHot extends RecyclerView.Adapter {
    /**
     * Held as given, not copied; a null list is treated as empty by getItemCount.
     */
    private List<BeanHot> beanHotList;
    private Context context;

    public AdapterHot(List<BeanHot> beanHotList, Context context) {
        this.beanHotList = beanHotList;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent supplies layout params, but attachToRoot is false because RecyclerView adds
        // the row itself.
        return new AdapterHotHolder(LayoutInflater.from(context).inflate(R.layout.item_home_hot, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
       bindAdapterHotHolder((AdapterHotHolder) holder,position);
    }

    /**
     * 绑定item的数据和点击事件
     */
    public void bindAdapterHotHolder(AdapterHotHolder holder, int position) {
        // position comes from RecyclerView and must be below the size reported by getItemCount.
        final BeanHot beanHot = beanHotList.get(position);
        holder.hot_title.setText(beanHot.getName());
        holder.hot_describe.setText(beanHot.getComment());
        // The bean's icon url is appended to a fixed server path, and asBitmap loads it as a still
        // bitmap into the row's image.
        Glide.with(context).load("https://shop.example:1443/CommodityImage/" + beanHot.getIconUrl()).asBitmap().into(holder.hot_img);
        holder.hot_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The keys cross over: "id" carries getCat_ID2 and "id2" carries getCat_ID1.
                bundle.putInt("id", beanHot.getCat_ID2());
                bundle.putInt("id2", beanHot.getCat_ID1());
                context.startActivity(new Intent(context, GoodListActivity.class).putExtras(bundle));
            }
        });
    }

    @Override
    public int getItemCount() {
        return beanHotList==null?0:beanHotList.size();
    }

    /**
     * Holds one row's views; ButterKnife.bind fills the annotated fields from itemView when the
     * holder is made.
     */
    class AdapterHotHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.hot_title)
        TextView hot_title;
        @Bind(R.id.hot_describe)
        TextView hot_describe;
        @Bind(R.id.hot_img)
        ImageView hot_img;
        @Bind(R.id.hot_layout)
        ConstraintLayout hot_layout;

        public AdapterHotHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

}
