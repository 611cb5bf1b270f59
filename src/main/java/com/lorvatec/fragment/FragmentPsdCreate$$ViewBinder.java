/*
 * Looks up each of the seven views of the password-creation fragment and stores them in its
 * fields, then clears those fields on unbind. Every lookup is required, so bind can only succeed
 * once the fragment's layout holds all seven ids. The description string names the field in the
 * error raised when an id is missing. unbind lets the fragment drop its view references once those
 * views are gone.
 */
package com.lorvatec.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvatec.R;
import com.lorvatec.views.ConnerLayout;

public class FragmentPsdCreate$$ViewBinder<T extends FragmentPsdCreate> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One holder is reused for every lookup, and castView then converts it to the field's declared
    // type, EditText, ConnerLayout or TextView.
    View view;
    view = finder.findRequiredView(source, R.id.setPsd_etPhone, "field 'setPsd_etPhone'");
    target.setPsd_etPhone = finder.castView(view, R.id.setPsd_etPhone, "field 'setPsd_etPhone'");
    view = finder.findRequiredView(source, R.id.setPsd_etCode, "field 'setPsd_etCode'");
    target.setPsd_etCode = finder.castView(view, R.id.setPsd_etCode, "field 'setPsd_etCode'");
    view = finder.findRequiredView(source, R.id.setPsd_etPsd, "field 'setPsd_etPsd'");
    target.setPsd_etPsd = finder.castView(view, R.id.setPsd_etPsd, "field 'setPsd_etPsd'");
    view = finder.findRequiredView(source, R.id.setPsd_etInspectPsd, "field 'setPsd_etInspectPsd'");
    target.setPsd_etInspectPsd = finder.castView(view, R.id.setPsd_etInspectPsd, "field 'setPsd_etInspectPsd'");
    view = finder.findRequiredView(source, R.id.setPsd_clSendCode, "field 'setPsd_clSendCode'");
    target.setPsd_clSendCode = finder.castView(view, R.id.setPsd_clSendCode, "field 'setPsd_clSendCode'");
    view = finder.findRequiredView(source, R.id.setPsd_tvSendCode, "field 'setPsd_tvSendCode'");
    target.setPsd_tvSendCode = finder.castView(view, R.id.setPsd_tvSendCode, "field 'setPsd_tvSendCode'");
    view = finder.findRequiredView(source, R.id.setPsd_clCommit, "field 'setPsd_clCommit'");
    target.setPsd_clCommit = finder.castView(view, R.id.setPsd_clCommit, "field 'setPsd_clCommit'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every field bound above releases the fragment's references to the old view tree, and
    // any use of these fields before the next bind throws a NullPointerException.
    target.setPsd_etPhone = null;
    target.setPsd_etCode = null;
    target.setPsd_etPsd = null;
    target.setPsd_etInspectPsd = null;
    target.setPsd_clSendCode = null;
    target.setPsd_tvSendCode = null;
    target.setPsd_clCommit = null;
  }
}
