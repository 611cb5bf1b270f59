/*
 * Binds the five views of a cart row holder. bind looks up each view by resource id in the row
 * view, casts it to the field's type and stores it on the holder; unbind clears the same five
 * fields.
 */
package com.lorvatec.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvatec.R;

public class GetCartListAdapter$GetCartListAdapterHolder$$ViewBinder<T extends GetCartListAdapter.GetCartListAdapterHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the row view passed to ButterKnife.bind by the holder constructor; the quoted field
   * name goes into the error raised when a required view is absent.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_submit_goods_name, "field 'tv_submit_goods_name'");
    target.tv_submit_goods_name = finder.castView(view, R.id.tv_submit_goods_name, "field 'tv_submit_goods_name'");
    view = finder.findRequiredView(source, R.id.tv_submit_money, "field 'tv_submit_money'");
    target.tv_submit_money = finder.castView(view, R.id.tv_submit_money, "field 'tv_submit_money'");
    view = finder.findRequiredView(source, R.id.tv_submit_sale_count, "field 'tv_submit_sale_count'");
    target.tv_submit_sale_count = finder.castView(view, R.id.tv_submit_sale_count, "field 'tv_submit_sale_count'");
    view = finder.findRequiredView(source, R.id.iv_submit_icon, "field 'iv_submit_icon'");
    target.iv_submit_icon = finder.castView(view, R.id.iv_submit_icon, "field 'iv_submit_icon'");
    view = finder.findRequiredView(source, R.id.tv_submit_label, "field 'tv_submit_label'");
    target.tv_submit_label = finder.castView(view, R.id.tv_submit_label, "field 'tv_submit_label'");
  }

  /**
   * Clearing the fields lets the holder stop holding references to the row's views.
   */
  @Override public void unbind(T target) {
    target.tv_submit_goods_name = null;
    target.tv_submit_money = null;
    target.tv_submit_sale_count = null;
    target.iv_submit_icon = null;
    target.tv_submit_label = null;
  }
}
