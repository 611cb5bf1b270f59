/*
 * Copies seven views of a home seckill row into the holder's fields and clears them again: the
 * root layout, picture, title, old and new price, add-cart icon and sold count. bind finds each
 * view by its resource id in the source and casts it to that field's type; unbind sets the same
 * seven fields to null.
 */
package com.lorvatec.adapter;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvatec.R;

public class AdapterHomeSeckill$AdapterHomeSeckillHolder$$ViewBinder<T extends AdapterHomeSeckill.AdapterHomeSeckillHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout missing any of these ids fails at bind time instead of
   * leaving a field null for the adapter's later calls.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
    target.layout = finder.castView(view, R.id.layout, "field 'layout'");
    view = finder.findRequiredView(source, R.id.seckill_iv, "field 'seckill_iv'");
    target.seckill_iv = finder.castView(view, R.id.seckill_iv, "field 'seckill_iv'");
    view = finder.findRequiredView(source, R.id.tv_seckill_title, "field 'tv_seckill_title'");
    target.tv_seckill_title = finder.castView(view, R.id.tv_seckill_title, "field 'tv_seckill_title'");
    view = finder.findRequiredView(source, R.id.seckill_tvOldPrice, "field 'seckill_tvOldPrice'");
    target.seckill_tvOldPrice = finder.castView(view, R.id.seckill_tvOldPrice, "field 'seckill_tvOldPrice'");
    view = finder.findRequiredView(source, R.id.seckill_tvNewPrice, "field 'seckill_tvNewPrice'");
    target.seckill_tvNewPrice = finder.castView(view, R.id.seckill_tvNewPrice, "field 'seckill_tvNewPrice'");
    view = finder.findRequiredView(source, R.id.seckill_imgAddCar, "field 'seckill_imgAddCar'");
    target.seckill_imgAddCar = finder.castView(view, R.id.seckill_imgAddCar, "field 'seckill_imgAddCar'");
    view = finder.findRequiredView(source, R.id.tv_seckill_count, "field 'tv_seckill_count'");
    target.tv_seckill_count = finder.castView(view, R.id.tv_seckill_count, "field 'tv_seckill_count'");
  }

  /**
   * Matches bind field for field, releasing the holder's references to the row's views.
   */
  @Override public void unbind(T target) {
    target.layout = null;
    target.seckill_iv = null;
    target.tv_seckill_title = null;
    target.seckill_tvOldPrice = null;
    target.seckill_tvNewPrice = null;
    target.seckill_imgAddCar = null;
    target.tv_seckill_count = null;
  }
}
