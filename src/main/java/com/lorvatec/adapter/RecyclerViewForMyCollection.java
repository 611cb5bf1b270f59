/*
 * Shows collected items through BaseQuickAdapter, which inflates item_my_collection for each row
 * and calls convert with that row's CollectionBean.
 */
package com.lorvatec.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvatec.R;
import com.lorvatec.entity.CollectionBean;

import java.util.List;

/**
 * 我的收藏：each collected item's picture, stars and sales.
 */
public class RecyclerViewForMyCollection extends BaseQuickAdapter<CollectionBean, BaseViewHolder> {

    public RecyclerViewForMyCollection(List<CollectionBean> list) {
        super(R.layout.item_my_collection, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectionBean item) {
        // setRating returns the helper so setText chains; 120 sales show "销量 120", and getImg is
        // used as a drawable resource id.
        helper.setRating(R.id.rb_collection_start, item.getStart())
                .setText(R.id.tv_collection_sales, "销量 " + item.getSales());
        ((ImageView) helper.getView(R.id.iv_collection_img)).setImageResource(item.getImg());
    }
}
