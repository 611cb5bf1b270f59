/*
 * Binds ActivityAgent's icon field to the view with id R.id.icon when ButterKnife binds the
 * activity, and sets the field back to null on unbind.
 */
package com.lorvatec.activity.agent;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.lorvatec.R;

public class ActivityAgent$$ViewBinder<T extends ActivityAgent>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The view is required, so binding fails with this field description if the layout has no such
    // id.
    view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
    target.icon = finder.castView(view, R.id.icon, "field 'icon'");
  }

  @Override public void unbind(T target) {
    target.icon = null;
  }
}
