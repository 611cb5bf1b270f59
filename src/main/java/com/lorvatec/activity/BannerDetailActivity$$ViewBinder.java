/*
 * Binds the seven view fields of a BannerDetailActivity to views from its layout, and clears them
 * again, as the ButterKnife binder for that class. bind looks up each id in the given source
 * through the Finder, casts the view to the field's type and assigns it. unbind sets the same
 * seven fields back to null, so the activity no longer holds its views. The fields hold views only
 * between the two calls.
 */
package com.lorvatec.activity;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvatec.R;

public class BannerDetailActivity$$ViewBinder<T extends com.lorvatec.activity.BannerDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted field description when an id is absent. A layout
        // missing any of these ids therefore stops binding at that field instead of leaving it
        // null.
        View view;
        view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
        target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
        view = finder.findRequiredView(source, R.id.tv_activity_title_name, "field 'tv_activity_title_name'");
        target.tv_activity_title_name = finder.castView(view, R.id.tv_activity_title_name, "field 'tv_activity_title_name'");
        view = finder.findRequiredView(source, R.id.iv_activity_details, "field 'iv_activity_details'");
        target.iv_activity_details = finder.castView(view, R.id.iv_activity_details, "field 'iv_activity_details'");
        view = finder.findRequiredView(source, R.id.rv_join_activity_goods, "field 'rv_join_activity_goods'");
        target.rv_join_activity_goods = finder.castView(view, R.id.rv_join_activity_goods, "field 'rv_join_activity_goods'");
        view = finder.findRequiredView(source, R.id.nsv_set_bg, "field 'nsv_set_bg'");
        target.nsv_set_bg = finder.castView(view, R.id.nsv_set_bg, "field 'nsv_set_bg'");
        view = finder.findRequiredView(source, R.id.rv_activity_good_list, "field 'rv_activity_good_list'");
        target.rv_activity_good_list = finder.castView(view, R.id.rv_activity_good_list, "field 'rv_activity_good_list'");
        view = finder.findRequiredView(source, R.id.tv_goto_home, "field 'tv_goto_home'");
        target.tv_goto_home = finder.castView(view, R.id.tv_goto_home, "field 'tv_goto_home'");
    }

    @Override
    public void unbind(T target) {
        // Clears the same set of fields that bind fills, so any field added to bind needs a
        // matching line here.
        target.iv_back = null;
        target.tv_activity_title_name = null;
        target.iv_activity_details = null;
        target.rv_join_activity_goods = null;
        target.nsv_set_bg = null;
        target.rv_activity_good_list = null;
        target.tv_goto_home = null;
    }
}
