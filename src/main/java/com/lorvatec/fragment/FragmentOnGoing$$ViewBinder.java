/*
 * Fills FragmentOnGoing's @Bind view fields by looking up each id in the given source, and sets
 * them back to null in unbind.
 */
package com.lorvatec.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.lorvatec.R;

public class FragmentOnGoing$$ViewBinder<T extends FragmentOnGoing> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup is required, so a layout lacking any of these ids fails at this point instead of
    // leaving a field null; the finder then casts the view to the field's declared type.
    View view;
    view = finder.findRequiredView(source, R.id.refresh_ongoing_order, "field 'refresh_ongoing_order'");
    target.refresh_ongoing_order = finder.castView(view, R.id.refresh_ongoing_order, "field 'refresh_ongoing_order'");
    view = finder.findRequiredView(source, R.id.ll_not_net, "field 'll_not_net'");
    target.ll_not_net = finder.castView(view, R.id.ll_not_net, "field 'll_not_net'");
    view = finder.findRequiredView(source, R.id.rv_ongoing_order, "field 'rv_ongoing_order'");
    target.rv_ongoing_order = finder.castView(view, R.id.rv_ongoing_order, "field 'rv_ongoing_order'");
    view = finder.findRequiredView(source, R.id.rl_not_net, "field 'rl_not_net'");
    target.rl_not_net = finder.castView(view, R.id.rl_not_net, "field 'rl_not_net'");
    view = finder.findRequiredView(source, R.id.btn_load_data, "field 'btn_load_data'");
    target.btn_load_data = finder.castView(view, R.id.btn_load_data, "field 'btn_load_data'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the fragment's references to the views once unbinding has run.
    target.refresh_ongoing_order = null;
    target.ll_not_net = null;
    target.rv_ongoing_order = null;
    target.rl_not_net = null;
    target.btn_load_data = null;
  }
}
