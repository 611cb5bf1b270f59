/*
 * Binds nine view fields of a SubmitOrderActivity.ViewHolder by resource id and nulls them on
 * unbind, using the same find-then-cast step per field as the activity's binder.
 */
package com.lorvatec.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvatec.R;

public class SubmitOrderActivity$ViewHolder$$ViewBinder<T extends SubmitOrderActivity.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every view tree passed as source must contain all nine ids, or findRequiredView throws and
    // the holder is left partly bound.
    view = finder.findRequiredView(source, R.id.iv_submit_icon, "field 'iv_submit_icon'");
    target.iv_submit_icon = finder.castView(view, R.id.iv_submit_icon, "field 'iv_submit_icon'");
    view = finder.findRequiredView(source, R.id.tv_submit_money, "field 'tv_submit_money'");
    target.tv_submit_money = finder.castView(view, R.id.tv_submit_money, "field 'tv_submit_money'");
    view = finder.findRequiredView(source, R.id.tv_submit_sale_count, "field 'tv_submit_sale_count'");
    target.tv_submit_sale_count = finder.castView(view, R.id.tv_submit_sale_count, "field 'tv_submit_sale_count'");
    view = finder.findRequiredView(source, R.id.tv_submit_foodname, "field 'tv_submit_foodname'");
    target.tv_submit_foodname = finder.castView(view, R.id.tv_submit_foodname, "field 'tv_submit_foodname'");
    // The five activity-name slots are fixed fields bound one by one; a sixth needs a new id,
    // field and pair of lines here plus a line in unbind.
    view = finder.findRequiredView(source, R.id.tv_activity_name1, "field 'tv_activity_name1'");
    target.tv_activity_name1 = finder.castView(view, R.id.tv_activity_name1, "field 'tv_activity_name1'");
    view = finder.findRequiredView(source, R.id.tv_activity_name2, "field 'tv_activity_name2'");
    target.tv_activity_name2 = finder.castView(view, R.id.tv_activity_name2, "field 'tv_activity_name2'");
    view = finder.findRequiredView(source, R.id.tv_activity_name3, "field 'tv_activity_name3'");
    target.tv_activity_name3 = finder.castView(view, R.id.tv_activity_name3, "field 'tv_activity_name3'");
    view = finder.findRequiredView(source, R.id.tv_activity_name4, "field 'tv_activity_name4'");
    target.tv_activity_name4 = finder.castView(view, R.id.tv_activity_name4, "field 'tv_activity_name4'");
    view = finder.findRequiredView(source, R.id.tv_activity_name5, "field 'tv_activity_name5'");
    // A cast mismatch here, as for any field, throws with the field description in its message.
    target.tv_activity_name5 = finder.castView(view, R.id.tv_activity_name5, "field 'tv_activity_name5'");
  }

  /**
   * Clears all nine fields in bind order, releasing the holder's view references.
   */
  @Override public void unbind(T target) {
    target.iv_submit_icon = null;
    target.tv_submit_money = null;
    target.tv_submit_sale_count = null;
    target.tv_submit_foodname = null;
    target.tv_activity_name1 = null;
    target.tv_activity_name2 = null;
    target.tv_activity_name3 = null;
    target.tv_activity_name4 = null;
    target.tv_activity_name5 = null;
  }
}
