/*
 * Finds the fifteen views of a cart row by id, assigns them to the holder's fields, and nulls them
 * all on unbind. The holder's constructor starts bind through ButterKnife. Every lookup is
 * required, so any id missing from the inflated layout stops binding with an error that names the
 * field. The order of the lookups only decides the order in which the fields are set.
 */
package com.lorvatec.adapter.shop_car;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvatec.R;

public class AdapterCarList$AdapterCarListHolder$$ViewBinder<T extends AdapterCarList.AdapterCarListHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // castView converts each found view to the holder field's declared type. For example,
    // item_rbSelect is a CheckBox, item_etNum an EditText and item_layout a ConstraintLayout, so
    // the layout must use matching view types.
    View view;
    // The first lookups cover the main row: the container, select box, goods image, title, price,
    // and the reduce, count and plus controls.
    view = finder.findRequiredView(source, R.id.item_layout, "field 'item_layout'");
    target.item_layout = finder.castView(view, R.id.item_layout, "field 'item_layout'");
    view = finder.findRequiredView(source, R.id.item_rbSelect, "field 'item_rbSelect'");
    target.item_rbSelect = finder.castView(view, R.id.item_rbSelect, "field 'item_rbSelect'");
    view = finder.findRequiredView(source, R.id.item_imgGoods, "field 'item_imgGoods'");
    target.item_imgGoods = finder.castView(view, R.id.item_imgGoods, "field 'item_imgGoods'");
    view = finder.findRequiredView(source, R.id.item_tvTitle, "field 'item_tvTitle'");
    target.item_tvTitle = finder.castView(view, R.id.item_tvTitle, "field 'item_tvTitle'");
    view = finder.findRequiredView(source, R.id.item_tvPrice, "field 'item_tvPrice'");
    target.item_tvPrice = finder.castView(view, R.id.item_tvPrice, "field 'item_tvPrice'");
    view = finder.findRequiredView(source, R.id.item_imgReduce, "field 'item_imgReduce'");
    target.item_imgReduce = finder.castView(view, R.id.item_imgReduce, "field 'item_imgReduce'");
    view = finder.findRequiredView(source, R.id.item_etNum, "field 'item_etNum'");
    target.item_etNum = finder.castView(view, R.id.item_etNum, "field 'item_etNum'");
    view = finder.findRequiredView(source, R.id.item_imgPlus, "field 'item_imgPlus'");
    target.item_imgPlus = finder.castView(view, R.id.item_imgPlus, "field 'item_imgPlus'");
    // The remaining lookups cover the promotion label and the gift block, whose zp_ views show the
    // chosen gift's image, title, price and arrow.
    view = finder.findRequiredView(source, R.id.item_mansongNum, "field 'item_mansongNum'");
    target.item_mansongNum = finder.castView(view, R.id.item_mansongNum, "field 'item_mansongNum'");
    view = finder.findRequiredView(source, R.id.itme_layoutHaveGift, "field 'itme_layoutHaveGift'");
    target.itme_layoutHaveGift = finder.castView(view, R.id.itme_layoutHaveGift, "field 'itme_layoutHaveGift'");
    // item_car_VerLine is the divider that the adapter shows and hides together with the gift
    // block.
    view = finder.findRequiredView(source, R.id.item_car_VerLine, "field 'item_car_VerLine'");
    target.item_car_VerLine = finder.castView(view, R.id.item_car_VerLine, "field 'item_car_VerLine'");
    view = finder.findRequiredView(source, R.id.item_zp_imgGoods, "field 'item_zp_imgGoods'");
    target.item_zp_imgGoods = finder.castView(view, R.id.item_zp_imgGoods, "field 'item_zp_imgGoods'");
    view = finder.findRequiredView(source, R.id.item_zp_tvTitle, "field 'item_zp_tvTitle'");
    target.item_zp_tvTitle = finder.castView(view, R.id.item_zp_tvTitle, "field 'item_zp_tvTitle'");
    view = finder.findRequiredView(source, R.id.item_zp_tvGoodsPrice, "field 'item_zp_tvGoodsPrice'");
    target.item_zp_tvGoodsPrice = finder.castView(view, R.id.item_zp_tvGoodsPrice, "field 'item_zp_tvGoodsPrice'");
    view = finder.findRequiredView(source, R.id.item_zp_rightBack, "field 'item_zp_rightBack'");
    target.item_zp_rightBack = finder.castView(view, R.id.item_zp_rightBack, "field 'item_zp_rightBack'");
  }

  @Override
  public void unbind(T target) {
    // Every field is cleared, so the holder drops all fifteen view references after unbind.
    target.item_layout = null;
    target.item_rbSelect = null;
    target.item_imgGoods = null;
    target.item_tvTitle = null;
    target.item_tvPrice = null;
    target.item_imgReduce = null;
    target.item_etNum = null;
    target.item_imgPlus = null;
    target.item_mansongNum = null;
    target.itme_layoutHaveGift = null;
    target.item_car_VerLine = null;
    target.item_zp_imgGoods = null;
    target.item_zp_tvTitle = null;
    target.item_zp_tvGoodsPrice = null;
    target.item_zp_rightBack = null;
  }
}
