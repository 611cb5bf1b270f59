/*
 * Finds the five views of a gift row by id, stores them in the holder's fields, and clears those
 * fields again on unbind. The holder's constructor starts bind through ButterKnife.bind. Every
 * lookup is required, so a layout that lacks one of these ids stops binding with an error that
 * names the field, rather than leaving it null.
 */
package com.lorvatec.adapter.shop_car;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvatec.R;
import com.lorvatec.views.ConnerLayout;

public class AdapterCarGiftList$AdapterCarGiftListHolder$$ViewBinder<T extends AdapterCarGiftList.AdapterCarGiftListHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One reused local; each view is found by id first, then cast to the type of the field it is
    // stored in.
    View view;
    view = finder.findRequiredView(source, R.id.item_giftImg, "field 'item_giftImg'");
    target.item_giftImg = finder.castView(view, R.id.item_giftImg, "field 'item_giftImg'");
    view = finder.findRequiredView(source, R.id.item_giftTitle, "field 'item_giftTitle'");
    target.item_giftTitle = finder.castView(view, R.id.item_giftTitle, "field 'item_giftTitle'");
    view = finder.findRequiredView(source, R.id.item_giftNum, "field 'item_giftNum'");
    target.item_giftNum = finder.castView(view, R.id.item_giftNum, "field 'item_giftNum'");
    view = finder.findRequiredView(source, R.id.item_giftPrice, "field 'item_giftPrice'");
    target.item_giftPrice = finder.castView(view, R.id.item_giftPrice, "field 'item_giftPrice'");
    view = finder.findRequiredView(source, R.id.item_giftSelect, "field 'item_giftSelect'");
    target.item_giftSelect = finder.castView(view, R.id.item_giftSelect, "field 'item_giftSelect'");
  }

  @Override
  public void unbind(T target) {
    // Each field is set back to null, so after unbind the holder no longer references the row's
    // views.
    target.item_giftImg = null;
    target.item_giftTitle = null;
    target.item_giftNum = null;
    target.item_giftPrice = null;
    target.item_giftSelect = null;
  }
}
