/*
 * Binds the back button, the category tab bar and the goods list of the hot goods screen through
 * ButterKnife. bind looks each one up by id and casts it into the target, and unbind nulls all
 * three fields.
 */
package com.lorvatec.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.lorvatec.R;

public class ActivityHotGoodsDetails$$ViewBinder<T extends ActivityHotGoodsDetails> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail with the quoted description, so all three views
    // must be in the layout.
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.hot_tablayout, "field 'hot_tablayout'");
    target.hot_tablayout = finder.castView(view, R.id.hot_tablayout, "field 'hot_tablayout'");
    view = finder.findRequiredView(source, R.id.hot_recycler, "field 'hot_recycler'");
    target.hot_recycler = finder.castView(view, R.id.hot_recycler, "field 'hot_recycler'");
  }

  @Override public void unbind(T target) {
    target.back = null;
    target.hot_tablayout = null;
    target.hot_recycler = null;
  }
}
