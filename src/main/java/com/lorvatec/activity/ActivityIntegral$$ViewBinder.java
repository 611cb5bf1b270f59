/*
 * Looks up the two views that ActivityIntegral marks with @Bind and stores them in its fields.
 * unbind clears the same two fields so the activity stops holding those views.
 */
package com.lorvatec.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.lorvatec.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ActivityIntegral$$ViewBinder<T extends ActivityIntegral> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the layout lacks this id, and the quoted text names the field in
    // that failure.
    view = finder.findRequiredView(source, R.id.integral_recycler, "field 'integral_recycler'");
    target.integral_recycler = finder.castView(view, R.id.integral_recycler, "field 'integral_recycler'");
    view = finder.findRequiredView(source, R.id.integral_smart, "field 'integral_smart'");
    target.integral_smart = finder.castView(view, R.id.integral_smart, "field 'integral_smart'");
  }

  @Override public void unbind(T target) {
    target.integral_recycler = null;
    target.integral_smart = null;
  }
}
