/*
 * Fills the five view fields of an AdapterStoreDeliveryHolder from a store row by id and clears
 * them. bind uses findRequiredView for each id, which fails with the quoted field description if
 * source lacks that view. castView then converts the view to the field's type, such as
 * ConstraintLayout for itemStroe_layout or ImageView for itemStroe_imgSelect. unbind nulls every
 * field.
 */
package com.lorvatec.adapter;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvatec.R;

public class AdapterStoreDelivery$AdapterStoreDeliveryHolder$$ViewBinder<T extends AdapterStoreDelivery.AdapterStoreDeliveryHolder> implements ButterKnife.ViewBinder<T> {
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
   * Clears exactly the fields set in bind; keep both lists in step when the holder changes.
   */
  public void unbind(T target) {
    target.itemStroe_layout = null;
    target.itemStroe_tvName = null;
    target.itemStroe_tvTencont = null;
    target.itemStroe_tvDistance = null;
    target.itemStroe_imgSelect = null;
  }
}
