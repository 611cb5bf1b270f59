/*
 * Fills the five view fields of an AdapterFeatureMore row holder from its layout and later clears
 * them. bind looks up each id with findRequiredView, which fails with the quoted field name if the
 * layout lacks that id, then casts the view to the field's declared type with castView. unbind
 * sets the same five fields back to null so the holder stops referring to the row's views.
 */
package com.lorvatec.adapter.home_new;

import android.view.View;

import butterknife.ButterKnife;

import com.lorvatec.R;

public class AdapterFeatureMore$AdapterFeatureMoreHolder$$ViewBinder<T extends AdapterFeatureMore.AdapterFeatureMoreHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One View local is reused for all five lookups; each result is cast with castView, and the
    // same field description is used in the error if the id or the type does not match.
    View view;
    view = finder.findRequiredView(source, R.id.iv_feature_detail_good_item, "field 'iv_feature_detail_good_item'");
    target.iv_feature_detail_good_item = finder.castView(view, R.id.iv_feature_detail_good_item, "field 'iv_feature_detail_good_item'");
    view = finder.findRequiredView(source, R.id.tv_feature_detail_good_item_name, "field 'tv_feature_detail_good_item_name'");
    target.tv_feature_detail_good_item_name = finder.castView(view, R.id.tv_feature_detail_good_item_name, "field 'tv_feature_detail_good_item_name'");
    view = finder.findRequiredView(source, R.id.tv_feature_good_oldPrice, "field 'tv_feature_good_oldPrice'");
    target.tv_feature_good_oldPrice = finder.castView(view, R.id.tv_feature_good_oldPrice, "field 'tv_feature_good_oldPrice'");
    view = finder.findRequiredView(source, R.id.tv_feature_good_price, "field 'tv_feature_good_price'");
    target.tv_feature_good_price = finder.castView(view, R.id.tv_feature_good_price, "field 'tv_feature_good_price'");
    view = finder.findRequiredView(source, R.id.iv_add_cart, "field 'iv_add_cart'");
    target.iv_add_cart = finder.castView(view, R.id.iv_add_cart, "field 'iv_add_cart'");
  }

  @Override
  public void unbind(T target) {
    target.iv_feature_detail_good_item = null;
    target.tv_feature_detail_good_item_name = null;
    target.tv_feature_good_oldPrice = null;
    target.tv_feature_good_price = null;
    target.iv_add_cart = null;
  }
}
