/*
 * Binds each view field of a recommended-goods row holder to the view with the matching resource
 * id inside that row, and clears those fields again on unbind. ButterKnife calls bind with a
 * finder and the row view as source. Each lookup is required, so a missing id throws at bind time
 * with a message naming the field. castView converts the found View to the field's declared type.
 */
package com.lorvatec.adapter.home_new;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvatec.R;

public class AdapterRecommend$AdapterRecommendHolder$$ViewBinder<T extends AdapterRecommend.AdapterRecommendHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs once per holder, from the holder's constructor. Each id is looked up and then cast before
   * the next one, so the first missing or wrongly typed view stops the binding there.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_recommend_one, "field 'iv_recommend_one'");
    target.iv_recommend_one = finder.castView(view, R.id.iv_recommend_one, "field 'iv_recommend_one'");
    view = finder.findRequiredView(source, R.id.iv_cart_add_recommend_one, "field 'iv_cart_add_recommend_one'");
    target.iv_cart_add_recommend_one = finder.castView(view, R.id.iv_cart_add_recommend_one, "field 'iv_cart_add_recommend_one'");
    view = finder.findRequiredView(source, R.id.tv_recommend_one_name, "field 'tv_recommend_one_name'");
    target.tv_recommend_one_name = finder.castView(view, R.id.tv_recommend_one_name, "field 'tv_recommend_one_name'");
    view = finder.findRequiredView(source, R.id.tv_recommend_one_price, "field 'tv_recommend_one_price'");
    target.tv_recommend_one_price = finder.castView(view, R.id.tv_recommend_one_price, "field 'tv_recommend_one_price'");
    view = finder.findRequiredView(source, R.id.iv_recommend_one_layout, "field 'iv_recommend_one_layout'");
    target.iv_recommend_one_layout = finder.castView(view, R.id.iv_recommend_one_layout, "field 'iv_recommend_one_layout'");
    view = finder.findRequiredView(source, R.id.tv_recommend_old_price, "field 'tv_recommend_old_price'");
    target.tv_recommend_old_price = finder.castView(view, R.id.tv_recommend_old_price, "field 'tv_recommend_old_price'");
  }

  /**
   * Nulls all six fields so that the holder stops referencing the row's views. Any field read
   * after this yields null.
   */
  @Override public void unbind(T target) {
    target.iv_recommend_one = null;
    target.iv_cart_add_recommend_one = null;
    target.tv_recommend_one_name = null;
    target.tv_recommend_one_price = null;
    target.iv_recommend_one_layout = null;
    target.tv_recommend_old_price = null;
  }
}
