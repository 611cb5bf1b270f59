/*
 * Binds the views of MyAccountActivity. bind finds eight required views by resource id in the
 * source and casts each one into the matching field of the target. unbind sets those same eight
 * fields back to null.
 */
package com.lorvatec.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.itheima.roundedimageview.RoundedImageView;
import com.lorvatec.R;

public class MyAccountActivity$$ViewBinder<T extends MyAccountActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is found first and then cast to the field's type. The quoted field name is the label
   * used in the error raised when a view is missing. The view variable is reused for every lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_content, "field 'll_content'");
    target.ll_content = finder.castView(view, R.id.ll_content, "field 'll_content'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tv_user_name'");
    target.tv_user_name = finder.castView(view, R.id.tv_user_name, "field 'tv_user_name'");
    view = finder.findRequiredView(source, R.id.tv_user_telephone, "field 'tv_user_telephone'");
    target.tv_user_telephone = finder.castView(view, R.id.tv_user_telephone, "field 'tv_user_telephone'");
    view = finder.findRequiredView(source, R.id.rl_account_and_password, "field 'rl_account_and_password'");
    target.rl_account_and_password = finder.castView(view, R.id.rl_account_and_password, "field 'rl_account_and_password'");
    view = finder.findRequiredView(source, R.id.rl_account_user_icon, "field 'rl_account_user_icon'");
    target.rl_account_user_icon = finder.castView(view, R.id.rl_account_user_icon, "field 'rl_account_user_icon'");
    // The civ_user_icon view goes into headImage1, so the error label names the field and not the
    // id.
    view = finder.findRequiredView(source, R.id.civ_user_icon, "field 'headImage1'");
    target.headImage1 = finder.castView(view, R.id.civ_user_icon, "field 'headImage1'");
    view = finder.findRequiredView(source, R.id.rl_modify_username, "field 'rl_modify_username'");
    target.rl_modify_username = finder.castView(view, R.id.rl_modify_username, "field 'rl_modify_username'");
    view = finder.findRequiredView(source, R.id.rl_modify_telephone, "field 'rl_modify_telephone'");
    target.rl_modify_telephone = finder.castView(view, R.id.rl_modify_telephone, "field 'rl_modify_telephone'");
  }

  /**
   * Clears every field that bind set, so the target no longer holds references to the views.
   */
  @Override public void unbind(T target) {
    target.ll_content = null;
    target.tv_user_name = null;
    target.tv_user_telephone = null;
    target.rl_account_and_password = null;
    target.rl_account_user_icon = null;
    target.headImage1 = null;
    target.rl_modify_username = null;
    target.rl_modify_telephone = null;
  }
}
