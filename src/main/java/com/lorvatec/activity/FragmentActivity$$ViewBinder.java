/*
 * Fills the sixteen tab-bar view fields of a FragmentActivity from a layout source and clears them
 * again. bind looks up each id through the ButterKnife Finder, which fails when a required view is
 * absent, and casts the view to the field's declared type. unbind sets the same fields back to
 * null so the activity stops holding the views. The fields in both methods must match the @Bind
 * fields of the activity, and bind has to run before any code that touches them.
 */
package com.lorvatec.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvatec.R;

public class FragmentActivity$$ViewBinder<T extends FragmentActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The description string passed with each id names the field in the error raised when the view
   * is missing or has the wrong type. castView takes its result type from the field being
   * assigned, so a layout whose view type differs from the field fails here at bind time rather
   * than at first use.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup because each view is needed only until it is cast into
    // its field.
    View view;
    view = finder.findRequiredView(source, R.id.home_layout, "field 'home_layout'");
    target.home_layout = finder.castView(view, R.id.home_layout, "field 'home_layout'");
    view = finder.findRequiredView(source, R.id.home_image, "field 'home_image'");
    target.home_image = finder.castView(view, R.id.home_image, "field 'home_image'");
    view = finder.findRequiredView(source, R.id.home_txt, "field 'home_txt'");
    target.home_txt = finder.castView(view, R.id.home_txt, "field 'home_txt'");
    view = finder.findRequiredView(source, R.id.category_layout, "field 'category_layout'");
    target.category_layout = finder.castView(view, R.id.category_layout, "field 'category_layout'");
    view = finder.findRequiredView(source, R.id.category_image, "field 'category_image'");
    target.category_image = finder.castView(view, R.id.category_image, "field 'category_image'");
    view = finder.findRequiredView(source, R.id.category_txt, "field 'category_txt'");
    target.category_txt = finder.castView(view, R.id.category_txt, "field 'category_txt'");
    view = finder.findRequiredView(source, R.id.order_layout, "field 'order_layout'");
    target.order_layout = finder.castView(view, R.id.order_layout, "field 'order_layout'");
    view = finder.findRequiredView(source, R.id.order_image, "field 'order_image'");
    target.order_image = finder.castView(view, R.id.order_image, "field 'order_image'");
    view = finder.findRequiredView(source, R.id.order_txt, "field 'order_txt'");
    target.order_txt = finder.castView(view, R.id.order_txt, "field 'order_txt'");
    view = finder.findRequiredView(source, R.id.car_layout, "field 'car_layout'");
    target.car_layout = finder.castView(view, R.id.car_layout, "field 'car_layout'");
    view = finder.findRequiredView(source, R.id.car_image, "field 'car_image'");
    target.car_image = finder.castView(view, R.id.car_image, "field 'car_image'");
    view = finder.findRequiredView(source, R.id.car_txt, "field 'car_txt'");
    target.car_txt = finder.castView(view, R.id.car_txt, "field 'car_txt'");
    // The cart badge is bound like the others, so a layout without it fails to bind even though it
    // only shows a number.
    view = finder.findRequiredView(source, R.id.class_carCount, "field 'class_carCount'");
    target.class_carCount = finder.castView(view, R.id.class_carCount, "field 'class_carCount'");
    view = finder.findRequiredView(source, R.id.personal_layout, "field 'personal_layout'");
    target.personal_layout = finder.castView(view, R.id.personal_layout, "field 'personal_layout'");
    view = finder.findRequiredView(source, R.id.personal_image, "field 'personal_image'");
    target.personal_image = finder.castView(view, R.id.personal_image, "field 'personal_image'");
    view = finder.findRequiredView(source, R.id.personal_txt, "field 'personal_txt'");
    target.personal_txt = finder.castView(view, R.id.personal_txt, "field 'personal_txt'");
  }

  /**
   * Only the references are dropped; click listeners the activity set on these views are not
   * removed here.
   */
  @Override
  public void unbind(T target) {
    target.home_layout = null;
    target.home_image = null;
    target.home_txt = null;
    target.category_layout = null;
    target.category_image = null;
    target.category_txt = null;
    target.order_layout = null;
    target.order_image = null;
    target.order_txt = null;
    target.car_layout = null;
    target.car_image = null;
    target.car_txt = null;
    target.class_carCount = null;
    target.personal_layout = null;
    target.personal_image = null;
    target.personal_txt = null;
  }
}
