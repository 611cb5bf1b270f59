/*
 * Binds the three views that FragmentQiang marks with @Bind to its fields through Butter Knife's
 * Finder, and clears them again in unbind.
 */
package com.lorvatec.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.lorvatec.R;

public class FragmentQiang$$ViewBinder<T extends com.lorvatec.fragment.FragmentQiang> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field uses the same pair of calls: findRequiredView fails if the id is not in the
    // inflated layout, then castView converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.qiang_tabRecycler, "field 'qiang_tabRecycler'");
    target.qiang_tabRecycler = finder.castView(view, R.id.qiang_tabRecycler, "field 'qiang_tabRecycler'");
    view = finder.findRequiredView(source, R.id.qiang_goodsRecycler, "field 'qiang_goodsRecycler'");
    target.qiang_goodsRecycler = finder.castView(view, R.id.qiang_goodsRecycler, "field 'qiang_goodsRecycler'");
    view = finder.findRequiredView(source, R.id.qiang_notLayout, "field 'qiang_notLayout'");
    target.qiang_notLayout = finder.castView(view, R.id.qiang_notLayout, "field 'qiang_notLayout'");
  }

  @Override
  public void unbind(T target) {
    // unbind nulls every field that bind set, so the fragment keeps no views after its view is
    // torn down.
    target.qiang_tabRecycler = null;
    target.qiang_goodsRecycler = null;
    target.qiang_notLayout = null;
  }
}
