/*
 * Looks up the four text views of one integral record row by id, stores them in the row holder's
 * fields, and clears them again on unbind. Each lookup is required, so the inflated layout must
 * contain all four ids with views castable to the field types, or binding fails with a message
 * naming the field.
 */
package com.lorvatec.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lorvatec.R;

public class AdapterIntegral$AdapterIntegralHolder$$ViewBinder<T extends com.lorvatec.adapter.AdapterIntegral.AdapterIntegralHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_integral_tvTitle, "field 'item_integral_tvTitle'");
    target.item_integral_tvTitle = finder.castView(view, R.id.item_integral_tvTitle, "field 'item_integral_tvTitle'");
    view = finder.findRequiredView(source, R.id.item_integral_tvTime, "field 'item_integral_tvTime'");
    target.item_integral_tvTime = finder.castView(view, R.id.item_integral_tvTime, "field 'item_integral_tvTime'");
    view = finder.findRequiredView(source, R.id.item_integral_tvFraction, "field 'item_integral_tvFraction'");
    target.item_integral_tvFraction = finder.castView(view, R.id.item_integral_tvFraction, "field 'item_integral_tvFraction'");
    view = finder.findRequiredView(source, R.id.item_integral_tvTimes, "field 'item_integral_tvTimes'");
    target.item_integral_tvTimes = finder.castView(view, R.id.item_integral_tvTimes, "field 'item_integral_tvTimes'");
  }

  @Override
  public void unbind(T target) {
    // After unbind the holder's fields stay null until bind runs again.
    target.item_integral_tvTitle = null;
    target.item_integral_tvTime = null;
    target.item_integral_tvFraction = null;
    target.item_integral_tvTimes = null;
  }
}
