/*
 * Lists cancelled orders in a ListView. Each row shows the user photo, the address or an offline
 * label, a status text, the total item count with the paid sum, and a nested RecyclerView of goods
 * built by AllCancellOrderDetailsAdapter. The feedback button opens OpinionAndFeedBackActivity,
 * and the reorder button posts the order id and opens ActivityShopCar when the server answers
 * "true". A click on the row area goes to the optional OnItemClickListener as the list position.
 * Row views are cached in ViewHolder through the view tag.
 */
package com.lorvatec.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.itheima.roundedimageview.RoundedImageView;
import com.lorvatec.R;
import com.lorvatec.activity.OpinionAndFeedBackActivity;
import com.lorvatec.activity.shop_car.ActivityShopCar;
import com.lorvatec.entity.CancelledOrderBean;
import com.lorvatec.utils.Utils;
import com.lorvatec.views.MyRecycleview;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;

import java.util.List;

public class AllOrderCancelledAdapter extends BaseAdapter {

    private List<CancelledOrderBean.ListBean> orderBeanList;
    /**
     * Shared by all rows; each getView sets it from the order status before showing it.
     */
    private String status_str;
    private Context context;
    /**
     * File name added to the photo path; the same photo is shown on every row.
     */
    private String user_photo;
    private static final String TAG = "AllOrderListAdapter";


    public AllOrderCancelledAdapter(Context context, List<CancelledOrderBean.ListBean> orderBeans, String user_photo) {
        this.context = context;
        this.orderBeanList = orderBeans;
       this.user_photo=user_photo;

    }


    @Override
    public int getCount() {
        return orderBeanList.size();
    }

    @Override
    public Object getItem(int i) {
        return orderBeanList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The list position doubles as the item id.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A recycled view already carries its ViewHolder in its tag, so inflating and view lookups
        // happen only for new views.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_order_cancelled, null);
            holder = new ViewHolder();
            holder.iv_address_name = (TextView) view.findViewById(R.id.iv_address_name);
            holder.tv_order_status = (TextView) view.findViewById(R.id.tv_order_status);
            holder.rcv_order_more = (MyRecycleview) view.findViewById(R.id.rcv_order_more);
            holder.tv_pay_money = (TextView) view.findViewById(R.id.tv_pay_money);
            holder.tv_dispatcher_telephone = (TextView) view.findViewById(R.id.tv_dispatcher_telephone);
            holder.btn_opinion_feedback = (Button) view.findViewById(R.id.btn_opinion_feedback);
            holder.btn_reorder = (Button) view.findViewById(R.id.btn_reorder);
            holder.ll_cancel_click = (LinearLayout) view.findViewById(R.id.ll_cancel_click);
            holder.iv_businessmen_icon=(RoundedImageView) view.findViewById(R.id.riv_user_photo);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // A null or empty photo name skips the Glide load.
        if(user_photo!=null&&user_photo.length()>0){
            Glide.with(context).load("https://api.shop.example:1443/UserPhoto/"+user_photo).centerCrop().into(holder.iv_businessmen_icon);
        }

        // Both branches set visibility because a recycled row may come from an order of the other
        // kind. Without the VISIBLE calls, an online order could show with its reorder button and
        // phone hidden.
        if (orderBeanList.get(i).isOffline()) {
            holder.btn_reorder.setVisibility(View.GONE);
            holder.tv_dispatcher_telephone.setVisibility(View.GONE);
            holder.iv_address_name.setText( "线下订单");
        } else {
            holder.btn_reorder.setVisibility(View.VISIBLE);
            holder.tv_dispatcher_telephone.setVisibility(View.VISIBLE);
            holder.iv_address_name.setText("" + orderBeanList.get(i).getCellName() + orderBeanList.get(i).getExactAddress());

            holder.tv_dispatcher_telephone.setText("配送员:" + orderBeanList.get(i).getEmp1Name() + "" + "  电话:" + orderBeanList.get(i).getEmp1Phone());
        }


        int status = orderBeanList.get(i).getStatus();
        // Statuses -1, -2 and -3 all map to the same text.
        switch (status) {
            case 1:
                status_str = "已接单";
                break;
            case 0:
                status_str = "已付款";
                break;
            case 2:
                status_str = "已下单";
                break;
            case -1:
                status_str = "已取消";
                break;
            case -2:
                status_str = "已取消";
                break;
            case -3:
                status_str = "已取消";
                break;
            case 3:
                status_str = "已出库";
                break;
            case 4:
                status_str = "已完成";
                break;
            case -4:
                status_str = "已退单";
                break;
        }
        holder.tv_order_status.setText(status_str);

        // Sums getCount over every detail, e.g. counts 2 and 3 give 5, even though the nested list
        // shows at most four rows.
        int count = 0;//所有商品的总数
        for (int o = 0; o < orderBeanList.get(i).getDetails().size(); o++) {
              count += orderBeanList.get(i).getDetails().get(o).getCount();
        }

        holder.tv_pay_money.setText("共" + count + "件商品,实付 ¥" + orderBeanList.get(i).getSum());

        // 意见反馈按钮设置点击事件
        holder.btn_opinion_feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Intent intent = new Intent(context, OpinionAndFeedBackActivity.class);
                context.startActivity(intent);
            }
        });
        //再来一单按钮设置点击事件
        holder.btn_reorder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // onStart shows a wait dialog and onFinish hides it, around the whole request.
                String url = "https://api.shop.example:1443/api/Order/OneMore";
                PostRequest request = OkGo.post(url)
                        .tag(this)
                        .params("", orderBeanList.get(i).getID());

                   request.execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        // Any body other than "true" shows a failure toast and stays on this
                        // screen.
                        if ("true".equals(response.body().toString())) {
                            context.startActivity(new Intent(context, ActivityShopCar.class));
                        } else {
                            Toast.makeText(context, "失败!", Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onFinish() {
                        Utils.hideProgressDialog();
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        Utils.dailogShow(context,"请等待");
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Only 404 and 500 are reported; other codes show nothing.
                        switch (response.code()) {
                            case 404:
                                Utils.showToast("系统维护，请稍后再试",context);
                                break;
                            case 500:
                                Utils.showToast("系统故障，请稍后再试",context);

                                break;


                        }
                    }

                });
            }


        });

        //商品详情
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        holder.rcv_order_more.setLayoutManager(linearLayoutManager);
        AllCancellOrderDetailsAdapter detailsAdapter = new AllCancellOrderDetailsAdapter(context, orderBeanList.get(i).getDetails());
        holder.rcv_order_more.setAdapter(detailsAdapter);

        // The row click is only wired if a listener was set before this row was bound.
        if (mOnItemClickListener != null) {

            holder.ll_cancel_click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemClickListener.onItemClick(i);

                }
            });
        }




        return view;

    }

        /**
         * 自定义条目单击事件
         */
        private OnItemClickListener mOnItemClickListener;

        public OnItemClickListener getmOnItemClickListener() {
            return mOnItemClickListener;
        }

        public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
            this.mOnItemClickListener = mOnItemClickListener;
        }

        /**
         * Receives the list position i of the clicked row, which can be passed to getItem.
         */
        public interface OnItemClickListener {
            void onItemClick(int position);
        }


        /**
         * Cached child views of one row, stored in the row's tag by getView.
         */
        public class ViewHolder {
            private RoundedImageView iv_businessmen_icon;
            private TextView iv_address_name;
            private TextView tv_order_status;
            private MyRecycleview rcv_order_more;
            private TextView tv_pay_money;
            private TextView tv_dispatcher_telephone;
            private Button btn_opinion_feedback;
            private Button btn_reorder;
            private LinearLayout ll_cancel_click;


        }


}
