/*
 * Wires the three view fields of an AdapterQiangTabHolder to views in a row and clears them again.
 * bind looks up each id in source with findRequiredView, which fails with the quoted field
 * description if the view is missing, then casts the view to the field's type. unbind sets every
 * field back to null.
 */
package com.lorvatec.adapter;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvatec.R;

public class AdapterQiangTab$AdapterQiangTabHolder$$ViewBinder<T extends AdapterQiangTab.AdapterQiangTabHolder> implements ButterKnife.ViewBinder<T> {
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_tab_layout, "field 'item_tab_layout'");
    target.item_tab_layout = finder.castView(view, R.id.item_tab_layout, "field 'item_tab_layout'");
    view = finder.findRequiredView(source, R.id.item_tab_tvTitle, "field 'item_tab_tvTitle'");
    target.item_tab_tvTitle = finder.castView(view, R.id.item_tab_tvTitle, "field 'item_tab_tvTitle'");
    // item_tab_View is declared as a plain View, so the found view is assigned without a cast.
    view = finder.findRequiredView(source, R.id.item_tab_View, "field 'item_tab_View'");
    target.item_tab_View = view;
  }

  public void unbind(T target) {
    target.item_tab_layout = null;
    target.item_tab_tvTitle = null;
    target.item_tab_View = null;
  }
}
