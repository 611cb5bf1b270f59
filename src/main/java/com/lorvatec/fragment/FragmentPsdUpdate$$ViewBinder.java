/*
 * Binds the five views of the password-change fragment into its fields and nulls them on unbind.
 * Each lookup is required, so a layout lacking any of the ids fails during bind, with the field
 * named in the message.
 */
package com.lorvatec.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvatec.R;
import com.lorvatec.views.ConnerLayout;

public class FragmentPsdUpdate$$ViewBinder<T extends FragmentPsdUpdate> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One holder is reused for every lookup, and castView converts it to the field's type,
    // EditText, ConnerLayout or TextView.
    View view;
    view = finder.findRequiredView(source, R.id.setPsd_etOldPsd, "field 'setPsd_etOldPsd'");
    target.setPsd_etOldPsd = finder.castView(view, R.id.setPsd_etOldPsd, "field 'setPsd_etOldPsd'");
    view = finder.findRequiredView(source, R.id.setPsd_etNewPsd, "field 'setPsd_etNewPsd'");
    target.setPsd_etNewPsd = finder.castView(view, R.id.setPsd_etNewPsd, "field 'setPsd_etNewPsd'");
    view = finder.findRequiredView(source, R.id.setPsd_etAgainPsd, "field 'setPsd_etAgainPsd'");
    target.setPsd_etAgainPsd = finder.castView(view, R.id.setPsd_etAgainPsd, "field 'setPsd_etAgainPsd'");
    view = finder.findRequiredView(source, R.id.setPsd_clCommit, "field 'setPsd_clCommit'");
    target.setPsd_clCommit = finder.castView(view, R.id.setPsd_clCommit, "field 'setPsd_clCommit'");
    view = finder.findRequiredView(source, R.id.setPsd_tvForget, "field 'setPsd_tvForget'");
    target.setPsd_tvForget = finder.castView(view, R.id.setPsd_tvForget, "field 'setPsd_tvForget'");
  }

  @Override
  public void unbind(T target) {
    // After unbind the fragment must not touch these fields until bind runs again.
    target.setPsd_etOldPsd = null;
    target.setPsd_etNewPsd = null;
    target.setPsd_etAgainPsd = null;
    target.setPsd_clCommit = null;
    target.setPsd_tvForget = null;
  }
}
