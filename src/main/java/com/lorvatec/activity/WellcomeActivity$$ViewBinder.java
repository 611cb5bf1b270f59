/*
 * Binds the welcome screen's countdown label by id onto the activity's start_skip_count_down
 * field, and clears that reference again on unbind.
 */
package com.lorvatec.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvatec.R;

public class WellcomeActivity$$ViewBinder<T extends WellcomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with the given field description if the layout has no view with this
    // id.
    view = finder.findRequiredView(source, R.id.start_skip_count_down, "field 'start_skip_count_down'");
    target.start_skip_count_down = finder.castView(view, R.id.start_skip_count_down, "field 'start_skip_count_down'");
  }

  @Override
  public void unbind(T target) {
    target.start_skip_count_down = null;
  }
}
