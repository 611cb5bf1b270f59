/*
 * Backs a ListView of finished orders: getView inflates or reuses a row, caches its child views in
 * a ViewHolder, then fills the row from the ListBean at that position. Each row holds its own
 * vertical RecyclerView, fed by AllFinishedOrderDetailsAdapter with that order's details. The
 * row's buttons open feedback or evaluation, or post a reorder request whose "true" reply leads to
 * the shopping cart. The same user_photo is drawn on every row, and status_str is a field, not a
 * local, that the status switch writes before the label is shown.
 */
package com.lorvatec.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.lorvatec.activity.EvaluateDeliveryActivity;
import com.lorvatec.activity.OpinionAndFeedBackActivity;
import com.lorvatec.activity.shop_car.ActivityShopCar;
import com.lorvatec.entity.OrderFinishBean;
import com.lorvatec.utils.Utils;
import com.lorvatec.views.MyRecycleview;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;

import java.util.List;

/**
 * 订单界面完成订单的适配器
 */

public class AllOrderFinishAdapter extends BaseAdapter {
    private static final String TAG = "AllOrderFinishAdapter";
    /**
     * Rows read this list live by index through getCount and getItem, so after changing it the
     * caller must call notifyDataSetChanged for the ListView to redraw.
     */
    private List<OrderFinishBean.ListBean> finishListBeen;
    private Context context;
    /**
     * Optional; getView attaches the whole-row click handler only while this is non-null, so set
     * it before rows are bound.
     */
    private OnItemClickListener mOnItemClickListener;
    private String status_str;
    /**
     * Photo file name appended to the UserPhoto base path; when it is null or empty no image load
     * is started.
     */
    private String user_photo;

    public OnItemClickListener getmOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public AllOrderFinishAdapter(Context context, List<OrderFinishBean.ListBean> finishListBeen, String user_photo) {
        this.context = context;
        this.finishListBeen = finishListBeen;
        this.user_photo = user_photo;
    }

    @Override
    public int getCount() {
        return finishListBeen.size();
    }

    @Override
    public Object getItem(int i) {
        return finishListBeen.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids do not stay fixed when the list changes.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // Only a fresh row is inflated and searched with findViewById; recycled rows carry their
        // ViewHolder in the tag set below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_order_finished, null);
            viewHolder = new ViewHolder();

            viewHolder.iv_address_name =  convertView.findViewById(R.id.iv_address_name);
            viewHolder.tv_order_status =  convertView.findViewById(R.id.tv_order_status);
            viewHolder.rcv_order_more =  convertView.findViewById(R.id.rcv_order_more);
            viewHolder.tv_pay_money =  convertView.findViewById(R.id.tv_pay_money);
            viewHolder.tv_dispatcher_telephone = convertView.findViewById(R.id.tv_dispatcher_telephone);
            viewHolder.btn_opinion_feedback =  convertView.findViewById(R.id.btn_opinion_feedback);
            viewHolder.btn_reorder =  convertView.findViewById(R.id.btn_reorder);
            viewHolder.ll_finish_item_click = convertView.findViewById(R.id.ll_finish_item_click);
            viewHolder.iv_businessmen_icon = convertView.findViewById(R.id.riv_user_photo);
            viewHolder.btn_evaluate = convertView.findViewById(R.id.btn_evaluate);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The evaluate button appears only for orders flagged isDiscuss; the same flag also
        // overrides the status label further down. Both branches set visibility because rows are
        // recycled.
        if (finishListBeen.get(position).isDiscuss()){
            viewHolder.btn_evaluate.setVisibility(View.VISIBLE);
        }else {
            viewHolder.btn_evaluate.setVisibility(View.GONE);
        }
        //设置头像
        if (user_photo != null && user_photo.length() > 0){
            Glide.with(context)
                    .load("https://shop.example:1443/UserPhoto/"+user_photo)
                    .centerCrop()
                    .into(viewHolder.iv_businessmen_icon);
        }

        // Offline orders have no delivery, so reorder and the courier line are hidden and a fixed
        // "offline order" title replaces the address. Online rows restore both views, which a
        // recycled offline row may have hidden.
        if (finishListBeen.get(position).isOffline()){
            viewHolder.btn_reorder.setVisibility(View.GONE);
            viewHolder.tv_dispatcher_telephone.setVisibility(View.GONE);
            viewHolder.iv_address_name.setText("线下订单");
        }else {
            viewHolder.btn_reorder.setVisibility(View.VISIBLE);
            viewHolder.tv_dispatcher_telephone.setVisibility(View.VISIBLE);
            viewHolder.iv_address_name.setText(finishListBeen.get(position).getCellName()+finishListBeen.get(position).getExactAddress());
            viewHolder.tv_dispatcher_telephone.setText("配送员:"+finishListBeen.get(position).getEmp1Name()+"  电话:"+finishListBeen.get(position).getEmp1Phone());
        }



        // Maps the status code to a label: -4 returned, -3 to -1 cancelled, 0 paid, 1 accepted, 2
        // placed, 3 out of the warehouse, 4 completed; any other value leaves status_str
        // unchanged.
        int status = finishListBeen.get(position).getStatus();
        switch (status){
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
                break;

        }


        // isDiscuss takes priority: such rows show "to be evaluated" whatever the status code is.
        if (finishListBeen.get(position).isDiscuss()){
            viewHolder.tv_order_status.setText("待评价");
        }else{
            viewHolder.tv_order_status.setText(status_str);
        }


        //设置商品数量
        int count = 0;
        // Sums getCount over all details, e.g. details with counts 2 and 3 give "共5件商品"; an empty
        // detail list gives 0.
        for (int j = 0; j < finishListBeen.get(position).getDetails().size(); j++) {
            count += finishListBeen.get(position).getDetails().get(j).getCount();

        }

        viewHolder.tv_pay_money.setText("共" + count + "件商品"+",实付 ¥" + finishListBeen.get(position).getSum());
        // A new listener is set on every bind, so a recycled row's buttons act on the position
        // captured as final for this bind.
        viewHolder.btn_opinion_feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, OpinionAndFeedBackActivity.class);
                context.startActivity(intent);
            }
        });

        //评价按钮
        viewHolder.btn_evaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isDiscuss is checked again at click time; the bundle carries employee id, order
                // number, courier name and courier phone under fixed keys.
                if (finishListBeen.get(position).isDiscuss()){
                    Intent intent = new Intent(context, EvaluateDeliveryActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("EmployeeId",finishListBeen.get(position).getEmp_ID());
                    bundle.putString("OrderNumber",finishListBeen.get(position).getOrderNumber());
                    bundle.putString("Emp1Name",finishListBeen.get(position).getEmp1Name());
                    bundle.putString("Emp1Phone",finishListBeen.get(position).getEmp1Phone());
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            }
        });

        viewHolder.btn_reorder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts this order's ID to the OneMore endpoint; the request is tagged with the
                // click listener object.
                PostRequest<String> request = OkGo.<String>post("https://shop.example:1443/api/Order/OneMore").tag(this);
                request.params("", finishListBeen.get(position).getID());
                request.execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Only a body exactly equal to "true" opens the shopping cart; any other
                        // body shows a failure toast.
                        if ("true".equals(response.body().toString())) {
                            Intent it = new Intent(context, ActivityShopCar.class);
                            context.startActivity(it);
                        } else {
                            Toast.makeText(context, "失败!", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Only 404 and 500 produce a message; other error codes show nothing,
                        // though onFinish still closes the wait dialog.
                        switch (response.code()) {
                            case 404:
                                Utils.showToast("系统维护，请稍后再试", context);
                                break;
                            case 500:
                                Utils.showToast("系统故障，请稍后再试", context);
                                break;
                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        // onStart shows the wait dialog and onFinish hides it, so the dialog
                        // brackets the request on both success and error.
                        Utils.dailogShow(context, "请等待");
                    }

                    @Override
                    public void onFinish() {
                        Utils.hideProgressDialog();
                    }
                });
            }
        });
        // Each bind builds a new layout manager and details adapter, so the nested list always
        // shows this row's own details.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        viewHolder.rcv_order_more.setLayoutManager(linearLayoutManager);
        AllFinishedOrderDetailsAdapter allFinishedOrderDetailsAdapter = new AllFinishedOrderDetailsAdapter(context,finishListBeen.get(position).getDetails());
        viewHolder.rcv_order_more.setAdapter(allFinishedOrderDetailsAdapter);

        if (mOnItemClickListener != null){
            /**
             * 设置ll_finish_item_click的点击监听事件
             */
            viewHolder.ll_finish_item_click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position captured when this row was bound.
                    mOnItemClickListener.onItemClick(position);
                }
            });
        }


        return convertView;
    }

    public class ViewHolder{
        private TextView iv_address_name, tv_order_status, tv_pay_money,tv_dispatcher_telephone;
        private MyRecycleview rcv_order_more;
        private Button btn_opinion_feedback,btn_reorder,btn_evaluate;
        private LinearLayout ll_finish_item_click;
        private RoundedImageView iv_businessmen_icon;

    }
    public interface OnItemClickListener {
        void onItemClick( int position);
    }
}
