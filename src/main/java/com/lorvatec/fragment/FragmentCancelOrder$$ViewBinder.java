/*
 * Connects the three view fields of FragmentCancelOrder to the views with matching ids in the
 * given source. Each lookup is required, so bind fails at once if the layout lacks any of these
 * ids, instead of leaving a field null. The fragment may use the fields only between bind and
 * unbind.
 */
package com.lorvatec.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.lorvatec.R;

public class FragmentCancelOrder$$ViewBinder<T extends FragmentCancelOrder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refresh_cancel_order, "field 'refresh_cancel_order'");
    target.refresh_cancel_order = finder.castView(view, R.id.refresh_cancel_order, "field 'refresh_cancel_order'");
    view = finder.findRequiredView(source, R.id.rcv_cancel_order_list, "field 'rcv_cancel_order_list'");
    target.rcv_cancel_order_list = finder.castView(view, R.id.rcv_cancel_order_list, "field 'rcv_cancel_order_list'");
    view = finder.findRequiredView(source, R.id.rl_not_net, "field 'rl_not_net'");
    target.rl_not_net = finder.castView(view, R.id.rl_not_net, "field 'rl_not_net'");
  }

  /**
   * Nulling the fields lets the views be released with the fragment's view; any use after unbind
   * sees null.
   */
  @Override
  public void unbind(T target) {
    target.refresh_cancel_order = null;
    target.rcv_cancel_order_list = null;
    target.rl_not_net = null;
  }
}
