/*
 * Binds SearchActivity's search bar, background area, history list, history section and "clear
 * history" text by id. findRequiredView throws if any of these is missing from the layout. unbind
 * sets all five fields back to null.
 */
package com.lorvatec.activity;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvatec.R;
import com.lorvatec.views.SearchView;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_layout, "field 'search_layout'");
    // SearchView is a custom view type; castView fails, naming the field, if the layout holds a
    // different class under this id.
    target.search_layout = (SearchView) finder.castView(view, R.id.search_layout, "field 'search_layout'");
    view = finder.findRequiredView(source, R.id.rl_count, "field 'rl_count'");
    target.rl_count = (RelativeLayout) finder.castView(view, R.id.rl_count, "field 'rl_count'");
    view = finder.findRequiredView(source, R.id.search_history, "field 'search_history'");
    target.search_history = (RecyclerView) finder.castView(view, R.id.search_history, "field 'search_history'");
    view = finder.findRequiredView(source, R.id.search_layoutHistiry, "field 'search_layoutHistiry'");
    target.search_layoutHistiry = (ConstraintLayout) finder.castView(view, R.id.search_layoutHistiry, "field 'search_layoutHistiry'");
    view = finder.findRequiredView(source, R.id.search_cleanHistory, "field 'search_cleanHistory'");
    target.search_cleanHistory = (TextView) finder.castView(view, R.id.search_cleanHistory, "field 'search_cleanHistory'");
  }

  /**
   * After unbind the activity must not touch these fields, since every one of them is null.
   */
  @Override public void unbind(T target) {
    target.search_layout = null;
    target.rl_count = null;
    target.search_history = null;
    target.search_layoutHistiry = null;
    target.search_cleanHistory = null;
  }
}
