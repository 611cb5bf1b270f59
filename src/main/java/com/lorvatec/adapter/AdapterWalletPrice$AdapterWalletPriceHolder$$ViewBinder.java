/*
 * Binds a wallet top-up option row's layout, price and balance views to the holder's fields and
 * clears them again. bind finds each id in source with findRequiredView and casts it with castView
 * to the field's type. unbind nulls all three fields, so the holder's views must be bound again
 * before use.
 */
package com.lorvatec.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvatec.R;

public class AdapterWalletPrice$AdapterWalletPriceHolder$$ViewBinder<T extends AdapterWalletPrice.AdapterWalletPriceHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_layout, "field 'item_layout'");
    target.item_layout = (LinearLayout) finder.castView(view, R.id.item_layout, "field 'item_layout'");
    view = finder.findRequiredView(source, R.id.item_price, "field 'item_price'");
    target.item_price = (TextView) finder.castView(view, R.id.item_price, "field 'item_price'");
    view = finder.findRequiredView(source, R.id.item_balance, "field 'item_balance'");
    target.item_balance = (TextView) finder.castView(view, R.id.item_balance, "field 'item_balance'");
  }

  @Override public void unbind(T target) {
    target.item_layout = null;
    target.item_price = null;
    target.item_balance = null;
  }
}
