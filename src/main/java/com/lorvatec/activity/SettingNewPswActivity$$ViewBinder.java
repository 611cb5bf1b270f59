/*
 * Fills three view fields of a SettingNewPswActivity from the layout and clears them again. bind
 * looks each id up as required, then casts the view to the field's declared type; unbind nulls the
 * same three fields.
 */
package com.lorvatec.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.lorvatec.R;

public class SettingNewPswActivity$$ViewBinder<T extends SettingNewPswActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail with an exception carrying this description, so the
    // layout must hold all three ids.
    view = finder.findRequiredView(source, R.id.ed_input_new_phone, "field 'ed_input_new_phone'");
    target.ed_input_new_phone = finder.castView(view, R.id.ed_input_new_phone, "field 'ed_input_new_phone'");
    view = finder.findRequiredView(source, R.id.ed_confirm_new_psw, "field 'ed_confirm_new_psw'");
    target.ed_confirm_new_psw = finder.castView(view, R.id.ed_confirm_new_psw, "field 'ed_confirm_new_psw'");
    view = finder.findRequiredView(source, R.id.btn_post_commit_new_phone, "field 'btn_post_commit_new_phone'");
    target.btn_post_commit_new_phone = finder.castView(view, R.id.btn_post_commit_new_phone, "field 'btn_post_commit_new_phone'");
  }

  @Override public void unbind(T target) {
    target.ed_input_new_phone = null;
    target.ed_confirm_new_psw = null;
    target.btn_post_commit_new_phone = null;
  }
}
