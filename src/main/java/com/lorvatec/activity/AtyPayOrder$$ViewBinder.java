/*
 * Connects the view fields of AtyPayOrder to the views of its layout, and routes clicks on four of
 * those views to the activity's single onClick. bind looks up each view by id, casts it to the
 * field's declared type and stores it on the target. unbind later clears the same eleven fields,
 * so the target stops holding the views. The message passed with each lookup names the field, and
 * the method where one is bound, so a missing view produces an error that says which binding
 * needed it.
 */
package com.lorvatec.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.itheima.roundedimageview.RoundedImageView;
import com.lorvatec.R;
import com.lorvatec.views.ConnerLayout;

public class AtyPayOrder$$ViewBinder<T extends AtyPayOrder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the views are searched in and target is the object that receives them.
   * Every lookup is a required one, so a layout without any one of these ids fails here instead of
   * leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.riv_pay_aty_user_phone, "field 'riv_pay_aty_user_phone'");
    target.riv_pay_aty_user_phone = finder.castView(view, R.id.riv_pay_aty_user_phone, "field 'riv_pay_aty_user_phone'");
    view = finder.findRequiredView(source, R.id.tv_pay_aty_pay_money, "field 'tv_pay_aty_pay_money'");
    target.tv_pay_aty_pay_money = finder.castView(view, R.id.tv_pay_aty_pay_money, "field 'tv_pay_aty_pay_money'");
    view = finder.findRequiredView(source, R.id.iv_pay_aty_checked_wechat, "field 'iv_pay_aty_checked_wechat'");
    target.iv_pay_aty_checked_wechat = finder.castView(view, R.id.iv_pay_aty_checked_wechat, "field 'iv_pay_aty_checked_wechat'");
    view = finder.findRequiredView(source, R.id.iv_pay_aty_unchecked_zfb, "field 'iv_pay_aty_unchecked_zfb'");
    target.iv_pay_aty_unchecked_zfb = finder.castView(view, R.id.iv_pay_aty_unchecked_zfb, "field 'iv_pay_aty_unchecked_zfb'");
    view = finder.findRequiredView(source, R.id.iv_pay_aty_unchecked_balance, "field 'iv_pay_aty_unchecked_balance'");
    target.iv_pay_aty_unchecked_balance = finder.castView(view, R.id.iv_pay_aty_unchecked_balance, "field 'iv_pay_aty_unchecked_balance'");
    // The pay button is both a field and a click source, so after the cast the same view also
    // receives a listener.
    view = finder.findRequiredView(source, R.id.btn_pay_aty_goto_pay, "field 'btn_pay_aty_goto_pay' and method 'onClick'");
    target.btn_pay_aty_goto_pay = finder.castView(view, R.id.btn_pay_aty_goto_pay, "field 'btn_pay_aty_goto_pay'");
    // DebouncingOnClickListener drops further clicks on any view that uses it until the next
    // frame, so a quick double tap reaches target.onClick only once; doClick passes the tapped
    // view through so onClick can switch on its id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_pay_aty_goto_pay, "field 'tv_pay_aty_goto_pay'");
    target.tv_pay_aty_goto_pay = finder.castView(view, R.id.tv_pay_aty_goto_pay, "field 'tv_pay_aty_goto_pay'");
    // The three payment rows repeat the pay button's pattern and share the same handler; only the
    // view id tells them apart.
    view = finder.findRequiredView(source, R.id.pay_layout_weChat, "field 'pay_layout_weChat' and method 'onClick'");
    target.pay_layout_weChat = finder.castView(view, R.id.pay_layout_weChat, "field 'pay_layout_weChat'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.pay_layout_aliPay, "field 'pay_layout_aliPay' and method 'onClick'");
    target.pay_layout_aliPay = finder.castView(view, R.id.pay_layout_aliPay, "field 'pay_layout_aliPay'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.pay_layout_balance, "field 'pay_layout_balance' and method 'onClick'");
    target.pay_layout_balance = finder.castView(view, R.id.pay_layout_balance, "field 'pay_layout_balance'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_pay_balance, "field 'tv_pay_balance'");
    target.tv_pay_balance = finder.castView(view, R.id.tv_pay_balance, "field 'tv_pay_balance'");
  }

  /**
   * Sets every field that bind assigned back to null. The listeners stay attached to the views
   * themselves, not to the target.
   */
  @Override public void unbind(T target) {
    target.riv_pay_aty_user_phone = null;
    target.tv_pay_aty_pay_money = null;
    target.iv_pay_aty_checked_wechat = null;
    target.iv_pay_aty_unchecked_zfb = null;
    target.iv_pay_aty_unchecked_balance = null;
    target.btn_pay_aty_goto_pay = null;
    target.tv_pay_aty_goto_pay = null;
    target.pay_layout_weChat = null;
    target.pay_layout_aliPay = null;
    target.pay_layout_balance = null;
    target.tv_pay_balance = null;
  }
}
