/*
 * Binds the wallet details screen's tab strip, list and refresh container from the inflated layout
 * into the activity's fields, and clears those fields again on unbind.
 */
package com.lorvatec.activity;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.lorvatec.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ActivityWalletDetails$$ViewBinder<T extends com.lorvatec.activity.ActivityWalletDetails> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The finder throws if this id is absent from the layout, and the quoted field name goes into
    // that error message.
    view = finder.findRequiredView(source, R.id.wallet_tabLayout, "field 'wallet_tabLayout'");
    target.wallet_tabLayout = finder.castView(view, R.id.wallet_tabLayout, "field 'wallet_tabLayout'");
    view = finder.findRequiredView(source, R.id.walletDetails_recycler, "field 'walletDetails_recycler'");
    target.walletDetails_recycler = finder.castView(view, R.id.walletDetails_recycler, "field 'walletDetails_recycler'");
    view = finder.findRequiredView(source, R.id.wallet_smart, "field 'wallet_smart'");
    target.wallet_smart = finder.castView(view, R.id.wallet_smart, "field 'wallet_smart'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields lets the views be released with the layout once unbinding happens.
    target.wallet_tabLayout = null;
    target.walletDetails_recycler = null;
    target.wallet_smart = null;
  }
}
