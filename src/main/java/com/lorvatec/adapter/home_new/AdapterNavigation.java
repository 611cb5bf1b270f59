/*
 * Turns navigation beans into home-page rows with a title, a description and two remote images
 * loaded through Glide. Tapping a row starts GoodListActivity directly from the adapter's context
 * and passes the bean's two category ids as extras, so no external listener is involved. A null
 * list shows no rows.
 */
package com.lorvatec.adapter.home_new;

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
import com.lorvatec.entity.BeanHomeAllData;

import java.util.List;

/**
 * 首页（新的首页）导航列表适配器
 */
public class AdapterNavigation extends RecyclerView.Adapter {
    private List<BeanHomeAllData.NavigationListBean> beanHotList;
    /**
     * Used to inflate rows, as Glide's context and to start the activity when a row is clicked.
     */
    private Context context;

    public AdapterNavigation(List<BeanHomeAllData.NavigationListBean> beanHotList, Context context) {
        this.beanHotList = beanHotList;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AdapterHotHolder holder = new AdapterHotHolder(LayoutInflater.from(context).inflate(R.layout.item_home_hot, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindAdapterHotHolder((AdapterHotHolder) holder, position);
    }

    public void bindAdapterHotHolder(AdapterHotHolder holder, int position) {
        final BeanHomeAllData.NavigationListBean beanHot = beanHotList.get(position);
        holder.hot_title.setText(beanHot.getName());
        holder.hot_describe.setText(beanHot.getComment());
        // asBitmap makes Glide decode the image as a still bitmap, so an animated source shows
        // only one frame.
        Glide.with(context).load("https://shop.example:1443/CommodityImage/" + beanHot.getIconUrl())
                .asBitmap().into(holder.hot_img);
        Glide.with(context).load("https://shop.example:1443/CommodityImage/" + beanHot.getIconUr2())
                .asBitmap().into(holder.hot_img1);
        // A new click listener is set on every bind and replaces the one from an earlier bind, so
        // a recycled row always opens its current bean.
        holder.hot_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // Key "id" carries getCat_ID2 and key "id2" carries getCat_ID1; the receiving
                // activity must read them under these keys in this crossed order.
                bundle.putInt("id",beanHot.getCat_ID2());
                bundle.putInt("id2",beanHot.getCat_ID1());
                context.startActivity(new Intent(context,GoodListActivity.class).putExtras(bundle));
            }
        });
    }

    @Override
    public int getItemCount() {
        return beanHotList==null ? 0 : beanHotList.size();
    }

    class AdapterHotHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.hot_title)
        TextView hot_title;
        @Bind(R.id.hot_describe)
        TextView hot_describe;
        @Bind(R.id.hot_img)
        ImageView hot_img;
        @Bind(R.id.hot_img1)
        ImageView hot_img1;
        @Bind(R.id.hot_layout)
        ConstraintLayout hot_layout;
        AdapterHotHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
