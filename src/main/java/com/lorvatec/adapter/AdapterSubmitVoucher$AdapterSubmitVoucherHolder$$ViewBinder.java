/*
 * Copies the five views of a voucher row into the holder's fields and releases them again. bind
 * looks up each id in source with findRequiredView, then castView turns it into the field's
 * declared type, using the quoted field name when reporting a failure. item_voucher_viewSelect
 * takes the found View without a cast because its field is a plain View. unbind sets every field
 * that bind filled back to null, so the holder's views must not be touched after it until bind
 * runs again.
 */
package com.lorvatec.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvatec.R;

public class AdapterSubmitVoucher$AdapterSubmitVoucherHolder$$ViewBinder<T extends AdapterSubmitVoucher.AdapterSubmitVoucherHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_voucher_img, "field 'item_voucher_img'");
    target.item_voucher_img = (ImageView) finder.castView(view, R.id.item_voucher_img, "field 'item_voucher_img'");
    view = finder.findRequiredView(source, R.id.item_voucher_viewSelect, "field 'item_voucher_viewSelect'");
    target.item_voucher_viewSelect = view;
    view = finder.findRequiredView(source, R.id.item_voucher_imgSelect, "field 'item_voucher_imgSelect'");
    target.item_voucher_imgSelect = (ImageView) finder.castView(view, R.id.item_voucher_imgSelect, "field 'item_voucher_imgSelect'");
    view = finder.findRequiredView(source, R.id.item_voucher_layout, "field 'item_voucher_layout'");
    target.item_voucher_layout = (RelativeLayout) finder.castView(view, R.id.item_voucher_layout, "field 'item_voucher_layout'");
    view = finder.findRequiredView(source, R.id.tv_end_time, "field 'tv_end_time'");
    target.tv_end_time = (TextView) finder.castView(view, R.id.tv_end_time, "field 'tv_end_time'");
  }

  @Override public void unbind(T target) {
    target.item_voucher_img = null;
    target.item_voucher_viewSelect = null;
    target.item_voucher_imgSelect = null;
    target.item_voucher_layout = null;
    target.tv_end_time = null;
  }
}
