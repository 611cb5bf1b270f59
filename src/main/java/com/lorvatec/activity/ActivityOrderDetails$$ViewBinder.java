/*
 * Binds the order-details screen's widgets to the activity's fields and clears them again. bind
 * looks up each layout id in the given source, casts the view to the field's declared type and
 * stores it on the target. unbind sets the same fields back to null, so the activity stops holding
 * views it no longer shows. Each field assigned in bind is cleared in unbind, and the two stay in
 * step with the @Bind fields declared on ActivityOrderDetails.
 */
package com.lorvatec.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chaychan.library.ExpandableLinearLayout;
import com.itheima.roundedimageview.RoundedImageView;
import com.lorvatec.R;

/**
 * The type parameter ties this binder to ActivityOrderDetails and its subclasses, so each castView
 * result is checked against that class's field types.
 */
public class ActivityOrderDetails$$ViewBinder<T extends com.lorvatec.activity.ActivityOrderDetails> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        // One scratch variable is reused for every lookup, since each view is needed only until it
        // is cast and stored.
        View view;
        // findRequiredView fails instead of returning null when the id is absent from the source,
        // and the quoted description names the field in that error.
        view = finder.findRequiredView(source, R.id.tv_order_status, "field 'tvOrderStatus'");
        target.tvOrderStatus = finder.castView(view, R.id.tv_order_status, "field 'tvOrderStatus'");
        view = finder.findRequiredView(source, R.id.tv_delivery_name, "field 'tvDeliveryName'");
        target.tvDeliveryName = finder.castView(view, R.id.tv_delivery_name, "field 'tvDeliveryName'");
        view = finder.findRequiredView(source, R.id.tv_delivery_phone, "field 'tvDeliveryPhone'");
        target.tvDeliveryPhone = finder.castView(view, R.id.tv_delivery_phone, "field 'tvDeliveryPhone'");
        // The field is typed as ExpandableLinearLayout, so the layout element with this id must be
        // that class or a subclass, or the cast fails.
        view = finder.findRequiredView(source, R.id.ell_goods_details, "field 'ellGoodsDetails'");
        target.ellGoodsDetails = finder.castView(view, R.id.ell_goods_details, "field 'ellGoodsDetails'");
        // The id and the field have different names here: the view tv_goods_total_sum is stored in
        // tvOrderTotalSum.
        view = finder.findRequiredView(source, R.id.tv_goods_total_sum, "field 'tvOrderTotalSum'");
        target.tvOrderTotalSum = finder.castView(view, R.id.tv_goods_total_sum, "field 'tvOrderTotalSum'");
        view = finder.findRequiredView(source, R.id.tv_delivery_address, "field 'tvDeliveryAddress'");
        target.tvDeliveryAddress = finder.castView(view, R.id.tv_delivery_address, "field 'tvDeliveryAddress'");
        view = finder.findRequiredView(source, R.id.tv_accept_user_info, "field 'tvAcceptUserInfo'");
        target.tvAcceptUserInfo = finder.castView(view, R.id.tv_accept_user_info, "field 'tvAcceptUserInfo'");
        view = finder.findRequiredView(source, R.id.tv_order_num, "field 'tvOrderNum'");
        target.tvOrderNum = finder.castView(view, R.id.tv_order_num, "field 'tvOrderNum'");
        view = finder.findRequiredView(source, R.id.tv_start_order_time, "field 'tvStartOrderTime'");
        target.tvStartOrderTime = finder.castView(view, R.id.tv_start_order_time, "field 'tvStartOrderTime'");
        view = finder.findRequiredView(source, R.id.tv_end_accept_time, "field 'tvEndAcceptTime'");
        target.tvEndAcceptTime = finder.castView(view, R.id.tv_end_accept_time, "field 'tvEndAcceptTime'");
        // The target field is a RoundedImageView, so a plain ImageView at this id would not pass
        // the cast.
        view = finder.findRequiredView(source, R.id.iv_icon_logo, "field 'iv_icon_logo'");
        target.iv_icon_logo = finder.castView(view, R.id.iv_icon_logo, "field 'iv_icon_logo'");
        view = finder.findRequiredView(source, R.id.rl_order_submit_time, "field 'rl_order_submit_time'");
        target.rl_order_submit_time = finder.castView(view, R.id.rl_order_submit_time, "field 'rl_order_submit_time'");
        view = finder.findRequiredView(source, R.id.rl_order_end_time, "field 'rl_order_end_time'");
        target.rl_order_end_time = finder.castView(view, R.id.rl_order_end_time, "field 'rl_order_end_time'");
        view = finder.findRequiredView(source, R.id.rl_order_accept_time1, "field 'rl_order_accept_time1'");
        target.rl_order_accept_time1 = finder.castView(view, R.id.rl_order_accept_time1, "field 'rl_order_accept_time1'");
        view = finder.findRequiredView(source, R.id.tv_end_accept_time1, "field 'tv_end_accept_time1'");
        target.tv_end_accept_time1 = finder.castView(view, R.id.tv_end_accept_time1, "field 'tv_end_accept_time1'");
        view = finder.findRequiredView(source, R.id.rl_order_out_node_time1, "field 'rl_order_out_node_time1'");
        target.rl_order_out_node_time1 = finder.castView(view, R.id.rl_order_out_node_time1, "field 'rl_order_out_node_time1'");
        view = finder.findRequiredView(source, R.id.tv_end_out_node_time1, "field 'tv_end_out_node_time1'");
        target.tv_end_out_node_time1 = finder.castView(view, R.id.tv_end_out_node_time1, "field 'tv_end_out_node_time1'");
        view = finder.findRequiredView(source, R.id.rl_order_cancel_time1, "field 'rl_order_cancel_time1'");
        target.rl_order_cancel_time1 = finder.castView(view, R.id.rl_order_cancel_time1, "field 'rl_order_cancel_time1'");
        view = finder.findRequiredView(source, R.id.tv_end_cancel_time1, "field 'tv_end_cancel_time1'");
        target.tv_end_cancel_time1 = finder.castView(view, R.id.tv_end_cancel_time1, "field 'tv_end_cancel_time1'");
        view = finder.findRequiredView(source, R.id.tv_pay_money, "field 'tv_pay_money'");
        target.tv_pay_money = finder.castView(view, R.id.tv_pay_money, "field 'tv_pay_money'");
        // Both RecyclerView fields are bound here, but adapters are set later by the activity, so
        // they stay empty until then.
        view = finder.findRequiredView(source, R.id.rv_order_goods_join_activity, "field 'rv_order_goods_join_activity'");
        target.rv_order_goods_join_activity = finder.castView(view, R.id.rv_order_goods_join_activity, "field 'rv_order_goods_join_activity'");
        view = finder.findRequiredView(source, R.id.tv_lrw_support, "field 'tv_lrw_support'");
        target.tv_lrw_support = finder.castView(view, R.id.tv_lrw_support, "field 'tv_lrw_support'");
        view = finder.findRequiredView(source, R.id.tv_show_comment, "field 'tv_show_comment'");
        target.tv_show_comment = finder.castView(view, R.id.tv_show_comment, "field 'tv_show_comment'");
        view = finder.findRequiredView(source, R.id.rl_comment_is_show, "field 'rl_comment_is_show'");
        target.rl_comment_is_show = finder.castView(view, R.id.rl_comment_is_show, "field 'rl_comment_is_show'");
        view = finder.findRequiredView(source, R.id.tv_voucher_money, "field 'tv_voucher_money'");
        target.tv_voucher_money = finder.castView(view, R.id.tv_voucher_money, "field 'tv_voucher_money'");
        view = finder.findRequiredView(source, R.id.ll_is_off_line, "field 'll_is_off_line'");
        target.ll_is_off_line = finder.castView(view, R.id.ll_is_off_line, "field 'll_is_off_line'");
        // This second RecyclerView lists the order's extra fees and is cast the same way as the
        // goods-activity list above.
        view = finder.findRequiredView(source, R.id.rv_order_other_fee, "field 'rv_order_other_fee'");
        target.rv_order_other_fee = finder.castView(view, R.id.rv_order_other_fee, "field 'rv_order_other_fee'");
        view = finder.findRequiredView(source, R.id.tv_receiving_method, "field 'tv_receiving_method'");
        target.tv_receiving_method = finder.castView(view, R.id.tv_receiving_method, "field 'tv_receiving_method'");
        view = finder.findRequiredView(source, R.id.rl_good_pay_minus, "field 'rl_good_pay_minus'");
        target.rl_good_pay_minus = finder.castView(view, R.id.rl_good_pay_minus, "field 'rl_good_pay_minus'");
        // Despite the rl_ prefix, the activity declares this field as a LinearLayout, and the cast
        // is checked against that type rather than the name.
        view = finder.findRequiredView(source, R.id.rl_return_order, "field 'rl_return_order'");
        target.rl_return_order = finder.castView(view, R.id.rl_return_order, "field 'rl_return_order'");
        view = finder.findRequiredView(source, R.id.tv_good_pay_minus, "field 'tv_good_pay_minus'");
        target.tv_good_pay_minus = finder.castView(view, R.id.tv_good_pay_minus, "field 'tv_good_pay_minus'");
        view = finder.findRequiredView(source, R.id.tv_return_order, "field 'tv_return_order'");
        target.tv_return_order = finder.castView(view, R.id.tv_return_order, "field 'tv_return_order'");
    }

    @Override
    public void unbind(T target) {
        // Order does not matter here; each assignment is independent, and every field bound above
        // appears once below.
        target.tvOrderStatus = null;
        target.tvDeliveryName = null;
        target.tvDeliveryPhone = null;
        target.ellGoodsDetails = null;
        target.tvOrderTotalSum = null;
        target.tvDeliveryAddress = null;
        target.tvAcceptUserInfo = null;
        target.tvOrderNum = null;
        target.tvStartOrderTime = null;
        target.tvEndAcceptTime = null;
        target.iv_icon_logo = null;
        target.rl_order_submit_time = null;
        target.rl_order_end_time = null;
        target.rl_order_accept_time1 = null;
        target.tv_end_accept_time1 = null;
        target.rl_order_out_node_time1 = null;
        target.tv_end_out_node_time1 = null;
        target.rl_order_cancel_time1 = null;
        target.tv_end_cancel_time1 = null;
        target.tv_pay_money = null;
        target.rv_order_goods_join_activity = null;
        target.tv_lrw_support = null;
        target.tv_show_comment = null;
        target.rl_comment_is_show = null;
        target.tv_voucher_money = null;
        target.ll_is_off_line = null;
        target.rv_order_other_fee = null;
        target.tv_receiving_method = null;
        target.rl_good_pay_minus = null;
        target.rl_return_order = null;
        target.tv_good_pay_minus = null;
        target.tv_return_order = null;
    }
}
