/*
 * Connects the three ButterKnife-annotated views of LoginActivity to the layout. bind looks each
 * one up by id as a required view and casts it into the matching field, and unbind sets the same
 * three fields back to null.
 */
package com.lorvatec.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvatec.R;

public class LoginActivity$$ViewBinder<T extends com.lorvatec.activity.LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field description is what the required-view lookup reports when the id is not
    // found under source.
    view = finder.findRequiredView(source, R.id.login_tvAgreement, "field 'login_tvAgreement'");
    target.login_tvAgreement = finder.castView(view, R.id.login_tvAgreement, "field 'login_tvAgreement'");
    view = finder.findRequiredView(source, R.id.login_tvPolicy, "field 'login_tvPolicy'");
    target.login_tvPolicy = finder.castView(view, R.id.login_tvPolicy, "field 'login_tvPolicy'");
    view = finder.findRequiredView(source, R.id.cb_sign_agree, "field 'cb_sign_agree'");
    target.cb_sign_agree = finder.castView(view, R.id.cb_sign_agree, "field 'cb_sign_agree'");
  }

  @Override
  public void unbind(T target) {
    target.login_tvAgreement = null;
    target.login_tvPolicy = null;
    target.cb_sign_agree = null;
  }
}
