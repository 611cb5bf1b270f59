/*
 * Copies views from the inflated layout into the four package-private widget fields of
 * ModifyTelePhoneActivity, which is why this binder sits in the same package. ButterKnife.bind in
 * that activity reaches bind here, and unbind clears the same four fields.
 */
package com.lorvatec.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.lorvatec.R;

public class ModifyTelePhoneActivity$$ViewBinder<T extends com.lorvatec.activity.ModifyTelePhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair first finds the view by id, failing with the quoted field description if the
    // layout lacks it, then casts it to the field's declared type, Button or EditText.
    view = finder.findRequiredView(source, R.id.btn_verification_code, "field 'btn_verification_code'");
    target.btn_verification_code = finder.castView(view, R.id.btn_verification_code, "field 'btn_verification_code'");
    view = finder.findRequiredView(source, R.id.btn_post_commit_new_phone, "field 'btn_post_commit_new_phone'");
    target.btn_post_commit_new_phone = finder.castView(view, R.id.btn_post_commit_new_phone, "field 'btn_post_commit_new_phone'");
    view = finder.findRequiredView(source, R.id.ed_input_new_phone, "field 'ed_input_new_phone'");
    target.ed_input_new_phone = finder.castView(view, R.id.ed_input_new_phone, "field 'ed_input_new_phone'");
    view = finder.findRequiredView(source, R.id.ed_input_verification, "field 'ed_input_verification'");
    target.ed_input_verification = finder.castView(view, R.id.ed_input_verification, "field 'ed_input_verification'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops this object's references to the views after unbinding.
    target.btn_verification_code = null;
    target.btn_post_commit_new_phone = null;
    target.ed_input_new_phone = null;
    target.ed_input_verification = null;
  }
}
