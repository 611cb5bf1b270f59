/*
 * Shows one order passed in through the launching Intent as a read-only detail screen. initView
 * first runs initData, which pulls the serialized order from the "itemOrder" extra and copies its
 * values into string and flag fields. Then bindData fills the header, status, delivery, money and
 * time widgets, choosing which rows to show or hide. Finally bindDetailsData sets the promotion
 * and fee adapters and inflates one goods row per order detail into the expandable list. Clicks on
 * back close the screen, and the refund row opens ActivityRefundDetails with the same order
 * object.
 */
package com.lorvatec.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chaychan.library.ExpandableLinearLayout;
import com.itheima.roundedimageview.RoundedImageView;
import com.lorvatec.R;
import com.lorvatec.activity.base.BaseActivity;
import com.lorvatec.adapter.order.AdapterOrderGoodsJoinActivity;
import com.lorvatec.adapter.order.AdapterOrderOtherFee;
import com.lorvatec.base.TopMenuHeader;
import com.lorvatec.entity.BeanOrderDetails;
import com.umeng.analytics.MobclickAgent;

/**
 * Acts as its own click listener for the back and refund rows and as the item listener for the
 * expandable goods list.
 */
public class ActivityOrderDetails extends BaseActivity implements View.OnClickListener, ExpandableLinearLayout.OnItemClickListener {

    @Bind(R.id.tv_order_status)
    TextView tvOrderStatus;
    @Bind(R.id.tv_delivery_name)
    TextView tvDeliveryName;
    @Bind(R.id.tv_delivery_phone)
    TextView tvDeliveryPhone;
    @Bind(R.id.ell_goods_details)
    ExpandableLinearLayout ellGoodsDetails;
    @Bind(R.id.tv_goods_total_sum)
    TextView tvOrderTotalSum;
    @Bind(R.id.tv_delivery_address)
    TextView tvDeliveryAddress;
    @Bind(R.id.tv_accept_user_info)
    TextView tvAcceptUserInfo;
    @Bind(R.id.tv_order_num)
    TextView tvOrderNum;
    @Bind(R.id.tv_start_order_time)
    TextView tvStartOrderTime;
    @Bind(R.id.tv_end_accept_time)
    TextView tvEndAcceptTime;
    @Bind(R.id.iv_icon_logo)
    RoundedImageView iv_icon_logo;  //圆形头像
    @Bind(R.id.rl_order_submit_time)
    RelativeLayout rl_order_submit_time;    //提交订单时间
    @Bind(R.id.rl_order_end_time)
    RelativeLayout rl_order_end_time;
    @Bind(R.id.rl_order_accept_time1)
    RelativeLayout rl_order_accept_time1;   //接单时间
    @Bind(R.id.tv_end_accept_time1)
    TextView tv_end_accept_time1;   //接单时间
    @Bind(R.id.rl_order_out_node_time1)
    RelativeLayout rl_order_out_node_time1; //出库时间
    @Bind(R.id.tv_end_out_node_time1)
    TextView tv_end_out_node_time1; //出库时间
    @Bind(R.id.rl_order_cancel_time1)
    RelativeLayout rl_order_cancel_time1;   // 取消订单时间
    @Bind(R.id.tv_end_cancel_time1)
    TextView tv_end_cancel_time1;   //取消订单时间
    @Bind(R.id.tv_pay_money)
    TextView tv_pay_money; //应付款
    @Bind(R.id.rv_order_goods_join_activity)
    RecyclerView rv_order_goods_join_activity;   //订单商品参与的活动
    @Bind(R.id.tv_lrw_support)
    TextView tv_lrw_support;    //预约时间
    @Bind(R.id.tv_show_comment)
    TextView tv_show_comment;   //用户备注
    @Bind(R.id.rl_comment_is_show)
    RelativeLayout rl_comment_is_show;  //用户备注是否展示
    @Bind(R.id.tv_voucher_money)
    TextView tv_voucher_money;  //代金券
    @Bind(R.id.ll_is_off_line)
    LinearLayout ll_is_off_line;
    @Bind(R.id.rv_order_other_fee)
    RecyclerView rv_order_other_fee;  //其他费用
    @Bind(R.id.tv_receiving_method)
    TextView tv_receiving_method;
    @Bind(R.id.rl_good_pay_minus)
    RelativeLayout rl_good_pay_minus;
    @Bind(R.id.rl_return_order)
    LinearLayout rl_return_order;
    @Bind(R.id.tv_good_pay_minus)
    TextView tv_good_pay_minus;
    @Bind(R.id.tv_return_order)
    TextView tv_return_order;

    /**
     * Built inside bindData, so it is null until bindData has run.
     */
    private TopMenuHeader topMenu;
    private Intent intent;
    /**
     * Read from the Intent in initData and passed on unchanged when the refund screen is opened.
     */
    private BeanOrderDetails beanOrderDetails;

    /**
     * Chooses between the cashier layout and the delivery-person layout in bindData.
     */
    private boolean isOffLine;
    private String deliveryName;
    private String deliveryPhone;
    private double order_total_sum, order_total_sum0;
    private String shopAddress;
    private String shopInfo;
    private String orderNum;
    private String orderStartTime;
    private String orderEndTime;
    private String status_str;
    private String acceptTime;
    private String user_photo;
    private String outOfNodeTime;
    private String cancelTime;
    private String appointedTime;
    private String Comment;

    /**
     * Holds the copy made for the last goods row built; each row's ViewHolder keeps its own
     * reference.
     */
    private BeanOrderDetails.DetailsBean detail;

    @Override
    protected int getLayout() {
        return R.layout.activity_order_details;
    }

    @Override
    protected void initView() {
        super.initView();
        initData();
        bindData();
        // The refund row gets a listener even when it is hidden, but a hidden row receives no
        // taps, so in practice it only responds on part-refund orders.
        topMenu.rl_back.setOnClickListener(this);
        rl_return_order.setOnClickListener(this);
    }

    /**
     * Turns the values gathered by initData into widget text and visibility, then builds the goods
     * list.
     */
    private void bindData() {
        // The header is found from the window's decor view, so it reads the views already set up
        // for this activity.
        topMenu = new TopMenuHeader(getWindow().getDecorView());
        topMenu.tv_title.setVisibility(View.VISIBLE);
        topMenu.tv_title.setText("订单详情");
        // Prefixes the status word with the word for "order"; an unknown status code gives an
        // empty status_str, so only the prefix appears.
        tvOrderStatus.setText("订单" + status_str);
        // For offline orders the name line is labelled as the cashier, and the phone line and the
        // ll_is_off_line block are hidden.
        if (isOffLine) {   //线下订单显示收银员
            tvDeliveryName.setText("收银员姓名:" + deliveryName);
            tvDeliveryPhone.setVisibility(View.GONE);
            ll_is_off_line.setVisibility(View.GONE);
        } else {
            tvDeliveryPhone.setVisibility(View.VISIBLE);
            ll_is_off_line.setVisibility(View.VISIBLE);
            tvDeliveryName.setText("配送员姓名:" + deliveryName);
            tvDeliveryPhone.setText("配送员电话:" + deliveryPhone);
        }
        // The total (getSum0) and the amount due (getSum) are both rounded to two decimals by
        // convert before display.
        tvOrderTotalSum.setText("¥ " + convert(beanOrderDetails.getSum0()));
        tv_pay_money.setText("¥ " + convert(beanOrderDetails.getSum()));
        tvDeliveryAddress.setText("" + shopAddress);
        tvAcceptUserInfo.setText("" + shopInfo);
        tvOrderNum.setText("" + orderNum);
        //预约时间
        if (appointedTime != null){
            // The T separator becomes a space, then the last three characters are cut, e.g.
            // "xT10:30:00" becomes "x 10:30:00" and then "x 10:30". Any non-null value must be at
            // least three characters long.
            String newTime = appointedTime.replace("T"," ");
            String newTime1 = newTime.substring(0, newTime.length() - 3);
            tv_lrw_support.setText("预约时间:"+newTime1);
        }
        //用户备注
        if (Comment != null){
            rl_comment_is_show.setVisibility(View.VISIBLE);
            tv_show_comment.setText("" + Comment);
        }else {
            rl_comment_is_show.setVisibility(View.GONE);
        }
        //配送方式
        if (1 == beanOrderDetails.getReceivingMethod()){
            tv_receiving_method.setText("到店自提");
        }else if (2 == beanOrderDetails.getReceivingMethod()){
            tv_receiving_method.setText("门店配送");
        }else if (beanOrderDetails.getFeeList().size() > 0){  //三方配送
            tv_receiving_method.setText("三方配送");
        }else {
            tv_receiving_method.setText("配送上门");
        }
        //部分退单时显示减免金额和退单金额
        if (beanOrderDetails.isIsPartDelete()){
            rl_good_pay_minus.setVisibility(View.VISIBLE);
            rl_return_order.setVisibility(View.VISIBLE);
            //减免金额
            tv_good_pay_minus.setText("-¥ "+convert(beanOrderDetails.getCommodityDiscount()));
            //退单金额
            tv_return_order.setText("-¥ "+convert(beanOrderDetails.getPartDelete()));
            rv_order_goods_join_activity.setVisibility(View.GONE);
        }else {
            rv_order_goods_join_activity.setVisibility(View.VISIBLE);
            rl_good_pay_minus.setVisibility(View.GONE);
            rl_return_order.setVisibility(View.GONE);
        }
        //dispalyTime(判断时间是否存在)
        dispalyTime(orderStartTime, rl_order_submit_time, tvStartOrderTime);
        dispalyTime(orderEndTime, rl_order_end_time, tvEndAcceptTime);
        dispalyTime(acceptTime, rl_order_accept_time1, tv_end_accept_time1);
        dispalyTime(outOfNodeTime, rl_order_out_node_time1, tv_end_out_node_time1);
        dispalyTime(cancelTime, rl_order_cancel_time1, tv_end_cancel_time1);
        // The avatar is loaded only for a non-empty name, which is appended to a fixed image path.
        // Otherwise the image view keeps what the layout gives it.
        if (user_photo != null && user_photo.length() > 0) {
            Glide.with(this).load("https://images.example:1443/UserPhoto/" + user_photo).into(iv_icon_logo);
        }
        // The goods container is cleared first, so building the list again would not add a second
        // set of rows.
        ellGoodsDetails.removeAllViews();
        bindDetailsData();
    }

    /**
     * 判断时间是否存在
     */
    private void dispalyTime(String time, View view, TextView tv){
        RelativeLayout rl_view = (RelativeLayout) view;
        TextView tv_dispalyTime = tv;
        // A null time hides the whole row, label included; an empty string still shows it with no
        // text.
        if(time == null){
            rl_view.setVisibility(View.GONE);
        }else {
            rl_view.setVisibility(View.VISIBLE);
            tv_dispalyTime.setText("" + time);
        }
    }

    /**
     * Copies the order's values out of the Intent into fields. Nothing is set if the "itemOrder"
     * extra is missing.
     */
    private void initData() {
        intent = getIntent();
        // The order arrives serialized under "itemOrder", the same key onClick uses to hand it on.
        beanOrderDetails = (BeanOrderDetails) intent.getSerializableExtra("itemOrder");
        if (beanOrderDetails != null) {
            Log.v("OrderDetailsActivity", "orderList.size:" + beanOrderDetails.toString());
            isOffLine = beanOrderDetails.isIsOffline();
            // Codes -1 to -3 all read as cancelled and -4 as refunded. Codes 0 to 4 run paid,
            // accepted, ordered, shipped out and completed, and any other code gives an empty
            // string.
            switch (beanOrderDetails.getStatus()) {
                case -4:
                    status_str = "已退单";
                    break;
                case -3:
                    status_str = "已取消";
                    break;
                case -2:
                    status_str = "已取消";
                    break;
                case -1:
                    status_str = "已取消";
                    break;
                case 0:
                    status_str = "已付款";
                    break;
                case 1:
                    status_str = "已接单";
                    break;
                case 2:
                    status_str = "已下单";
                    break;
                case 3:
                    status_str = "已出库";
                    break;
                case 4:
                    status_str = "已完成";
                    break;
                default:
                    status_str = "";
            }

            deliveryName = beanOrderDetails.getEmp1Name();
            deliveryPhone = beanOrderDetails.getEmp1Phone();
            StringBuilder sb = new StringBuilder();
            // When the cell name is present the address is "cell-exact address", e.g. "B2-Room 5".
            // A null or empty cell name leaves only the exact address.
            if (null != beanOrderDetails.getCellName() && !"".equals(beanOrderDetails.getCellName())) {
                sb.append(beanOrderDetails.getCellName()).append("-").append(beanOrderDetails.getExactAddress());
            } else {
                sb.append(beanOrderDetails.getExactAddress());
            }
            shopAddress = sb.toString();
            String sex;
            // true picks the title for a man and false the title for a woman, and it is added in
            // brackets after the contact name.
            if (beanOrderDetails.isContactSex()) {
                sex = "先生";
            } else {
                sex = "女士";
            }
            shopInfo = beanOrderDetails.getContactName() + "(" + sex + ")";
            orderNum = beanOrderDetails.getOrderNumber();
            orderStartTime = beanOrderDetails.getOrderTime();
            acceptTime = beanOrderDetails.getAcceptTime();
            outOfNodeTime = beanOrderDetails.getOutOfNodeTime();
            cancelTime = beanOrderDetails.getCancelTime();
            orderEndTime = beanOrderDetails.getReceiptTime();
            order_total_sum0 = beanOrderDetails.getSum0();
            order_total_sum = beanOrderDetails.getSum();
            // The avatar name comes from its own Intent extra, not from the order object.
            user_photo = intent.getStringExtra("user_photo");
            appointedTime = beanOrderDetails.getAppointedTime();
            Comment = beanOrderDetails.getComment();
        }
    }


    /**
     * Sets the promotion and fee adapters, then builds one inflated row per order detail and adds
     * it to the expandable layout.
     */
    private void bindDetailsData() {
        /**
         * 商品参与的活动
         */
        rv_order_goods_join_activity.setAdapter(new AdapterOrderGoodsJoinActivity(beanOrderDetails.getPromotionList(), this));
        /**
         * 各项费用
         */
        rv_order_other_fee.setAdapter(new AdapterOrderOtherFee(beanOrderDetails.getFeeList(), this));
        /**
         * 商品列表
         */
        for (BeanOrderDetails.DetailsBean detailsBean : beanOrderDetails.getDetails()) {
            // Each row gets a fresh inflation of the item layout with no parent, and the
            // expandable layout attaches it through addItem.
            View view = View.inflate(this, R.layout.item_submit_order, null);
            // Builds a new DetailsBean from the source item's fourteen getters, so the holder
            // reads this copy rather than the list element.
            detail = new BeanOrderDetails.DetailsBean(detailsBean.getID(), detailsBean.getOrd_ID(), detailsBean.getCom_ID(),
                    detailsBean.getCount(), detailsBean.getPrice(), detailsBean.getSum(), detailsBean.getPerUnit(),
                    detailsBean.getCategory_ID(), detailsBean.getBrand(), detailsBean.getMainDiagram(), detailsBean.getSupplierName(),
                    detailsBean.getCommodityName(), detailsBean.getPromotionTags(), detailsBean.getCountVsPerUnit());
            // Binding and filling happen right away, so the row is complete before it is added.
            new ViewHolder(view, detail).refreshUI();
            ellGoodsDetails.addItem(view);
        }
        // The listener is set once, after all rows are added.
        ellGoodsDetails.setOnItemClickListener(this);
    }

    /**
     * Holds the widgets of one goods row. It is inner, not static, so refreshUI can use the
     * activity as the Glide context.
     */
    class ViewHolder {
        @Bind(R.id.iv_submit_icon)
        ImageView iv_submit_icon;
        @Bind(R.id.tv_submit_money)
        TextView tv_submit_money;
        @Bind(R.id.tv_submit_sale_count)
        TextView tv_submit_sale_count;
        @Bind(R.id.tv_submit_foodname)
        TextView tv_submit_foodname;
        @Bind(R.id.tv_goods_promotion_tags)//: 商品参与的活动标签
                TextView tv_goods_promotion_tags;

        BeanOrderDetails.DetailsBean detail;

        public ViewHolder(View view, BeanOrderDetails.DetailsBean detail) {
            // The widgets are bound from the row view passed in, not from the activity.
            ButterKnife.bind(this, view);
            this.detail = detail;
        }

        /**
         * Fills one row from its detail: the image from the main picture name, then price per
         * unit, quantity, name and promotion tags.
         */
        private void refreshUI() {
            Glide.with(ActivityOrderDetails.this).load("https://images.example:1443/" +
                    "CommodityImage/" + detail.getMainDiagram()).into(iv_submit_icon);
            // The price is joined to the unit without rounding, e.g. price 3.5 and unit "kg" give
            // "¥3.5/kg".
            tv_submit_money.setText("¥" + detail.getPrice() + "/" + detail.getPerUnit());
            tv_submit_sale_count.setText("x" + detail.getCountVsPerUnit());
            tv_submit_foodname.setText(detail.getCommodityName());
            tv_goods_promotion_tags.setText(detail.getPromotionTags());
        }
    }

    /**
     * Rounds to two decimals, e.g. 3.14159 becomes 314.159, rounds to 314 and returns 3.14.
     * Dividing the long by the int 100 would do integer division and drop the fraction.
     */
    static double convert(double value) {
        long l1 = Math.round(value * 100); //四舍五入
        double ret = l1 / 100.0; //注意：使用 100.0 而不是 100
        return ret;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng analytics pause and resume calls are paired with the activity's own lifecycle
        // callbacks so the page's time is tracked.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Only logs the tapped row, shown counting from one, e.g. position 0 logs as the first.
        Log.e("TAG", "你点击了第" + (position + 1) + "个");
    }

    @Override
    public void onClick(View v) {
        // Only the back and refund rows have this listener, so no other ids reach here.
        switch (v.getId()){
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_return_order:
                Bundle bundle = new Bundle();
                // The order is passed on under the same key this screen reads it from, so the
                // refund screen gets the same order.
                bundle.putSerializable("itemOrder", beanOrderDetails);
                startActivity(new Intent(ActivityOrderDetails.this, ActivityRefundDetails.class).putExtras(bundle));
                break;
        }
    }
}
