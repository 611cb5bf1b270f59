/*
 * Fills the five views of an AdapterMsgHolder from a row: bind looks up msg_tvTime, msg_img,
 * msg_tvTitle, msg_tvContent and msg_layout by id as required views and casts each into the holder
 * field of the same name. A missing id makes findRequiredView fail at bind time. unbind sets all
 * five fields back to null.
 */
package com.lorvatec.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lorvatec.R;

public class AdapterMsg$AdapterMsgHolder$$ViewBinder<T extends AdapterMsg.AdapterMsgHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.msg_tvTime, "field 'msg_tvTime'");
    target.msg_tvTime = finder.castView(view, R.id.msg_tvTime, "field 'msg_tvTime'");
    view = finder.findRequiredView(source, R.id.msg_img, "field 'msg_img'");
    target.msg_img = finder.castView(view, R.id.msg_img, "field 'msg_img'");
    view = finder.findRequiredView(source, R.id.msg_tvTitle, "field 'msg_tvTitle'");
    target.msg_tvTitle = finder.castView(view, R.id.msg_tvTitle, "field 'msg_tvTitle'");
    view = finder.findRequiredView(source, R.id.msg_tvContent, "field 'msg_tvContent'");
    target.msg_tvContent = finder.castView(view, R.id.msg_tvContent, "field 'msg_tvContent'");
    view = finder.findRequiredView(source, R.id.msg_layout, "field 'msg_layout'");
    target.msg_layout = finder.castView(view, R.id.msg_layout, "field 'msg_layout'");
  }

  @Override public void unbind(T target) {
    target.msg_tvTime = null;
    target.msg_img = null;
    target.msg_tvTitle = null;
    target.msg_tvContent = null;
    target.msg_layout = null;
  }
}
