/*
 * Binds the nine view fields of an order-list row holder to the views with matching ids inside the
 * row, and nulls them on unbind. ButterKnife passes a finder and the row view as source. Each
 * lookup is required and throws with the field name if the id is absent. castView then converts
 * the view to the field's declared type, including the custom MyRecycleview and the Button and
 * LinearLayout controls.
 */
package com.lorvatec.adapter.order;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvatec.R;
import com.lorvatec.views.MyRecycleview;

public class AdapterOrder$AdapterOrderHolder$$ViewBinder<T extends AdapterOrder.AdapterOrderHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Binding order follows the field list. A failure on one id leaves the later fields unassigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_receipt_address, "field 'tv_receipt_address'");
    target.tv_receipt_address = finder.castView(view, R.id.tv_receipt_address, "field 'tv_receipt_address'");
    view = finder.findRequiredView(source, R.id.tv_order_status, "field 'tv_order_status'");
    target.tv_order_status = finder.castView(view, R.id.tv_order_status, "field 'tv_order_status'");
    // The cast succeeds only if the layout element with this id is a MyRecycleview or a subclass
    // of it.
    view = finder.findRequiredView(source, R.id.my_rv_order_good_list, "field 'my_rv_order_good_list'");
    target.my_rv_order_good_list = finder.castView(view, R.id.my_rv_order_good_list, "field 'my_rv_order_good_list'");
    view = finder.findRequiredView(source, R.id.tv_this_order_pay_money, "field 'tv_this_order_pay_money'");
    target.tv_this_order_pay_money = finder.castView(view, R.id.tv_this_order_pay_money, "field 'tv_this_order_pay_money'");
    view = finder.findRequiredView(source, R.id.tv_this_order_pay_num, "field 'tv_this_order_pay_num'");
    target.tv_this_order_pay_num = finder.castView(view, R.id.tv_this_order_pay_num, "field 'tv_this_order_pay_num'");
    view = finder.findRequiredView(source, R.id.btn_return_order, "field 'btn_return_order'");
    target.btn_return_order = finder.castView(view, R.id.btn_return_order, "field 'btn_return_order'");
    view = finder.findRequiredView(source, R.id.btn_again_this_order, "field 'btn_again_this_order'");
    target.btn_again_this_order = finder.castView(view, R.id.btn_again_this_order, "field 'btn_again_this_order'");
    view = finder.findRequiredView(source, R.id.btn_go_to_feedback, "field 'btn_go_to_feedback'");
    target.btn_go_to_feedback = finder.castView(view, R.id.btn_go_to_feedback, "field 'btn_go_to_feedback'");
    // The whole-row click target is declared as a LinearLayout, so the layout must use that type
    // or a subclass for the cast to pass.
    view = finder.findRequiredView(source, R.id.cl_item_click, "field 'cl_item_click'");
    target.cl_item_click = finder.castView(view, R.id.cl_item_click, "field 'cl_item_click'");
  }

  /**
   * Clears all nine references.
   */
  @Override public void unbind(T target) {
    target.tv_receipt_address = null;
    target.tv_order_status = null;
    target.my_rv_order_good_list = null;
    target.tv_this_order_pay_money = null;
    target.tv_this_order_pay_num = null;
    target.btn_return_order = null;
    target.btn_again_this_order = null;
    target.btn_go_to_feedback = null;
    target.cl_item_click = null;
  }
}
