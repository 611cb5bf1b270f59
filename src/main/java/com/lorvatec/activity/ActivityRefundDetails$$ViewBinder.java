/*
 * Binds ActivityRefundDetails' three view fields and wires the rl_back view to call the activity's
 * back method. bind must run before initView reads those fields, and unbind clears the fields
 * again.
 */
package com.lorvatec.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorvatec.R;

public class ActivityRefundDetails$$ViewBinder<T extends ActivityRefundDetails> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if refund_recycler or any later id is missing from source, so
    // binding stops at the first absent view.
    view = finder.findRequiredView(source, R.id.refund_recycler, "field 'refund_recycler'");
    target.refund_recycler = finder.castView(view, R.id.refund_recycler, "field 'refund_recycler'");
    view = finder.findRequiredView(source, R.id.refund_tvPay, "field 'refund_tvPay'");
    target.refund_tvPay = finder.castView(view, R.id.refund_tvPay, "field 'refund_tvPay'");
    view = finder.findRequiredView(source, R.id.refund_tvRefundPay, "field 'refund_tvRefundPay'");
    target.refund_tvRefundPay = finder.castView(view, R.id.refund_tvRefundPay, "field 'refund_tvRefundPay'");
    // rl_back has no field; the view is looked up only so a listener can be attached.
    view = finder.findRequiredView(source, R.id.rl_back, "method 'back'");
    // DebouncingOnClickListener ignores further clicks until the previous one has been handled, so
    // a double tap calls back() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.back();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the three fields are cleared; back has no field to reset.
    target.refund_recycler = null;
    target.refund_tvPay = null;
    target.refund_tvRefundPay = null;
  }
}
