/*
 * Connects the message screen's five view fields (the list, its refresh container, the two
 * network-state layouts and the reload button) to the views with matching ids, casting each to its
 * widget type, and nulls them on unbind. Every id is required, so a layout missing one fails
 * during bind.
 */
package com.lorvatec.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.lorvatec.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ActivityMessage$$ViewBinder<T extends ActivityMessage> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.lv_message_recycler, "field 'lv_message_recycler'");
        target.lv_message_recycler = (RecyclerView) finder.castView(view, R.id.lv_message_recycler, "field 'lv_message_recycler'");
        view = (View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
        view = (View) finder.findRequiredView(source, R.id.ll_not_net, "field 'll_not_net'");
        target.ll_not_net = (LinearLayout) finder.castView(view, R.id.ll_not_net, "field 'll_not_net'");
        view = (View) finder.findRequiredView(source, R.id.rl_not_net, "field 'rl_not_net'");
        target.rl_not_net = (RelativeLayout) finder.castView(view, R.id.rl_not_net, "field 'rl_not_net'");
        view = (View) finder.findRequiredView(source, R.id.btn_load_data, "field 'btn_load_data'");
        target.btn_load_data = (Button) finder.castView(view, R.id.btn_load_data, "field 'btn_load_data'");
    }

    /**
     * Releases the view references so the activity no longer holds the old layout; bind must run
     * again before these fields are used.
     */
    @Override
    public void unbind(T target) {
        target.lv_message_recycler = null;
        target.refreshLayout = null;
        target.ll_not_net = null;
        target.rl_not_net = null;
        target.btn_load_data = null;
    }
}
