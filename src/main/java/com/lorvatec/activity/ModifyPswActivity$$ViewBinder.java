/*
 * ButterKnife view binder for ModifyPswActivity. bind finds four required views by id, casts each
 * one and stores it in the activity's matching package-visible field. unbind sets the same four
 * fields back to null.
 */
package com.lorvatec.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.lorvatec.R;

public class ModifyPswActivity$$ViewBinder<T extends com.lorvatec.activity.ModifyPswActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given field description when the layout has no view with
    // that id.
    view = finder.findRequiredView(source, R.id.btn_confirm_modify, "field 'btn_confirm_modify'");
    target.btn_confirm_modify = finder.castView(view, R.id.btn_confirm_modify, "field 'btn_confirm_modify'");
    view = finder.findRequiredView(source, R.id.ed_input_old_psw, "field 'ed_input_old_psw'");
    target.ed_input_old_psw = finder.castView(view, R.id.ed_input_old_psw, "field 'ed_input_old_psw'");
    view = finder.findRequiredView(source, R.id.ed_input_news_psw, "field 'ed_input_news_psw'");
    target.ed_input_news_psw = finder.castView(view, R.id.ed_input_news_psw, "field 'ed_input_news_psw'");
    view = finder.findRequiredView(source, R.id.ed_reinput_news_psw, "field 'ed_reinput_news_psw'");
    target.ed_reinput_news_psw = finder.castView(view, R.id.ed_reinput_news_psw, "field 'ed_reinput_news_psw'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the references to the views.
    target.btn_confirm_modify = null;
    target.ed_input_old_psw = null;
    target.ed_input_news_psw = null;
    target.ed_reinput_news_psw = null;
  }
}
