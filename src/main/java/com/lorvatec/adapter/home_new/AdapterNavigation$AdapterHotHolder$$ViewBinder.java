/*
 * Binds the five views of an AdapterNavigation.AdapterHotHolder (the title, the description, two
 * images and the container) by looking up each id with findRequiredView and casting it to the
 * field's type with castView. A missing id fails with the quoted field name in the message. unbind
 * sets all five fields back to null so the holder no longer refers to the row's views.
 */
package com.lorvatec.adapter.home_new;

import android.view.View;

import butterknife.ButterKnife;

import com.lorvatec.R;

public class AdapterNavigation$AdapterHotHolder$$ViewBinder<T extends AdapterNavigation.AdapterHotHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.hot_title, "field 'hot_title'");
    target.hot_title = finder.castView(view, R.id.hot_title, "field 'hot_title'");
    view = finder.findRequiredView(source, R.id.hot_describe, "field 'hot_describe'");
    target.hot_describe = finder.castView(view, R.id.hot_describe, "field 'hot_describe'");
    view = finder.findRequiredView(source, R.id.hot_img, "field 'hot_img'");
    target.hot_img = finder.castView(view, R.id.hot_img, "field 'hot_img'");
    view = finder.findRequiredView(source, R.id.hot_img1, "field 'hot_img1'");
    target.hot_img1 = finder.castView(view, R.id.hot_img1, "field 'hot_img1'");
    view = finder.findRequiredView(source, R.id.hot_layout, "field 'hot_layout'");
    target.hot_layout = finder.castView(view, R.id.hot_layout, "field 'hot_layout'");
  }

  @Override
  public void unbind(T target) {
    target.hot_title = null;
    target.hot_describe = null;
    target.hot_img = null;
    target.hot_img1 = null;
    target.hot_layout = null;
  }
}
