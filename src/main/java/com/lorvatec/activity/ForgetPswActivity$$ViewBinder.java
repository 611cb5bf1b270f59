/*
 * Connects the four views of the forgot-password screen to the activity's fields. bind looks each
 * view up by resource id, casts it to the field's type and stores it on the target. unbind clears
 * the same four fields so the activity no longer holds those views.
 */
package com.lorvatec.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.lorvatec.R;

public class ForgetPswActivity$$ViewBinder<T extends com.lorvatec.activity.ForgetPswActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails rather than returning null when source has no view with this id. The
    // quoted text names the field in that failure message.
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
    target.btn_verification_code = null;
    target.btn_post_commit_new_phone = null;
    target.ed_input_new_phone = null;
    target.ed_input_verification = null;
  }
}
