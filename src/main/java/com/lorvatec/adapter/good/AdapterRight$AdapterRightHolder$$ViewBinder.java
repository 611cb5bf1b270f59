/*
 * Fills AdapterRightHolder's ten view fields from a row view and clears them again. bind looks up
 * each view by resource ID through ButterKnife's Finder, which fails with the quoted field
 * description when a required view is absent, then casts it to the field's declared type. unbind
 * sets every one of those fields back to null so the holder no longer references the views.
 * AdapterRightHolder's constructor reaches bind through ButterKnife.bind.
 */
package com.lorvatec.adapter.good;

import android.view.View;

import butterknife.ButterKnife;

import com.lorvatec.R;

/**
 * The bound on T lets the binder assign the holder's package-private fields directly.
 */
public class AdapterRight$AdapterRightHolder$$ViewBinder<T extends AdapterRight.AdapterRightHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each lookup; views are found and cast one field at a time, so a missing view
    // stops binding at that field.
    View view;
    view = finder.findRequiredView(source, R.id.product_salecount_view, "field 'product_salecount_view'");
    target.product_salecount_view = finder.castView(view, R.id.product_salecount_view, "field 'product_salecount_view'");
    view = finder.findRequiredView(source, R.id.product_name_view, "field 'product_name_view'");
    target.product_name_view = finder.castView(view, R.id.product_name_view, "field 'product_name_view'");
    view = finder.findRequiredView(source, R.id.tv_product_unit, "field 'tv_product_unit'");
    target.tv_product_unit = finder.castView(view, R.id.tv_product_unit, "field 'tv_product_unit'");
    view = finder.findRequiredView(source, R.id.product_oldPrice_view, "field 'product_oldPrice_view'");
    target.product_oldPrice_view = finder.castView(view, R.id.product_oldPrice_view, "field 'product_oldPrice_view'");
    view = finder.findRequiredView(source, R.id.product_price_view, "field 'product_price_view'");
    target.product_price_view = finder.castView(view, R.id.product_price_view, "field 'product_price_view'");
    view = finder.findRequiredView(source, R.id.product_imageView, "field 'product_imageView'");
    target.product_imageView = finder.castView(view, R.id.product_imageView, "field 'product_imageView'");
    view = finder.findRequiredView(source, R.id.add_product_view, "field 'add_product_view'");
    target.add_product_view = finder.castView(view, R.id.add_product_view, "field 'add_product_view'");
    view = finder.findRequiredView(source, R.id.minus_product_view, "field 'minus_product_view'");
    target.minus_product_view = finder.castView(view, R.id.minus_product_view, "field 'minus_product_view'");
    view = finder.findRequiredView(source, R.id.count_view, "field 'count_view'");
    target.count_view = finder.castView(view, R.id.count_view, "field 'count_view'");
    view = finder.findRequiredView(source, R.id.ll_goods_item, "field 'll_goods_item'");
    target.ll_goods_item = finder.castView(view, R.id.ll_goods_item, "field 'll_goods_item'");
  }

  /**
   * Mirrors bind field for field; any field left set here would keep its view reachable after
   * unbinding.
   */
  @Override
  public void unbind(T target) {
    target.product_salecount_view = null;
    target.product_name_view = null;
    target.tv_product_unit = null;
    target.product_oldPrice_view = null;
    target.product_price_view = null;
    target.product_imageView = null;
    target.add_product_view = null;
    target.minus_product_view = null;
    target.count_view = null;
    target.ll_goods_item = null;
  }
}
