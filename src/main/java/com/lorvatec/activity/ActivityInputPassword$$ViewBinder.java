/*
 * Binds the PasswordView field of the password input screen by id through ButterKnife, and clears
 * it again on unbind.
 */
package com.lorvatec.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.lorvatec.R;

public class ActivityInputPassword$$ViewBinder<T extends ActivityInputPassword> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.inputPsd, "field 'inputPsd'");
    target.inputPsd = finder.castView(view, R.id.inputPsd, "field 'inputPsd'");
  }

  @Override public void unbind(T target) {
    target.inputPsd = null;
  }
}
