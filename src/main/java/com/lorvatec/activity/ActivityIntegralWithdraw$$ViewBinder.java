/*
 * Binds the eight views of ActivityIntegralWithdraw for Butter Knife. bind looks up each view by
 * resource id in the source, casts it to the field's declared type and stores it in the matching
 * field of the target. unbind clears the same eight fields, so the activity holds no view
 * references afterwards.
 */
package com.lorvatec.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.lorvatec.R;

public class ActivityIntegralWithdraw$$ViewBinder<T extends ActivityIntegralWithdraw> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with an exception naming the quoted field if the id is absent
   * from the layout, so every one of these views must exist. castView then converts the view to
   * the field's type, such as RecyclerView, LinearLayout, TextView or Button.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.integral_w_recycler, "field 'integral_w_recycler'");
    target.integral_w_recycler = finder.castView(view, R.id.integral_w_recycler, "field 'integral_w_recycler'");
    view = finder.findRequiredView(source, R.id.integral_w_recyclerRule, "field 'integral_w_recyclerRule'");
    target.integral_w_recyclerRule = finder.castView(view, R.id.integral_w_recyclerRule, "field 'integral_w_recyclerRule'");
    view = finder.findRequiredView(source, R.id.integral_layoutWeChat, "field 'integral_layoutWeChat'");
    target.integral_layoutWeChat = finder.castView(view, R.id.integral_layoutWeChat, "field 'integral_layoutWeChat'");
    view = finder.findRequiredView(source, R.id.integral_layoutAliPay, "field 'integral_layoutAliPay'");
    target.integral_layoutAliPay = finder.castView(view, R.id.integral_layoutAliPay, "field 'integral_layoutAliPay'");
    view = finder.findRequiredView(source, R.id.integral_w_tvFraction, "field 'integral_w_tvFraction'");
    target.integral_w_tvFraction = finder.castView(view, R.id.integral_w_tvFraction, "field 'integral_w_tvFraction'");
    view = finder.findRequiredView(source, R.id.integral_w_totalIntegral, "field 'integral_w_totalIntegral'");
    target.integral_w_totalIntegral = finder.castView(view, R.id.integral_w_totalIntegral, "field 'integral_w_totalIntegral'");
    view = finder.findRequiredView(source, R.id.integral_w_tvDetails, "field 'integral_w_tvDetails'");
    target.integral_w_tvDetails = finder.castView(view, R.id.integral_w_tvDetails, "field 'integral_w_tvDetails'");
    view = finder.findRequiredView(source, R.id.integral_btnWithdraw, "field 'integral_btnWithdraw'");
    target.integral_btnWithdraw = finder.castView(view, R.id.integral_btnWithdraw, "field 'integral_btnWithdraw'");
  }

  /**
   * Nulls exactly the fields that bind assigned. Any code that reads these fields after unbind
   * will see null.
   */
  @Override public void unbind(T target) {
    target.integral_w_recycler = null;
    target.integral_w_recyclerRule = null;
    target.integral_layoutWeChat = null;
    target.integral_layoutAliPay = null;
    target.integral_w_tvFraction = null;
    target.integral_w_totalIntegral = null;
    target.integral_w_tvDetails = null;
    target.integral_btnWithdraw = null;
  }
}
