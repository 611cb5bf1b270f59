/*
 * Binds the eight views of the add-address form onto the activity's fields by id, and sets each
 * field back to null on unbind so the activity keeps no view references afterwards. castView
 * checks each view against the field's declared type. cb_default_address is declared as Checkable,
 * so the view with that id must implement Checkable or binding fails there, naming the field.
 */
package com.lorvatec.activity.address;

import android.view.View;

import butterknife.ButterKnife;

import com.lorvatec.R;

public class ActivityAddAddress$$ViewBinder<T extends ActivityAddAddress> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_user_name, "field 'et_user_name'");
    target.et_user_name = finder.castView(view, R.id.et_user_name, "field 'et_user_name'");
    view = finder.findRequiredView(source, R.id.tv_click_choose_map, "field 'tv_click_choose_map'");
    target.tv_click_choose_map = finder.castView(view, R.id.tv_click_choose_map, "field 'tv_click_choose_map'");
    view = finder.findRequiredView(source, R.id.rg_sex, "field 'rg_sex'");
    target.rg_sex = finder.castView(view, R.id.rg_sex, "field 'rg_sex'");
    view = finder.findRequiredView(source, R.id.et_user_phone, "field 'et_user_phone'");
    target.et_user_phone = finder.castView(view, R.id.et_user_phone, "field 'et_user_phone'");
    view = finder.findRequiredView(source, R.id.rl_click_location, "field 'rl_click_location'");
    target.rl_click_location = finder.castView(view, R.id.rl_click_location, "field 'rl_click_location'");
    view = finder.findRequiredView(source, R.id.et_detail_address, "field 'et_detail_address'");
    target.et_detail_address = finder.castView(view, R.id.et_detail_address, "field 'et_detail_address'");
    view = finder.findRequiredView(source, R.id.layout_default_address, "field 'layout_default_address'");
    target.layout_default_address = finder.castView(view, R.id.layout_default_address, "field 'layout_default_address'");
    view = finder.findRequiredView(source, R.id.cb_default_address, "field 'cb_default_address'");
    target.cb_default_address = finder.castView(view, R.id.cb_default_address, "field 'cb_default_address'");
  }

  @Override
  public void unbind(T target) {
    target.et_user_name = null;
    target.tv_click_choose_map = null;
    target.rg_sex = null;
    target.et_user_phone = null;
    target.rl_click_location = null;
    target.et_detail_address = null;
    target.layout_default_address = null;
    target.cb_default_address = null;
  }
}
