/*
 * Connects the @Bind fields of GoodListActivity to their views: bind looks up each of the eleven
 * ids in the source, casts the view to the field's type and assigns it, and unbind sets those same
 * eleven fields back to null. The activity expects bind to have run before it touches any of these
 * fields. After unbind, the target no longer holds references to the views.
 */
package com.lorvatec.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import co.lujun.androidtagview.TagContainerLayout;

import com.lorvatec.R;
import com.lorvatec.views.ConnerLayout;

public class GoodListActivity$$ViewBinder<T extends GoodListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup goes through findRequiredView, so a layout that lacks one of these ids fails here
   * rather than leaving a null field. The quoted third argument names the field in that failure
   * message, and castView checks the found view against the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_icon_back, "field 'iv_icon_back'");
    target.iv_icon_back = finder.castView(view, R.id.iv_icon_back, "field 'iv_icon_back'");
    view = finder.findRequiredView(source, R.id.et_good_detail_search, "field 'et_good_detail_search'");
    target.et_good_detail_search = finder.castView(view, R.id.et_good_detail_search, "field 'et_good_detail_search'");
    view = finder.findRequiredView(source, R.id.rv_left_menu, "field 'rv_left_menu'");
    target.rv_left_menu = finder.castView(view, R.id.rv_left_menu, "field 'rv_left_menu'");
    view = finder.findRequiredView(source, R.id.tag_view_brand, "field 'tag_view_brand'");
    target.tag_view_brand = finder.castView(view, R.id.tag_view_brand, "field 'tag_view_brand'");
    view = finder.findRequiredView(source, R.id.rv_right_goods, "field 'rv_right_goods'");
    target.rv_right_goods = finder.castView(view, R.id.rv_right_goods, "field 'rv_right_goods'");
    view = finder.findRequiredView(source, R.id.tv_count_price, "field 'tv_count_price'");
    target.tv_count_price = finder.castView(view, R.id.tv_count_price, "field 'tv_count_price'");
    view = finder.findRequiredView(source, R.id.price_sum_view, "field 'price_sum_view'");
    target.price_sum_view = finder.castView(view, R.id.price_sum_view, "field 'price_sum_view'");
    view = finder.findRequiredView(source, R.id.tv_save_money_view, "field 'tv_save_money_view'");
    target.tv_save_money_view = finder.castView(view, R.id.tv_save_money_view, "field 'tv_save_money_view'");
    view = finder.findRequiredView(source, R.id.tv_selected_view, "field 'tv_selected_view'");
    target.tv_selected_view = finder.castView(view, R.id.tv_selected_view, "field 'tv_selected_view'");
    view = finder.findRequiredView(source, R.id.iv_add_cart, "field 'iv_add_cart'");
    target.iv_add_cart = finder.castView(view, R.id.iv_add_cart, "field 'iv_add_cart'");
    view = finder.findRequiredView(source, R.id.cart_frame, "field 'cart_frame'");
    target.cart_frame = finder.castView(view, R.id.cart_frame, "field 'cart_frame'");
  }

  /**
   * Clears exactly the fields bind assigned, in the same order; any later access to them from the
   * activity sees null.
   */
  @Override public void unbind(T target) {
    target.iv_icon_back = null;
    target.et_good_detail_search = null;
    target.rv_left_menu = null;
    target.tag_view_brand = null;
    target.rv_right_goods = null;
    target.tv_count_price = null;
    target.price_sum_view = null;
    target.tv_save_money_view = null;
    target.tv_selected_view = null;
    target.iv_add_cart = null;
    target.cart_frame = null;
  }
}
