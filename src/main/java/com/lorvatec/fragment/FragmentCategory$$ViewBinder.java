/*
 * Connects FragmentCategory's recycler and refresh-layout fields to the views with matching ids in
 * the source, and nulls them again on unbind. Both lookups are required, so bind fails if either
 * id is missing.
 */
package com.lorvatec.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.lorvatec.R;

public class FragmentCategory$$ViewBinder<T extends FragmentCategory> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.category_recycler, "field 'category_recycler'");
    target.category_recycler = finder.castView(view, R.id.category_recycler, "field 'category_recycler'");
    view = finder.findRequiredView(source, R.id.category_smart, "field 'category_smart'");
    target.category_smart = finder.castView(view, R.id.category_smart, "field 'category_smart'");
  }

  @Override
  public void unbind(T target) {
    target.category_recycler = null;
    target.category_smart = null;
  }
}
