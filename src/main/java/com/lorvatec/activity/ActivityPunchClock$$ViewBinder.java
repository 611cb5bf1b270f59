/*
 * Binds each view field of ActivityPunchClock to its view in the layout when bind is called, and
 * clears those fields again in unbind. bind works through the eleven ids in a fixed order, and
 * each one is a lookup followed by a cast into the field. No click listeners are set here;
 * ActivityPunchClock registers its own in initView.
 */
package com.lorvatec.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvatec.R;
import com.lorvatec.views.ConnerLayout;

/**
 * The type parameter lets the same binder fill any subclass of ActivityPunchClock, since it only
 * touches fields declared there.
 */
public class ActivityPunchClock$$ViewBinder<T extends ActivityPunchClock> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with an exception naming the field if the id is absent from source,
    // so a layout without any one of these ids stops binding at that point.
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    // castView converts the found View to the field's declared type, so btnSign must be a
    // ConnerLayout and the three RecyclerView ids must be RecyclerViews in the layout.
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.punch_sumDays, "field 'punch_sumDays'");
    target.punch_sumDays = finder.castView(view, R.id.punch_sumDays, "field 'punch_sumDays'");
    view = finder.findRequiredView(source, R.id.punch_continuityDays, "field 'punch_continuityDays'");
    target.punch_continuityDays = finder.castView(view, R.id.punch_continuityDays, "field 'punch_continuityDays'");
    view = finder.findRequiredView(source, R.id.rewardRecycler, "field 'rewardRecycler'");
    target.rewardRecycler = finder.castView(view, R.id.rewardRecycler, "field 'rewardRecycler'");
    view = finder.findRequiredView(source, R.id.showRecycler, "field 'showRecycler'");
    target.showRecycler = finder.castView(view, R.id.showRecycler, "field 'showRecycler'");
    view = finder.findRequiredView(source, R.id.cumulativeRecycler, "field 'cumulativeRecycler'");
    target.cumulativeRecycler = finder.castView(view, R.id.cumulativeRecycler, "field 'cumulativeRecycler'");
    view = finder.findRequiredView(source, R.id.btnSign, "field 'btnSign'");
    target.btnSign = finder.castView(view, R.id.btnSign, "field 'btnSign'");
    view = finder.findRequiredView(source, R.id.btnTvSign, "field 'btnTvSign'");
    target.btnTvSign = finder.castView(view, R.id.btnTvSign, "field 'btnTvSign'");
    view = finder.findRequiredView(source, R.id.titleTime, "field 'titleTime'");
    target.titleTime = finder.castView(view, R.id.titleTime, "field 'titleTime'");
    view = finder.findRequiredView(source, R.id.titleEnglishTime, "field 'titleEnglishTime'");
    target.titleEnglishTime = finder.castView(view, R.id.titleEnglishTime, "field 'titleEnglishTime'");
    view = finder.findRequiredView(source, R.id.tvRule, "field 'tvRule'");
    target.tvRule = finder.castView(view, R.id.tvRule, "field 'tvRule'");
  }

  @Override
  public void unbind(T target) {
    // Setting every bound field back to null drops the references to the view tree, so any use of
    // these fields after unbind meets null.
    target.back = null;
    target.punch_sumDays = null;
    target.punch_continuityDays = null;
    target.rewardRecycler = null;
    target.showRecycler = null;
    target.cumulativeRecycler = null;
    target.btnSign = null;
    target.btnTvSign = null;
    target.titleTime = null;
    target.titleEnglishTime = null;
    target.tvRule = null;
  }
}
