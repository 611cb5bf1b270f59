/*
 * Renders one section per goods category, each holding a nested three-column grid of that
 * category's goods built with BannerOtherGoodsMoreAdapter. Tapping the section's more area opens
 * GoodListActivity with the category's Cat_ID as id and its ID as id2. Tapping a grid cell opens
 * ActivityGoodsDetails with that good's ID as goodId. The bound item is final so both anonymous
 * listeners can read it.
 */
package com.lorvatec.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvatec.R;
import com.lorvatec.activity.ActivityGoodsDetails;
import com.lorvatec.activity.GoodListActivity;
import com.lorvatec.entity.BannerDetailBean;

import java.util.List;

public class BannerOtherGoodsAdapter extends BaseQuickAdapter<BannerDetailBean.ComCatListBean, BaseViewHolder> {
    private Context context;

    public BannerOtherGoodsAdapter(int layoutResId, @Nullable List<BannerDetailBean.ComCatListBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final BannerDetailBean.ComCatListBean item) {

        RecyclerView rv_other_goods_list = helper.getView(R.id.rv_other_goods_list);
        RelativeLayout rl_more = helper.getView(R.id.rl_more);
        helper.setText(R.id.tv_sore_name, "" + item.getName());
        // Three columns with auto-measure let the inner grid size itself to its content; for
        // example, seven goods give three rows, the last holding one.
        GridLayoutManager manager = new GridLayoutManager(context, 3);
        manager.setSmoothScrollbarEnabled(true);
        manager.setAutoMeasureEnabled(true);
        rv_other_goods_list.setLayoutManager(manager);
        // A new inner adapter and its listener are built on every bind, so a recycled row never
        // keeps the previous category's goods.
        final BannerOtherGoodsMoreAdapter adapter = new BannerOtherGoodsMoreAdapter(R.layout.item_banner_other_good_list, item.getComList(), context);
        rv_other_goods_list.setAdapter(adapter);
        rv_other_goods_list.setHasFixedSize(true);
        // With nested scrolling off, the inner grid does not scroll on its own and the outer list
        // takes the scroll.
        rv_other_goods_list.setNestedScrollingEnabled(false);
        rl_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, GoodListActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("id", item.getCat_ID());
                bundle.putInt("id2", item.getID());
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                Intent in = new Intent();
                Bundle b = new Bundle();
                in.setClass(context, ActivityGoodsDetails.class);
                // position indexes the same comList passed to the inner adapter, so it picks the
                // good that was tapped.
                b.putInt("goodId", item.getComList().get(position).getID());
                in.putExtras(b);

                context.startActivity(in);
            }
        });

    }


}
