/*
 * Binds the three TextViews of a wallet detail row (title, time and price) to the holder's fields
 * and clears them again. bind looks each id up in source with findRequiredView and casts it with
 * castView, naming the field in any failure. unbind sets all three fields back to null, so they
 * must be bound again before the holder's views are read.
 */
package com.lorvatec.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvatec.R;

public class AdapterWalletDetails$AdapterWalletDetailsHolder$$ViewBinder<T extends AdapterWalletDetails.AdapterWalletDetailsHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.walletDetails_tvTitle, "field 'walletDetails_tvTitle'");
    target.walletDetails_tvTitle = (TextView) finder.castView(view, R.id.walletDetails_tvTitle, "field 'walletDetails_tvTitle'");
    view = finder.findRequiredView(source, R.id.walletDetails_tvTime, "field 'walletDetails_tvTime'");
    target.walletDetails_tvTime = (TextView) finder.castView(view, R.id.walletDetails_tvTime, "field 'walletDetails_tvTime'");
    view = finder.findRequiredView(source, R.id.walletDetails_tvPrice, "field 'walletDetails_tvPrice'");
    target.walletDetails_tvPrice = (TextView) finder.castView(view, R.id.walletDetails_tvPrice, "field 'walletDetails_tvPrice'");
  }

  @Override public void unbind(T target) {
    target.walletDetails_tvTitle = null;
    target.walletDetails_tvTime = null;
    target.walletDetails_tvPrice = null;
  }
}
