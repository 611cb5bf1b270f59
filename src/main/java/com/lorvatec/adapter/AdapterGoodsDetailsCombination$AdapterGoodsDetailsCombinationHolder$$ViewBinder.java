/*
 * Fills and clears the five view fields of AdapterGoodsDetailsCombinationHolder for ButterKnife.
 * bind finds each view by id in the source and stores it in the matching holder field, and unbind
 * sets the same fields back to null.
 */
package com.lorvatec.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lorvatec.R;

public class AdapterGoodsDetailsCombination$AdapterGoodsDetailsCombinationHolder$$ViewBinder<T extends AdapterGoodsDetailsCombination.AdapterGoodsDetailsCombinationHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView receives a description of the field so that an id missing from the layout
    // is reported against that field. castView then converts the view to the field's type.
    view = finder.findRequiredView(source, R.id.iv_submit_icon, "field 'iv_submit_icon'");
    target.iv_submit_icon = finder.castView(view, R.id.iv_submit_icon, "field 'iv_submit_icon'");
    view = finder.findRequiredView(source, R.id.tv_submit_money, "field 'tv_submit_money'");
    target.tv_submit_money = finder.castView(view, R.id.tv_submit_money, "field 'tv_submit_money'");
    view = finder.findRequiredView(source, R.id.tv_submit_sale_count, "field 'tv_submit_sale_count'");
    target.tv_submit_sale_count = finder.castView(view, R.id.tv_submit_sale_count, "field 'tv_submit_sale_count'");
    view = finder.findRequiredView(source, R.id.tv_submit_foodname, "field 'tv_submit_foodname'");
    target.tv_submit_foodname = finder.castView(view, R.id.tv_submit_foodname, "field 'tv_submit_foodname'");
    view = finder.findRequiredView(source, R.id.rl_click, "field 'rl_click'");
    target.rl_click = finder.castView(view, R.id.rl_click, "field 'rl_click'");
  }

  /**
   * Clearing the fields removes the holder's references to the row views; the views themselves are
   * not changed.
   */
  @Override public void unbind(T target) {
    target.iv_submit_icon = null;
    target.tv_submit_money = null;
    target.tv_submit_sale_count = null;
    target.tv_submit_foodname = null;
    target.rl_click = null;
  }
}
