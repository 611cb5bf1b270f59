/*
 * Binds ActivitySetting's six annotated fields (setting_psd, setting_clearCache, setting_tvCache,
 * setting_about, setting_account_cancellation, setting_Cancellation) to the views with the same
 * ids, casting each to its field's type, and sets all six back to null on unbind.
 */
package com.lorvatec.activity.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvatec.R;
import com.lorvatec.views.ConnerLayout;

public class ActivitySetting$$ViewBinder<T extends ActivitySetting>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Every view here is required: binding fails with the quoted field description if its id is
    // absent from the layout.
    View view;
    view = finder.findRequiredView(source, R.id.setting_psd, "field 'setting_psd'");
    target.setting_psd = finder.castView(view, R.id.setting_psd, "field 'setting_psd'");
    view = finder.findRequiredView(source, R.id.setting_clearCache, "field 'setting_clearCache'");
    target.setting_clearCache = finder.castView(view, R.id.setting_clearCache, "field 'setting_clearCache'");
    view = finder.findRequiredView(source, R.id.setting_tvCache, "field 'setting_tvCache'");
    target.setting_tvCache = finder.castView(view, R.id.setting_tvCache, "field 'setting_tvCache'");
    view = finder.findRequiredView(source, R.id.setting_about, "field 'setting_about'");
    target.setting_about = finder.castView(view, R.id.setting_about, "field 'setting_about'");
    view = finder.findRequiredView(source, R.id.setting_account_cancellation, "field 'setting_account_cancellation'");
    target.setting_account_cancellation = finder.castView(view, R.id.setting_account_cancellation, "field 'setting_account_cancellation'");
    view = finder.findRequiredView(source, R.id.setting_Cancellation, "field 'setting_Cancellation'");
    // castView returns the declared field type, so setting_Cancellation receives a ConnerLayout
    // and the others a LinearLayout or TextView.
    target.setting_Cancellation = finder.castView(view, R.id.setting_Cancellation, "field 'setting_Cancellation'");
  }

  @Override public void unbind(T target) {
    // Unbind clears each field that bind set, so the activity no longer refers to these views.
    target.setting_psd = null;
    target.setting_clearCache = null;
    target.setting_tvCache = null;
    target.setting_about = null;
    target.setting_account_cancellation = null;
    target.setting_Cancellation = null;
  }
}
