/*
 * Binds the three TextViews of an AdapterInvitationDetailsHolder: for each of item_recommend_user,
 * item_recommend_time and item_recommend_integral, bind finds the required view by id in source
 * and casts it into the matching holder field. unbind nulls all three fields, so the holder stops
 * referencing the row's views.
 */
package com.lorvatec.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lorvatec.R;

public class AdapterInvitationDetails$AdapterInvitationDetailsHolder$$ViewBinder<T extends AdapterInvitationDetails.AdapterInvitationDetailsHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_recommend_user, "field 'item_recommend_user'");
    target.item_recommend_user = finder.castView(view, R.id.item_recommend_user, "field 'item_recommend_user'");
    view = finder.findRequiredView(source, R.id.item_recommend_time, "field 'item_recommend_time'");
    target.item_recommend_time = finder.castView(view, R.id.item_recommend_time, "field 'item_recommend_time'");
    view = finder.findRequiredView(source, R.id.item_recommend_integral, "field 'item_recommend_integral'");
    target.item_recommend_integral = finder.castView(view, R.id.item_recommend_integral, "field 'item_recommend_integral'");
  }

  @Override public void unbind(T target) {
    target.item_recommend_user = null;
    target.item_recommend_time = null;
    target.item_recommend_integral = null;
  }
}
