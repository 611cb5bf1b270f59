/*
 * Looks up the title, time and amount text views of one integral log row by id, stores them in the
 * row holder, and clears them again on unbind. Each lookup is required, so a missing id or a view
 * that cannot be cast to the field's type stops binding with a message naming the field.
 */
package com.lorvatec.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lorvatec.R;

public class AdapterIntergralLog$AdapterIntegralLogHolder$$ViewBinder<T extends com.lorvatec.adapter.AdapterIntergralLog.AdapterIntegralLogHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_integral_tvTitle, "field 'item_integral_tvTitle'");
    target.item_integral_tvTitle = finder.castView(view, R.id.item_integral_tvTitle, "field 'item_integral_tvTitle'");
    view = finder.findRequiredView(source, R.id.item_integral_tvTime, "field 'item_integral_tvTime'");
    target.item_integral_tvTime = finder.castView(view, R.id.item_integral_tvTime, "field 'item_integral_tvTime'");
    view = finder.findRequiredView(source, R.id.item_integral_tvFraction, "field 'item_integral_tvFraction'");
    target.item_integral_tvFraction = finder.castView(view, R.id.item_integral_tvFraction, "field 'item_integral_tvFraction'");
  }

  @Override
  public void unbind(T target) {
    target.item_integral_tvTitle = null;
    target.item_integral_tvTime = null;
    target.item_integral_tvFraction = null;
  }
}
