/*
 * Butter Knife binder that looks up the required recycler and addAddress views by id, casts them
 * into the target activity's fields on bind, and clears both fields again on unbind.
 */
package com.lorvatec.activity.address;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.lorvatec.R;

public class ActivityUpdataAddress$$ViewBinder<T extends ActivityUpdataAddress> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
    view = finder.findRequiredView(source, R.id.addAddress, "field 'addAddress'");
    target.addAddress = finder.castView(view, R.id.addAddress, "field 'addAddress'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields on unbind means the target no longer holds references to views from a
    // layout that is gone.
    target.recycler = null;
    target.addAddress = null;
  }
}
