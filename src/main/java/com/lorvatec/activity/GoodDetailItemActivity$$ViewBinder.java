/*
 * Binds the eight views of the goods-detail screen to GoodDetailItemActivity's fields. bind looks
 * each view up by resource id in source, casts it to the field's declared type and assigns it;
 * unbind sets the same eight fields back to null. The banner field is cast to the Banner type the
 * activity declares, so the view with that id must be a Banner.
 */
package com.lorvatec.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.lorvatec.R;

public class GoodDetailItemActivity$$ViewBinder<T extends com.lorvatec.activity.GoodDetailItemActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted field description if source has no view with that id, so
    // every one of these ids must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.iv_goods_details, "field 'ivGoodsDetails'");
    target.ivGoodsDetails = finder.castView(view, R.id.iv_goods_details, "field 'ivGoodsDetails'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_goods_name, "field 'tvGoodsName'");
    target.tvGoodsName = finder.castView(view, R.id.tv_goods_name, "field 'tvGoodsName'");
    view = finder.findRequiredView(source, R.id.tv_goods_sales_number, "field 'tvGoodsSalesNumber'");
    target.tvGoodsSalesNumber = finder.castView(view, R.id.tv_goods_sales_number, "field 'tvGoodsSalesNumber'");
    view = finder.findRequiredView(source, R.id.tv_goods_price, "field 'tvGoodsPrice'");
    target.tvGoodsPrice = finder.castView(view, R.id.tv_goods_price, "field 'tvGoodsPrice'");
    view = finder.findRequiredView(source, R.id.tv_goods_unit, "field 'tvGoodsUnit'");
    target.tvGoodsUnit = finder.castView(view, R.id.tv_goods_unit, "field 'tvGoodsUnit'");
    view = finder.findRequiredView(source, R.id.tv_goods_introduction, "field 'tvGoodsIntroduction'");
    target.tvGoodsIntroduction = finder.castView(view, R.id.tv_goods_introduction, "field 'tvGoodsIntroduction'");
    view = finder.findRequiredView(source, R.id.banner_good_item_details, "field 'banner_good_item_details'");
    target.banner_good_item_details = finder.castView(view, R.id.banner_good_item_details, "field 'banner_good_item_details'");
  }

  /**
   * Clearing the fields drops the activity's references to these views.
   */
  @Override
  public void unbind(T target) {
    target.ivGoodsDetails = null;
    target.ivBack = null;
    target.tvGoodsName = null;
    target.tvGoodsSalesNumber = null;
    target.tvGoodsPrice = null;
    target.tvGoodsUnit = null;
    target.tvGoodsIntroduction = null;
    target.banner_good_item_details = null;
  }
}
