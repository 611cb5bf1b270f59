/*
 * Binds and releases the single TextView of an AdapterIntergralQuotaHolder: bind finds
 * item_integral_tv by id as a required view and casts it into the holder field, and unbind sets
 * that field back to null.
 */
package com.lorvatec.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lorvatec.R;

public class AdapterIntergralQuota$AdapterIntergralQuotaHolder$$ViewBinder<T extends AdapterIntergralQuota.AdapterIntergralQuotaHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_integral_tv, "field 'item_integral_tv'");
    target.item_integral_tv = finder.castView(view, R.id.item_integral_tv, "field 'item_integral_tv'");
  }

  @Override public void unbind(T target) {
    target.item_integral_tv = null;
  }
}
