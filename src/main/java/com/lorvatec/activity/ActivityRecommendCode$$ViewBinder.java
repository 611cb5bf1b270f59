/*
 * Binds ActivityRecommendCode's @Bind fields to views in its inflated layout with ButterKnife, and
 * clears them again. bind looks up each id, casts the view to the field's declared type and writes
 * it straight into the target's package-private field, which is why this binder sits in the same
 * package. It must run after the layout is set and before the activity uses any of these fields.
 * unbind undoes it field for field.
 */
package com.lorvatec.activity;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvatec.R;

public class ActivityRecommendCode$$ViewBinder<T extends com.lorvatec.activity.ActivityRecommendCode> implements ButterKnife.ViewBinder<T> {

    /**
     * source is the view root the finder searches. Every lookup goes through findRequiredView, so
     * a layout without one of these ids makes binding fail, with the quoted field description in
     * the message, rather than leaving a null field behind.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One scratch variable is reused for every lookup; each value is used by the assignment
        // right after it.
        View view;
        view = finder.findRequiredView(source, R.id.recommend_ivBack, "field 'recommend_ivBack'");
        // castView converts the view to the field's declared type, here ImageView. If the layout
        // holds a different view class under this id, the cast fails and names the same field.
        target.recommend_ivBack = finder.castView(view, R.id.recommend_ivBack, "field 'recommend_ivBack'");
        view = finder.findRequiredView(source, R.id.recommend_ivShare, "field 'recommend_ivShare'");
        target.recommend_ivShare = finder.castView(view, R.id.recommend_ivShare, "field 'recommend_ivShare'");
        view = finder.findRequiredView(source, R.id.recommend_tvMyCode, "field 'recommend_tvMyCode'");
        target.recommend_tvMyCode = finder.castView(view, R.id.recommend_tvMyCode, "field 'recommend_tvMyCode'");
        view = finder.findRequiredView(source, R.id.layout_copy_code, "field 'layout_copy_code'");
        target.layout_copy_code = finder.castView(view, R.id.layout_copy_code, "field 'layout_copy_code'");
        view = finder.findRequiredView(source, R.id.viewMyInvitation, "field 'viewMyInvitation'");
        // viewMyInvitation and viewRule are declared as plain View, so they are assigned without a
        // cast.
        target.viewMyInvitation = view;
        view = finder.findRequiredView(source, R.id.viewRule, "field 'viewRule'");
        target.viewRule = view;
        view = finder.findRequiredView(source, R.id.layoutMyInvitation, "field 'layoutMyInvitation'");
        target.layoutMyInvitation = finder.castView(view, R.id.layoutMyInvitation, "field 'layoutMyInvitation'");
        view = finder.findRequiredView(source, R.id.layoutRule, "field 'layoutRule'");
        target.layoutRule = finder.castView(view, R.id.layoutRule, "field 'layoutRule'");
        view = finder.findRequiredView(source, R.id.tvMyInvitation, "field 'tvMyInvitation'");
        target.tvMyInvitation = finder.castView(view, R.id.tvMyInvitation, "field 'tvMyInvitation'");
        view = finder.findRequiredView(source, R.id.tvRule, "field 'tvRule'");
        target.tvRule = finder.castView(view, R.id.tvRule, "field 'tvRule'");
        view = finder.findRequiredView(source, R.id.recommend_tvInvitationWeChat, "field 'recommend_tvInvitationWeChat'");
        target.recommend_tvInvitationWeChat = finder.castView(view, R.id
                .recommend_tvInvitationWeChat, "field 'recommend_tvInvitationWeChat'");
        view = finder.findRequiredView(source, R.id.recommend_tvInvitationNearby, "field 'recommend_tvInvitationNearby'");
        target.recommend_tvInvitationNearby = finder.castView(view, R.id.recommend_tvInvitationNearby, "field 'recommend_tvInvitationNearby'");
        // Two RecyclerViews are bound: this one for the invitation detail list, and
        // recommend_Recharge further down for the purchase options. The activity sets an adapter
        // on each in initView.
        view = finder.findRequiredView(source, R.id.recommend_recycler, "field 'recommend_recycler'");
        target.recommend_recycler = finder.castView(view, R.id.recommend_recycler, "field 'recommend_recycler'");
        view = finder.findRequiredView(source, R.id.recommend_tvTips, "field 'recommend_tvTips'");
        target.recommend_tvTips = finder.castView(view, R.id.recommend_tvTips, "field 'recommend_tvTips'");
        view = finder.findRequiredView(source, R.id.tvInvitationNum, "field 'tvInvitationNum'");
        target.tvInvitationNum = finder.castView(view, R.id.tvInvitationNum, "field 'tvInvitationNum'");
        view = finder.findRequiredView(source, R.id.tvInvitationIntegral, "field 'tvInvitationIntegral'");
        target.tvInvitationIntegral = finder.castView(view, R.id.tvInvitationIntegral, "field 'tvInvitationIntegral'");
        // recommend_LoadMore is a TextView that the activity uses as its load-more button.
        view = finder.findRequiredView(source, R.id.recommend_LoadMore, "field 'recommend_LoadMore'");
        target.recommend_LoadMore = finder.castView(view, R.id.recommend_LoadMore, "field 'recommend_LoadMore'");
        view = finder.findRequiredView(source, R.id.layout_toMyInvitation, "field 'layout_toMyInvitation'");
        target.layout_toMyInvitation = finder.castView(view, R.id.layout_toMyInvitation, "field 'layout_toMyInvitation'");
        view = finder.findRequiredView(source, R.id.layout_toRule, "field 'layout_toRule'");
        target.layout_toRule = finder.castView(view, R.id.layout_toRule, "field 'layout_toRule'");
        view = finder.findRequiredView(source, R.id.recommend_Recharge, "field 'recommend_Recharge'");
        target.recommend_Recharge = finder.castView(view, R.id.recommend_Recharge, "field 'recommend_Recharge'");
        view = finder.findRequiredView(source, R.id.recommend_tvOpenVip, "field 'recommend_tvOpenVip'");
        target.recommend_tvOpenVip = finder.castView(view, R.id.recommend_tvOpenVip, "field 'recommend_tvOpenVip'");
        // getVipDate shows or hides this container together with the buy button as one unit.
        view = finder.findRequiredView(source, R.id.recommend_Recharge_layout, "field 'recommend_Recharge_layout'");
        target.recommend_Recharge_layout = finder.castView(view, R.id.recommend_Recharge_layout, "field 'recommend_Recharge_layout'");
    }

    /**
     * Sets back to null every field that bind assigned, so the activity no longer holds references
     * into the view tree. Any field added to bind needs a matching line here.
     */
    @Override
    public void unbind(T target) {
        target.recommend_ivBack = null;
        target.recommend_ivShare = null;
        target.recommend_tvMyCode = null;
        target.layout_copy_code = null;
        target.viewMyInvitation = null;
        target.viewRule = null;
        target.layoutMyInvitation = null;
        target.layoutRule = null;
        target.tvMyInvitation = null;
        target.tvRule = null;
        target.recommend_tvInvitationWeChat = null;
        target.recommend_tvInvitationNearby = null;
        target.recommend_recycler = null;
        target.recommend_tvTips = null;
        target.tvInvitationNum = null;
        target.tvInvitationIntegral = null;
        target.recommend_LoadMore = null;
        target.layout_toMyInvitation = null;
        target.layout_toRule = null;
        target.recommend_Recharge = null;
        target.recommend_tvOpenVip = null;
        target.recommend_Recharge_layout = null;
    }
}
