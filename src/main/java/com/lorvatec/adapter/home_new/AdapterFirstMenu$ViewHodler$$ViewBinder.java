/*
 * Assigns the icon, label and container views of an AdapterFirstMenu.ViewHodler by looking each id
 * up with findRequiredView and casting it with castView, failing with the quoted field name if an
 * id is missing; unbind sets the three fields back to null.
 */
package com.lorvatec.adapter.home_new;

import android.view.View;

import butterknife.ButterKnife;

import com.lorvatec.R;

public class AdapterFirstMenu$ViewHodler$$ViewBinder<T extends AdapterFirstMenu.ViewHodler> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_sort_icon, "field 'iv_sort_icon'");
    target.iv_sort_icon = finder.castView(view, R.id.iv_sort_icon, "field 'iv_sort_icon'");
    view = finder.findRequiredView(source, R.id.tv_sort_txt, "field 'tv_sort_txt'");
    target.tv_sort_txt = finder.castView(view, R.id.tv_sort_txt, "field 'tv_sort_txt'");
    view = finder.findRequiredView(source, R.id.ll_sort, "field 'll_sort'");
    target.ll_sort = finder.castView(view, R.id.ll_sort, "field 'll_sort'");
  }

  @Override
  public void unbind(T target) {
    target.iv_sort_icon = null;
    target.tv_sort_txt = null;
    target.ll_sort = null;
  }
}
