/*
 * Looks up ten views of an ActivityStore by resource id, stores them in the activity's fields, and
 * clears those fields again on unbind. Every lookup in bind is required, so bind must run once the
 * layout holding all ten ids is in place. unbind only nulls the fields and touches no view.
 */
package com.lorvatec.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.lorvatec.R;

/**
 * Sits in the same package as ActivityStore and is bounded to it, which lets it assign the
 * activity's package-private view fields directly.
 */
public class ActivityStore$$ViewBinder<T extends com.lorvatec.activity.ActivityStore> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each view is found, then cast and stored, before the
    // next lookup starts.
    View view;
    // findRequiredView fails with an error naming the quoted field if source lacks the id.
    // castView then casts to the field's declared type, so a layout view of the wrong class also
    // fails here. The id and the field name differ by one trailing letter; the quoted text names
    // the field.
    view = finder.findRequiredView(source, R.id.store_img_back, "field 'store_img_backl'");
    target.store_img_backl = finder.castView(view, R.id.store_img_back, "field 'store_img_backl'");
    view = finder.findRequiredView(source, R.id.store_tvLocat, "field 'store_tvLocat'");
    target.store_tvLocat = finder.castView(view, R.id.store_tvLocat, "field 'store_tvLocat'");
    view = finder.findRequiredView(source, R.id.store_tvLocatContent, "field 'store_tvLocatContent'");
    target.store_tvLocatContent = finder.castView(view, R.id.store_tvLocatContent, "field 'store_tvLocatContent'");
    view = finder.findRequiredView(source, R.id.store_layoutAdd, "field 'store_layoutAdd'");
    target.store_layoutAdd = finder.castView(view, R.id.store_layoutAdd, "field 'store_layoutAdd'");
    view = finder.findRequiredView(source, R.id.store_tvAdd, "field 'store_tvAdd'");
    target.store_tvAdd = finder.castView(view, R.id.store_tvAdd, "field 'store_tvAdd'");
    view = finder.findRequiredView(source, R.id.store_imgAdd, "field 'store_imgAdd'");
    target.store_imgAdd = finder.castView(view, R.id.store_imgAdd, "field 'store_imgAdd'");
    view = finder.findRequiredView(source, R.id.store_recycler, "field 'store_recycler'");
    target.store_recycler = finder.castView(view, R.id.store_recycler, "field 'store_recycler'");
    view = finder.findRequiredView(source, R.id.store_recyclerOther, "field 'store_recyclerOther'");
    target.store_recyclerOther = finder.castView(view, R.id.store_recyclerOther, "field 'store_recyclerOther'");
    view = finder.findRequiredView(source, R.id.store_tvOther, "field 'store_tvOther'");
    target.store_tvOther = finder.castView(view, R.id.store_tvOther, "field 'store_tvOther'");
    view = finder.findRequiredView(source, R.id.store_commit, "field 'store_commit'");
    target.store_commit = finder.castView(view, R.id.store_commit, "field 'store_commit'");
  }

  @Override
  public void unbind(T target) {
    // Nulling drops the activity's references to the views once unbound. A later bind restores all
    // ten.
    target.store_img_backl = null;
    target.store_tvLocat = null;
    target.store_tvLocatContent = null;
    target.store_layoutAdd = null;
    target.store_tvAdd = null;
    target.store_imgAdd = null;
    target.store_recycler = null;
    target.store_recyclerOther = null;
    target.store_tvOther = null;
    target.store_commit = null;
  }
}
