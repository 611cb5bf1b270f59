/*
 * Connects the ten views of an AdapterOnGoingOrderHolder to a row. bind looks up each id as a
 * required view and casts it to the type of the holder field with the same name. These cover the
 * address and status text, the nested product list, the count, amount and reservation texts, three
 * action buttons and the clickable row layout. unbind sets every one of those fields back to null,
 * so the holder drops its view references.
 */
package com.lorvatec.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lorvatec.R;

public class AdapterOnGoingOrder$AdapterOnGoingOrderHolder$$ViewBinder<T extends AdapterOnGoingOrder.AdapterOnGoingOrderHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_address_name, "field 'iv_address_name'");
    target.iv_address_name = finder.castView(view, R.id.iv_address_name, "field 'iv_address_name'");
    view = finder.findRequiredView(source, R.id.tv_order_status, "field 'tv_order_status'");
    target.tv_order_status = finder.castView(view, R.id.tv_order_status, "field 'tv_order_status'");
    // rcv_order_more is cast to a RecyclerView here, and the order adapter later gives it a nested
    // adapter of order lines.
    view = finder.findRequiredView(source, R.id.rcv_order_more, "field 'rcv_order_more'");
    target.rcv_order_more = finder.castView(view, R.id.rcv_order_more, "field 'rcv_order_more'");
    view = finder.findRequiredView(source, R.id.tv_pay_num, "field 'tv_pay_num'");
    target.tv_pay_num = finder.castView(view, R.id.tv_pay_num, "field 'tv_pay_num'");
    view = finder.findRequiredView(source, R.id.tv_pay_money, "field 'tv_pay_money'");
    target.tv_pay_money = finder.castView(view, R.id.tv_pay_money, "field 'tv_pay_money'");
    view = finder.findRequiredView(source, R.id.tv_reservation_time, "field 'tv_reservation_time'");
    target.tv_reservation_time = finder.castView(view, R.id.tv_reservation_time, "field 'tv_reservation_time'");
    view = finder.findRequiredView(source, R.id.btn_logistics, "field 'btn_logistics'");
    target.btn_logistics = finder.castView(view, R.id.btn_logistics, "field 'btn_logistics'");
    view = finder.findRequiredView(source, R.id.btn_reorder, "field 'btn_reorder'");
    target.btn_reorder = finder.castView(view, R.id.btn_reorder, "field 'btn_reorder'");
    view = finder.findRequiredView(source, R.id.btn_cancel_order, "field 'btn_cancel_order'");
    target.btn_cancel_order = finder.castView(view, R.id.btn_cancel_order, "field 'btn_cancel_order'");
    view = finder.findRequiredView(source, R.id.ll_item_click, "field 'll_item_click'");
    target.ll_item_click = finder.castView(view, R.id.ll_item_click, "field 'll_item_click'");
  }

  /**
   * Every field set in bind is cleared here, so a field added to one method must also be added to
   * the other.
   */
  @Override public void unbind(T target) {
    target.iv_address_name = null;
    target.tv_order_status = null;
    target.rcv_order_more = null;
    target.tv_pay_num = null;
    target.tv_pay_money = null;
    target.tv_reservation_time = null;
    target.btn_logistics = null;
    target.btn_reorder = null;
    target.btn_cancel_order = null;
    target.ll_item_click = null;
  }
}
