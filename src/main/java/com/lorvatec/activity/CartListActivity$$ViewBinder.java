/*
 * Wires the cart screen's views into the activity's fields in the form ButterKnife's ViewBinder
 * expects. bind looks up each of six ids in the source through the finder, casts the view and
 * assigns it to the matching field. unbind sets those same fields back to null.
 */
package com.lorvatec.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvatec.R;

public class CartListActivity$$ViewBinder<T extends CartListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an exception naming the quoted field when the id is absent,
        // so all six views must exist in the inflated layout.
        view = finder.findRequiredView(source, R.id.rcv_cart_list, "field 'rcvCartList'");
        target.rcvCartList = finder.castView(view, R.id.rcv_cart_list, "field 'rcvCartList'");
        view = finder.findRequiredView(source, R.id.tv_show_pay_money, "field 'tvShowPayMoney'");
        target.tvShowPayMoney = finder.castView(view, R.id.tv_show_pay_money, "field 'tvShowPayMoney'");
        view = finder.findRequiredView(source, R.id.tv_submit_order, "field 'tvSubmitOrder'");
        target.tvSubmitOrder = finder.castView(view, R.id.tv_submit_order, "field 'tvSubmitOrder'");
        view = finder.findRequiredView(source, R.id.tv_preferential_money, "field 'tv_preferential_money'");
        target.tv_preferential_money = finder.castView(view, R.id.tv_preferential_money, "field 'tv_preferential_money'");
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        view = finder.findRequiredView(source, R.id.tv_clear_cart_list, "field 'tvClearCartList'");
        target.tvClearCartList = finder.castView(view, R.id.tv_clear_cart_list, "field 'tvClearCartList'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the references lets the views be released once the activity is unbound.
        target.rcvCartList = null;
        target.tvShowPayMoney = null;
        target.tvSubmitOrder = null;
        target.tv_preferential_money = null;
        target.ivBack = null;
        target.tvClearCartList = null;
    }
}
