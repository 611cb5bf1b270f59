/*
 * Looks up the four views of one hot-list row by their resource ids and stores them in the
 * holder's fields, then sets those fields back to null on unbind. bind expects the row view as
 * source. Each lookup is required, so a missing id or a view of the wrong type makes the Finder
 * fail with a message naming the field.
 */
package com.lorvatec.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lorvatec.R;

public class AdapterHot$AdapterHotHolder$$ViewBinder<T extends com.lorvatec.adapter.AdapterHot.AdapterHotHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.hot_title, "field 'hot_title'");
    target.hot_title = finder.castView(view, R.id.hot_title, "field 'hot_title'");
    view = finder.findRequiredView(source, R.id.hot_describe, "field 'hot_describe'");
    target.hot_describe = finder.castView(view, R.id.hot_describe, "field 'hot_describe'");
    view = finder.findRequiredView(source, R.id.hot_img, "field 'hot_img'");
    target.hot_img = finder.castView(view, R.id.hot_img, "field 'hot_img'");
    view = finder.findRequiredView(source, R.id.hot_layout, "field 'hot_layout'");
    target.hot_layout = finder.castView(view, R.id.hot_layout, "field 'hot_layout'");
  }

  @Override
  public void unbind(T target) {
    // After unbind the holder's views are null until bind runs again.
    target.hot_title = null;
    target.hot_describe = null;
    target.hot_img = null;
    target.hot_layout = null;
  }
}
