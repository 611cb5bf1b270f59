/*
 * Looks up eleven view fields of AdapterGoodsDetailsMoreHolder by id and assigns them, and clears
 * them again, for ButterKnife.bind(holder, itemView). bind runs a find and then a cast for each
 * field in turn, so the first id missing from the layout stops binding with an error that names
 * that field. unbind sets the same eleven fields to null, which keeps the two methods matched. A
 * field added to the holder therefore needs a line in each method.
 */
package com.lorvatec.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lorvatec.R;

public class AdapterGoodsDetailsMore$AdapterGoodsDetailsMoreHolder$$ViewBinder<T extends AdapterGoodsDetailsMore.AdapterGoodsDetailsMoreHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The single local view is reused for every lookup; it only carries each found view into the
    // castView call that follows.
    view = finder.findRequiredView(source, R.id.item_details_tvTitle, "field 'item_details_tvTitle'");
    target.item_details_tvTitle = finder.castView(view, R.id.item_details_tvTitle, "field 'item_details_tvTitle'");
    view = finder.findRequiredView(source, R.id.item_details_tvSold, "field 'item_details_tvSold'");
    target.item_details_tvSold = finder.castView(view, R.id.item_details_tvSold, "field 'item_details_tvSold'");
    view = finder.findRequiredView(source, R.id.item_details_tvPrice, "field 'item_details_tvPrice'");
    target.item_details_tvPrice = finder.castView(view, R.id.item_details_tvPrice, "field 'item_details_tvPrice'");
    view = finder.findRequiredView(source, R.id.item_details_tvOldPrice, "field 'item_details_tvOldPrice'");
    target.item_details_tvOldPrice = finder.castView(view, R.id.item_details_tvOldPrice, "field 'item_details_tvOldPrice'");
    view = finder.findRequiredView(source, R.id.item_details_tvSort, "field 'item_details_tvSort'");
    target.item_details_tvSort = finder.castView(view, R.id.item_details_tvSort, "field 'item_details_tvSort'");
    view = finder.findRequiredView(source, R.id.item_details_imgAdd, "field 'item_details_imgAdd'");
    target.item_details_imgAdd = finder.castView(view, R.id.item_details_imgAdd, "field 'item_details_imgAdd'");
    view = finder.findRequiredView(source, R.id.item_details_imgMinus, "field 'item_details_imgMinus'");
    target.item_details_imgMinus = finder.castView(view, R.id.item_details_imgMinus, "field 'item_details_imgMinus'");
    view = finder.findRequiredView(source, R.id.item_details_tvCount, "field 'item_details_tvCount'");
    target.item_details_tvCount = finder.castView(view, R.id.item_details_tvCount, "field 'item_details_tvCount'");
    // castView takes its result type from the field it is assigned to. That is how
    // item_details_label becomes the holder's ConnerLayout and item_details_tvlabel a TextView
    // without an explicit cast.
    view = finder.findRequiredView(source, R.id.item_details_mansongNum, "field 'item_details_mansongNum'");
    target.item_details_mansongNum = finder.castView(view, R.id.item_details_mansongNum, "field 'item_details_mansongNum'");
    view = finder.findRequiredView(source, R.id.item_details_label, "field 'item_details_label'");
    target.item_details_label = finder.castView(view, R.id.item_details_label, "field 'item_details_label'");
    view = finder.findRequiredView(source, R.id.item_details_tvlabel, "field 'item_details_tvlabel'");
    target.item_details_tvlabel = finder.castView(view, R.id.item_details_tvlabel, "field 'item_details_tvlabel'");
  }

  /**
   * Only the holder's references are cleared; the views and any click listeners set on them are
   * left unchanged.
   */
  @Override public void unbind(T target) {
    target.item_details_tvTitle = null;
    target.item_details_tvSold = null;
    target.item_details_tvPrice = null;
    target.item_details_tvOldPrice = null;
    target.item_details_tvSort = null;
    target.item_details_imgAdd = null;
    target.item_details_imgMinus = null;
    target.item_details_tvCount = null;
    target.item_details_mansongNum = null;
    target.item_details_label = null;
    target.item_details_tvlabel = null;
  }
}
