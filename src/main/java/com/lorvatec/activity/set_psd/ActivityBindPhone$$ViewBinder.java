/*
 * Binds the six views of ActivityBindPhone's layout to that activity's fields and releases them
 * again: bind looks up each id in the source and casts it to the field's type, and unbind nulls
 * the same six fields. Both methods must stay in step with the @Bind fields of ActivityBindPhone.
 */
package com.lorvatec.activity.set_psd;

import android.view.View;

import butterknife.ButterKnife;

import com.lorvatec.R;

public class ActivityBindPhone$$ViewBinder<T extends ActivityBindPhone> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is fetched with findRequiredView, so a layout that lacks one of these ids fails
   * here, naming the quoted field. castView then gives the declared type, e.g. ConnerLayout for
   * bind_clBind.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bind_imgBack, "field 'bind_imgBack'");
    target.bind_imgBack = finder.castView(view, R.id.bind_imgBack, "field 'bind_imgBack'");
    view = finder.findRequiredView(source, R.id.bind_clBind, "field 'bind_clBind'");
    target.bind_clBind = finder.castView(view, R.id.bind_clBind, "field 'bind_clBind'");
    view = finder.findRequiredView(source, R.id.bind_clSendCode, "field 'bind_clSendCode'");
    target.bind_clSendCode = finder.castView(view, R.id.bind_clSendCode, "field 'bind_clSendCode'");
    view = finder.findRequiredView(source, R.id.bind_etPhone, "field 'bind_etPhone'");
    target.bind_etPhone = finder.castView(view, R.id.bind_etPhone, "field 'bind_etPhone'");
    view = finder.findRequiredView(source, R.id.bind_etCode, "field 'bind_etCode'");
    target.bind_etCode = finder.castView(view, R.id.bind_etCode, "field 'bind_etCode'");
    view = finder.findRequiredView(source, R.id.bind_tvSendCode, "field 'bind_tvSendCode'");
    target.bind_tvSendCode = finder.castView(view, R.id.bind_tvSendCode, "field 'bind_tvSendCode'");
  }

  /**
   * Drops every reference that bind set, so the target no longer holds its views.
   */
  @Override
  public void unbind(T target) {
    target.bind_imgBack = null;
    target.bind_clBind = null;
    target.bind_clSendCode = null;
    target.bind_etPhone = null;
    target.bind_etCode = null;
    target.bind_tvSendCode = null;
  }
}
