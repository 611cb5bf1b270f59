/*
 * Binds the three text views of a fee row holder by id and clears them again. The ids match the
 * promotion row binder because both adapters inflate the same row layout. bind fails if any id is
 * missing from the source, and unbind nulls all three fields.
 */
package com.lorvatec.adapter.order;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvatec.R;

public class AdapterOrderOtherFee$AdapterOrderOtherFeeHolder$$ViewBinder<T extends AdapterOrderOtherFee.AdapterOrderOtherFeeHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Looked up even though the fee adapter hides it, so the layout must still contain this id.
    view = finder.findRequiredView(source, R.id.tv_activity_tag, "field 'tv_activity_tag'");
    target.tv_activity_tag = finder.castView(view, R.id.tv_activity_tag, "field 'tv_activity_tag'");
    view = finder.findRequiredView(source, R.id.tv_activity_list_name, "field 'tv_activity_list_name'");
    target.tv_activity_list_name = finder.castView(view, R.id.tv_activity_list_name, "field 'tv_activity_list_name'");
    view = finder.findRequiredView(source, R.id.tv_show_money, "field 'tv_show_money'");
    target.tv_show_money = finder.castView(view, R.id.tv_show_money, "field 'tv_show_money'");
  }

  @Override
  public void unbind(T target) {
    target.tv_activity_tag = null;
    target.tv_activity_list_name = null;
    target.tv_show_money = null;
  }
}
