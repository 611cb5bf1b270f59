/*
 * Fills the six view fields of an AdapterRecommendRechargeHolder by id from a row and clears them.
 * Each lookup in bind uses findRequiredView, which fails with the quoted field description when
 * the id is absent from source. castView then converts the view to the field's declared type, such
 * as ConnerLayout for layout_conner or ImageView for img_label. unbind nulls all six so the holder
 * keeps no view references.
 */
package com.lorvatec.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvatec.R;
import com.lorvatec.views.ConnerLayout;

public class AdapterRecommendRecharge$AdapterRecommendRechargeHolder$$ViewBinder<T extends AdapterRecommendRecharge.AdapterRecommendRechargeHolder> implements ButterKnife.ViewBinder<T> {
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_mon, "field 'item_mon'");
    target.item_mon = finder.castView(view, R.id.item_mon, "field 'item_mon'");
    view = finder.findRequiredView(source, R.id.item_money, "field 'item_money'");
    target.item_money = finder.castView(view, R.id.item_money, "field 'item_money'");
    view = finder.findRequiredView(source, R.id.item_oldMoney, "field 'item_oldMoney'");
    target.item_oldMoney = finder.castView(view, R.id.item_oldMoney, "field 'item_oldMoney'");
    view = finder.findRequiredView(source, R.id.item_layout, "field 'item_layout'");
    target.item_layout = finder.castView(view, R.id.item_layout, "field 'item_layout'");
    view = finder.findRequiredView(source, R.id.layout_conner, "field 'layout_conner'");
    target.layout_conner = finder.castView(view, R.id.layout_conner, "field 'layout_conner'");
    view = finder.findRequiredView(source, R.id.img_label, "field 'img_label'");
    target.img_label = finder.castView(view, R.id.img_label, "field 'img_label'");
  }

  /**
   * Mirrors bind field for field; a field added to bind needs clearing here too.
   */
  public void unbind(T target) {
    target.item_mon = null;
    target.item_money = null;
    target.item_oldMoney = null;
    target.item_layout = null;
    target.layout_conner = null;
    target.img_label = null;
  }
}
