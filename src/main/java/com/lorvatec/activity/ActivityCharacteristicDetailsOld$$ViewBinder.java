/*
 * Binds the four view fields of the feature details screen through ButterKnife: bind finds each
 * view by id in the source and casts it into the target's field, and unbind sets the same fields
 * back to null so the screen stops holding the views.
 */
package com.lorvatec.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.lorvatec.R;

public class ActivityCharacteristicDetailsOld$$ViewBinder<T extends ActivityCharacteristicDetailsOld> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent, so each of
    // these four ids must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.iv_feature_title, "field 'iv_feature_title'");
    target.iv_feature_title = finder.castView(view, R.id.iv_feature_title, "field 'iv_feature_title'");
    view = finder.findRequiredView(source, R.id.rv_feature_goods, "field 'rv_feature_goods'");
    target.rv_feature_goods = finder.castView(view, R.id.rv_feature_goods, "field 'rv_feature_goods'");
    view = finder.findRequiredView(source, R.id.layout_Car, "field 'layout_Car'");
    target.layout_Car = finder.castView(view, R.id.layout_Car, "field 'layout_Car'");
    view = finder.findRequiredView(source, R.id.car_count, "field 'car_count'");
    target.car_count = finder.castView(view, R.id.car_count, "field 'car_count'");
  }

  @Override public void unbind(T target) {
    target.iv_feature_title = null;
    target.rv_feature_goods = null;
    target.layout_Car = null;
    target.car_count = null;
  }
}
