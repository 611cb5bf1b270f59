/*
 * Connects the logistics-details activity's nine view fields to the views in its inflated layout,
 * and releases them again. bind looks up each id through the Finder, casts the found view to the
 * field's widget type and assigns it on the target. unbind sets the same nine fields back to null.
 * The fields have to be bound before the activity touches them.
 */
package com.lorvatec.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvatec.R;

public class ActivityLogisticsDetails$$ViewBinder<T extends ActivityLogisticsDetails> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup uses findRequiredView, so a layout lacking any of these ids fails at bind time
     * instead of leaving a null field. The quoted field name goes into that failure message, and
     * castView reports a wrong widget type the same way.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // One scratch variable serves every lookup; each result is cast and stored before the next
        // lookup overwrites it.
        View view;
        view = (View) finder.findRequiredView(source, R.id.logistics_recycler, "field 'logistics_recycler'");
        target.logistics_recycler = (RecyclerView) finder.castView(view, R.id.logistics_recycler, "field 'logistics_recycler'");
        view = (View) finder.findRequiredView(source, R.id.logistics_img, "field 'logistics_img'");
        target.logistics_img = (ImageView) finder.castView(view, R.id.logistics_img, "field 'logistics_img'");
        view = (View) finder.findRequiredView(source, R.id.logistics_tvCount, "field 'logistics_tvCount'");
        target.logistics_tvCount = (TextView) finder.castView(view, R.id.logistics_tvCount, "field 'logistics_tvCount'");
        view = (View) finder.findRequiredView(source, R.id.logistics_tvState, "field 'logistics_tvState'");
        target.logistics_tvState = (TextView) finder.castView(view, R.id.logistics_tvState, "field 'logistics_tvState'");
        view = (View) finder.findRequiredView(source, R.id.logistics_tvCompany, "field 'logistics_tvCompany'");
        target.logistics_tvCompany = (TextView) finder.castView(view, R.id.logistics_tvCompany, "field 'logistics_tvCompany'");
        view = (View) finder.findRequiredView(source, R.id.logistics_tvNum, "field 'logistics_tvNum'");
        target.logistics_tvNum = (TextView) finder.castView(view, R.id.logistics_tvNum, "field 'logistics_tvNum'");
        view = (View) finder.findRequiredView(source, R.id.logistics_tvPhone, "field 'logistics_tvPhone'");
        target.logistics_tvPhone = (TextView) finder.castView(view, R.id.logistics_tvPhone, "field 'logistics_tvPhone'");
        view = (View) finder.findRequiredView(source, R.id.not_logistics, "field 'not_logistics'");
        target.not_logistics = (LinearLayout) finder.castView(view, R.id.not_logistics, "field 'not_logistics'");
        view = (View) finder.findRequiredView(source, R.id.hava_logistics, "field 'hava_logistics'");
        target.hava_logistics = (LinearLayout) finder.castView(view, R.id.hava_logistics, "field 'hava_logistics'");
    }

    /**
     * Clears every field that bind set, so the activity stops referring to the old view hierarchy;
     * bind must run again before these fields are used.
     */
    @Override
    public void unbind(T target) {
        target.logistics_recycler = null;
        target.logistics_img = null;
        target.logistics_tvCount = null;
        target.logistics_tvState = null;
        target.logistics_tvCompany = null;
        target.logistics_tvNum = null;
        target.logistics_tvPhone = null;
        target.not_logistics = null;
        target.hava_logistics = null;
    }
}
