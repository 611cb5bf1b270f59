/*
 * Binds ActivityContactService's rv_tel_phone_list to the RecyclerView with id
 * R.id.rv_tel_phone_list during ButterKnife binding, failing if that view is missing, and sets the
 * field back to null on unbind.
 */
package com.lorvatec.activity.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.lorvatec.R;

public class ActivityContactService$$ViewBinder<T extends ActivityContactService>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_tel_phone_list, "field 'rv_tel_phone_list'");
    target.rv_tel_phone_list = finder.castView(view, R.id.rv_tel_phone_list, "field 'rv_tel_phone_list'");
  }

  @Override public void unbind(T target) {
    target.rv_tel_phone_list = null;
  }
}
