/*
 * Finds a promotion row's title, check box and layout by resource id, stores them in an
 * AdapterMorePreferences holder and nulls them again on unbind. The holder's constructor triggers
 * this through ButterKnife.bind.
 */
package com.lorvatec.adapter.shop_car;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvatec.R;

public class AdapterMorePreferences$AdapterMorePreferencesHolder$$ViewBinder<T extends AdapterMorePreferences.AdapterMorePreferencesHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws naming the quoted field if the row lacks this id, so bound fields
    // are never null.
    view = finder.findRequiredView(source, R.id.item_more_tvTitle, "field 'item_more_tvTitle'");
    target.item_more_tvTitle = finder.castView(view, R.id.item_more_tvTitle, "field 'item_more_tvTitle'");
    view = finder.findRequiredView(source, R.id.item_more_rbSelect, "field 'item_more_rbSelect'");
    // castView gives the CheckBox type the holder field declares.
    target.item_more_rbSelect = finder.castView(view, R.id.item_more_rbSelect, "field 'item_more_rbSelect'");
    view = finder.findRequiredView(source, R.id.item_more_layout, "field 'item_more_layout'");
    target.item_more_layout = finder.castView(view, R.id.item_more_layout, "field 'item_more_layout'");
  }

  @Override
  public void unbind(T target) {
    // After unbind the holder no longer references its row views.
    target.item_more_tvTitle = null;
    target.item_more_rbSelect = null;
    target.item_more_layout = null;
  }
}
