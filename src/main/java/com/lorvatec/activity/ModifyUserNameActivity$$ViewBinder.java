/*
 * Assigns the username field and confirm button of ModifyUserNameActivity from the layout when
 * ButterKnife.bind runs, failing with the quoted field name if either view is missing.
 */
package com.lorvatec.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.lorvatec.R;

public class ModifyUserNameActivity$$ViewBinder<T extends com.lorvatec.activity.ModifyUserNameActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ed_input_username, "field 'ed_input_username'");
    target.ed_input_username = finder.castView(view, R.id.ed_input_username, "field 'ed_input_username'");
    view = finder.findRequiredView(source, R.id.btn_confirm_modify, "field 'btn_confirm_modify'");
    target.btn_confirm_modify = finder.castView(view, R.id.btn_confirm_modify, "field 'btn_confirm_modify'");
  }

  @Override
  public void unbind(T target) {
    // Clearing both fields releases the view references after unbinding.
    target.ed_input_username = null;
    target.btn_confirm_modify = null;
  }
}
