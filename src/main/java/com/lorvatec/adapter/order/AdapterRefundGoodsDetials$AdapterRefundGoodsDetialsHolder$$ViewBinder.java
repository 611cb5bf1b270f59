/*
 * Fills the six view fields of a refund goods row holder from the row view and clears them again.
 * bind finds each id in the source and fails on a missing one. It then casts each view to the
 * field's declared type, one ImageView and five TextViews, and stores it. unbind nulls every field
 * so the holder releases the views.
 */
package com.lorvatec.adapter.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvatec.R;

public class AdapterRefundGoodsDetials$AdapterRefundGoodsDetialsHolder$$ViewBinder<T extends AdapterRefundGoodsDetials.AdapterRefundGoodsDetialsHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_submit_icon, "field 'iv_submit_icon'");
    target.iv_submit_icon = finder.castView(view, R.id.iv_submit_icon, "field 'iv_submit_icon'");
    view = finder.findRequiredView(source, R.id.tv_submit_foodname, "field 'tv_submit_foodname'");
    target.tv_submit_foodname = finder.castView(view, R.id.tv_submit_foodname, "field 'tv_submit_foodname'");
    view = finder.findRequiredView(source, R.id.tv_submit_money, "field 'tv_submit_money'");
    target.tv_submit_money = finder.castView(view, R.id.tv_submit_money, "field 'tv_submit_money'");
    view = finder.findRequiredView(source, R.id.tv_refund_money, "field 'tv_refund_money'");
    target.tv_refund_money = finder.castView(view, R.id.tv_refund_money, "field 'tv_refund_money'");
    view = finder.findRequiredView(source, R.id.tv_submit_sale_count, "field 'tv_submit_sale_count'");
    target.tv_submit_sale_count = finder.castView(view, R.id.tv_submit_sale_count, "field 'tv_submit_sale_count'");
    // Required like the others, so the row layout must include this id for bind to succeed.
    view = finder.findRequiredView(source, R.id.tv_goods_promotion_tags, "field 'tv_goods_promotion_tags'");
    target.tv_goods_promotion_tags = finder.castView(view, R.id.tv_goods_promotion_tags, "field 'tv_goods_promotion_tags'");
  }

  @Override
  public void unbind(T target) {
    // Nulling these lets the holder outlive its views without keeping them reachable.
    target.iv_submit_icon = null;
    target.tv_submit_foodname = null;
    target.tv_submit_money = null;
    target.tv_refund_money = null;
    target.tv_submit_sale_count = null;
    target.tv_goods_promotion_tags = null;
  }
}
