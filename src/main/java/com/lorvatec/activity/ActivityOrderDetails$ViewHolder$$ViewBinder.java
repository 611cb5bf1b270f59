/*
 * Binds the five widgets of one goods row to an ActivityOrderDetails.ViewHolder and clears them on
 * unbind. bind resolves each id in the inflated row view and casts it to the holder's field type.
 * A missing id or wrong type stops the bind with an error naming the field.
 */
package com.lorvatec.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvatec.R;

/**
 * The bound type is the inner holder, so a holder is bound to the row view it is given.
 */
public class ActivityOrderDetails$ViewHolder$$ViewBinder<T extends com.lorvatec.activity.ActivityOrderDetails.ViewHolder> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The source is one inflated row, so these ids are looked up within that row and not
        // across the whole screen.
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

    @Override
    public void unbind(T target) {
        target.iv_submit_icon = null;
        target.tv_submit_money = null;
        target.tv_submit_sale_count = null;
        target.tv_submit_foodname = null;
        target.tv_goods_promotion_tags = null;
    }
}
