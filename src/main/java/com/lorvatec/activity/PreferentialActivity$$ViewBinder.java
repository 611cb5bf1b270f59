/*
 * Binds PreferentialActivity's voucher list and its "no coupons" layout by id, and clears both
 * fields on unbind. findRequiredView throws if a view is missing from the layout.
 */
package com.lorvatec.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.lorvatec.R;

public class PreferentialActivity$$ViewBinder<T extends PreferentialActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.preferential_recycler, "field 'preferential_recycler'");
    // castView checks the view's type and names the field in its error message if the cast fails.
    target.preferential_recycler = (RecyclerView) finder.castView(view, R.id.preferential_recycler, "field 'preferential_recycler'");
    view = finder.findRequiredView(source, R.id.coupon_not, "field 'coupon_not'");
    target.coupon_not = (LinearLayout) finder.castView(view, R.id.coupon_not, "field 'coupon_not'");
  }

  @Override public void unbind(T target) {
    target.preferential_recycler = null;
    target.coupon_not = null;
  }
}
