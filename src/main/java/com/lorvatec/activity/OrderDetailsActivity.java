/*
 * Shows the full details of one order passed in through the launching Intent. onCreate runs a
 * fixed sequence: it sets the layout and binds the views, initData copies values out of the
 * serialized OrderDTO into fields, bindData writes them into the views and builds the goods list,
 * and initListener attaches click handlers. The itemOrder field is shared by all of these and by
 * onClick, which forwards it to the refund screen. Money values pass through convert, which rounds
 * them to two decimals before display.
 */
package com.lorvatec.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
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
import com.lorvatec.adapter.OrderGoodsJoinActivityAdapter;
import com.lorvatec.adapter.OrderOtherFeeAdapter;
import com.lorvatec.base.TopMenuHeader;
import com.lorvatec.entity.Detail;
import com.lorvatec.entity.OrderDTO;
import com.umeng.analytics.MobclickAgent;

/**
 * Acts as its own click listener for the back button and the refund row, and as the item listener
 * of the expandable goods list.
 */
public class OrderDetailsActivity extends AppCompatActivity implements View.OnClickListener, ExpandableLinearLayout.OnItemClickListener {
    @Bind(R.id.rl_order_submit_time)
    RelativeLayout rl_order_submit_time;
    //订单状态
    private String status_str;
    //配送员姓名
    private String deliveryName;
    //配送员电话
    private String deliveryPhone;
    //外卖地址
    private String shopAddress;
    //收货人信息
    private String shopInfo;
    private String orderNum;
    /**
     * Created in bindData rather than at field time; initListener relies on it already existing.
     */
    private TopMenuHeader topMenu;
    /**
     * Two totals from the order: sum0 is shown as the goods total, and sum as the paid amount.
     */
    private double order_total_sum0;
    private double order_total_sum;
    @Bind(R.id.tv_return_order)
    TextView tv_return_order;
    @Bind(R.id.rl_return_order)
    LinearLayout rl_return_order;
    @Bind(R.id.tv_good_pay_minus)
    TextView tv_good_pay_minus;
    @Bind(R.id.rl_good_pay_minus)
    RelativeLayout rl_good_pay_minus;

    @Bind(R.id.tv_receiving_method)
    TextView tv_receiving_method;
    @Bind(R.id.rl_comment_is_show)
    RelativeLayout rl_comment_is_show;
    @Bind(R.id.tv_show_comment)
    TextView tv_show_comment;
    @Bind(R.id.tv_lrw_support)
    TextView tv_lrw_support;
    /**
     * Timeline values copied from the order; a null value hides the matching row in dispalyTime.
     */
    private String orderStartTime;

    private String acceptTime;
    private String outOfNodeTime;
    private String cancelTime;
    @Bind(R.id.tv_pay_money)
    TextView tv_pay_money;

    @Bind(R.id.tv_voucher_money)
    TextView tv_voucher_money;
    @Bind(R.id.rl_order_end_time)
    RelativeLayout rl_order_end_time;
    @Bind(R.id.rl_order_accept_time1)
    RelativeLayout rl_order_accept_time1;
    @Bind(R.id.rl_order_out_node_time1)
    RelativeLayout rl_order_out_node_time1;
    @Bind(R.id.rl_order_cancel_time1)
    RelativeLayout rl_order_cancel_time1;

    @Bind(R.id.rv_order_other_fee)
    RecyclerView rv_order_other_fee;
    @Bind(R.id.tv_order_status)
    TextView tvOrderStatus;
    //配送员姓名
    @Bind(R.id.tv_delivery_name)
    TextView tvDeliveryName;
    @Bind(R.id.tv_delivery_phone)
    TextView tvDeliveryPhone;
    @Bind(R.id.ll_is_off_line)
    LinearLayout ll_is_off_line;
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
    @Bind(R.id.tv_end_accept_time1)
    TextView tv_end_accept_time1;
    @Bind(R.id.tv_end_out_node_time1)
    TextView tv_end_out_node_time1;
    @Bind(R.id.tv_end_cancel_time1)
    TextView tv_end_cancel_time1;
    @Bind(R.id.iv_icon_logo)
    RoundedImageView iv_icon_logo;
    @Bind(R.id.rv_order_goods_join_activity)
    RecyclerView rv_order_goods_join_activity;
    private Detail detail;
    private String user_photo;
    private boolean isOffLine;
    private OrderDTO itemOrder;
    /**
     * Optional appointment time; when it is null, the support text is left unchanged.
     */
    private String appointedTime;
    /**
     * 用户评论
     */
    private String Comment;
    private Intent intent;

    /**
     * Paired with onPause so that the MobclickAgent analytics session covers only the time this
     * screen is in the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details);
        // The order matters: views must be bound before bindData touches them, initData must fill
        // the fields before bindData reads them, and initListener needs topMenu, which bindData
        // creates.
        ButterKnife.bind(this);
        initData();
        bindData();
        initListener();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back://返回
                finish();
                break;
            // Passes the whole serializable order under the key itemOrder, the same key initData
            // reads, to the refund details screen.
            case R.id.rl_return_order://部分退款
                Bundle bundle = new Bundle();
                bundle.putSerializable("itemOrder",itemOrder);
                startActivity(new Intent(this, ActivityRefundDetails.class).putExtras(bundle));
                break;
        }
    }

    private void initListener() {
        topMenu.rl_back.setOnClickListener(this);
        // The refund row only receives clicks while it is visible, and bindData shows it only for
        // orders with a partial deletion.
        rl_return_order.setOnClickListener(this);
    }

    private void bindData() {
        // The header's views are looked up from the window's decor view, so this has to run after
        // setContentView.
        topMenu = new TopMenuHeader(getWindow().getDecorView());
        topMenu.tv_title.setVisibility(View.VISIBLE);
        topMenu.tv_title.setText("订单详情");
        tvOrderStatus.setText("订单" + status_str);
        // Offline orders label the name as the cashier's and hide the phone and the ll_is_off_line
        // block. Online orders show the delivery person's name and phone.
        if (isOffLine){
            tvDeliveryName.setText("收银员姓名:" + deliveryName);

            tvDeliveryPhone.setVisibility(View.GONE);

            ll_is_off_line.setVisibility(View.GONE);
        }else {
            tvDeliveryPhone.setVisibility(View.VISIBLE);

            ll_is_off_line.setVisibility(View.VISIBLE);
            tvDeliveryName.setText("配送员姓名:" + deliveryName);
            tvDeliveryPhone.setText("配送员电话:" + deliveryPhone);
        }
        // Both totals are rounded to cents; for example, 3.456 is shown as 3.46.
        tvOrderTotalSum.setText("¥ " +convert(order_total_sum0));
        tv_pay_money.setText("¥ " +convert(order_total_sum));
        // Concatenating with an empty string turns a null value into the text null instead of
        // throwing.
        tvDeliveryAddress.setText("" + shopAddress);
        //收货人信息
        tvAcceptUserInfo.setText("" + shopInfo);
        tvOrderNum.setText("" + orderNum);
        if (appointedTime != null) {
            // Replaces the separator T with a space and drops the last three characters, so a
            // value ending in 12:30:45 is shown ending in 12:30. A value shorter than three
            // characters makes substring throw.
            String newTime = appointedTime.replace("T", " ");
            String newTime1 = newTime.substring(0, newTime.length() - 3);
            tv_lrw_support.setText("预约时间:" + newTime1);
        }
        if (Comment != null) {
            rl_comment_is_show.setVisibility(View.VISIBLE);
            tv_show_comment.setText("" + Comment);
        }else {
            rl_comment_is_show.setVisibility(View.GONE);
        }

        // Methods 1 and 2 map to fixed labels. Any other value is split by the fee list: a
        // non-empty list means third-party delivery, and an empty one gives the door delivery
        // label.
        if (1 == itemOrder.getReceivingMethod()) {
            tv_receiving_method.setText("到店自提");
        } else if (2 == itemOrder.getReceivingMethod()) {
            tv_receiving_method.setText("门店配送");
        } else if (itemOrder.getFeeList().size() > 0){
            tv_receiving_method.setText("三方配送");
        }else {
            tv_receiving_method.setText("配送上门");
        }

        // For orders with a partial deletion, the discount and refund amounts are shown as
        // negative amounts and the promotion list is hidden; otherwise the reverse.
        if (itemOrder.getIsPartDelete()) {
            rl_good_pay_minus.setVisibility(View.VISIBLE);
            rl_return_order.setVisibility(View.VISIBLE);
            tv_good_pay_minus.setText("-¥ " + convert(itemOrder.getCommodityDiscount()));
            tv_return_order.setText("-¥ " + convert(itemOrder.getPartDelete()));
            rv_order_goods_join_activity.setVisibility(View.GONE);
        } else {
            rv_order_goods_join_activity.setVisibility(View.VISIBLE);
            rl_good_pay_minus.setVisibility(View.GONE);
            rl_return_order.setVisibility(View.GONE);

        }
        // Each timeline row is shown only when its time value is non-null.
        dispalyTime(orderStartTime, rl_order_submit_time, tvStartOrderTime);
        dispalyTime(orderEndTime, rl_order_end_time, tvEndAcceptTime);
        dispalyTime(acceptTime, rl_order_accept_time1, tv_end_accept_time1);
        dispalyTime(outOfNodeTime, rl_order_out_node_time1, tv_end_out_node_time1);
        dispalyTime(cancelTime, rl_order_cancel_time1, tv_end_cancel_time1);
        // The avatar is loaded only for a non-empty file name taken from the Intent; otherwise the
        // layout's own image stays.
        if (user_photo != null && user_photo.length() > 0) {
            Glide.with(this).load("https://shop.example:1443/UserPhoto/" + user_photo).into(iv_icon_logo);
        }
        // Clearing first keeps goods rows from being added twice if bindData runs again.
        ellGoodsDetails.removeAllViews();
        bindDetailsData();

    }

    /**
     * Shows the row and sets its text when the time is non-null, and hides the row otherwise. The
     * view argument is cast, so it must be a RelativeLayout.
     */
    private void dispalyTime(String acceptTime, View view, TextView tv_end_accept_time1) {
        RelativeLayout rl_order_accept_time1 = (RelativeLayout) view;
        TextView tv_end_accept_time = tv_end_accept_time1;
        if (acceptTime == null) {
            rl_order_accept_time1.setVisibility(View.GONE);
        } else {
            rl_order_accept_time1.setVisibility(View.VISIBLE);
            tv_end_accept_time.setText("" + acceptTime);
        }
    }

    private void initData() {
        intent = getIntent();
        // Reads the order stored under itemOrder; everything after this uses it without a null
        // check, so the Intent must carry it.
        itemOrder = (OrderDTO) intent.getSerializableExtra("itemOrder");
        Log.v("OrderDetailsActivity", "orderList.size:" + itemOrder.toString());

        isOffLine = itemOrder.getIsOffline();
        // Maps the numeric status to a label. -3, -2 and -1 share the cancelled label, and any
        // unlisted value gives an empty label, so the status line then shows only its prefix.
        switch (itemOrder.getStatus()) {
            case -4://已退单
                status_str = "已退单";
                break;

            case -3://已取消
                status_str = "已取消";
                break;
            case -2://已取消
                status_str = "已取消";
                break;
            case -1://已取消
                status_str = "已取消";
                break;
            case 0:
                status_str = "已下单";
                break;
            case 1:
                status_str = "已付款";
                break;
            case 2:
                status_str = "已接单";
                break;
            case 3:
                status_str = "已出库";
                break;
            case 4://已完成
                status_str = "已完成";
                break;
            default:
                status_str = "";
                break;
        }
        deliveryName = itemOrder.getEmp1Name();
        deliveryPhone = itemOrder.getEmp1Phone();
        StringBuilder sb = new StringBuilder();
        // With a cell name, the address reads cell-exactAddress; with a null or empty cell name,
        // it is only exactAddress. A null exactAddress is appended as the text null.
        if (itemOrder.getCellName() != null && !"".equals(itemOrder.getCellName())) {
            sb.append(itemOrder.getCellName()).append("-").append(itemOrder.getExactAddress());
        } else {
            sb.append(itemOrder.getExactAddress());
        }
        shopAddress = sb.toString();

        String sex;
        // true selects the male honorific, and false the female one.
        if (itemOrder.getContactSex()) {
            sex = "先生";
        } else {
            sex = "女士";
        }
        shopInfo = itemOrder.getContactName() + "(" + sex + ")";
        orderNum = itemOrder.getOrderNumber();
        orderStartTime = itemOrder.getOrderTime();
        acceptTime = itemOrder.getAcceptTime();
        outOfNodeTime = itemOrder.getOutOfNodeTime();
        cancelTime = itemOrder.getCancelTime();
        orderEndTime = itemOrder.getReceiptTime();
        order_total_sum0 = itemOrder.getSum0();
        order_total_sum = itemOrder.getSum();
        // The photo name comes from a separate Intent extra, not from the order.
        user_photo = intent.getStringExtra("user_photo");
        appointedTime = itemOrder.getAppointedTime();
        Comment = itemOrder.getComment();

    }

    /**
     * Filled in initData from the receipt time and shown in the end time row.
     */
    private String orderEndTime;
    /**
     * 绑定数据详情
     */
    private void bindDetailsData() {
        // Each RecyclerView gets its own LayoutManager, because one instance cannot be attached to
        // two lists.
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);
        layoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        rv_order_goods_join_activity.setLayoutManager(layoutManager1);

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
        layoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        rv_order_other_fee.setLayoutManager(layoutManager2);

        // The promotion adapter is set even when bindData has hidden its list.
        OrderGoodsJoinActivityAdapter adapter = new OrderGoodsJoinActivityAdapter(itemOrder.getPromotionList(),this);
        OrderOtherFeeAdapter otherFeeAdapter = new OrderOtherFeeAdapter(itemOrder.getFeeList(),this);
        rv_order_goods_join_activity.setAdapter(adapter);
        rv_order_other_fee.setAdapter(otherFeeAdapter);


        // For each order detail, this builds a fresh Detail copy, inflates a row from
        // item_submit_order, lets ViewHolder bind and fill it, and adds the row to the expandable
        // list. The detail field is overwritten on each pass and ends holding the last item.
        for (int i = 0; i < itemOrder.getDetails().size(); i++) {
            // 代码方式创建表项
            View view = View.inflate(this, R.layout.item_submit_order, null);
            detail = new Detail(itemOrder.getDetails().get(i).getID(),
                    itemOrder.getDetails().get(i).getOrd_ID(),
                    itemOrder.getDetails().get(i).getCom_ID(),
                    itemOrder.getDetails().get(i).getCount(),
                    itemOrder.getDetails().get(i).getPrice(),
                    itemOrder.getDetails().get(i).getSum(),
                    itemOrder.getDetails().get(i).getPerUnit(),
                    itemOrder.getDetails().get(i).getCategory_ID(),
                    itemOrder.getDetails().get(i).getBrand(),
                    itemOrder.getDetails().get(i).getMainDiagram(),
                    itemOrder.getDetails().get(i).getSupplierName(), itemOrder.getDetails().get(i).getCommodityName(),
                    itemOrder.getDetails().get(i).getPromotionTags(), itemOrder.getDetails().get(i).getCountVsPerUnit());

            // 视图层的绑定
            ViewHolder holder = new ViewHolder(view, detail);
            // 视图层的数据显示
            holder.refreshUI();
            ellGoodsDetails.addItem(view);
        }
        ellGoodsDetails.setOnItemClickListener(this);
    }


    /**
     * Rounds to two decimals: 3.456 * 100 gives 345.6, Math.round makes it 346, and dividing by
     * 100.0 gives 3.46.
     */
    static double convert(double digit) {
        long lDigit = Math.round(digit * 100);
        double ret = lDigit / 100.0d;
        return ret;
    }

    /**
     * Only logs the tapped row, using a 1-based position.
     */
    @Override
    public void onItemClick(View v, int position) {
        Log.i("TAG", "你点击了第" + (position + 1) + "个");

    }

    /**
     * A non-static inner class, so refreshUI can pass the enclosing activity to Glide.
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
        Detail detail;
        @Bind(R.id.tv_goods_promotion_tags)
        TextView tv_goods_promotion_tags;

        /**
         * ButterKnife fills the five view fields from the inflated row here, before refreshUI
         * reads them.
         */
        public ViewHolder(View view, Detail detail) {
            ButterKnife.bind(this, view);
            this.detail = detail;
        }

        private void refreshUI() {
            Glide.with(OrderDetailsActivity.this).load("https://shop.example:1443/CommodityImage/" + detail.getMainDiagram()).into(iv_submit_icon);
            // The price is shown per unit as price/unit, and the count line uses the combined
            // count-and-unit text from the detail.
            tv_submit_money.setText("¥" + detail.getPrice() + "/" + detail.getPerUnit());
            tv_submit_sale_count.setText("x" + detail.getCountVsPerUnit());
            tv_submit_foodname.setText("" + detail.getCommodityName());
            tv_goods_promotion_tags.setText("" + detail.getPromotionTags());
        }

    }
}
