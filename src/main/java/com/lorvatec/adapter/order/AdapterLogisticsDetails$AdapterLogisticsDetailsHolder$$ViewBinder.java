/*
 * Binds the content, time, connector and dot-image fields of a logistics row holder to the views
 * with matching ids, and nulls them on unbind. Every lookup is required, so a missing id throws
 * with the field name.
 */
package com.lorvatec.adapter.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvatec.R;

public class AdapterLogisticsDetails$AdapterLogisticsDetailsHolder$$ViewBinder<T extends AdapterLogisticsDetails.AdapterLogisticsDetailsHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.logistics_tvContent, "field 'logistics_tvContent'");
    target.logistics_tvContent = finder.castView(view, R.id.logistics_tvContent, "field 'logistics_tvContent'");
    view = finder.findRequiredView(source, R.id.logistics_tvTime, "field 'logistics_tvTime'");
    target.logistics_tvTime = finder.castView(view, R.id.logistics_tvTime, "field 'logistics_tvTime'");
    // The field is a plain View, so the found view is assigned without a cast.
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.view = view;
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = finder.castView(view, R.id.img, "field 'img'");
  }

  /**
   * Drops all four view references.
   */
  @Override public void unbind(T target) {
    target.logistics_tvContent = null;
    target.logistics_tvTime = null;
    target.view = null;
    target.img = null;
  }
}
