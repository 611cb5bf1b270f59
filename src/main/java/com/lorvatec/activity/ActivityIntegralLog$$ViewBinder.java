/*
 * Binds the single RecyclerView that ActivityIntegralLog marks with @Bind, and unbind sets that
 * field back to null.
 */
package com.lorvatec.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.lorvatec.R;

public class ActivityIntegralLog$$ViewBinder<T extends ActivityIntegralLog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A layout without integral_log_recycler makes findRequiredView fail, and the string names the
    // field in that failure.
    view = finder.findRequiredView(source, R.id.integral_log_recycler, "field 'integral_log_recycler'");
    target.integral_log_recycler = finder.castView(view, R.id.integral_log_recycler, "field 'integral_log_recycler'");
  }

  @Override public void unbind(T target) {
    target.integral_log_recycler = null;
  }
}
