/*
 * Fills the view fields of an ActivityWallet from its inflated layout and clears them again. bind
 * looks up each id with findRequiredView and casts the result to the field's declared type. unbind
 * sets the same eleven fields back to null.
 */
package com.lorvatec.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvatec.R;

/**
 * T is bounded by ActivityWallet, so subclasses bind through the same code. The target's fields
 * have no access modifier, so this class can assign them directly because it is in the same
 * package.
 */
public class ActivityWallet$$ViewBinder<T extends ActivityWallet> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted description passed with each id is what the finder uses when it reports a required
   * view that is absent or a cast that fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair reuses the local view: first find the required view, then castView converts it to
    // the field's type, for example ImageView for wallet_imgBack.
    view = finder.findRequiredView(source, R.id.wallet_imgBack, "field 'wallet_imgBack'");
    target.wallet_imgBack = finder.castView(view, R.id.wallet_imgBack, "field 'wallet_imgBack'");
    view = finder.findRequiredView(source, R.id.wallet_tvBalance, "field 'wallet_tvBalance'");
    target.wallet_tvBalance = finder.castView(view, R.id.wallet_tvBalance, "field 'wallet_tvBalance'");
    view = finder.findRequiredView(source, R.id.wallet_tvTips, "field 'wallet_tvTips'");
    target.wallet_tvTips = finder.castView(view, R.id.wallet_tvTips, "field 'wallet_tvTips'");
    view = finder.findRequiredView(source, R.id.wallet_tvbalanceDetails, "field 'wallet_tvbalanceDetails'");
    target.wallet_tvbalanceDetails = finder.castView(view, R.id.wallet_tvbalanceDetails, "field 'wallet_tvbalanceDetails'");
    view = finder.findRequiredView(source, R.id.wallet_layoutAlapay, "field 'wallet_layoutAlapay'");
    target.wallet_layoutAlapay = finder.castView(view, R.id.wallet_layoutAlapay, "field 'wallet_layoutAlapay'");
    view = finder.findRequiredView(source, R.id.wallet_layoutWeChat, "field 'wallet_layoutWeChat'");
    target.wallet_layoutWeChat = finder.castView(view, R.id.wallet_layoutWeChat, "field 'wallet_layoutWeChat'");
    view = finder.findRequiredView(source, R.id.wallet_ckAlipay, "field 'wallet_ckAlipay'");
    target.wallet_ckAlipay = finder.castView(view, R.id.wallet_ckAlipay, "field 'wallet_ckAlipay'");
    view = finder.findRequiredView(source, R.id.wallet_ckWeChat, "field 'wallet_ckWeChat'");
    target.wallet_ckWeChat = finder.castView(view, R.id.wallet_ckWeChat, "field 'wallet_ckWeChat'");
    view = finder.findRequiredView(source, R.id.wallet_recycler, "field 'wallet_recycler'");
    target.wallet_recycler = finder.castView(view, R.id.wallet_recycler, "field 'wallet_recycler'");
    view = finder.findRequiredView(source, R.id.wallet_tvCommit, "field 'wallet_tvCommit'");
    target.wallet_tvCommit = finder.castView(view, R.id.wallet_tvCommit, "field 'wallet_tvCommit'");
    // test_layout is bound like the others, because ActivityWallet sets an outline provider on it
    // during initView.
    view = finder.findRequiredView(source, R.id.test_layout, "field 'test_layout'");
    target.test_layout = finder.castView(view, R.id.test_layout, "field 'test_layout'");
  }

  /**
   * Clears exactly the fields that bind set, so the activity keeps no view references after
   * unbinding. A field added to bind must also be added here.
   */
  @Override public void unbind(T target) {
    target.wallet_imgBack = null;
    target.wallet_tvBalance = null;
    target.wallet_tvTips = null;
    target.wallet_tvbalanceDetails = null;
    target.wallet_layoutAlapay = null;
    target.wallet_layoutWeChat = null;
    target.wallet_ckAlipay = null;
    target.wallet_ckWeChat = null;
    target.wallet_recycler = null;
    target.wallet_tvCommit = null;
    target.test_layout = null;
  }
}
