/*
 * Binds the dialog's three views for ButterKnife: bind finds each required view by id, casts it to
 * the field's type and stores it on the target, and unbind sets the same fields to null.
 */
package com.lorvatec.views;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvatec.R;

public class EmpowerDialog$$ViewBinder<T extends EmpowerDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail, naming the field in its message.
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.unagree, "field 'unagree'");
    target.unagree = finder.castView(view, R.id.unagree, "field 'unagree'");
    view = finder.findRequiredView(source, R.id.agree, "field 'agree'");
    target.agree = finder.castView(view, R.id.agree, "field 'agree'");
  }

  @Override public void unbind(T target) {
    target.content = null;
    target.unagree = null;
    target.agree = null;
  }
}
