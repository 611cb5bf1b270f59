/*
 * Connects SpecialActivity's layout views to its fields through ButterKnife. bind looks up each id
 * in the source with findRequiredView, which requires the view to exist, and casts it to the
 * field's type. unbind sets the same thirteen fields back to null so the activity stops referring
 * to the views.
 */
package com.lorvatec.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvatec.R;

public class SpecialActivity$$ViewBinder<T extends SpecialActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted field names only label the error reported for a view that is missing or of the
   * wrong type. Each field is looked up on its own, so the order of the lookups has no effect on
   * the result.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rcv_search_result, "field 'rcvSearchResult'");
    target.rcvSearchResult = finder.castView(view, R.id.rcv_search_result, "field 'rcvSearchResult'");
    view = finder.findRequiredView(source, R.id.iv_add_cart, "field 'ivAddCart'");
    target.ivAddCart = finder.castView(view, R.id.iv_add_cart, "field 'ivAddCart'");
    view = finder.findRequiredView(source, R.id.tv_count_price, "field 'tvCountPrice'");
    target.tvCountPrice = finder.castView(view, R.id.tv_count_price, "field 'tvCountPrice'");
    view = finder.findRequiredView(source, R.id.cart_frame, "field 'cartFrame'");
    target.cartFrame = finder.castView(view, R.id.cart_frame, "field 'cartFrame'");
    view = finder.findRequiredView(source, R.id.price_sum_view, "field 'priceSumView'");
    target.priceSumView = finder.castView(view, R.id.price_sum_view, "field 'priceSumView'");
    view = finder.findRequiredView(source, R.id.selected_view, "field 'selectedView'");
    target.selectedView = finder.castView(view, R.id.selected_view, "field 'selectedView'");
    view = finder.findRequiredView(source, R.id.cart_layout, "field 'cartLayout'");
    target.cartLayout = finder.castView(view, R.id.cart_layout, "field 'cartLayout'");
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'iv_title_back'");
    target.iv_title_back = finder.castView(view, R.id.iv_title_back, "field 'iv_title_back'");
    view = finder.findRequiredView(source, R.id.iv_not_data, "field 'iv_not_data'");
    target.iv_not_data = finder.castView(view, R.id.iv_not_data, "field 'iv_not_data'");
    // view_temp_line is declared as a plain View, so the found view is stored as it is, without a
    // cast.
    view = finder.findRequiredView(source, R.id.view_temp_line, "field 'view_temp_line'");
    target.view_temp_line = view;
    view = finder.findRequiredView(source, R.id.tv_activity_search_offer, "field 'tv_activity_search_offer'");
    target.tv_activity_search_offer = finder.castView(view, R.id.tv_activity_search_offer, "field 'tv_activity_search_offer'");
    view = finder.findRequiredView(source, R.id.tv_save_money_view, "field 'tv_save_money_view'");
    target.tv_save_money_view = finder.castView(view, R.id.tv_save_money_view, "field 'tv_save_money_view'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
  }

  /**
   * Clears every field that bind set, including view_temp_line, so the activity keeps no view
   * reference after unbinding.
   */
  @Override public void unbind(T target) {
    target.rcvSearchResult = null;
    target.ivAddCart = null;
    target.tvCountPrice = null;
    target.cartFrame = null;
    target.priceSumView = null;
    target.selectedView = null;
    target.cartLayout = null;
    target.iv_title_back = null;
    target.iv_not_data = null;
    target.view_temp_line = null;
    target.tv_activity_search_offer = null;
    target.tv_save_money_view = null;
    target.tv_title = null;
  }
}
