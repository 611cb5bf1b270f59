/*
 * Binds 37 view fields of a SubmitOrderActivity to views found by resource id, and clears them on
 * unbind. bind repeats one step per field: findRequiredView locates the view in source, then
 * castView converts it to the type of the field it is assigned to. unbind sets every one of those
 * fields back to null in the same order, so both lists must be kept in step when a field is added
 * or removed.
 */
package com.lorvatec.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvatec.R;
import com.lorvatec.views.ConnerLayout;

/**
 * The type bound T lets this binder serve SubmitOrderActivity and any subclass of it.
 */
public class SubmitOrderActivity$$ViewBinder<T extends SubmitOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each lookup; it only carries a view from the find step to the cast
    // step.
    View view;
    // If an id is absent, findRequiredView throws and binding stops there: fields assigned earlier
    // keep their new views, later ones keep their old values.
    view = finder.findRequiredView(source, R.id.submit_tvToHome, "field 'submit_tvToHome'");
    // The cast target is inferred from the field's declared type; if the layout holds a different
    // view class at this id, castView throws with the description text.
    target.submit_tvToHome = finder.castView(view, R.id.submit_tvToHome, "field 'submit_tvToHome'");
    view = finder.findRequiredView(source, R.id.submit_tvToStore, "field 'submit_tvToStore'");
    target.submit_tvToStore = finder.castView(view, R.id.submit_tvToStore, "field 'submit_tvToStore'");
    // The string after the id appears only in error messages, so renaming a field should update it
    // too.
    view = finder.findRequiredView(source, R.id.layout_toStore, "field 'layout_toStore'");
    target.layout_toStore = finder.castView(view, R.id.layout_toStore, "field 'layout_toStore'");
    view = finder.findRequiredView(source, R.id.layout_toHome, "field 'layout_toHome'");
    target.layout_toHome = finder.castView(view, R.id.layout_toHome, "field 'layout_toHome'");
    view = finder.findRequiredView(source, R.id.tv_shoreName, "field 'tv_shoreName'");
    target.tv_shoreName = finder.castView(view, R.id.tv_shoreName, "field 'tv_shoreName'");
    view = finder.findRequiredView(source, R.id.tv_shoreAddress, "field 'tv_shoreAddress'");
    target.tv_shoreAddress = finder.castView(view, R.id.tv_shoreAddress, "field 'tv_shoreAddress'");
    view = finder.findRequiredView(source, R.id.submit_imgBack, "field 'submit_imgBack'");
    target.submit_imgBack = finder.castView(view, R.id.submit_imgBack, "field 'submit_imgBack'");
    // Each pair uses the same id twice: once to find the view, once so a failed cast can report
    // which id it was.
    view = finder.findRequiredView(source, R.id.tv_show_pay_money, "field 'tv_show_pay_money'");
    target.tv_show_pay_money = finder.castView(view, R.id.tv_show_pay_money, "field 'tv_show_pay_money'");
    view = finder.findRequiredView(source, R.id.tv_submit_order, "field 'tv_submit_order'");
    target.tv_submit_order = finder.castView(view, R.id.tv_submit_order, "field 'tv_submit_order'");
    view = finder.findRequiredView(source, R.id.submit_deliveryShow, "field 'submit_deliveryShow'");
    target.submit_deliveryShow = finder.castView(view, R.id.submit_deliveryShow, "field 'submit_deliveryShow'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
    target.tv_address = finder.castView(view, R.id.tv_address, "field 'tv_address'");
    view = finder.findRequiredView(source, R.id.tv_username, "field 'tv_username'");
    target.tv_username = finder.castView(view, R.id.tv_username, "field 'tv_username'");
    view = finder.findRequiredView(source, R.id.tv_user_telephone, "field 'tv_user_telephone'");
    target.tv_user_telephone = finder.castView(view, R.id.tv_user_telephone, "field 'tv_user_telephone'");
    view = finder.findRequiredView(source, R.id.tv_activity_offer, "field 'tv_activity_offer'");
    target.tv_activity_offer = finder.castView(view, R.id.tv_activity_offer, "field 'tv_activity_offer'");
    // These two fields are only bound here; nothing in this binder sets adapters or listeners on
    // any view.
    view = finder.findRequiredView(source, R.id.rv_goods_join_activity, "field 'rv_goods_join_activity'");
    target.rv_goods_join_activity = finder.castView(view, R.id.rv_goods_join_activity, "field 'rv_goods_join_activity'");
    view = finder.findRequiredView(source, R.id.rv_cart_list, "field 'rv_cart_list'");
    target.rv_cart_list = finder.castView(view, R.id.rv_cart_list, "field 'rv_cart_list'");
    view = finder.findRequiredView(source, R.id.rl_choose_send_time, "field 'rl_choose_send_time'");
    target.rl_choose_send_time = finder.castView(view, R.id.rl_choose_send_time, "field 'rl_choose_send_time'");
    view = finder.findRequiredView(source, R.id.tv_sent_to_time_data, "field 'tv_sent_to_time_data'");
    target.tv_sent_to_time_data = finder.castView(view, R.id.tv_sent_to_time_data, "field 'tv_sent_to_time_data'");
    view = finder.findRequiredView(source, R.id.rl_choose_store_time, "field 'rl_choose_store_time'");
    target.rl_choose_store_time = finder.castView(view, R.id.rl_choose_store_time, "field 'rl_choose_store_time'");
    view = finder.findRequiredView(source, R.id.tv_shoreTime, "field 'tv_shoreTime'");
    target.tv_shoreTime = finder.castView(view, R.id.tv_shoreTime, "field 'tv_shoreTime'");
    // Only references are assigned: no text, listener or checked state of any bound view is read
    // or changed.
    view = finder.findRequiredView(source, R.id.order_etRemarks, "field 'order_etRemarks'");
    target.order_etRemarks = finder.castView(view, R.id.order_etRemarks, "field 'order_etRemarks'");
    view = finder.findRequiredView(source, R.id.tv_substitution_number, "field 'tv_substitution_number'");
    target.tv_substitution_number = finder.castView(view, R.id.tv_substitution_number, "field 'tv_substitution_number'");
    view = finder.findRequiredView(source, R.id.rl_aty_used_substitution_card, "field 'rl_aty_used_substitution_card'");
    target.rl_aty_used_substitution_card = finder.castView(view, R.id.rl_aty_used_substitution_card, "field 'rl_aty_used_substitution_card'");
    view = finder.findRequiredView(source, R.id.tv_add_address, "field 'tv_add_address'");
    target.tv_add_address = finder.castView(view, R.id.tv_add_address, "field 'tv_add_address'");
    view = finder.findRequiredView(source, R.id.ll_have_default_address, "field 'll_have_default_address'");
    target.ll_have_default_address = finder.castView(view, R.id.ll_have_default_address, "field 'll_have_default_address'");
    view = finder.findRequiredView(source, R.id.order_layoutIntegral, "field 'order_layoutIntegral'");
    target.order_layoutIntegral = finder.castView(view, R.id.order_layoutIntegral, "field 'order_layoutIntegral'");
    view = finder.findRequiredView(source, R.id.order_tvIntegral, "field 'order_tvIntegral'");
    target.order_tvIntegral = finder.castView(view, R.id.order_tvIntegral, "field 'order_tvIntegral'");
    // Binding does not touch the checked state; the view keeps whatever the inflated layout gave
    // it.
    view = finder.findRequiredView(source, R.id.order_cbIntegral, "field 'order_cbIntegral'");
    target.order_cbIntegral = finder.castView(view, R.id.order_cbIntegral, "field 'order_cbIntegral'");
    view = finder.findRequiredView(source, R.id.tv_total_price, "field 'tv_total_price'");
    target.tv_total_price = finder.castView(view, R.id.tv_total_price, "field 'tv_total_price'");
    view = finder.findRequiredView(source, R.id.rl_MoreCcoupons, "field 'rl_MoreCcoupons'");
    target.rl_MoreCcoupons = finder.castView(view, R.id.rl_MoreCcoupons, "field 'rl_MoreCcoupons'");
    view = finder.findRequiredView(source, R.id.tv_MoreCcoupons, "field 'tv_MoreCcoupons'");
    target.tv_MoreCcoupons = finder.castView(view, R.id.tv_MoreCcoupons, "field 'tv_MoreCcoupons'");
    // Every id is resolved against the same source object, so all of them must sit in the one view
    // tree passed to bind.
    view = finder.findRequiredView(source, R.id.submit_tvSumGoodsPrice, "field 'submit_tvSumGoodsPrice'");
    target.submit_tvSumGoodsPrice = finder.castView(view, R.id.submit_tvSumGoodsPrice, "field 'submit_tvSumGoodsPrice'");
    view = finder.findRequiredView(source, R.id.submit_tvSumDiscount, "field 'submit_tvSumDiscount'");
    target.submit_tvSumDiscount = finder.castView(view, R.id.submit_tvSumDiscount, "field 'submit_tvSumDiscount'");
    view = finder.findRequiredView(source, R.id.submit_delivery, "field 'submit_delivery'");
    target.submit_delivery = finder.castView(view, R.id.submit_delivery, "field 'submit_delivery'");
    view = finder.findRequiredView(source, R.id.submit_deliveryPrice, "field 'submit_deliveryPrice'");
    target.submit_deliveryPrice = finder.castView(view, R.id.submit_deliveryPrice, "field 'submit_deliveryPrice'");
    view = finder.findRequiredView(source, R.id.submit_deliveryType, "field 'submit_deliveryType'");
    target.submit_deliveryType = finder.castView(view, R.id.submit_deliveryType, "field 'submit_deliveryType'");
    view = finder.findRequiredView(source, R.id.order_imgExplain, "field 'order_imgExplain'");
    // Last of the 37 lookups; every id listed must exist in the inflated layout for bind to
    // complete.
    target.order_imgExplain = finder.castView(view, R.id.order_imgExplain, "field 'order_imgExplain'");
  }

  /**
   * Drops the references so the target holds no views afterwards; code touching these fields after
   * unbind sees null.
   */
  @Override public void unbind(T target) {
    // Same 37 fields in the same order as bind; a field missing here would keep its view after
    // unbind.
    target.submit_tvToHome = null;
    target.submit_tvToStore = null;
    target.layout_toStore = null;
    target.layout_toHome = null;
    target.tv_shoreName = null;
    target.tv_shoreAddress = null;
    target.submit_imgBack = null;
    target.tv_show_pay_money = null;
    target.tv_submit_order = null;
    target.submit_deliveryShow = null;
    target.tv_address = null;
    target.tv_username = null;
    target.tv_user_telephone = null;
    target.tv_activity_offer = null;
    target.rv_goods_join_activity = null;
    target.rv_cart_list = null;
    target.rl_choose_send_time = null;
    target.tv_sent_to_time_data = null;
    target.rl_choose_store_time = null;
    target.tv_shoreTime = null;
    target.order_etRemarks = null;
    target.tv_substitution_number = null;
    target.rl_aty_used_substitution_card = null;
    target.tv_add_address = null;
    target.ll_have_default_address = null;
    target.order_layoutIntegral = null;
    target.order_tvIntegral = null;
    target.order_cbIntegral = null;
    target.tv_total_price = null;
    target.rl_MoreCcoupons = null;
    target.tv_MoreCcoupons = null;
    target.submit_tvSumGoodsPrice = null;
    target.submit_tvSumDiscount = null;
    target.submit_delivery = null;
    target.submit_deliveryPrice = null;
    target.submit_deliveryType = null;
    // No view is removed or changed; only the target's fields are cleared.
    target.order_imgExplain = null;
  }
}
