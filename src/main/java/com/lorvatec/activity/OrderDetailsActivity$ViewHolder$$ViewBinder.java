/*
 * Finds the five views of one goods row inside an inflated item layout and stores them in an
 * OrderDetailsActivity.ViewHolder; unbind clears the same five fields. The ViewHolder constructor
 * starts binding with its row view as the source, and refreshUI then fills these fields.
 */
package com.lorvatec.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvatec.R;

public class OrderDetailsActivity$ViewHolder$$ViewBinder<T extends OrderDetailsActivity.ViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup is required, so the item layout must contain all five ids, or binding of that
     * row fails.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // An ImageView cast: Glide later loads the commodity image into it.
        view = finder.findRequiredView(source, R.id.iv_submit_icon, "field 'iv_submit_icon'");
        target.iv_submit_icon = finder.castView(view, R.id.iv_submit_icon, "field 'iv_submit_icon'");
        view = finder.findRequiredView(source, R.id.tv_submit_money, "field 'tv_submit_money'");
        target.tv_submit_money = finder.castView(view, R.id.tv_submit_money, "field 'tv_submit_money'");
        view = finder.findRequiredView(source, R.id.tv_submit_sale_count, "field 'tv_submit_sale_count'");
        target.tv_submit_sale_count = finder.castView(view, R.id.tv_submit_sale_count, "field 'tv_submit_sale_count'");
        view = finder.findRequiredView(source, R.id.tv_submit_foodname, "field 'tv_submit_foodname'");
        target.tv_submit_foodname = finder.castView(view, R.id.tv_submit_foodname, "field 'tv_submit_foodname'");
        view = finder.findRequiredView(source, R.id.tv_goods_promotion_tags, "field 'tv_goods_promotion_tags'");
        target.tv_goods_promotion_tags = finder.castView(view, R.id.tv_goods_promotion_tags, "field 'tv_goods_promotion_tags'");
    }

    @Override public void unbind(T target) {
        target.iv_submit_icon = null;
        target.tv_submit_money = null;
        target.tv_submit_sale_count = null;
        target.tv_submit_foodname = null;
        target.tv_goods_promotion_tags = null;
    }
}
