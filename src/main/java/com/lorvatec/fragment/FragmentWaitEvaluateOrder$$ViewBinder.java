/*
 * Binds FragmentWaitEvaluateOrder's five @Bind views to its fields and releases them in unbind:
 * the two network-state layouts, the order list, the reload button and the refresh layout.
 */
package com.lorvatec.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.lorvatec.R;

public class FragmentWaitEvaluateOrder$$ViewBinder<T extends com.lorvatec.fragment.FragmentWaitEvaluateOrder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every field follows one pattern: findRequiredView fails if the id is missing from the
    // layout, then castView converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.ll_not_net, "field 'll_not_net'");
    target.ll_not_net = finder.castView(view, R.id.ll_not_net, "field 'll_not_net'");
    view = finder.findRequiredView(source, R.id.rv_wait_evaluate_list, "field 'rv_wait_evaluate_list'");
    target.rv_wait_evaluate_list = finder.castView(view, R.id.rv_wait_evaluate_list, "field 'rv_wait_evaluate_list'");
    view = finder.findRequiredView(source, R.id.rl_not_net, "field 'rl_not_net'");
    target.rl_not_net = finder.castView(view, R.id.rl_not_net, "field 'rl_not_net'");
    view = finder.findRequiredView(source, R.id.btn_load_data, "field 'btn_load_data'");
    target.btn_load_data = finder.castView(view, R.id.btn_load_data, "field 'btn_load_data'");
    view = finder.findRequiredView(source, R.id.refresh_wait_evaluate_order, "field 'refresh_wait_evaluate_order'");
    target.refresh_wait_evaluate_order = finder.castView(view, R.id.refresh_wait_evaluate_order, "field 'refresh_wait_evaluate_order'");
  }

  @Override
  public void unbind(T target) {
    // Nulls every field that bind assigned, so no view references outlive the fragment's view.
    target.ll_not_net = null;
    target.rv_wait_evaluate_list = null;
    target.rl_not_net = null;
    target.btn_load_data = null;
    target.refresh_wait_evaluate_order = null;
  }
}
