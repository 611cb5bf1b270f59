/*
 * ButterKnife binder for FAQActivity: bind finds the required rv_faq view, failing with the quoted
 * description if it is absent, and casts it into the target field; unbind sets the field back to
 * null.
 */
package com.lorvatec.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.lorvatec.R;

public class FAQActivity$$ViewBinder<T extends com.lorvatec.activity.FAQActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_faq, "field 'rv_faq'");
    target.rv_faq = finder.castView(view, R.id.rv_faq, "field 'rv_faq'");
  }

  @Override
  public void unbind(final T target) {
    target.rv_faq = null;
  }
}
