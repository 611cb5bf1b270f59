/*
 * Looks up every view of the integral header by resource id and assigns it to the matching field
 * of the header holder, and unbind sets all sixteen fields back to null. Each lookup is required:
 * a missing id, or a view that cannot be cast to the field's type, makes the Finder fail with a
 * message naming the field. The three underline views are stored as plain Views, so they skip the
 * cast step that the text, image and layout fields go through.
 */
package com.lorvatec.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lorvatec.R;

public class AdapterIntegral$AdapterIntegralHeadHolder$$ViewBinder<T extends com.lorvatec.adapter.AdapterIntegral.AdapterIntegralHeadHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The back, rule and withdraw controls come first; AdapterIntegral attaches its click handlers
    // to these fields.
    view = finder.findRequiredView(source, R.id.integral_imgBack, "field 'integral_imgBack'");
    target.integral_imgBack = finder.castView(view, R.id.integral_imgBack, "field 'integral_imgBack'");
    view = finder.findRequiredView(source, R.id.integral_tvRule, "field 'integral_tvRule'");
    target.integral_tvRule = finder.castView(view, R.id.integral_tvRule, "field 'integral_tvRule'");
    view = finder.findRequiredView(source, R.id.integral_tvWithdraw, "field 'integral_tvWithdraw'");
    target.integral_tvWithdraw = finder.castView(view, R.id.integral_tvWithdraw, "field 'integral_tvWithdraw'");
    // Each of the Enter, Out and Load tabs is bound as a text, an icon, an underline view and a
    // clickable layout, in that order.
    view = finder.findRequiredView(source, R.id.integral_tvEnter, "field 'integral_tvEnter'");
    target.integral_tvEnter = finder.castView(view, R.id.integral_tvEnter, "field 'integral_tvEnter'");
    view = finder.findRequiredView(source, R.id.integral_imgEnter, "field 'integral_imgEnter'");
    target.integral_imgEnter = finder.castView(view, R.id.integral_imgEnter, "field 'integral_imgEnter'");
    view = finder.findRequiredView(source, R.id.integral_viewEnter, "field 'integral_viewEnter'");
    // The field is a plain View, so the found view is assigned without castView.
    target.integral_viewEnter = view;
    view = finder.findRequiredView(source, R.id.integral_layoutEnter, "field 'integral_layoutEnter'");
    target.integral_layoutEnter = finder.castView(view, R.id.integral_layoutEnter, "field 'integral_layoutEnter'");
    view = finder.findRequiredView(source, R.id.integral_tvOut, "field 'integral_tvOut'");
    target.integral_tvOut = finder.castView(view, R.id.integral_tvOut, "field 'integral_tvOut'");
    view = finder.findRequiredView(source, R.id.integral_imgOut, "field 'integral_imgOut'");
    target.integral_imgOut = finder.castView(view, R.id.integral_imgOut, "field 'integral_imgOut'");
    view = finder.findRequiredView(source, R.id.integral_viewOut, "field 'integral_viewOut'");
    target.integral_viewOut = view;
    view = finder.findRequiredView(source, R.id.integral_layoutOut, "field 'integral_layoutOut'");
    target.integral_layoutOut = finder.castView(view, R.id.integral_layoutOut, "field 'integral_layoutOut'");
    view = finder.findRequiredView(source, R.id.integral_tvLoad, "field 'integral_tvLoad'");
    target.integral_tvLoad = finder.castView(view, R.id.integral_tvLoad, "field 'integral_tvLoad'");
    view = finder.findRequiredView(source, R.id.integral_imgLoad, "field 'integral_imgLoad'");
    target.integral_imgLoad = finder.castView(view, R.id.integral_imgLoad, "field 'integral_imgLoad'");
    view = finder.findRequiredView(source, R.id.integral_viewLoad, "field 'integral_viewLoad'");
    target.integral_viewLoad = view;
    view = finder.findRequiredView(source, R.id.integral_layoutLoad, "field 'integral_layoutLoad'");
    target.integral_layoutLoad = finder.castView(view, R.id.integral_layoutLoad, "field 'integral_layoutLoad'");
    // integral_Num is the text that shows the current integral value set on the adapter.
    view = finder.findRequiredView(source, R.id.integral_Num, "field 'integral_Num'");
    target.integral_Num = finder.castView(view, R.id.integral_Num, "field 'integral_Num'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every field drops the holder's hold on the header views; a field left out here
    // would stay referenced.
    target.integral_imgBack = null;
    target.integral_tvRule = null;
    target.integral_tvWithdraw = null;
    target.integral_tvEnter = null;
    target.integral_imgEnter = null;
    target.integral_viewEnter = null;
    target.integral_layoutEnter = null;
    target.integral_tvOut = null;
    target.integral_imgOut = null;
    target.integral_viewOut = null;
    target.integral_layoutOut = null;
    target.integral_tvLoad = null;
    target.integral_imgLoad = null;
    target.integral_viewLoad = null;
    target.integral_layoutLoad = null;
    target.integral_Num = null;
  }
}
