/*
 * Fills the five view fields of an AdapterStoreOtherDeliveryHolder by id and clears them. The ids
 * match the AdapterStoreDelivery holder's because both adapters inflate item_store_delivery. bind
 * fails with the quoted field description through findRequiredView when an id is missing, and
 * castView converts each view to the field's declared type. unbind nulls all five fields.
 */
package com.lorvatec.adapter;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvatec.R;

public class AdapterStoreOtherDelivery$AdapterStoreOtherDeliveryHolder$$ViewBinder<T extends AdapterStoreOtherDelivery.AdapterStoreOtherDeliveryHolder> implements ButterKnife.ViewBinder<T> {
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.itemStroe_layout, "field 'itemStroe_layout'");
    target.itemStroe_layout = finder.castView(view, R.id.itemStroe_layout, "field 'itemStroe_layout'");
    view = finder.findRequiredView(source, R.id.itemStroe_tvName, "field 'itemStroe_tvName'");
    target.itemStroe_tvName = finder.castView(view, R.id.itemStroe_tvName, "field 'itemStroe_tvName'");
    view = finder.findRequiredView(source, R.id.itemStroe_tvTencont, "field 'itemStroe_tvTencont'");
    target.itemStroe_tvTencont = finder.castView(view, R.id.itemStroe_tvTencont, "field 'itemStroe_tvTencont'");
    view = finder.findRequiredView(source, R.id.itemStroe_tvDistance, "field 'itemStroe_tvDistance'");
    target.itemStroe_tvDistance = finder.castView(view, R.id.itemStroe_tvDistance, "field 'itemStroe_tvDistance'");
    view = finder.findRequiredView(source, R.id.itemStroe_imgSelect, "field 'itemStroe_imgSelect'");
    target.itemStroe_imgSelect = finder.castView(view, R.id.itemStroe_imgSelect, "field 'itemStroe_imgSelect'");
  }

  /**
   * Clears every field set in bind; adding a field to one method needs the same change in the
   * other.
   */
  public void unbind(T target) {
    target.itemStroe_layout = null;
    target.itemStroe_tvName = null;
    target.itemStroe_tvTencont = null;
    target.itemStroe_tvDistance = null;
    target.itemStroe_imgSelect = null;
  }
}
