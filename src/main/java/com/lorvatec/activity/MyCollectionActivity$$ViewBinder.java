/*
 * Binds the collection screen's recycler view into its activity field and clears it again, acting
 * as a ButterKnife view binder.
 */
package com.lorvatec.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.lorvatec.R;

public class MyCollectionActivity$$ViewBinder<T extends com.lorvatec.activity.MyCollectionActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Looks the view up by id in the source; the quoted text names the field in the error raised
    // if the view is absent.
    view = finder.findRequiredView(source, R.id.recycler_my_collection_for_view, "field 'recycler_my_collection_for_view'");
    target.recycler_my_collection_for_view = finder.castView(view, R.id.recycler_my_collection_for_view, "field 'recycler_my_collection_for_view'");
  }

  @Override public void unbind(T target) {
    target.recycler_my_collection_for_view = null;
  }
}
