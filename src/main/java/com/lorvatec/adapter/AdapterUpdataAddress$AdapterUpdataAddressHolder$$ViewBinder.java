/*
 * Fills the five views of an address row into the holder's TextView and LinearLayout fields, and
 * clears them again. bind finds each id in source with findRequiredView and casts it with castView
 * to the field's declared type, using the quoted field name to describe a view that is missing.
 * unbind nulls the same five fields, after which the holder must be bound again before its views
 * are used.
 */
package com.lorvatec.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvatec.R;

public class AdapterUpdataAddress$AdapterUpdataAddressHolder$$ViewBinder<T extends AdapterUpdataAddress.AdapterUpdataAddressHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = (TextView) finder.castView(view, R.id.address, "field 'address'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = (TextView) finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.gender, "field 'gender'");
    target.gender = (TextView) finder.castView(view, R.id.gender, "field 'gender'");
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = (TextView) finder.castView(view, R.id.phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
    target.layout = (LinearLayout) finder.castView(view, R.id.layout, "field 'layout'");
  }

  @Override public void unbind(T target) {
    target.address = null;
    target.name = null;
    target.gender = null;
    target.phone = null;
    target.layout = null;
  }
}
