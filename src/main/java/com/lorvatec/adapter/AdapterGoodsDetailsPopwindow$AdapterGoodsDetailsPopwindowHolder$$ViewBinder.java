/*
 * Copies five views of a goods-details popup row into the holder's fields and clears them again.
 * bind looks up each view by its resource id in the source and casts it to that field's type;
 * unbind sets the same five fields to null.
 */
package com.lorvatec.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvatec.R;

public class AdapterGoodsDetailsPopwindow$AdapterGoodsDetailsPopwindowHolder$$ViewBinder<T extends AdapterGoodsDetailsPopwindow.AdapterGoodsDetailsPopwindowHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a row layout missing any of these ids fails here instead of
   * leaving a null field for the adapter to hit later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_tvTitle, "field 'item_tvTitle'");
    target.item_tvTitle = finder.castView(view, R.id.item_tvTitle, "field 'item_tvTitle'");
    view = finder.findRequiredView(source, R.id.item_tvPrice, "field 'item_tvPrice'");
    target.item_tvPrice = finder.castView(view, R.id.item_tvPrice, "field 'item_tvPrice'");
    view = finder.findRequiredView(source, R.id.item_imgReduce, "field 'item_imgReduce'");
    target.item_imgReduce = finder.castView(view, R.id.item_imgReduce, "field 'item_imgReduce'");
    view = finder.findRequiredView(source, R.id.item_tvCount, "field 'item_tvCount'");
    target.item_tvCount = finder.castView(view, R.id.item_tvCount, "field 'item_tvCount'");
    view = finder.findRequiredView(source, R.id.item_imgAdd, "field 'item_imgAdd'");
    target.item_imgAdd = finder.castView(view, R.id.item_imgAdd, "field 'item_imgAdd'");
  }

  /**
   * Clears exactly the fields bind set, so the holder stops referencing the row's views.
   */
  @Override public void unbind(T target) {
    target.item_tvTitle = null;
    target.item_tvPrice = null;
    target.item_imgReduce = null;
    target.item_tvCount = null;
    target.item_imgAdd = null;
  }
}
