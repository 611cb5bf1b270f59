/*
 * Connects ActivitySeckill's five annotated view fields to the views of its layout. bind finds
 * each view in source by its id and casts it into the matching field of target. unbind sets the
 * same five fields back to null so the activity stops holding the views. bind must run before the
 * activity reads any of these fields.
 */
package com.lorvatec.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvatec.R;
import com.lorvatec.views.ConnerLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ActivitySeckill$$ViewBinder<T extends ActivitySeckill> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the quoted field when the id is absent, so a
        // layout lacking any of these five ids cannot be bound.
        view = finder.findRequiredView(source, R.id.seckill_RecyclerView, "field 'seckill_RecyclerView'");
        target.seckill_RecyclerView = finder.castView(view, R.id.seckill_RecyclerView, "field 'seckill_RecyclerView'");
        view = finder.findRequiredView(source, R.id.seckill_smart, "field 'seckill_smart'");
        target.seckill_smart = finder.castView(view, R.id.seckill_smart, "field 'seckill_smart'");
        view = finder.findRequiredView(source, R.id.back, "field 'back'");
        target.back = finder.castView(view, R.id.back, "field 'back'");
        view = finder.findRequiredView(source, R.id.layout_Car, "field 'layout_Car'");
        target.layout_Car = finder.castView(view, R.id.layout_Car, "field 'layout_Car'");
        view = finder.findRequiredView(source, R.id.car_count, "field 'car_count'");
        target.car_count = finder.castView(view, R.id.car_count, "field 'car_count'");
    }

    @Override
    public void unbind(T target) {
        // Clears fields in the same order bind set them.
        target.seckill_RecyclerView = null;
        target.seckill_smart = null;
        target.back = null;
        target.layout_Car = null;
        target.car_count = null;
    }
}
