/*
 * Attaches the views of a FragmentShopCar to its annotated fields and later detaches them. bind
 * receives a ButterKnife Finder and a source object that holds the layout. For each field it finds
 * the view by layout ID, casts it to the field's declared type and stores it on the target. unbind
 * clears the same fields, so the fragment no longer holds its views once they are gone. The fields
 * in FragmentShopCar have no access modifier, which is what lets this class, in the same package,
 * assign them directly.
 */
package com.lorvatec.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.lorvatec.R;

/**
 * The type parameter accepts FragmentShopCar or any subclass of it, so a subclass that inherits
 * the annotated fields can be bound by this same binder.
 */
public class FragmentShopCar$$ViewBinder<T extends com.lorvatec.fragment.FragmentShopCar> implements butterknife.ButterKnife.ViewBinder<T> {

    /**
     * Every lookup uses findRequiredView, which throws an exception naming the field when the
     * layout lacks that ID, so binding fails unless all 23 views are present.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        // A single local is reused for every lookup; it only carries each found view into the
        // castView call that follows.
        View view;
        // ButterKnife puts the quoted description into its error message when the view is missing
        // or has the wrong type, so the text should keep naming the field it assigns.
        view = finder.findRequiredView(source, R.id.car_layoutGift, "field 'car_layoutGift'");
        // castView casts to the declared type of the field, here a ConstraintLayout, so an ID that
        // points at another view class fails at bind time rather than later in the fragment.
        target.car_layoutGift = finder.castView(view, R.id.car_layoutGift, "field 'car_layoutGift'");
        view = finder.findRequiredView(source, R.id.car_recyclerList, "field 'car_recyclerList'");
        target.car_recyclerList = finder.castView(view, R.id.car_recyclerList, "field 'car_recyclerList'");
        view = finder.findRequiredView(source, R.id.car_recyclerRecommend, "field 'car_recyclerRecommend'");
        target.car_recyclerRecommend = finder.castView(view, R.id.car_recyclerRecommend, "field 'car_recyclerRecommend'");
        view = finder.findRequiredView(source, R.id.car_smart, "field 'car_smart'");
        target.car_smart = finder.castView(view, R.id.car_smart, "field 'car_smart'");
        view = finder.findRequiredView(source, R.id.tv_clear_cart_list, "field 'tv_clear_cart_list'");
        target.tv_clear_cart_list = finder.castView(view, R.id.tv_clear_cart_list, "field 'tv_clear_cart_list'");
        view = finder.findRequiredView(source, R.id.car_imgAllSelect, "field 'car_imgAllSelect'");
        target.car_imgAllSelect = finder.castView(view, R.id.car_imgAllSelect, "field 'car_imgAllSelect'");
        view = finder.findRequiredView(source, R.id.car_tvAddress, "field 'car_tvAddress'");
        target.car_tvAddress = finder.castView(view, R.id.car_tvAddress, "field 'car_tvAddress'");
        view = finder.findRequiredView(source, R.id.tvRule, "field 'tvRule'");
        target.tvRule = finder.castView(view, R.id.tvRule, "field 'tvRule'");
        view = finder.findRequiredView(source, R.id.imgRule, "field 'imgRule'");
        target.imgRule = finder.castView(view, R.id.imgRule, "field 'imgRule'");
        view = finder.findRequiredView(source, R.id.item_car_tvMansong, "field 'item_car_tvMansong'");
        target.item_car_tvMansong = finder.castView(view, R.id.item_car_tvMansong, "field 'item_car_tvMansong'");
        view = finder.findRequiredView(source, R.id.item_car_tvPrice, "field 'item_car_tvPrice'");
        target.item_car_tvPrice = finder.castView(view, R.id.item_car_tvPrice, "field 'item_car_tvPrice'");
        view = finder.findRequiredView(source, R.id.item_car_imgGoods, "field 'item_car_imgGoods'");
        target.item_car_imgGoods = finder.castView(view, R.id.item_car_imgGoods, "field 'item_car_imgGoods'");
        view = finder.findRequiredView(source, R.id.item_car_tvTitle, "field 'item_car_tvTitle'");
        target.item_car_tvTitle = finder.castView(view, R.id.item_car_tvTitle, "field 'item_car_tvTitle'");
        view = finder.findRequiredView(source, R.id.item_car_tvGoodsPrice, "field 'item_car_tvGoodsPrice'");
        target.item_car_tvGoodsPrice = finder.castView(view, R.id.item_car_tvGoodsPrice, "field 'item_car_tvGoodsPrice'");
        view = finder.findRequiredView(source, R.id.car_layoutGiftSelect, "field 'car_layoutGiftSelect'");
        target.car_layoutGiftSelect = finder.castView(view, R.id.car_layoutGiftSelect, "field 'car_layoutGiftSelect'");
        view = finder.findRequiredView(source, R.id.car_layoutGiftNoSelect, "field 'car_layoutGiftNoSelect'");
        target.car_layoutGiftNoSelect = finder.castView(view, R.id.car_layoutGiftNoSelect, "field 'car_layoutGiftNoSelect'");
        view = finder.findRequiredView(source, R.id.Sum_btnCommit, "field 'Sum_btnCommit'");
        target.Sum_btnCommit = finder.castView(view, R.id.Sum_btnCommit, "field 'Sum_btnCommit'");
        view = finder.findRequiredView(source, R.id.sum_tvPrice, "field 'sum_tvPrice'");
        target.sum_tvPrice = finder.castView(view, R.id.sum_tvPrice, "field 'sum_tvPrice'");
        view = finder.findRequiredView(source, R.id.car_layoutRecommend, "field 'car_layoutRecommend'");
        target.car_layoutRecommend = finder.castView(view, R.id.car_layoutRecommend, "field 'car_layoutRecommend'");
        view = finder.findRequiredView(source, R.id.car_layoutHavaData, "field 'car_layoutHavaData'");
        target.car_layoutHavaData = finder.castView(view, R.id.car_layoutHavaData, "field 'car_layoutHavaData'");
        view = finder.findRequiredView(source, R.id.car_layoutNotData, "field 'car_layoutNotData'");
        target.car_layoutNotData = finder.castView(view, R.id.car_layoutNotData, "field 'car_layoutNotData'");
        view = finder.findRequiredView(source, R.id.car_tvToHome, "field 'car_tvToHome'");
        target.car_tvToHome = finder.castView(view, R.id.car_tvToHome, "field 'car_tvToHome'");
        // This is the last binding. Any new @Bind field in the fragment needs its own find/cast
        // pair here and its own null assignment in unbind.
        view = finder.findRequiredView(source, R.id.car_onLoadmore, "field 'car_onLoadmore'");
        target.car_onLoadmore = finder.castView(view, R.id.car_onLoadmore, "field 'car_onLoadmore'");
    }

    /**
     * Clears every field that bind set, in the same order. After this the fragment's view fields
     * are null, so fragment code that runs after unbind must not touch them.
     */
    @Override
    public void unbind(T target) {
        target.car_layoutGift = null;
        target.car_recyclerList = null;
        target.car_recyclerRecommend = null;
        target.car_smart = null;
        target.tv_clear_cart_list = null;
        target.car_imgAllSelect = null;
        target.car_tvAddress = null;
        target.tvRule = null;
        target.imgRule = null;
        target.item_car_tvMansong = null;
        target.item_car_tvPrice = null;
        target.item_car_imgGoods = null;
        target.item_car_tvTitle = null;
        target.item_car_tvGoodsPrice = null;
        target.car_layoutGiftSelect = null;
        target.car_layoutGiftNoSelect = null;
        target.Sum_btnCommit = null;
        target.sum_tvPrice = null;
        target.car_layoutRecommend = null;
        target.car_layoutHavaData = null;
        target.car_layoutNotData = null;
        target.car_tvToHome = null;
        target.car_onLoadmore = null;
    }
}
