/*
 * Wires the views of ActivityGoodsDetails into its fields through ButterKnife. bind looks up
 * eleven views by layout id and casts each one into the matching field of the target. unbind
 * clears those same fields. ButterKnife calls bind when the activity binds and unbind when it
 * releases its views.
 */
package com.lorvatec.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.lorvatec.R;

public class ActivityGoodsDetails$$ViewBinder<T extends ActivityGoodsDetails>
    implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView throws if the id is absent from source, and the quoted field name
   * becomes part of that error message. castView then casts the view to the declared field type,
   * so a layout whose view type differs from the field fails here and not later. Finder hides
   * whether source is an Activity, View or Dialog.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.banner_goods_details, "field 'banner_goods_details'");
    target.banner_goods_details = finder.castView(view, R.id.banner_goods_details, "field 'banner_goods_details'");
    view = finder.findRequiredView(source, R.id.tv_goods_introduction, "field 'tv_goods_introduction'");
    target.tv_goods_introduction = finder.castView(view, R.id.tv_goods_introduction, "field 'tv_goods_introduction'");
    view = finder.findRequiredView(source, R.id.recycler_moreGoods, "field 'recycler_moreGoods'");
    target.recycler_moreGoods = finder.castView(view, R.id.recycler_moreGoods, "field 'recycler_moreGoods'");
    view = finder.findRequiredView(source, R.id.ll_details_layout, "field 'll_details_layout'");
    target.ll_details_layout = finder.castView(view, R.id.ll_details_layout, "field 'll_details_layout'");
    view = finder.findRequiredView(source, R.id.details_combination, "field 'details_combination'");
    target.details_combination = finder.castView(view, R.id.details_combination, "field 'details_combination'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.img_addCart, "field 'img_addCart'");
    target.img_addCart = finder.castView(view, R.id.img_addCart, "field 'img_addCart'");
    view = finder.findRequiredView(source, R.id.tv_selected_view, "field 'tv_selected_view'");
    target.tv_selected_view = finder.castView(view, R.id.tv_selected_view, "field 'tv_selected_view'");
    view = finder.findRequiredView(source, R.id.tv_countPrice, "field 'tv_countPrice'");
    target.tv_countPrice = finder.castView(view, R.id.tv_countPrice, "field 'tv_countPrice'");
    view = finder.findRequiredView(source, R.id.price_sum_view, "field 'price_sum_view'");
    target.price_sum_view = finder.castView(view, R.id.price_sum_view, "field 'price_sum_view'");
    view = finder.findRequiredView(source, R.id.tv_save_money_view, "field 'tv_save_money_view'");
    target.tv_save_money_view = finder.castView(view, R.id.tv_save_money_view, "field 'tv_save_money_view'");
  }

  /**
   * Sets every field that bind assigned back to null so the activity no longer holds its views.
   * Any code in the activity that touches these fields after unbind would see null.
   */
  @Override public void unbind(T target) {
    target.banner_goods_details = null;
    target.tv_goods_introduction = null;
    target.recycler_moreGoods = null;
    target.ll_details_layout = null;
    target.details_combination = null;
    target.iv_back = null;
    target.img_addCart = null;
    target.tv_selected_view = null;
    target.tv_countPrice = null;
    target.price_sum_view = null;
    target.tv_save_money_view = null;
  }
}
