/*
 * Wires the five views of a goods preview row into its holder: name, count, clickable container,
 * image and price. bind finds each id in the source view, fails if one is missing, casts it to the
 * field's declared type and stores it. unbind nulls all five so a released holder keeps no view
 * references.
 */
package com.lorvatec.adapter.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvatec.R;

public class AdapterOrderMore$AdapterOrderMoreHolder$$ViewBinder<T extends AdapterOrderMore.AdapterOrderMoreHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_goods_details_name, "field 'tv_goods_details_name'");
    target.tv_goods_details_name = finder.castView(view, R.id.tv_goods_details_name, "field 'tv_goods_details_name'");
    view = finder.findRequiredView(source, R.id.tv_goods_details_count, "field 'tv_goods_details_count'");
    target.tv_goods_details_count = finder.castView(view, R.id.tv_goods_details_count, "field 'tv_goods_details_count'");
    // The container field is a RelativeLayout, so the layout element with this id must be one or
    // the cast fails at bind.
    view = finder.findRequiredView(source, R.id.rl_item_click, "field 'rl_item_click'");
    target.rl_item_click = finder.castView(view, R.id.rl_item_click, "field 'rl_item_click'");
    // Cast to ImageView; the adapter passes this view to Glide as the load target.
    view = finder.findRequiredView(source, R.id.tv_goods_details_img, "field 'tv_goods_details_img'");
    target.tv_goods_details_img = finder.castView(view, R.id.tv_goods_details_img, "field 'tv_goods_details_img'");
    view = finder.findRequiredView(source, R.id.tv_goods_details_price, "field 'tv_goods_details_price'");
    target.tv_goods_details_price = finder.castView(view, R.id.tv_goods_details_price, "field 'tv_goods_details_price'");
  }

  @Override
  public void unbind(T target) {
    target.tv_goods_details_name = null;
    target.tv_goods_details_count = null;
    target.rl_item_click = null;
    target.tv_goods_details_img = null;
    target.tv_goods_details_price = null;
  }
}
