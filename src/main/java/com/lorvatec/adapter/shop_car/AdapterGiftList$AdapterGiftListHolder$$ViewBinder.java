/*
 * Finds the image, title, count, price and select views of a gift row by resource id and stores
 * them in an AdapterGiftList holder's fields, then sets those fields back to null on unbind.
 * ButterKnife.bind in the holder's constructor runs this, so all five fields are set before the
 * adapter binds data.
 */
package com.lorvatec.adapter.shop_car;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvatec.R;
import com.lorvatec.views.ConnerLayout;

public class AdapterGiftList$AdapterGiftListHolder$$ViewBinder<T extends AdapterGiftList.AdapterGiftListHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted field text when the id is absent from the row
    // layout, so missing views fail at row creation, not at bind.
    view = finder.findRequiredView(source, R.id.item_giftImg, "field 'item_giftImg'");
    target.item_giftImg = finder.castView(view, R.id.item_giftImg, "field 'item_giftImg'");
    view = finder.findRequiredView(source, R.id.item_giftTitle, "field 'item_giftTitle'");
    target.item_giftTitle = finder.castView(view, R.id.item_giftTitle, "field 'item_giftTitle'");
    view = finder.findRequiredView(source, R.id.item_giftNum, "field 'item_giftNum'");
    target.item_giftNum = finder.castView(view, R.id.item_giftNum, "field 'item_giftNum'");
    view = finder.findRequiredView(source, R.id.item_giftPrice, "field 'item_giftPrice'");
    target.item_giftPrice = finder.castView(view, R.id.item_giftPrice, "field 'item_giftPrice'");
    view = finder.findRequiredView(source, R.id.item_giftSelect, "field 'item_giftSelect'");
    // The select field is cast to ConnerLayout, its declared type.
    target.item_giftSelect = finder.castView(view, R.id.item_giftSelect, "field 'item_giftSelect'");
  }

  @Override
  public void unbind(T target) {
    target.item_giftImg = null;
    target.item_giftTitle = null;
    target.item_giftNum = null;
    target.item_giftPrice = null;
    target.item_giftSelect = null;
  }
}
