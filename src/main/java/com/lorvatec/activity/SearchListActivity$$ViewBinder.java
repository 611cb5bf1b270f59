/*
 * Connects the eight package-visible view fields of a SearchListActivity, or a subclass, to views
 * looked up by id in a source, and clears them again. The activity's ButterKnife.bind(this) call
 * reaches bind here, and unbind drops every reference that bind set. Each field name is passed as
 * a description string, so a lookup failure names the field it was for.
 */
package com.lorvatec.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvatec.R;

public class SearchListActivity$$ViewBinder<T extends SearchListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_title_back, "field 'iv_title_back'");
        target.iv_title_back = (ImageView) finder.castView(view, R.id.iv_title_back, "field 'iv_title_back'");
        view = finder.findRequiredView(source, R.id.rv_search_list, "field 'rv_search_list'");
        target.rv_search_list = (RecyclerView) finder.castView(view, R.id.rv_search_list, "field 'rv_search_list'");
        view = finder.findRequiredView(source, R.id.cart_frame, "field 'cart_frame'");
        target.cart_frame = (FrameLayout) finder.castView(view, R.id.cart_frame, "field 'cart_frame'");
        view = finder.findRequiredView(source, R.id.iv_add_cart, "field 'iv_add_cart'");
        target.iv_add_cart = (ImageView) finder.castView(view, R.id.iv_add_cart, "field 'iv_add_cart'");
        view = finder.findRequiredView(source, R.id.tv_count_price, "field 'tv_count_price'");
        target.tv_count_price = (TextView) finder.castView(view, R.id.tv_count_price, "field 'tv_count_price'");
        view = finder.findRequiredView(source, R.id.price_sum_view, "field 'price_sum_view'");
        target.price_sum_view = (TextView) finder.castView(view, R.id.price_sum_view, "field 'price_sum_view'");
        view = finder.findRequiredView(source, R.id.tv_save_money_view, "field 'tv_save_money_view'");
        target.tv_save_money_view = (TextView) finder.castView(view, R.id.tv_save_money_view, "field 'tv_save_money_view'");
        view = finder.findRequiredView(source, R.id.selected_view, "field 'selected_view'");
        target.selected_view = (TextView) finder.castView(view, R.id.selected_view, "field 'selected_view'");
    }

    @Override
    public void unbind(T target) {
        target.iv_title_back = null;
        target.rv_search_list = null;
        target.cart_frame = null;
        target.iv_add_cart = null;
        target.tv_count_price = null;
        target.price_sum_view = null;
        target.tv_save_money_view = null;
        target.selected_view = null;
    }
}
